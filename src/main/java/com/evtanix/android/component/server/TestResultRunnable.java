/*
 * Finishes a one-key test: applies load balancing, reports overall success to the view, flags the
 * fastest server, then clears the presenter's task and testing flag.
 */
package com.evtanix.android.component.server;

import com.evtanix.common.net.speed.MultipleServerPerformanceTask;

import java.util.List;

public class TestResultRunnable implements Runnable {
    public final SpeedTestCallback callback;
    public final MultipleServerPerformanceTask.Result result;

    public TestResultRunnable(SpeedTestCallback callback, MultipleServerPerformanceTask.Result result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        List<MultipleServerPerformanceTask.SingleResult> list = result.getSuccesses();
        // The test counts as successful when at least one server succeeded.
        boolean success = list != null && list.size() > 0;
        callback.presenter.applyLoadBalance(callback.serverInfos, result.getResults());
        callback.presenter.view.updateOneKeyTestView(success ? ServerTestState.SUCCESS : ServerTestState.FAILED);
        callback.presenter.selectFastestServer();
        // Once these are cleared, single-test results can again trigger fastest selection.
        callback.presenter.oneKeyTask = null;
        callback.presenter.oneKeyTesting = false;
    }

}
