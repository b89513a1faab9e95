/*
 * Receives one-key test callbacks and wraps each one in a runnable posted to GlobalHandler, so
 * item updates and the final summary run from the handler rather than inside the callback.
 */
package com.evtanix.android.component.server;

import com.evtanix.common.net.speed.MultipleServerPerformanceTask;
import com.evtanix.lib.utils.GlobalHandler;

import java.util.List;

public class SpeedTestCallback implements MultipleServerPerformanceTask.Callback {
    public final ServerChangePresenter presenter;
    /**
     * A raw list of the tested servers, handed to applyLoadBalance when the test completes.
     */
    public final List serverInfos;

    public SpeedTestCallback(ServerChangePresenter presenter, List serverInfos) {
        this.presenter = presenter;
        this.serverInfos = serverInfos;
    }

    @Override
    public void onSingleResult(int index, final MultipleServerPerformanceTask.SingleResult result) {
        GlobalHandler.post(new SingleResultRunnable(this, result));
    }

    @Override
    public void onComplete(MultipleServerPerformanceTask.Result result) {
        GlobalHandler.post(new TestResultRunnable(this, result));
    }

}
