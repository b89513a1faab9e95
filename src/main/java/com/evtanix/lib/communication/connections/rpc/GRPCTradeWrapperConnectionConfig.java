/*
 * Trade gRPC configuration that selects GRPCTradeWrapperConnectionManager, reports connection id
 * 5, and exposes the server manager through an IGMServerManager-typed getter and setter.
 */
package com.evtanix.lib.communication.connections.rpc;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.IConnectionManager;
import com.evtanix.lib.communication.connections.gm.IGMServerManager;
import com.evtanix.lib.communication.server.IServerManager;

/**
 * 交易grpc信息
 */
public class GRPCTradeWrapperConnectionConfig extends AbstractConnectionConfig {

    public IGMServerManager getGMServerManager2() {
        return getGMServerManager();
    }

    public void setGMServerManager2(IGMServerManager gmServerManager) {
        // A non-null argument must also implement IServerManager, or the cast throws
        // ClassCastException.
        setServerManager((IServerManager)gmServerManager);
    }

    @Override
    public Class<? extends IConnectionManager> getConnectionManagerClass() {
        return GRPCTradeWrapperConnectionManager.class;
    }

    @Override
    public int getConnectionId() {
        return 5;
    }
}
