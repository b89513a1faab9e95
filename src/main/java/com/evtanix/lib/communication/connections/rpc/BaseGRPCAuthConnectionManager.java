/*
 * Adds authentication and a periodic watchdog to the gRPC connection manager. init creates a
 * ScheduleTask whose job holds the manager's lock and checks availability. When the link is not
 * available, the job disconnects, removes the selected server, resets the selection to 0 and
 * connects again. startConnection schedules the check before connecting, a send failure while
 * unavailable cancels it and reconnects, and destroy shuts it down. authenticate posts the request
 * stored under the "param" key.
 */
package com.evtanix.lib.communication.connections.rpc;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.ConnectionServiceImpl;
import com.evtanix.lib.communication.Log4Lib;
import com.evtanix.lib.communication.server.DefaultServerManager;
import com.evtanix.lib.communication.server.IServerManager;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.communication.server.ServerUtils;
import com.evtanix.lib.communication.util.ScheduleTask;
import com.evtanix.lib.connection.ConnectionState;
import com.evtanix.lib.connection.GRPCConnection;
import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.request.IRequest;

import java.util.Map;

/**
 * grpc连接管理器
 */
public abstract class BaseGRPCAuthConnectionManager extends BaseGRPCConnectionManager {

    public static final String authLogTag = "GRPCAuthConnectionManager";
    public static final int authConnectionType = 1;
    public static final String addressFileName = "address.xml";
    /**
     * The first check runs 6000 ms after scheduling and then every 12000 ms; 2000 ms is passed as
     * the task's third timing argument.
     */
    public static final int initialDelayMs = 6000;
    public static final int reconnectPeriodMs = initialDelayMs * 2;
    public static final int timeoutMs = 2000;

    public BaseGRPCAuthConnectionManager(ConnectionServiceImpl connectionService, AbstractConnectionConfig config) {
        super(connectionService, config);
    }

    @Override
    public Class<? extends IConnection> getConnectionClass() {
        return GRPCConnection.class;
    }

    @Override
    public void startConnection() {
        // Scheduled before super.startConnection, so the check is already pending while the
        // connect attempt runs. init must have run first, or scheduleTask is null.
        scheduleTask.scheduleNext();
        super.startConnection();
    }

    @Override
    public void configure(AbstractConnectionConfig config) {
        IServerManager serverManager = config.getServerManager();
        // A server manager already set on the config is kept; only a missing one is replaced by
        // one reading address.xml.
        if (serverManager == null) {
            config.setServerManager(new DefaultServerManager(getContext(),
                    getConnectionType(),
                    addressFileName));
        }
        // -1 is replaced by 1; any other value set on the config stays.
        if (config.getReconnectCount() == -1) {
            config.setReconnectCount(1);
        }
    }

    @Override
    public synchronized void disconnect2(boolean flushLog) {
        // The request id and recorded requests are cleared before the base disconnect, so none of
        // them carry over into the next connection.
        requestBuildHandler.resetRequestId();
        requestRecorder.clear();
        super.disconnect2(flushLog);
    }

    @Override
    public void destroy() {
        super.destroy();
        // After destroy, scheduleTask is null, so startConnection and the unavailable code-19
        // branch must not run again.
        scheduleTask.shutdown();
        scheduleTask = null;
    }

    public ScheduleTask scheduleTask;

    @Override
    public void init() {
        super.init();

        // The task body locks the manager, which is the same monitor used by the synchronized
        // disconnect2 and by the code-19 branch.
        scheduleTask = new ScheduleTask(() -> {
            // 检查 grpc 链路，若连接无效则手动设置
            synchronized (BaseGRPCAuthConnectionManager.this) {
                if (!isAvailable()) {
                    final IServerManager serverManager = getConfig().getServerManager();
                    // The server info is fetched only for the log line; a null result skips
                    // logging but not the reconnect.
                    final ServerInfo serverInfo = ServerUtils.getServerAt(serverManager, serverManager.getSelectedType());
                    if (serverInfo != null) {
                        Log4Lib.logWarnWithTag(authLogTag, "GRPCAuthConnectionManager_connectNextTask:ip=" + serverInfo.getIp());
                    }
                    disconnect2(true);
                    notifyStatusChange(8);
                    serverManager.removeServer(serverManager.getSelectedType());
                    serverManager.setSelectedType(0);
                    connectCurrentServer();
                }
            }
        }, initialDelayMs, reconnectPeriodMs, timeoutMs);
    }

    @Override
    public void onStateChanged(ConnectionState connectionState) {
        super.onStateChanged(connectionState);

        switch (connectionState.getCode()) {
            case 17:
                onStreamEnd();
                break;

            case 19:
                // When the link is available, a send failure disconnects with a log flush, reports
                // status 6 and leaves the watchdog scheduled.
                if (isAvailable()) {
                    disconnect2(true);
                    notifyStatusChange(6);
                } else {
                    // Disconnect, cancelling the pending check and reconnecting run under the
                    // manager lock. The watchdog cannot interleave with them because it runs
                    // under the same lock.
                    synchronized (BaseGRPCAuthConnectionManager.this) {
                        disconnect2(false);
                        scheduleTask.cancelScheduled();
                        reconnect();
                    }
                }
                break;
            case 24:
                restartConnection();
                break;
            // Code 3 clears availability, so a watchdog run after it will take the reconnect path.
            case 3:
                setAvailable(false);
                setStatus(1);
                notifyStatusChange(3);
                break;
            case 22:
                notifyStatusChange(1);
                break;
        }
    }

    @Override
    public void authenticate(Map<String, Object> param) {
        // A null map is logged and ignored; a map without a "param" entry passes null on to
        // postRequest.
        if (param == null) {
            Log4Lib.logWarnWithTag(authLogTag, "auth param is null!");
            return;
        }
        IRequest iRequest = (IRequest) param.get("param");
        postRequest(iRequest);
    }

}
