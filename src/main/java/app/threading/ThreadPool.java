/*
 * Runs submitted tasks one after another on a shared thread pool: addTask wraps each task and
 * queues it, and each wrapper calls runNext when it finishes to hand the next one to the executor.
 * So at most one task is handed to the executor at a time, even though the executor may hold
 * several threads. currentTask marks whether the chain is running. shutdown lets already queued
 * tasks finish before stopping the executor.
 */
package app.threading;

import java.util.ArrayDeque;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool { //ThreadPoolExecutor  ThreadPoolExecutor扩展了AbstractExecutorService方法 实现Executor接口 本质也是Executor

    private static ThreadPool instance;

    private static final int cpuCount = Runtime.getRuntime().availableProcessors();//获取可用的核心数
    private static final int maxPoolSize = cpuCount * 2 + 1;
    /**
     * With 4 available processors, the core size is 5, the maximum is 9, and the bounded work
     * queue holds 5.
     */
    private static final int corePoolSize = cpuCount + 1;

    private Runnable currentTask;//当前正在执行的任务
    private boolean shuttingDown;//shutdown 已调用：队列中的任务执行完后再关闭 executor

    private BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(corePoolSize);//数组有界队列
    /**
     * Holds wrapped tasks not yet handed to the executor; every access is inside a synchronized
     * method of this object.
     */
    private ArrayDeque<Runnable> pendingTasks = new ArrayDeque<>();//队列

    private ThreadFactory threadFactory = new NamedThreadFactory("ThreadPool");

    private ThreadPoolExecutor executor =
            new ThreadPoolExecutor(
                    corePoolSize,//核心线程数
                    maxPoolSize,//最大线程数
                    1,
                    TimeUnit.SECONDS,//控制参数keepAliveTime的时间单位 单位为秒。 当线程池中的线程数量大于 corePoolSize的时候，如果这时没有新的任务提交，核心线程外的线程不会立即销毁，而是会等待，直到等待的时间超过了keepAliveTime才会被回收销毁
                    workQueue,//阻塞队列
                    threadFactory);

    private ThreadPool(){}

    public static synchronized ThreadPool getInstance(){
        if(instance == null) instance = new ThreadPool();
        return instance;
    }

    //取出下一个任务并提交执行
    private synchronized void runNext(){
        // An empty deque yields null, leaving currentTask null so the next addTask restarts the
        // chain.
        currentTask = pendingTasks.poll();
        if(currentTask != null){
            executor.execute(currentTask);
        }else if(shuttingDown){
            executor.shutdown();
        }
    }

    public synchronized void shutdown(){
        if(!shuttingDown) {
            shuttingDown = true;
            // Tasks still queued run first; when the last one ends, runNext shuts the executor down.
            if(currentTask == null) executor.shutdown();
            // Clearing the singleton makes the next getInstance call build a new pool with its own
            // executor.
            instance = null;
        }
    }

    public synchronized void addTask(final Runnable task){
        if(task == null){
            throw new NullPointerException("addTask(Runnable runnable)传入参数为空");
        }
        // The finally block starts the next task even when this task throws.
        pendingTasks.offer(new Runnable() {
            @Override
            public void run() {
                try{
                    task.run();
                }finally {
                    runNext();
                }
            }
        });
        // A null currentTask means nothing is running, so the chain is started here; otherwise the
        // running wrapper will reach this task.
        if(currentTask == null){
            runNext();
        }
    }

}
