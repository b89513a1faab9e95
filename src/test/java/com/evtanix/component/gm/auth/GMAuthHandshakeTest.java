/*
 * Covers two parts of GM authentication. One is the delivery of a response struct through the
 * shared QueueManagement to a client registered under an instance id; the same answer is
 * dispatched twice, and the test expects one delivery and no client left afterwards. The other is
 * the parsing of a GBK passport text, where the userid line is extracted and compared against the
 * account.
 */
package com.evtanix.component.gm.auth;

import static org.junit.Assert.*;

import com.evtanix.lib.communication.IQueue;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.handler.ResponseStructDispatchHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GM auth: the answer the GM link marks with instance id 8894 reaches the auth task once. */
@RunWith(RobolectricTestRunner.class)
public class GMAuthHandshakeTest {

    private final IQueue queue = QueueManagement.getInstance();

    @After
    public void tearDown() {
        // QueueManagement is a shared instance, so releasing every client keeps registrations from
        // leaking into later tests.
        queue.releaseAll();
    }

    @Test
    public void authAnswerReachesTheTaskRegisteredUnderTheFixedIdOnlyOnce() throws Exception {
        List<StuffBaseStruct> received = new ArrayList<>();
        // The array holder lets the lambda refer to itself once it has been assigned.
        ITCPClient[] self = new ITCPClient[1];
        // registered and released the way GMAuthTask does it
        self[0] = stuff -> {
            queue.getClientIndex(self[0]);
            received.add(stuff);
        };
        queue.addClient(self[0], 8894);

        StuffResourceStruct answer = new StuffResourceStruct(0, new byte[]{0, 0, 1});
        answer.setInstanceId(8894);
        ResponseStructDispatchHandler handler = new ResponseStructDispatchHandler(4);
        handler.dispatchStruct(answer);
        // Dispatching the same struct a second time checks that nothing receives it after the
        // first delivery.
        handler.dispatchStruct(answer);

        assertEquals(1, received.size());
        assertSame(answer, received.get(0));
        assertNull(queue.getClients(8894));
    }

    @Test
    public void passportMustNameTheAccountBeingAuthenticated() throws Exception {
        GMAuthManager manager = GMAuthManager.getInstance();
        byte[] passport = "ver=1\r\nuserid=880012\r\nexp=20301231".getBytes(Charset.forName("GBK"));
        assertEquals("880012", manager.extractUserId(passport));
        assertTrue(manager.verifyUserId(passport, "880012"));
        assertFalse(manager.verifyUserId(passport, "880013"));
        // A passport whose userid is empty does not verify, even against an empty account.
        assertFalse(manager.verifyUserId("userid=".getBytes(Charset.forName("GBK")), ""));
        assertTrue(manager.isIgnoredAccount("123mt_"));
    }
}
