// Stand-in for Chromium base (org.chromium.base, shipped inside Cronet/WebView builds; no registry serves it): only the members this app calls.
package org.chromium.base.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Runs its tasks one after another on its own background thread. */
public class SequencedTaskRunnerImpl extends TaskRunnerImpl implements SequencedTaskRunner {

    private ScheduledExecutorService executor;

    public SequencedTaskRunnerImpl(TaskTraits traits) {
        super(traits);
    }

    @Override
    protected synchronized ScheduledExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        return executor;
    }
}
