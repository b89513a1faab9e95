/*
 * Keeps a list of item models that mirrors the server manager's full server list, marks which item
 * is the current server, and runs speed tests that fill in each item's state and performance and
 * flag the fastest one. Single tests run one task per item, tracked in runningTasks. The one-key
 * test runs all balanced servers in a single task whose SpeedTestCallback posts results back
 * through GlobalHandler, then applies load balancing and picks the fastest. The presenter
 * registers itself as a server-change listener when it is built or when the connection type
 * switches, and release() cancels every task and unregisters it.
 */
package com.evtanix.android.component.server;

import com.evtanix.common.net.ServerConfigManager;
import com.evtanix.common.net.ServerManager;
import com.evtanix.common.net.speed.MultipleServerPerformanceTask;
import com.evtanix.common.net.speed.ServerLoadBalanceModel;
import com.evtanix.common.net.speed.ServerPerformanceModel;
import com.evtanix.lib.communication.IConnectionManager;
import com.evtanix.lib.communication.connections.rpc.GRPCTradeWrapperConnectionManager;
import com.evtanix.lib.communication.server.IServerChangeListener;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.net.ConnectionServiceHelper;

import java.util.ArrayList;
import java.util.List;

public class ServerChangePresenter implements IServerChangeListener {

    /**
     * Receives every list, row and current-server refresh this presenter triggers.
     */
    public IServerChangeView view;

    //服务器列表
    public List<ServerItemModel> serverItems;
    //一键测速
    public boolean oneKeyTesting;
    /**
     * Replaced on each one-key start after the previous one is cancelled; TestResultRunnable sets
     * it back to null when the test finishes.
     */
    public MultipleServerPerformanceTask oneKeyTask;
    //单个测速
    public List<MultipleServerPerformanceTask> runningTasks;

    public IConnectionManager connectionManager;

    public ServerManager serverManager;

    /**
     * Registers the listener before loading items; getServerManager() must return a ServerManager,
     * or the cast throws ClassCastException.
     */
    public ServerChangePresenter(IServerChangeView view, IConnectionManager manager) {
        this.view = view;
        this.connectionManager = manager;
        this.connectionManager.addServerChangeListener(this);
        serverManager = (ServerManager) this.connectionManager.getServerManager();
        loadServerItems();
    }

    /**
     * A type of 1 picks the active connection manager; any other value picks the default one.
     */
    public void switchConnectionType(int type) {
        IConnectionManager mConnectionManager = ConnectionServiceHelper.getDefaultConnectionManager();
        if (type == 1) {
            mConnectionManager = ConnectionServiceHelper.getActiveConnectionManager();
        }
        // Unregisters from the old manager so its server changes stop reaching this presenter.
        if (this.connectionManager != null) {
            this.connectionManager.removeServerChangeListener(this);
        }
        this.connectionManager = mConnectionManager;
        // When the new manager is null, connectionManager becomes null while serverManager and
        // serverItems keep their old values.
        if (mConnectionManager != null) {
            this.connectionManager.addServerChangeListener(this);
            serverManager = (ServerManager) this.connectionManager.getServerManager();
            loadServerItems();
        }
    }


    /**
     * 单个服务器测速
     *
     * @param position
     */
    public void testSingleServer(int position) {
        // A position outside the list gives null, so the call does nothing.
        ServerItemModel item = getServerItem(position);
        if (item == null) {
            return;
        }
        ServerInfo serverInfo = item.getServerInfo();
        final MultipleServerPerformanceTask task = new MultipleServerPerformanceTask(item.getServerInfo());
        // The timeout is multiplied by 1000 and truncated to int, so 1.5 becomes 1500.
        task.setTimeout((int) (ServerConfigManager.getInstance().getActiveTimeout() * 1000));
        task.setUseDelayMetric(!ServerConfigManager.getInstance().isSpeedTestClosed());
        if (runningTasks == null) {
            runningTasks = new ArrayList<>();
        }
        // Tracked so release() can cancel it, and so fastest selection waits until no single test
        // is still running.
        runningTasks.add(task);
        task.start(new MultipleServerPerformanceTask.Callback() {
            @Override
            public void onSingleResult(int index, final MultipleServerPerformanceTask.SingleResult result) {
                GlobalHandler.post(() -> {
                    if (runningTasks != null) {
                        runningTasks.remove(task);
                    }
                    // Looks up the tested item's current position, since the list may have been reloaded.
                    int currentPosition = serverItems == null ? -1 : serverItems.indexOf(item);
                    if (currentPosition < 0) {
                        return;
                    }
                    ServerItemModel model = serverItems.get(currentPosition);
                    int state = result.isSuccess() ? ServerTestState.SUCCESS : ServerTestState.FAILED;
                    model.setState(state);
                    model.setPerformance(result.getModel());
                    view.updateServerItem(currentPosition);
                    // Compares against the serverInfo captured when the test started.
                    if (result.isSuccess() && (serverInfo.equals(serverManager.getCurrentServer()))) {
                        view.updateCurrentServerView(model);
                    }
                    // During a one-key test, TestResultRunnable picks the fastest. Otherwise only
                    // a successful result that leaves no task running triggers it: if three tests
                    // start and the last to finish fails, none triggers.
                    if (result.isSuccess() && !oneKeyTesting) {
                        if (runningTasks == null || runningTasks.size() == 0) {
                            selectFastestServer();
                        }
                    }
                });
            }

            @Override
            public void onComplete(MultipleServerPerformanceTask.Result result) {

            }
        });
        // Marks the row as testing and clears the old performance so the row shows the test in
        // progress.
        item.setState(ServerTestState.TESTING);
        item.setPerformance(null);
        view.updateServerItem(position);
    }


    /**
     * 一键测速
     */
    public void startOneKeyTest() {
        List<ServerInfo> serverList = serverManager.getBalancedServers();
        // A null balanced list leaves all state and the view untouched.
        if (serverList == null) {
            return;
        }

        // Set before the reset so single-test results that arrive meanwhile skip fastest
        // selection.
        oneKeyTesting = true;
        // The task gets a copy, while the original list goes to the callback for load balancing.
        List<ServerInfo> servers = new ArrayList<>(serverList);
        resetItemStates(ServerTestState.TESTING);
        view.updateServerItemList();

        if (oneKeyTask != null) {
            oneKeyTask.cancel();
        }
        oneKeyTask = new MultipleServerPerformanceTask(servers);
        oneKeyTask.setTimeout((int) (ServerConfigManager.getInstance().getActiveTimeout() * 1000));
        oneKeyTask.setUseDelayMetric(!ServerConfigManager.getInstance().isSpeedTestClosed());
        oneKeyTask.setThreadCount(ServerConfigManager.getInstance().getConcurrencyCount());
        // SpeedTestCallback routes per-server results to SingleResultRunnable and the final result
        // to TestResultRunnable.
        oneKeyTask.start(new SpeedTestCallback(this, serverList));
    }

    /**
     * IServerChangeListener
     *
     * @param type       切换服务器类型
     * @param serverInfo 切换到服务器
     * @param state      切换服务器结果
     */
    @Override
    public void onServerChange(int type, final ServerInfo serverInfo, int state) {
        // The type and state arguments are ignored; every change is posted to record the new
        // current server and re-mark the list.
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                if (serverManager != null) {
                    serverManager.setCurrentServer(serverInfo);
                }
                markCurrentServer(serverInfo);
            }
        });
    }

    /**
     * For every item, recomputes the current flag from the server manager, clears fastest and
     * performance, and sets the given state.
     */
    public void resetItemStates(@ServerTestState int state) {
        if (serverItems == null || serverItems.size() <= 0) {
            return;
        }
        for (int i = 0; i < serverItems.size(); i++) {
            ServerItemModel item = serverItems.get(i);
            if (item.getServerInfo().equals(serverManager.getCurrentServer())) {
                item.setCurrent(true);
            } else {
                item.setCurrent(false);
            }
            item.setFastest(false);
            item.setState(state);
            item.setPerformance(null);
        }
    }

    /**
     * Cancels the one-key task and each single task, then unregisters; runningTasks itself is not
     * emptied.
     */
    public void release() {
        if (oneKeyTask != null) {
            oneKeyTask.cancel();
        }

        if (runningTasks != null) {
            for (MultipleServerPerformanceTask task : runningTasks) {
                task.cancel();
            }
        }
        this.connectionManager.removeServerChangeListener(this);
    }

    public ServerItemModel getCurrentServerItem() {
        ServerInfo currentServer = serverManager.getCurrentServer();
        return findServerItem(currentServer);
    }

    /**
     * Marks current every item equal to serverInfo; the view receives the last match, or null if
     * nothing matches.
     */
    public final void markCurrentServer(ServerInfo serverInfo) {
        if (serverInfo == null || serverItems == null) {
            return;
        }
        ServerItemModel nowServerItem = null;
        for (int i = 0; i < serverItems.size(); i++) {
            ServerItemModel serverItem = serverItems.get(i);
            if (serverInfo.equals(serverItem.getServerInfo())) {
                serverItem.setCurrent(true);
                nowServerItem = serverItem;
            } else {
                serverItem.setCurrent(false);
            }
        }
        view.updateServerItemList();
        view.updateCurrentServerView(nowServerItem);
    }

    /**
     * 切换服务器
     *
     * @param serverInfo 服务器信息
     * @param position   position
     */
    public void switchServer(ServerInfo serverInfo, int position) {
        serverManager.setCurrentServer(serverInfo);
        serverManager.selectServer(serverInfo);
        markCurrentServer(serverInfo);
        if (connectionManager != null) {
            // When the manager reports state 5, the view is told of success without reconnecting;
            // any other state makes it connect to the chosen server.
            if (connectionManager.getState() == 5) {
                view.notifySwitchServerSuccess();
            } else {
                connectionManager.connectServer(serverInfo);
            }
        }

    }

    public ServerItemModel getServerItem(int position) {
        if (serverItems == null || position < 0 || position >= serverItems.size()) {
            return null;
        }
        return serverItems.get(position);
    }

    /**
     * Linear search by equals that returns the first match, or null.
     */
    public final ServerItemModel findServerItem(ServerInfo serverInfo) {
        if (serverInfo == null || serverItems == null) {
            return null;
        }
        for (int i = 0; i < serverItems.size(); i++) {
            ServerItemModel serverItem = serverItems.get(i);
            if (serverInfo.equals(serverItem.getServerInfo())) {
                return serverItem;
            }
        }
        return null;
    }

    /**
     * Flags the item with the lowest total delay among items that have performance data. Because
     * the comparison is strict, ties keep the earlier item: delays 120, none, 80, 80 flag the
     * third item. If no item has data, nothing is flagged, but the list still refreshes.
     */
    public final void selectFastestServer() {
        if (serverItems != null && serverItems.size() > 0) {
            ServerItemModel fast = null;
            long time = -1;
            for (ServerItemModel item : serverItems) {
                item.setFastest(false);
                ServerPerformanceModel performance = item.getPerformance();

                if (performance == null) {
                    continue;
                }

                if (fast == null) {
                    time = performance.getTotalDelay();
                    fast = item;
                    item.setFastest(true);
                    continue;
                }

                if (time > performance.getTotalDelay()) {
                    time = performance.getTotalDelay();
                    fast.setFastest(false);
                    fast = item;
                    item.setFastest(true);
                }
            }
            view.updateServerItemList();
        }
    }

    public final void applyLoadBalance(List<ServerInfo> serverList, List<MultipleServerPerformanceTask.SingleResult> results) {
        // Skipped when speed testing is closed or there are no results.
        if (ServerConfigManager.getInstance().isSpeedTestClosed() || results == null) {
            return;
        }

        double okRate = 0.8;
        List<ServerPerformanceModel> performanceList = new ArrayList<>();
        int okCount = 0;
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i).isSuccess()) {
                okCount++;
                performanceList.add(results.get(i).getModel());
            }
        }

        // Applies only when successes reach 80% of the concurrency count: with a count of 5, at
        // least 4 successes are needed. Only successful models are passed, in result order,
        // together with the full server list.
        if (okCount >= ServerConfigManager.getInstance().getConcurrencyCount() * okRate) {
            ServerLoadBalanceModel balance = ServerLoadBalanceModel.create(serverList, performanceList);
            serverManager.applyLoadBalanceModel(balance);
        }
    }

    /**
     * Rebuilds the items from the full server list, each IDLE, so earlier test results are
     * dropped.
     */
    public final void loadServerItems() {
        List<ServerInfo> serverList = serverManager.getAllServers();
        ServerInfo current = null;
        if (connectionManager.getState() == 5) {
            current = connectionManager.getCurrentServer();
            // In state 5, a GRPCTradeWrapperConnectionManager that asks to hide its current server
            // leaves no item marked current.
            if (connectionManager instanceof GRPCTradeWrapperConnectionManager
                    && connectionManager.shouldHideCurrentServer()) {
                current = null;
            }
        } else {
            current = connectionManager.getCurrentServer();
        }
        // A null or empty list returns early and keeps the previous serverItems.
        if (serverList == null || serverList.size() <= 0) {
            return;
        }
        serverItems = new ArrayList<>(serverList.size());
        for (int i = 0; i < serverList.size(); i++) {
            ServerInfo serverInfo = serverList.get(i);
            ServerItemModel serverItem = new ServerItemModel(serverInfo);
            serverItem.setCurrent(serverInfo.equals(current));
            serverItems.add(serverItem);
        }
    }

    public List<ServerItemModel> getServerItems() {
        return serverItems;
    }

    public boolean isOneKeyTesting() {
        return oneKeyTesting;
    }
}
