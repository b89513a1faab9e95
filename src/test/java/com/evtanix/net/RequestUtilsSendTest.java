/*
 * Checks that the send helpers of RequestUtils hand one RequestParams to the configured request
 * router, carrying the values the caller passed. setUp swaps RequestUtils.connectionService for a
 * dynamic proxy that answers getRequestEmitter, getConfig and isInit. The proxy's config routes
 * each request into the sent list. tearDown puts the earlier service back. Each test calls one
 * helper and inspects the single captured request.
 */
package com.evtanix.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.ServiceConfig;
import com.evtanix.lib.communication.request.RequestEmitter;
import com.evtanix.lib.communication.request.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Requests built by RequestUtils reach the emitter's routers with the fields the caller gave. */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilsSendTest {
    /**
     * Requests the router received, in arrival order. JUnit makes a new instance for each test, so
     * every test starts with an empty list.
     */
    private final List<RequestParams> sent = new ArrayList<>();
    /**
     * The service that was in place before setUp, put back in tearDown.
     */
    private IConnectionService saved;

    @Before
    public void setUp() {
        saved = RequestUtils.connectionService;
        final ServiceConfig config = new ServiceConfig();
        // The router takes every request, so nothing goes to a real connection.
        config.setRequestRouter(params -> sent.add(params));
        // This one-slot array lets the handler lambda return an emitter that only exists after the
        // proxy does, because RequestEmitter's constructor takes the service itself.
        final Object[] emitter = new Object[1];
        IConnectionService service = (IConnectionService) Proxy.newProxyInstance(
                IConnectionService.class.getClassLoader(), new Class<?>[]{IConnectionService.class},
                (proxy, method, args) -> {
                    // Any other method returns null. For a method with a primitive return type,
                    // Proxy turns that null into a NullPointerException, so a call the helpers
                    // need must get its own case.
                    switch (method.getName()) {
                        case "getRequestEmitter": return emitter[0];
                        case "getConfig": return config;
                        case "isInit": return true;
                        default: return null;
                    }
                });
        // Until this line getRequestEmitter would answer null.
        emitter[0] = new RequestEmitter(service, true);
        // Installed last, so RequestUtils only ever sees a service whose emitter is ready.
        RequestUtils.connectionService = service;
    }

    @After
    public void tearDown() {
        RequestUtils.connectionService = saved;
    }

    @Test
    public void fullRequestCarriesTargetFlagsAndDefaultTimeout() {
        // The only true flag is the first of the three, and the request comes out with
        // isBackground set.
        RequestUtils.sendFullRequest(2201, 1234, 7, 65536, "stockcode=600000", true, false, false);
        assertEquals(1, sent.size());
        RequestParams p = sent.get(0);
        assertEquals(2201, p.getFrameId());
        assertEquals(1234, p.getPageId());
        assertEquals(7, p.getInstanceId());
        assertEquals(65536, p.getRequestType());
        // No timeout argument is passed, so the request carries RequestUtils.DEFAULT_TIMEOUT.
        assertEquals(RequestUtils.DEFAULT_TIMEOUT, p.getOverTime());
        assertTrue(p.isBackground);
        // This only checks that the identifier includes the text, not its whole value.
        assertTrue(p.getIdentifier().contains("stockcode=600000"));
    }

    @Test
    public void bufferRequestGoesOutOnTheSessionConnection() {
        byte[] body = {1, 2, 3};
        // The body goes with offset 0 and length 3. The flags are false, true, false, and the last
        // argument, 4, comes back as the connection seq.
        RequestUtils.sendBufferRequest(2602, 1, 0x01010000, body, 0, body.length, false, true, false, 4);
        assertEquals(1, sent.size());
        RequestParams p = sent.get(0);
        assertEquals(4, p.getConnectionSeq());
        assertEquals(0x01010000, p.getRequestType());
        // assertArrayEquals compares contents, not identity.
        assertArrayEquals(body, p.getBuffer());
        assertTrue(p.isAutoRequest);
    }
}
