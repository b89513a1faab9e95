/*
 * Holds the row models for the server-switch screen, runs latency tests over them, and pushes
 * every change back through IGMServerChangeView. Rows are built once from the server manager's
 * full server list; a batch test covers the backup servers with a pooled
 * GMMultipleServerPerformanceTask, and a single test retries one row. Task callbacks are reposted
 * through GlobalHandler, so row updates, the fastest-row highlight and the testing flag all change
 * on the handler's thread. Server changes reported by the connection manager also repaint the
 * current-row marks, and release must be called to cancel tasks and unregister the listener.
 */
package com.evtanix.android.weituo.gm.server;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evtanix.android.weituo.gm.GMServerConfigManager;
import com.evtanix.android.weituo.gm.GMServerManager;
import com.evtanix.android.weituo.gm.performance.GMMultipleServerPerformanceTask;
import com.evtanix.android.weituo.gm.performance.GMServerLoadBalanceModel;
import com.evtanix.android.weituo.gm.performance.GMServerPerformanceModel;
import com.evtanix.component.base.environment.Environment;
import com.evtanix.component.wt.data.model.WtAccount;
import com.evtanix.component.wt.service.ITradeAuthService;
import com.evtanix.lib.communication.IConnectionManager;
import com.evtanix.lib.communication.connections.gm.HsslInfo;
import com.evtanix.lib.communication.connections.gm.HsslManager;
import com.evtanix.lib.communication.connections.rpc.GRPCTradeWrapperConnectionManager;
import com.evtanix.lib.communication.server.IServerChangeListener;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GMServerChangePresenter implements IServerChangeListener {
    /**
     * True from the start of a batch test until its completion runnable runs; the adapter reads it
     * to disable rows, and single-test results check it before recomputing the highlight.
     */
    public boolean testing;
    /**
     * One model per server, in getAllServers order; it stays null when there is no connection
     * manager or no servers.
     */
    public List<GMServerItemModel> itemModels;
    /**
     * Single-server retests still in flight, created lazily; each task removes itself when its
     * result is applied.
     */
    public List<GMMultipleServerPerformanceTask> runningTasks;
    public GMMultipleServerPerformanceTask batchTestTask;
    public GMServerManager serverManager;
    public final IConnectionManager connectionManager;
    public final IGMServerChangeView view;
    /**
     * Reset to false by clearPendingTask, which release removes from GlobalHandler.
     */
    public final AtomicBoolean testPending = new AtomicBoolean();
    /**
     * Read once from an integer resource when the presenter is constructed.
     */
    public final int intervalMs = Utils.getContext().getResources().getInteger(R.integer.gm_change_server_interval);
    // 清除"待执行"标记
    public final Runnable clearPendingTask = () -> testPending.set(false);

    @SuppressLint("CheckResult")
    public GMServerChangePresenter(IGMServerChangeView view) {
        this.view = view;
        // RPC environments use the active connection manager and the others use the auth
        // connection manager; when it is null, serverManager and itemModels stay null and no
        // listener is registered.
        if (Environment.INSTANCE.isRpc()) {
            connectionManager = ConnectionServiceHelper.getActiveConnectionManager();
        } else {
            connectionManager = ConnectionServiceHelper.INSTANCE.getAuthConnectionManager();
        }
        if (connectionManager != null) {
            // Field initializers run before the constructor body, so this value replaces the false
            // initializer declared further down.
            accountOnline = isOnlineAccountConnected();
            connectionManager.addServerChangeListener(this);
            // Requires the server manager to be a GMServerManager; any other type makes this cast
            // throw ClassCastException.
            serverManager = (GMServerManager) connectionManager.getServerManager();
            loadServerItems();
        }
    }

    private void applyLoadBalance(List<ServerInfo> servers, List<GMMultipleServerPerformanceTask.SingleResult> singleResults) {
        // Load balancing is skipped when the speed test is switched off or when no per-server
        // results came back.
        if (!GMServerConfigManager.getInstance().isCloseSpeedtest() && singleResults != null) {
            List<GMServerPerformanceModel> deviceMetrics = new ArrayList<>();
            int successCnt = 0;
            for (int i = 0; i < singleResults.size(); i++) {
                if (singleResults.get(i).isSuccess()) {
                    ++successCnt;
                    deviceMetrics.add(singleResults.get(i).getModel());
                }
            }
            // Applied only when the successes reach 80% of the configured concurrency count, not
            // of the server count: concurrency 5 needs at least 4 successes, and concurrency 3
            // needs all 3, since 2 is below 2.4.
            if (successCnt >= (GMServerConfigManager.getInstance().getConcurrencyCount() * 0.8)) {
                serverManager.setLoadBalanceModel(GMServerLoadBalanceModel.build(servers, deviceMetrics));
            }
        }
    }

    private void loadServerItems() {
        List<ServerInfo> servers = serverManager.getAllServers();
        ServerInfo currentServer = serverManager.getCurrentServer();
        // 账号已登录，且有已选定的线路
        boolean accountLogin;
        // Current-row marks are set only while a session is up: on RPC the active manager must be
        // the gRPC trade wrapper and be both connected and authenticated; otherwise the auth
        // manager must be connected.
        if (Environment.INSTANCE.isRpc()) {
            IConnectionManager grpcManager = ConnectionServiceHelper.getActiveConnectionManager();
            accountLogin = ((grpcManager instanceof GRPCTradeWrapperConnectionManager) && grpcManager.isConnected() && grpcManager.isAuthenticated());
        } else {
            accountLogin = ConnectionServiceHelper.INSTANCE.getAuthConnectionManager().isConnected();
        }
        // A null or empty server list leaves itemModels unset rather than empty.
        if (servers != null && !servers.isEmpty()) {
            itemModels = new ArrayList<>(servers.size());
            for (int i = 0; i < servers.size(); i++) {
                ServerInfo server = servers.get(i);
                GMServerItemModel model = new GMServerItemModel(server);
                if (accountLogin) {
                    // ServerInfo.equals decides which row is current, and without a login every
                    // row stays not current.
                    model.setCurrent(server.equals(currentServer));
                }
                itemModels.add(model);
            }
        }
    }

    /**
     * 在线账户是否已经登录
     */
    @SuppressLint("CheckResult")
    public static boolean isOnlineAccountConnected() {
        final ConnectionServiceHelper iConnectionManager = ConnectionServiceHelper.INSTANCE;
        IConnectionManager loginConnectionManager = iConnectionManager.getAuthConnectionManager();
        // Each missing prerequisite returns false: no logged-in auth manager, no HSSL manager, or
        // no trade-auth service.
        if (loginConnectionManager == null || !loginConnectionManager.isLoggedIn()) {
            return false;
        }
        HsslManager hsslManager = iConnectionManager.getHsslManager();
        if (hsslManager == null) {
            return false;
        }
        HsslInfo hsslInfo = hsslManager.getHsslInfo();
        ITradeAuthService tradeAuthService = Router.getService(ITradeAuthService.class);
        if (tradeAuthService == null) {
            return false;
        }
        WtAccount wtAccount = tradeAuthService.queryOnlineFundAccount();
        // True only when the HSSL session's account equals the online fund account; a null
        // WtAccount returns false before the comparison.
        return wtAccount != null && TextUtils.equals(hsslInfo.getAccount(), wtAccount.getFundAccount());
    }


    public boolean accountOnline = false;

    public List<GMServerItemModel> getItemModels() {
        return itemModels;
    }

    /**
     * A bounds-checked lookup: a missing list or a negative or past-the-end position gives null
     * instead of throwing.
     */
    public GMServerItemModel getItemModel(int position) {
        if (itemModels != null) {
            if (position >= 0 && position < itemModels.size()) {
                return itemModels.get(position);
            }
        }
        return null;
    }

    public GMServerItemModel getCurrentServerModel() {
        return findItemModel(serverManager.getCurrentServer());
    }

    /**
     * A linear scan that returns the first row whose ServerInfo equals the given one, or null for
     * a null server or no match.
     */
    public final GMServerItemModel findItemModel(ServerInfo server) {
        if (server != null && itemModels != null) {
            for (int i = 0; i < itemModels.size(); i++) {
                GMServerItemModel model = itemModels.get(i);
                if (server.equals(model.getServerInfo())) {
                    return model;
                }
            }
        }
        return null;
    }

    public void startSingleTest(final int position) {
        final GMServerItemModel model = getItemModel(position);
        if (model != null) {
            final ServerInfo serverInfo = model.getServerInfo();
            // A task over this one server; the configured timeout is multiplied by 1000 and
            // truncated, so 2.5 becomes 2500.
            GMMultipleServerPerformanceTask task = new GMMultipleServerPerformanceTask(model.getServerInfo());
            task.setPerTaskTimeout((int) (GMServerConfigManager.getInstance().getTimeoutActive() * 1000.0));
            task.setUseDelayMetric(!GMServerConfigManager.getInstance().isCloseSpeedtest());
            if (runningTasks == null) {
                runningTasks = new ArrayList<>();
            }
            // Tracked so that release can cancel it before its result arrives.
            runningTasks.add(task);
            task.start(new GMMultipleServerPerformanceTask.Callback() {
                @Override
                public void onSingleResult(int total, GMMultipleServerPerformanceTask.SingleResult single) {
                    // Applied on GlobalHandler's thread; the row is fetched again by position
                    // instead of through the captured model.
                    GlobalHandler.post(() -> {
                        if (runningTasks != null) {
                            runningTasks.remove(task);
                        }
                        GMServerItemModel item = itemModels.get(position);
                        item.setState(single.isSuccess() ? GMServerTestState.STATE_SUCCESS : GMServerTestState.STATE_FAILED);
                        item.setPerformance(single.getModel());
                        view.updateServerItem(position);
                        // The header is refreshed only on success, so a failed retest of the
                        // current server leaves the header's earlier delay.
                        if (single.isSuccess() && serverInfo.equals(serverManager.getCurrentServer())) {
                            view.updateCurrentServerView(item);
                        }
                        // The highlight is recomputed only when this success is the last
                        // outstanding single test and no batch is running; otherwise the batch
                        // completion takes care of it.
                        if (single.isSuccess() && !testing && (runningTasks == null || runningTasks.size() == 0)) {
                            selectFastestItem();
                        }
                    });
                }

                // Per-server results carry everything needed here, so the overall completion is
                // ignored.
                @Override
                public void onComplete(GMMultipleServerPerformanceTask.Result result) {
                }
            });
            // Marked as testing after start; because results are applied through a posted
            // runnable, they land after these lines when this runs on the handler's thread.
            model.setState(GMServerTestState.STATE_TESTING);
            model.setPerformance((GMServerPerformanceModel) null);
            view.updateServerItem(position);
        }
    }


    public void startBatchTest() {
        // An empty backup list returns at once, with no callback to the view.
        final List<ServerInfo> servers = serverManager.getBackupServers();
        if (!servers.isEmpty()) {
            testing = true;
            resetItemStates(GMServerTestState.STATE_TESTING);
            view.updateServerItemList();
            // A previous batch that is still running is cancelled before the new task replaces it.
            if (batchTestTask != null) {
                batchTestTask.cancel();
            }
            batchTestTask = new GMMultipleServerPerformanceTask(servers);
            batchTestTask.setPerTaskTimeout((int) (GMServerConfigManager.getInstance().getTimeoutActive() * 1000.0));
            batchTestTask.setUseDelayMetric(!GMServerConfigManager.getInstance().isCloseSpeedtest());
            // The pool size is the configured concurrency count, the same number applyLoadBalance
            // measures success against.
            batchTestTask.setPoolSize(GMServerConfigManager.getInstance().getConcurrencyCount());
            batchTestTask.start(new GMMultipleServerPerformanceTask.Callback() {
                @Override
                public void onSingleResult(int total, GMMultipleServerPerformanceTask.SingleResult single) {
                    GlobalHandler.post(() -> {
                        ServerInfo serverInfo = single.getServer();
                        // The row is found by the manager's full-list index rather than by
                        // searching itemModels, so this relies on both lists keeping the same
                        // order.
                        int index = serverManager.indexOfAllServer(serverInfo);
                        GMServerItemModel item = itemModels.get(index);
                        if (single.isSuccess()) {
                            GMServerPerformanceModel model = single.getModel();
                            item.setState(GMServerTestState.STATE_SUCCESS);
                            item.setPerformance(model);
                        } else {
                            item.setState(GMServerTestState.STATE_FAILED);
                            // A failed row loses any old performance, so selectFastestItem cannot
                            // pick it.
                            item.setPerformance((GMServerPerformanceModel) null);
                        }
                        if (serverInfo.equals(serverManager.getCurrentServer())) {
                            view.updateCurrentServerView(item);
                        }
                        view.updateServerItem(index);
                    });
                }

                @Override
                public void onComplete(GMMultipleServerPerformanceTask.Result result) {
                    GlobalHandler.post(() -> {
                        // 至少有一个可用的备选线路
                        boolean tested = false;
                        List<GMMultipleServerPerformanceTask.SingleResult> succList = result.getSuccessResults();
                        if (succList != null && succList.size() > 0) {
                            tested = true;
                        }
                        applyLoadBalance(servers, result.getSingleResults());
                        view.updateOneKeyTestView(tested ? GMServerTestState.STATE_SUCCESS : GMServerTestState.STATE_FAILED);
                        selectFastestItem();
                        // The task reference and the testing flag are cleared last, after the
                        // highlight refresh has been requested.
                        batchTestTask = null;
                        testing = false;
                    });
                }
            });
        }
    }


    /**
     * Used before a batch: recomputes every current flag from the server manager regardless of
     * login, clears highlights and performance, and sets every row to the given state.
     */
    public void resetItemStates(int state) {
        if (itemModels != null && itemModels.size() > 0) {
            for (int i = 0; i < itemModels.size(); i++) {
                GMServerItemModel model = itemModels.get(i);
                if (model.getServerInfo().equals(serverManager.getCurrentServer())) {
                    model.setCurrent(true);
                } else {
                    model.setCurrent(false);
                }
                model.setHighlighted(false);
                model.setState(state);
                model.setPerformance((GMServerPerformanceModel) null);
            }
        }
    }

    public boolean isBatchTesting() {
        return testing;
    }

    /**
     * Cancels the batch task and every tracked single test, unregisters from server changes, and
     * drops a posted clearPendingTask.
     */
    public void release() {
        if (batchTestTask != null) {
            batchTestTask.cancel();
        }
        if (runningTasks != null) {
            for (GMMultipleServerPerformanceTask task : runningTasks) {
                task.cancel();
            }
        }
        if (connectionManager != null) {
            connectionManager.removeServerChangeListener(this);
        }
        GlobalHandler.removeCallbacks(clearPendingTask);
    }

    public void switchToServer(ServerInfo serverInfo, int position) {
        // The manager switches first and moves the server to the front of its own list; itemModels
        // is not reordered, and only the current flags change.
        serverManager.selectServer(serverInfo);
        serverManager.moveServerToFront(serverInfo);
        markCurrentServer(serverInfo);
        view.notifySwitchServerSuccess();
    }

    @Override
    public void onServerChange(int id, @Nullable ServerInfo serverInfo, int code) {
        // Posted to GlobalHandler so that the flags change on the same thread as the test results;
        // a null server still reaches selectServer, but markCurrentServer ignores it.
        GlobalHandler.post(() -> {
            if (serverManager != null) {
                serverManager.selectServer(serverInfo);
            }
            markCurrentServer(serverInfo);
        });
    }

    private void selectFastestItem() {
        if (itemModels != null && itemModels.size() > 0) {
            GMServerItemModel item = null;
            long errMs = -1;
            // Clears every highlight, then keeps the row with the smallest total delay among rows
            // that have performance; the strict comparison keeps the first of equal delays, so
            // 120, 80, 80 highlights the second row.
            for (GMServerItemModel model : itemModels) {
                model.setHighlighted(false);
                GMServerPerformanceModel performance = model.getPerformance();
                if (performance != null) {
                    if (item == null) {
                        item = model;
                        errMs = performance.getTotalDelay();
                        item.setHighlighted(true);
                    } else if (errMs > performance.getTotalDelay()) {
                        item.setHighlighted(false);
                        item = model;
                        errMs = performance.getTotalDelay();
                        item.setHighlighted(true);
                    }
                }
            }
            // The list is refreshed even when no row had data, so the cleared highlights show.
            view.updateServerItemList();
        }
    }

    /**
     * Marks every row equal to the given server as current and clears the rest, then refreshes the
     * list and the header; a null server changes nothing, and with no match the header receives
     * null and ignores it.
     */
    private void markCurrentServer(ServerInfo serverInfo) {
        if (serverInfo != null && itemModels != null) {
            GMServerItemModel item = null;
            for (int i = 0; i < itemModels.size(); i++) {
                GMServerItemModel model = itemModels.get(i);
                if (serverInfo.equals(model.getServerInfo())) {
                    item = model;
                    model.setCurrent(true);
                } else {
                    model.setCurrent(false);
                }
            }
            view.updateServerItemList();
            view.updateCurrentServerView(item);
        }
    }
}
