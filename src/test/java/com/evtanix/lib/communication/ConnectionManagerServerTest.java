/*
 * Checks resolveCurrentServer, which matches the address and port of a new connection against the
 * configured server list. On a match it should make that server current, store its index as the
 * selected type and pass the index to server-change listeners. On no match it should leave all of
 * these untouched. It reuses the manager and server-manager helpers from the queue test.
 */
package com.evtanix.lib.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.connection.ConnectionState;
import com.evtanix.lib.connection.SocketAddressInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** After a link comes up, the manager finds which configured server it reached. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerServerTest {

    @Test
    public void connectedAddressSelectsMatchingServerAndTellsListeners() {
        List<ServerInfo> list = new ArrayList<>();
        // Both servers share a host and differ only by port, so the match must take the port into
        // account.
        list.add(new ServerInfo("a", "127.0.0.1", "", 8001, "", 0, ""));
        list.add(new ServerInfo("b", "127.0.0.1", "", 8002, "", 0, ""));
        AbstractConnectionManager m = ConnectionManagerQueueTest.manager(list);
        int[] seen = {-1};
        m.addServerChangeListener((type, server, index) -> seen[0] = index);

        // Port 8002 matches the entry at index 1, so 1 is the index expected in the selected type
        // and in the listener call.
        m.resolveCurrentServer(new ConnectionState(new SocketAddressInfo("127.0.0.1", 8002), null, "", 0, 2, 0));

        assertSame(list.get(1), m.getCurrentServer());
        assertEquals(1, m.getConfig().getServerManager().getSelectedType());
        assertEquals(1, seen[0]);
    }

    @Test
    public void unknownAddressKeepsCurrentServer() {
        List<ServerInfo> list = new ArrayList<>();
        list.add(new ServerInfo("a", "127.0.0.1", "", 8001, "", 0, ""));
        AbstractConnectionManager m = ConnectionManagerQueueTest.manager(list);
        m.resolveCurrentServer(new ConnectionState(new SocketAddressInfo("127.0.0.1", 9999), null, "", 0, 2, 0));
        // Port 9999 matches no entry, so the current server stays null and the selected type keeps
        // its initial 0.
        assertEquals(null, m.getCurrentServer());
        assertEquals(0, m.getConfig().getServerManager().getSelectedType());
    }
}
