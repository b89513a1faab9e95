/*
 * Provides a static pool of 1 to 50 threads for general tasks, whose queue kind is fixed from
 * AppInfo.THREAD_QUEUE_MODE when the class loads. Rejected tasks are not dropped: they go to
 * AppUtils' background poster, which waits to put them into the pool's queue.
 */
package com.drateto.core.network;

import com.drateto.core.AppInfo;
import com.drateto.core.disklrucache.L;
import com.drateto.core.util.AppUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务线程池
 */
public class TaskExecutor2 {

    private static ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "myThreadPool thread:" + System.currentTimeMillis());
        }
    };


    /**
     * Mode 1 uses a SynchronousQueue, so a task is taken by an idle thread or starts a new one up
     * to 50. Other modes hold one waiting task, so a second task waits behind the first and a
     * third starts a second thread.
     */
    private static ThreadPoolExecutor executor = AppInfo.THREAD_QUEUE_MODE == 1 ? new ThreadPoolExecutor(1, 50,
            5000, TimeUnit.MILLISECONDS, new SynchronousQueue<Runnable>(), threadFactory,
            new BackgroundRejectionHandler()) : new ThreadPoolExecutor(1, 50,
            5000, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(1), threadFactory,
            new BackgroundRejectionHandler());

    /**
     * 清除队列中已取消的任务
     */
    public static void purgeQueue() {
        executor.purge();
    }

    /**
     * 执行任务
     */
    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static void removeTask(Runnable task) {
        executor.remove(task);
    }

    /**
     * 拒绝执行处理类
     */
    private static class BackgroundRejectionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(final Runnable task, final ThreadPoolExecutor executor) {
            AppUtils.getInstance().postBackgroundTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        // put blocks the background thread instead of the caller until the pool
                        // takes or has room for the task; if interrupted, the task is only logged
                        // and lost.
                        executor.getQueue().put(task);
                    } catch (InterruptedException e) {
                        L.printStackTrace(e);
                    }
                }
            });
        }
    }

}
