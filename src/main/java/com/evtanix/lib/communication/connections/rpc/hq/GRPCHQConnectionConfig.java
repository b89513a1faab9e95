/*
 * Ties connection id CONNECTION_TYPE_HQ to GRPCHQConnectionManager, returning the manager's Class
 * rather than an instance.
 */
package com.evtanix.lib.communication.connections.rpc.hq;

import static com.evtanix.lib.communication.data.CommunicationConstants.CONNECTION_TYPE_HQ;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.IConnectionManager;

public class GRPCHQConnectionConfig extends AbstractConnectionConfig {
    public GRPCHQConnectionConfig() {
        super();
    }

    @Override
    public Class<? extends IConnectionManager> getConnectionManagerClass() {
        return GRPCHQConnectionManager.class;
    }

    @Override
    public int getConnectionId() {
        // Returns the same constant as GRPCHQConnectionManager.getConnectionType, so config and
        // manager agree on one id.
        return CONNECTION_TYPE_HQ;
    }
}
