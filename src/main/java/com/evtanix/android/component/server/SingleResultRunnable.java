/*
 * Applies one server's one-key test result to its list item and refreshes that row;
 * SpeedTestCallback posts it through GlobalHandler.
 */
package com.evtanix.android.component.server;

import com.evtanix.common.net.speed.MultipleServerPerformanceTask;
import com.evtanix.common.net.speed.ServerPerformanceModel;
import com.evtanix.lib.communication.server.ServerInfo;

public class SingleResultRunnable implements Runnable {
    public final SpeedTestCallback callback;
    public final MultipleServerPerformanceTask.SingleResult result;

    public SingleResultRunnable(SpeedTestCallback callback, MultipleServerPerformanceTask.SingleResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        ServerInfo key = result.getServerInfo();
        // The index in the manager's full list is used directly on serverItems, so it depends on
        // loadServerItems having built the items in that same order.
        int position = callback.presenter.serverManager.indexInAllServers(key);
        ServerItemModel model = callback.presenter.serverItems.get(position);
        if (result.isSuccess()) {
            ServerPerformanceModel performance = result.getModel();
            model.setState(ServerTestState.SUCCESS);
            model.setPerformance(performance);
        } else {
            // A failure clears performance so selectFastestServer skips this item.
            model.setState(ServerTestState.FAILED);
            model.setPerformance(null);
        }

        if (key.equals(callback.presenter.serverManager.getCurrentServer())) {
            callback.presenter.view.updateCurrentServerView(model);
        }
        callback.presenter.view.updateServerItem(position);
    }
}
