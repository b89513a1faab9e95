// Stand-in for Chromium base (org.chromium.base, shipped inside Cronet/WebView builds; no registry serves it): only the members this app calls.
package org.chromium.base.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs tasks on a shared pool of background threads. */
public class TaskRunnerImpl implements TaskRunner {

    private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(4);

    protected final TaskTraits traits;

    public TaskRunnerImpl(TaskTraits traits) {
        this.traits = traits;
    }

    protected ScheduledExecutorService executor() {
        return POOL;
    }

    @Override
    public void a(Runnable task, long delay) {
        executor().schedule(task, delay, TimeUnit.MILLISECONDS);
    }
}
