// Stand-in for Chromium base (org.chromium.base, shipped inside Cronet/WebView builds; no registry serves it): only the members this app calls.
package org.chromium.base.task;

import android.os.Handler;

/** Runs its tasks on the handler's thread, or on its own background thread without one. */
public class SingleThreadTaskRunnerImpl extends SequencedTaskRunnerImpl implements SingleThreadTaskRunner {

    private final Handler handler;

    public SingleThreadTaskRunnerImpl(Handler handler, TaskTraits traits) {
        super(traits);
        this.handler = handler;
    }

    @Override
    public void a(Runnable task, long delay) {
        if (handler != null) {
            handler.postDelayed(task, delay);
        } else {
            super.a(task, delay);
        }
    }
}
