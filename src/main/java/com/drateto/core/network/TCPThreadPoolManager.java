/*
 * Provides a shared static thread pool for TCP work: 3 core threads, up to 50 in all, extra
 * threads kept 5 seconds when idle, and a queue of 10. Callers submit through execute and may
 * purge cancelled tasks, remove a queued task or shut the pool down. When the pool is full, the
 * submitting thread waits rather than losing the task.
 */
package com.drateto.core.network;

import com.drateto.core.disklrucache.L;
import com.drateto.core.util.SseSerializable;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TCPThreadPoolManager implements SseSerializable {

    private TCPThreadPoolManager() {

    }

    private static int corePoolSize = 3;// 核心线程数
    private static int maximumPoolSize = 50; // 最大线程数
    private static int keepAliveTime = 5000; // 保持生存时间

    private static ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger threadCount = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            // Numbers threads from 0 with a counter shared by all threads of the pool.
            return new Thread(r, "myThreadPool thread:" + threadCount.getAndIncrement());

        }
    };

    /**
     * Declared after the sizes and the factory because static fields initialize in order. Extra
     * threads start only once the queue is full: with 3 core threads busy, the next 10 tasks wait
     * and the 14th starts a fourth thread.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
            keepAliveTime, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(10), threadFactory,
            new BlockingRejectionHandler());

    /**
     * 清除队列中已取消的任务
     */
    public static void clearQueue() {
        // Removes cancelled Future tasks still waiting in the queue.
        executor.purge();
    }

    public static void execute(Runnable run) {
        executor.execute(run);
    }

    public static void removeQueue(Runnable queue) {
        executor.remove(queue);
    }

    public static void shutdown() {
        // The static pool cannot be restarted; after this, each execute call reaches the handler,
        // which throws.
        executor.shutdown();
    }

    /**
     * When all 50 threads are busy and the queue is full, the calling thread blocks in put until
     * space frees. If that wait is interrupted, the task is rejected and the interrupt status is kept.
     */
    private static class BlockingRejectionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Checked first, so a task is not queued into a pool that will never run it.
            if (executor.isShutdown()) {
                throw new RejectedExecutionException("Executor has been shut down");
            }
            try {
                executor.getQueue().put(r);
            } catch (InterruptedException e) {
                L.printStackTrace(e);
                Thread.currentThread().interrupt();
                throw new RejectedExecutionException("Interrupted while waiting for queue space", e);
            }
        }
    }
}
