/*
 * Configuration for the GM connection type. It creates a GMConnectionManager and reports
 * connection id 4, the same id GMConnectionManager returns and buildGmConnections compares server
 * types against.
 */
package com.evtanix.lib.communication.connections.gm;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.IConnectionManager;
import com.evtanix.lib.communication.server.IServerManager;

public class GMConnectionConfig extends AbstractConnectionConfig {
    public static final String COORDINATION_SERVER_KEY = "KEY_COORDINATION_SERVER";


    public IGMServerManager serverManager2;

    /**
     * Registers the one manager in three places: as the base class's GM server manager, in this
     * field, and as the general server manager. The cast always holds because IGMServerManager
     * extends IServerManager.
     */
    public void setServerManager2(IGMServerManager serverManager) {
        super.setGMServerManager(serverManager);
        this.serverManager2 = serverManager;
        setServerManager((IServerManager) serverManager);
    }

    @Override
    public Class<? extends IConnectionManager> getConnectionManagerClass() {
        return GMConnectionManager.class;
    }

    public IGMServerManager getServerManager2() {
        return serverManager2;
    }

    @Override
    public int getConnectionId() {
        return 4;
    }

}
