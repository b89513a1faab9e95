/*
 * Connects over GM gRPC. It makes GRPCGMConnection the connection class and builds connection
 * entries from the server list together with HSSL data. It also handles one state code itself.
 * init runs the parent's init, then creates the HsslManager from the trade wrapper config, which
 * resolveDns needs. Other state codes and all remaining behaviour go through
 * GRPCConnectionManager.
 */
package com.evtanix.lib.communication.connections.rpc.gm;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.ConnectionServiceImpl;
import com.evtanix.lib.communication.Log4Lib;
import com.evtanix.lib.communication.connections.ServerInfoUtils;
import com.evtanix.lib.communication.connections.gm.HsslManager;
import com.evtanix.lib.communication.connections.gm.IGMConnectionManager;
import com.evtanix.lib.communication.connections.rpc.GRPCConnectionManager;
import com.evtanix.lib.communication.connections.rpc.GRPCTradeWrapperConnectionConfig;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.connection.ConnectionInfo;
import com.evtanix.lib.connection.ConnectionState;
import com.evtanix.lib.connection.GRPCGMConnection;
import com.evtanix.lib.connection.IConnection;

import java.util.List;

/**
 * the GRPCGMConnectionManager is used to connect the server to support GM
 * 该入口主要用来连接GRPC的服务器
 * <p>
 */

public class GRPCGMConnectionManager extends GRPCConnectionManager implements IGMConnectionManager {


    public HsslManager hsslManager;


    public GRPCGMConnectionManager(ConnectionServiceImpl connectionService, AbstractConnectionConfig config) {
        super(connectionService, config);

    }

    @Override
    public Class<? extends IConnection> getConnectionClass() {
        return GRPCGMConnection.class;
    }

    @Override
    public GRPCTradeWrapperConnectionConfig getConfig() {
        // The cast needs the config passed to the constructor to be a
        // GRPCTradeWrapperConnectionConfig; otherwise every call here throws ClassCastException.
        return (GRPCTradeWrapperConnectionConfig) super.getConfig();
    }

    @Override
    public void onStateChanged(ConnectionState state) {
        // State code 32 is handled here instead of in the parent. It is logged and status becomes
        // 1; listeners get 12 when the error code is -1107 and 11 otherwise.
        if (state.getCode() == 32) {
            Log4Lib.logTraceWithTag("Communication", "ConnectionSeq:[#"
                    + getConnectionType() + ",code:" + state.getCode()
                    + ",errorCode:" + state.getErrorCode() + "]");
            setStatus(1);

            if (state.getErrorCode() == -1107) {
                notifyStatusChange(12);

            } else {
                notifyStatusChange(11);
            }

        } else {

            super.onStateChanged(state);
        }
    }


    @Override
    public ConnectionInfo[] resolveDns(List<ServerInfo> serverInfos) {

        // Needs init to have run first: hsslManager is null until then, and calling getHsslInfo on
        // it would throw NullPointerException.
        return ServerInfoUtils.buildGmConnections(getConfig(), serverInfos, getHsslManager().getHsslInfo());

    }

    @Override
    public void init() {
        // The parent's init runs before the HsslManager exists, so nothing reached from super.init
        // can use it yet.
        super.init();
        hsslManager = new HsslManager(getConfig(), getConfig().getGMServerManager2());
    }

    @Override
    public HsslManager getHsslManager() {
        return hsslManager;
    }


}
