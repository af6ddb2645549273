/*
 * Creates threads named from one fixed prefix plus a counter kept per factory instance.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory { //names the pool's threads name-1, name-2, ...

    private final String name;
    private final AtomicInteger threadCount = new AtomicInteger();

    public NamedThreadFactory(String name){
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable){
        // The atomic counter starts at zero, so concurrent calls still get distinct numbers,
        // beginning at 1.
        return new Thread(runnable, name + "-" + threadCount.incrementAndGet());
    }

}
