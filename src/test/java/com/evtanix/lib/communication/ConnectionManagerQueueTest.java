/*
 * Exercises AbstractConnectionManager's outgoing request queue through a GRPCConnectionManager
 * built with a null first argument and an in-memory server list. The static helpers build the
 * server manager, the manager, a proxy bootstrap and prioritised RequestParams; the server and
 * resend tests in this package reuse them. The tests cover poll order, the flush once the queue
 * exceeds its size, and sendNextRequest leaving a request queued when there is no connection.
 */
package com.evtanix.lib.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.evtanix.lib.communication.connections.hq.HQConnectionConfig;
import com.evtanix.lib.communication.connections.rpc.GRPCConnectionManager;
import com.evtanix.lib.communication.request.RequestParams;
import com.evtanix.lib.communication.server.IServerManager;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.bootstrap.IBootstrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/** The connection manager's outgoing queue: priority order and the overflow flush. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerQueueTest {

    static IServerManager servers(List<ServerInfo> list) {
        return new IServerManager() {
            // The selected index starts at 0, and setSelectedType stores it so tests can read back
            // which server the manager picked.
            int selected;
            public void removeServer(int index) { list.remove(index); }
            public void init() { }
            public int getSelectedType() { return selected; }
            public void setSelectedType(int index) { selected = index; }
            public List<ServerInfo> getServers() { return list; }
        };
    }

    static AbstractConnectionManager manager(List<ServerInfo> list) {
        HQConnectionConfig config = new HQConnectionConfig();
        config.setServerManager(servers(list));
        AbstractConnectionManager m = new GRPCConnectionManager(null, config);
        // A new empty Vector gives each test a known starting queue that it can also inspect by
        // size.
        m.requestQueue = new Vector<>();
        return m;
    }

    /** A bootstrap whose current connection is the given one (null: not connected). */
    static IBootstrap bootstrap(IConnection connection) {
        // The proxy answers getConnection with the given connection and every other method with
        // null. A method with a primitive return type would therefore throw on that null when
        // called.
        return (IBootstrap) Proxy.newProxyInstance(IBootstrap.class.getClassLoader(), new Class<?>[]{IBootstrap.class},
                (proxy, method, args) -> "getConnection".equals(method.getName()) ? connection : null);
    }

    static RequestParams params(int priority) {
        RequestParams p = new RequestParams();
        p.priority = priority;
        return p;
    }

    @Test
    public void pollTakesHighestPriorityEarliestFirst() {
        AbstractConnectionManager m = manager(new ArrayList<>());
        // Priority 3 outranks 1, and the two 3s check that equal priorities leave in the order
        // they were enqueued.
        RequestParams low = params(1), first3 = params(3), second3 = params(3);
        m.enqueueRequest(low);
        m.enqueueRequest(first3);
        m.enqueueRequest(second3);
        assertSame(first3, m.pollRequest());
        assertSame(second3, m.pollRequest());
        assertSame(low, m.pollRequest());
        // An empty queue polls as null rather than throwing.
        assertNull(m.pollRequest());
    }

    @Test
    public void fullQueueIsFlushedBeforeTheNewRequest() {
        AbstractConnectionManager m = manager(new ArrayList<>());
        // the default queue size is 5; a queue already holding 6 is emptied first
        for (int i = 0; i < 6; i++) {
            m.enqueueRequest(params(i));
        }
        assertEquals(6, m.requestQueue.size());
        RequestParams last = params(0);
        // Reaching 6 entries shows the flush did not fire when the queue held exactly 5, so it
        // fires only once the size already exceeds 5. Here all six go, whatever their priorities 0
        // to 5, and the new request is left alone.
        m.enqueueRequest(last);
        assertEquals(1, m.requestQueue.size());
        assertSame(last, m.pollRequest());
    }

    @Test
    public void requestStaysQueuedWhileTheLinkIsNotAvailable() {
        AbstractConnectionManager m = manager(new ArrayList<>());
        // A bootstrap with no current connection stands for a link that is not up.
        m.bootstrap = bootstrap(null);
        RequestParams queued = params(1);
        m.enqueueRequest(queued);
        // With no connection, sendNextRequest should leave the request queued, so the next poll
        // still returns it.
        m.sendNextRequest();
        assertSame(queued, m.pollRequest());
    }
}
