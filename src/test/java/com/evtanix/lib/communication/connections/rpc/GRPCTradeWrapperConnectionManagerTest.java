/*
 * Checks that addAuthListener and removeAuthListener on GRPCTradeWrapperConnectionManager update
 * the config's authListeners collection. The wrapper is built with a null first argument and a
 * server manager holding no servers. A listener that was added must be gone after removal.
 */
package com.evtanix.lib.communication.connections.rpc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evtanix.lib.communication.auth.IAuthListener;
import com.evtanix.lib.communication.server.IServerManager;
import com.evtanix.lib.communication.server.ServerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The trade wrapper passes listener changes on to both of its gRPC managers. */
@RunWith(RobolectricTestRunner.class)
public class GRPCTradeWrapperConnectionManagerTest {

    @Test
    public void removedAuthListenerIsNoLongerRegistered() {
        GRPCTradeWrapperConnectionConfig config = new GRPCTradeWrapperConnectionConfig();
        // getServers returns a new empty list on each call and the selected index is fixed at 0,
        // so the manager has no server to use.
        config.setServerManager(new IServerManager() {
            public void removeServer(int index) { }
            public void init() { }
            public int getSelectedType() { return 0; }
            public void setSelectedType(int index) { }
            public List<ServerInfo> getServers() { return new ArrayList<>(); }
        });
        GRPCTradeWrapperConnectionManager wrapper = new GRPCTradeWrapperConnectionManager(null, config);
        IAuthListener listener = (seq, isAuthPassedOk) -> { };

        wrapper.addAuthListener(listener);
        // The test reads the config's authListeners field directly, so that field must stay
        // visible from this package.
        assertTrue(config.authListeners.contains(listener));

        wrapper.removeAuthListener(listener);
        assertFalse(config.authListeners.contains(listener));
    }
}
