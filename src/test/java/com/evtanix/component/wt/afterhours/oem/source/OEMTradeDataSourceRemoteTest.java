/*
 * Drives OEMTradeDataSourceRemote.insertOrder over a fake connection service and checks the ids
 * and values written into the request text. setUp swaps ConnectionHelper's static
 * connectionService, through reflection, and IFunction's implementation for proxies, and tearDown
 * puts both back for later tests. The fake queue captures the TCP client, the request builder
 * records the URL text and answers synchronously with a text reply, and ctrlValues turns that text
 * into an id-to-value map.
 */
package com.evtanix.component.wt.afterhours.oem.source;

import static org.junit.Assert.assertEquals;

import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.component.wt.afterhours.base.component.util.func.IFunction;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.IQueue;
import com.evtanix.lib.communication.IRequestBuilder;
import com.evtanix.lib.communication.IRequestEmitter;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.middleware.data.mobile.StuffTextStruct;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** After-hours orders over the OEM link: what the order request carries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OEMTradeDataSourceRemoteTest {

    /**
     * Saved in setUp so tearDown can restore the process-wide state; client and url are filled in
     * by the fake connection while the order runs.
     */
    private Object savedService;
    private IFunction savedFunction;
    private ITCPClient client;
    private String url;

    @Before
    public void setUp() throws Exception {
        savedService = serviceField().get(null);
        savedFunction = IFunction.Companion.funcImpl;
        ConnectionHelper.setConnectionService(connectionService());
        IFunction.Companion.setFuncImpl(stub(IFunction.class, (name, args) -> null));
    }

    @After
    public void tearDown() throws Exception {
        serviceField().set(null, savedService);
        // When IFunction had no implementation before the test, the stub is left in place rather
        // than set back to null.
        if (savedFunction != null) {
            IFunction.Companion.setFuncImpl(savedFunction);
        }
    }

    @Test
    public void buyOrderCarriesCodePriceVolumeAndHolder() throws Exception {
        // The unconfined dispatcher starts the data source's work on the calling thread, and the
        // fake replies synchronously, so the request and its reply both happen inside runBlocking.
        OEMTradeDataSourceRemote source = new OEMTradeDataSourceRemote(Dispatchers.getUnconfined());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                source.insertOrder("688001", "25.60", "200", "", "B", "", "", "", "", "A123456789", false, cont));

        Map<String, String> ctrl = ctrlValues(url);
        assertEquals("688001", ctrl.get("2102"));
        assertEquals("25.60", ctrl.get("2127"));
        assertEquals("200", ctrl.get("36615"));
        assertEquals("A123456789", ctrl.get("2106"));
    }

    /** The ctrlid_N / ctrlvalue_N pairs of a request text, by id. */
    private static Map<String, String> ctrlValues(String text) {
        // Example: the lines ctrlid_0=2102 and ctrlvalue_0=688001 give the entry 2102 to 688001. A
        // line without '=' or starting with it is skipped, a repeated key keeps its last value,
        // and an id with no matching ctrlvalue line maps to null.
        Map<String, String> lines = new HashMap<>();
        for (String line : text.split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                lines.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        Map<String, String> ctrl = new HashMap<>();
        for (Map.Entry<String, String> e : lines.entrySet()) {
            if (e.getKey().startsWith("ctrlid_")) {
                ctrl.put(e.getValue(), lines.get("ctrlvalue_" + e.getKey().substring("ctrlid_".length())));
            }
        }
        return ctrl;
    }

    private static Field serviceField() throws NoSuchFieldException {
        Field field = ConnectionHelper.class.getDeclaredField("connectionService");
        field.setAccessible(true);
        return field;
    }

    /** A connection that keeps the request text and answers at once with a text reply. */
    private IConnectionService connectionService() {
        // getInstanceId receives the client the data source registers; the request handler below
        // delivers the reply to it, so that call must come first or client is still null.
        IQueue queue = stub(IQueue.class, (name, args) -> {
            if (name.equals("getInstanceId")) {
                client = (ITCPClient) args[0];
            }
            return null;
        });
        // The one-element array lets the builder's own handler return the builder, so every fluent
        // call chains back to the same stub.
        IRequestBuilder[] builder = new IRequestBuilder[1];
        builder[0] = stub(IRequestBuilder.class, (name, args) -> {
            if (name.equals("setUrl")) {
                url = (String) args[0];
            } else if (name.equals("request")) {
                StuffTextStruct text = new StuffTextStruct(0);
                text.setContent("委托已提交");
                client.receive(text);
            }
            return builder[0];
        });
        IRequestEmitter emitter = stub(IRequestEmitter.class, (name, args) -> builder[0]);
        return stub(IConnectionService.class, (name, args) ->
                name.equals("getQueueManagement") ? queue : name.equals("getRequestEmitter") ? emitter : null);
    }

    private interface Answer {
        Object answer(String name, Object[] args);
    }

    /**
     * Builds a dynamic proxy whose calls go to answer by method name, with equals compared by
     * identity. An answer is returned only when non-null and an instance of the return type; a
     * boxed value never matches a primitive type, so int methods always give 1, boolean false,
     * long 0, and anything else null.
     */
    private static <T> T stub(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            Object value = answer.answer(method.getName(), args);
            Class<?> returns = method.getReturnType();
            if (value != null && returns.isInstance(value)) {
                return value;
            }
            if (returns == int.class) {
                return 1;
            }
            if (returns == boolean.class) {
                return false;
            }
            if (returns == long.class) {
                return 0L;
            }
            return null;
        }));
    }
}
