/*
 * Configuration whose manager class is GRPCAuthConnectionManager and whose connection id is 7, the
 * same number that manager returns as its type.
 */
package com.evtanix.lib.communication.connections.rpc.auth;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.IConnectionManager;

public class GRPCAuthConnectionConfig extends AbstractConnectionConfig {
    @Override
    public Class<? extends IConnectionManager> getConnectionManagerClass() {
        return GRPCAuthConnectionManager.class;
    }

    @Override
    public int getConnectionId() {
        return 7;
    }
}
