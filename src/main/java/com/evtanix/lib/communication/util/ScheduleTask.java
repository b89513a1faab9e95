/*
 * Runs a task on a private single-thread executor each time scheduleNext is called, with optional
 * back-off: after every run, the next delay grows by intervalStep until it reaches maxInterval.
 * Scheduling first cancels any pending run, so each call replaces the earlier one. The tick never
 * reschedules itself, so the caller must call scheduleNext again for the task to repeat. shutdown
 * cancels the pending run and stops the executor.
 */
package com.evtanix.lib.communication.util;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ScheduleTask {

    public final Runnable task;
    public ScheduledFuture<?> future;
    public final ScheduledThreadPoolExecutor executor;

    public final int initialInterval;
    public int currentInterval;

    public final int maxInterval;
    public final int intervalStep;

    /**
     * Runs the task first and then widens the delay, so the larger interval only applies to the
     * next scheduleNext call.
     */
    public final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            task.run();
            increaseInterval();
        }
    };

    /**
     * Passing -1 for both the maximum and the step turns off back-off, so every run waits
     * nextTickTime milliseconds.
     */
    public ScheduleTask(Runnable task, int nextTickTime) {
        this(task, nextTickTime, -1, -1);
    }


    public ScheduleTask(Runnable task, int initialInterval, int maxInterval, int intervalStep) {
        executor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory());
        // With core-thread timeout enabled, the single pool thread ends after 10 idle seconds and
        // is created again on the next schedule.
        executor.setKeepAliveTime(10, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(true);
        this.task = task;
        this.initialInterval = initialInterval;
        currentInterval = initialInterval;
        this.maxInterval = maxInterval;
        this.intervalStep = intervalStep;
    }

    public void shutdown() {
        try {
            cancelScheduled();
            executor.shutdownNow();
        } catch (Exception ignored) {
        }
    }

    public void scheduleNext() {
        try {
            Future<?> scheduled = future;
            if (scheduled != null) {
                // cancel(false) drops a run that has not started yet but lets one already running
                // finish.
                scheduled.cancel(false);
            }
            future = executor.schedule(tickTask, currentInterval, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
        }
    }

    public void cancelScheduled() {
        try {
            Future<?> scheduled = future;
            if (scheduled != null) {
                scheduled.cancel(false);
                future = null;
            }
        } catch (Exception e) {
        }
    }

    public final void increaseInterval() {
        // Example: initial 1000, step 500 and max 2000 give delays of 1000, 1500, 2000, 2000. If
        // the initial value is above max, the else branch lowers it to max.
        if (intervalStep != -1 && maxInterval != -1) {
            if (currentInterval < maxInterval) {
                currentInterval = Math.min(currentInterval + intervalStep, maxInterval);
            } else {
                currentInterval = maxInterval;
            }
        }
    }

    public void resetInterval() {
        currentInterval = initialInterval;
    }

    public static final class NamedThreadFactory implements ThreadFactory {
        public static final String THREAD_NAME_PREFIX = "CommScheduleTaskTreadPool-thread-";
        public final AtomicInteger threadCounter = new AtomicInteger(1);
        public NamedThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Thread names are numbered from 1 per factory, and here each factory serves one
            // executor.
            Thread newThread = new Thread(runnable, THREAD_NAME_PREFIX + threadCounter.getAndIncrement());
            return newThread;
        }
    }
}
