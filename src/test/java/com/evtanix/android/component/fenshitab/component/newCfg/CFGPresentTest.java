/*
 * Swaps ConnectionHelper's static connection service for a dynamic proxy, so any request the
 * presenter emits is recorded in a list. setUp saves the old service by reflection and builds a
 * ServiceConfig whose router records every RequestParams. The proxy answers getRequestEmitter,
 * getConfig and isInit and returns null for anything else. tearDown restores the saved service so
 * later tests see the original. The test marks a stock-list request as pending and checks that
 * cancelRequest leaves the list empty.
 */
package com.evtanix.android.component.fenshitab.component.newCfg;

import static org.junit.Assert.assertTrue;

import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.ServiceConfig;
import com.evtanix.lib.communication.request.RequestEmitter;
import com.evtanix.lib.communication.request.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Cancelling the stock-list request on background sends no new request. */
@RunWith(RobolectricTestRunner.class)
public class CFGPresentTest {
    /**
     * Every RequestParams the router received, in arrival order; the assertion message prints it
     * on failure.
     */
    private final List<RequestParams> sent = new ArrayList<>();
    /**
     * The service that was in place before setUp, possibly null, put back in tearDown.
     */
    private Object savedService;

    @Before
    public void setUp() throws Exception {
        savedService = serviceField().get(null);
        final ServiceConfig config = new ServiceConfig();
        // The router takes every request, so nothing goes to a real connection.
        config.setRequestRouter(params -> sent.add(params));
        // One-slot array so the proxy's handler can return the emitter, which is built after the
        // proxy because its constructor takes the service.
        final Object[] emitter = new Object[1];
        IConnectionService service = (IConnectionService) Proxy.newProxyInstance(
                IConnectionService.class.getClassLoader(), new Class<?>[]{IConnectionService.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getRequestEmitter": return emitter[0];
                        case "getConfig": return config;
                        case "isInit": return true;
                        // Every other method yields null; a method with a primitive return type
                        // would make the proxy throw instead.
                        default: return null;
                    }
                });
        emitter[0] = new RequestEmitter(service, true);
        ConnectionHelper.setConnectionService(service);
    }

    @After
    public void tearDown() throws Exception {
        serviceField().set(null, savedService);
    }

    @Test
    public void cancelRequestSendsNoStockListRequest() {
        CFGPresent presenter = new CFGPresent(null);
        // A stock-list request (id 1221) has been sent before the view goes to background.
        presenter.modelProvider.getCfgModel().requestId = 1221;

        presenter.cancelRequest();

        assertTrue("requests sent: " + sent, sent.isEmpty());
    }

    /**
     * Opens the private static connectionService field of ConnectionHelper; get and set pass a
     * null receiver because the field is static.
     */
    private static Field serviceField() throws NoSuchFieldException {
        Field field = ConnectionHelper.class.getDeclaredField("connectionService");
        field.setAccessible(true);
        return field;
    }
}
