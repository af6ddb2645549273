/*
 * Tests the shared ThreadPool: tasks run one at a time in queue order on a thread named
 * "ThreadPool-" plus digits, a throwing task does not stall later ones, null is refused, shutdown
 * still drains queued work, and getInstance after shutdown yields a new pool.
 */
package app.threading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;

public class ThreadPoolTest {

    /**
     * Shutting down after each test keeps one test's queued work and threads from leaking into the
     * next, because getInstance then builds a fresh pool.
     */
    @After
    public void shutdown(){
        ThreadPool.getInstance().shutdown();
    }

    @Test
    public void runsTasksOneAtATimeInTheOrderGiven() throws Exception {
        // Tasks append from the pool thread while the test thread reads, so a thread-safe list is
        // used.
        List<String> ran = new CopyOnWriteArrayList<>();
        // firstStarted shows task one is running, releaseFirst holds it there, and secondStarted
        // would reveal task two starting too early.
        CountDownLatch firstStarted = new CountDownLatch(1);
        CountDownLatch releaseFirst = new CountDownLatch(1);
        CountDownLatch secondStarted = new CountDownLatch(1);
        CountDownLatch allDone = new CountDownLatch(1);
        ThreadPool pool = ThreadPool.getInstance();
        pool.addTask(() -> {
            firstStarted.countDown();
            try {
                releaseFirst.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ran.add("slow first");
        });
        pool.addTask(() -> {
            secondStarted.countDown();
            // Trailing digits become N, so "ThreadPool-3" reads "ThreadPool-N" whichever numbered
            // thread ran the task.
            ran.add("quick second on " + Thread.currentThread().getName().replaceAll("\\d+$", "N"));
        });
        pool.addTask(() -> {
            ran.add("third");
            allDone.countDown();
        });

        assertTrue(firstStarted.await(5, TimeUnit.SECONDS));
        // While task one is blocked, task two gets a 300 ms window in which it must not start.
        assertFalse("second task started while the first still ran", secondStarted.await(300, TimeUnit.MILLISECONDS));
        releaseFirst.countDown();
        assertTrue(allDone.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("slow first", "quick second on ThreadPool-N", "third"), ran);
    }

    @Test
    public void taskThatThrowsDoesNotStopTheTasksQueuedAfterIt() throws Exception {
        CountDownLatch nextRan = new CountDownLatch(1);
        ThreadPool pool = ThreadPool.getInstance();
        pool.addTask(() -> {
            // The pool must survive this exception for nextRan to count down within the timeout.
            throw new IllegalStateException("task failed on purpose");
        });
        pool.addTask(nextRan::countDown);
        assertTrue(nextRan.await(5, TimeUnit.SECONDS));
    }

    /**
     * Passes only if addTask throws NullPointerException for a null task.
     */
    @Test(expected = NullPointerException.class)
    public void nullTaskIsRefused(){
        ThreadPool.getInstance().addTask(null);
    }

    @Test
    public void shutdownWhileATaskRunsStillRunsTheTasksQueuedBehindIt() throws Exception {
        CountDownLatch releaseFirst = new CountDownLatch(1);
        CountDownLatch queuedRan = new CountDownLatch(1);
        ThreadPool pool = ThreadPool.getInstance();
        pool.addTask(() -> {
            try {
                releaseFirst.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        pool.addTask(queuedRan::countDown);
        // Shutdown comes while task one blocks and task two waits, so the test requires the queued
        // task to run after release rather than be discarded.
        pool.shutdown();
        releaseFirst.countDown();
        assertTrue(queuedRan.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void afterShutdownGetInstanceGivesANewPoolThatRunsTasks() throws Exception {
        ThreadPool first = ThreadPool.getInstance();
        first.shutdown();
        // After shutdown, getInstance must hand out a different, working instance.
        ThreadPool second = ThreadPool.getInstance();
        assertNotSame(first, second);
        CountDownLatch ran = new CountDownLatch(1);
        second.addTask(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }
}
