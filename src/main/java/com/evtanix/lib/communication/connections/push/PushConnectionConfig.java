/*
 * Configuration that makes PushConnectionManager the manager class for this connection and reports
 * connection id 1.
 */
package com.evtanix.lib.communication.connections.push;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.IConnectionManager;

public class PushConnectionConfig extends AbstractConnectionConfig {

    @Override
    public Class<? extends IConnectionManager> getConnectionManagerClass() {
        return PushConnectionManager.class;
    }

    @Override
    public int getConnectionId() {
        return 1;
    }
}
