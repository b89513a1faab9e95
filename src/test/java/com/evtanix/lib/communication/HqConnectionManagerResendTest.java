/*
 * Builds an HqConnectionManager with an empty server list, records a sent package, and points its
 * bootstrap at a proxy connection that captures every fireWrite argument. It then collects the
 * body handlers the manager registers through addResponseHandlers and runs an ack with head id 7
 * and type 0x90 through them, stopping at the first one that reports it handled the response. The
 * test expects exactly one write, of the very array that was recorded.
 */
package com.evtanix.lib.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evtanix.lib.communication.connections.hq.HQConnectionConfig;
import com.evtanix.lib.communication.connections.hq.HqConnectionManager;
import com.evtanix.lib.communication.connections.hq.RequestContentRecordManager;
import com.evtanix.lib.communication.handler.ResponseHandler;
import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.protocol.RequestInfo;
import com.evtanix.lib.communication.protocol.ResponseInfo;
import com.evtanix.lib.connection.IConnection;
import com.evtanix.lib.connection.IConnectionHandler;
import com.evtanix.lib.connection.bootstrap.IHandlerProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Link 0 sends a recorded package again when the server answers it with a resend ack (type 0x9X). */
@RunWith(RobolectricTestRunner.class)
public class HqConnectionManagerResendTest {

    @Test
    public void resendAckWritesTheRecordedPackageAgain() {
        HQConnectionConfig config = new HQConnectionConfig();
        config.setServerManager(ConnectionManagerQueueTest.servers(new ArrayList<>()));
        HqConnectionManager m = new HqConnectionManager(null, config);
        // A fresh record manager means the package saved below is the only one that can be resent.
        m.requestRecordManager = new RequestContentRecordManager();
        byte[] sent = {1, 2, 3};
        // The 7 here pairs with the ack head's id set below. The byte array is what the resend
        // must write back.
        m.requestRecordManager.saveRecord(2205, 7, sent, new RequestInfo());

        List<Object> written = new ArrayList<>();
        // Every method other than fireWrite does nothing and returns null.
        IConnection connection = (IConnection) Proxy.newProxyInstance(IConnection.class.getClassLoader(),
                new Class<?>[]{IConnection.class}, (proxy, method, args) -> {
                    if ("fireWrite".equals(method.getName())) {
                        written.add(args[0]);
                    }
                    return null;
                });
        m.bootstrap = ConnectionManagerQueueTest.bootstrap(connection);

        // The body handlers run in order until one consumes the response.
        List<IConnectionHandler> handlers = new ArrayList<>();
        // The provider only collects what the manager adds, so the test can run the handlers
        // itself in registration order.
        m.addResponseHandlers(2, new IHandlerProvider() {
            @Override
            public void addHandler(IConnectionHandler handler) {
                handlers.add(handler);
            }

            @Override
            public List<IConnectionHandler> getHandlers() {
                return handlers;
            }
        });
        MiniDataHead head = new MiniDataHead();
        head.setId(7);
        // 0x90 lies in the 0x9X resend-ack range.
        head.setType(0x90);
        // An empty body is enough, since the resend is driven by the head's id and type.
        ResponseInfo ack = new ResponseInfo(0, new byte[0]);
        ack.setHead(head);
        for (IConnectionHandler handler : handlers) {
            @SuppressWarnings("unchecked")
            ResponseHandler<ResponseInfo> responseHandler = (ResponseHandler<ResponseInfo>) handler;
            if (responseHandler.handler.handle(ack)) {
                break;
            }
        }

        assertEquals(1, written.size());
        // assertSame, not an array comparison: the written object must be the recorded array
        // itself.
        assertSame(sent, written.get(0));
    }
}
