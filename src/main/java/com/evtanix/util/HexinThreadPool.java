package com.evtanix.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's shared background threads: a cached pool for plain work ({@link #getThreadPool()}
 * and its other names) and a scheduler for delayed or periodic work ({@link #b()}).
 */
public final class HexinThreadPool {

    private static volatile ExecutorService sPool;
    private static volatile ScheduledExecutorService sScheduler;

    private HexinThreadPool() {
    }

    private static ThreadFactory factory(final String prefix) {
        final AtomicInteger n = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, prefix + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }

    public static ExecutorService getThreadPool() {
        if (sPool == null) {
            synchronized (HexinThreadPool.class) {
                if (sPool == null) {
                    sPool = Executors.newCachedThreadPool(factory("hexin-pool-"));
                }
            }
        }
        return sPool;
    }

    public static ExecutorService getInstance() {
        return getThreadPool();
    }

    public static ExecutorService getExecutor() {
        return getThreadPool();
    }

    /** The scheduler. */
    public static ScheduledExecutorService b() {
        if (sScheduler == null) {
            synchronized (HexinThreadPool.class) {
                if (sScheduler == null) {
                    sScheduler = Executors.newScheduledThreadPool(2, factory("hexin-sched-"));
                }
            }
        }
        return sScheduler;
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        return b();
    }

    /** Cancels a task's future when it is not done yet. */
    public static void cancelTaskFuture(Future<?> future, boolean mayInterruptIfRunning) {
        if (future != null && !future.isDone()) {
            future.cancel(mayInterruptIfRunning);
        }
    }

    /** Short name of {@link #cancelTaskFuture}. */
    public static void a(Future<?> future, boolean mayInterruptIfRunning) {
        cancelTaskFuture(future, mayInterruptIfRunning);
    }
}
