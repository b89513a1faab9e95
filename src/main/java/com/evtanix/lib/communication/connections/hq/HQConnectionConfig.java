/*
 * Supplies connection id 0 for the hq connection and names HqConnectionManager as the class that
 * manages it.
 */
package com.evtanix.lib.communication.connections.hq;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.IConnectionManager;

public class HQConnectionConfig extends AbstractConnectionConfig {
    
    @Override
    public int getConnectionId() {
        return 0;
    }

    @Override
    public Class<? extends IConnectionManager> getConnectionManagerClass() {
        return HqConnectionManager.class;
    }

}
