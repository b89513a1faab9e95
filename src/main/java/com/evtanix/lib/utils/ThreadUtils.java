/*
 * Lazily builds one process-wide thread pool and hands the same instance to every caller. The
 * first call creates it under a class lock; later calls read the volatile field without locking.
 */
package com.evtanix.lib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared background executor for short start-up and I/O tasks.
 */
public final class ThreadUtils {

    private static volatile ExecutorService executor;

    private ThreadUtils() {
    }

    public static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (ThreadUtils.class) {
                if (executor == null) {
                    final AtomicInteger count = new AtomicInteger();
                    ThreadFactory factory = r -> {
                        Thread t = new Thread(r, "hx-worker-" + count.incrementAndGet());
                        t.setDaemon(true);
                        return t;
                    };
                    // At least two threads even on a single-core device; with 8 processors the
                    // pool has 8 core and 8 maximum threads, and the unbounded queue means it
                    // never grows past that.
                    int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(cores, cores, 30L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(), factory);
                    // Idle threads, core ones included, exit after 30 seconds, so an unused pool
                    // holds no threads.
                    pool.allowCoreThreadTimeOut(true);
                    executor = pool;
                }
            }
        }
        return executor;
    }
}
