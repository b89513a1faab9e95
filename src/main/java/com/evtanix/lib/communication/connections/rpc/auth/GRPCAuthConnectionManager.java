/*
 * Auth connection manager that inherits all its behaviour from BaseGRPCAuthConnectionManager and
 * only fixes its connection type at 7, matching the id in GRPCAuthConnectionConfig.
 */
package com.evtanix.lib.communication.connections.rpc.auth;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.ConnectionServiceImpl;
import com.evtanix.lib.communication.connections.rpc.BaseGRPCAuthConnectionManager;

public class GRPCAuthConnectionManager extends BaseGRPCAuthConnectionManager {

    public static final String TAG = "GRPCAuthConnectionManager";

    public GRPCAuthConnectionManager(ConnectionServiceImpl connectionService, AbstractConnectionConfig config) {
        super(connectionService, config);

    }

    @Override
    public int getConnectionType() {
        return 7;
    }


}
