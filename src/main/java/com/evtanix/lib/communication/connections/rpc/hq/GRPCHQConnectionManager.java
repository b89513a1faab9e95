/*
 * Authenticated gRPC connection manager whose own code only reports CONNECTION_TYPE_HQ as its
 * type; everything else comes from BaseGRPCAuthConnectionManager.
 */
package com.evtanix.lib.communication.connections.rpc.hq;

import static com.evtanix.lib.communication.data.CommunicationConstants.CONNECTION_TYPE_HQ;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.ConnectionServiceImpl;
import com.evtanix.lib.communication.connections.rpc.BaseGRPCAuthConnectionManager;

public class GRPCHQConnectionManager extends BaseGRPCAuthConnectionManager {
    public static final String TAG = "GRPCHQConnectionManager";

    public GRPCHQConnectionManager(ConnectionServiceImpl connectionService, AbstractConnectionConfig connectionConfig) {
        super(connectionService, connectionConfig);
    }

    @Override
    public int getConnectionType() {
        // Matches GRPCHQConnectionConfig.getConnectionId; RequestHXPackageEncodeHandler compares
        // connection ids against this same constant to skip its frame header.
        return CONNECTION_TYPE_HQ;
    }
}
