package com.evtanix.securitylib.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Shared background threads of the SDK's libraries: a cached pool for plain work and a small
 * scheduler for delayed checks.
 */
public final class HexinThreadPool4Lib {

    private static volatile ExecutorService sExecutor;
    private static volatile ScheduledExecutorService sScheduledExecutor;

    private HexinThreadPool4Lib() {
    }

    public static ExecutorService getExecutor() {
        if (sExecutor == null) {
            synchronized (HexinThreadPool4Lib.class) {
                if (sExecutor == null) {
                    sExecutor = Executors.newCachedThreadPool();
                }
            }
        }
        return sExecutor;
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        if (sScheduledExecutor == null) {
            synchronized (HexinThreadPool4Lib.class) {
                if (sScheduledExecutor == null) {
                    sScheduledExecutor = Executors.newScheduledThreadPool(2);
                }
            }
        }
        return sScheduledExecutor;
    }

    /** Cancels a future if there is one and it is not done yet. */
    public static void cancelFuture(Future<?> future, boolean mayInterruptIfRunning) {
        if (future != null && !future.isDone()) {
            future.cancel(mayInterruptIfRunning);
        }
    }
}
