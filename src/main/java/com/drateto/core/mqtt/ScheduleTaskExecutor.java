/*
 * Keeps at most one repeating task per name, all on one shared scheduler thread; adding a task
 * under an existing name cancels the old one first.
 */
package com.drateto.core.mqtt;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Named repeating tasks of the push layer (e.g. a code's periodic refresh); one task per name.
 */
public enum ScheduleTaskExecutor {
    INSTANCE;

    /**
     * A single thread runs every task, so one slow task delays all the others.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final ConcurrentHashMap<String, ScheduledFuture<?>> tasks = new ConcurrentHashMap<>();

    public String buildTaskName(String code) {
        return "schedule_" + code;
    }

    public void addTask(String name, Runnable task, long periodMillis) {
        removeTask(name);
        // The first run comes one full period after adding and then repeats each period;
        // periodMillis must be above zero, or scheduleAtFixedRate throws.
        tasks.put(name, executor.scheduleAtFixedRate(task, periodMillis, periodMillis, TimeUnit.MILLISECONDS));
    }

    public void removeTask(String name) {
        ScheduledFuture<?> f = name == null ? null : tasks.remove(name);
        if (f != null) {
            // Passing false lets a run that is already in progress finish.
            f.cancel(false);
        }
    }
}
