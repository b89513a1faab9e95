/*
 * Drives IPOOEMDataSource against a fake connection service placed in ConnectionHelper. Every
 * request the source builds is answered at once with whatever StuffBaseStruct the test has put in
 * reply, and the request's URL text is kept in url. The test first feeds a funds reply and checks
 * the formatted usable funds, then feeds a plain text reply to the freeze call and reads the ctrl
 * pairs of the URL that call sent. setUp swaps the static service in and tearDown restores the
 * saved one.
 */
package com.evtanix.component.wt.ipo.oem;

import static org.junit.Assert.assertEquals;

import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.component.wt.ipo.pay.PaySortViewModel;
import com.evtanix.component.wt.ipo.pay.data.PayFundsInfo;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.IQueue;
import com.evtanix.lib.communication.IRequestBuilder;
import com.evtanix.lib.communication.IRequestEmitter;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** IPO funds over the OEM link: the funds reply and the freeze request built from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IPOOEMDataSourceFundsTest {

    private Object savedService;
    /**
     * Set by the queue stub's add; the builder's request hands the reply to this client, so add
     * has to run before request.
     */
    private ITCPClient client;
    private StuffBaseStruct reply;
    private String url;

    @Before
    public void setUp() throws Exception {
        savedService = serviceField().get(null);
        ConnectionHelper.setConnectionService(connectionService());
    }

    @After
    public void tearDown() throws Exception {
        serviceField().set(null, savedService);
    }

    @Test
    public void usableFundsAreFormattedAndFreezeSendsAvailableFundsBack() throws Exception {
        IPOOEMDataSource source = new IPOOEMDataSource();
        // Reply cells are keyed by field id; the test expects the 2116 value "1234.5" to come back
        // as usable funds "1234.50", and the 2104 value to travel unchanged into the freeze
        // request.
        reply = new StuffCtrlStruct() {{
            contentTable = new Hashtable<>();
            contentTable.put(2110, "3000");
            contentTable.put(2113, "500");
            contentTable.put(2116, "1234.5");
            contentTable.put(2115, "0");
            contentTable.put(2104, "98765.4321");
        }};

        PayFundsInfo info = source.getPayFundsInfo(false).get().getData();
        assertEquals("1234.50", info.getUseFunds());

        // The freeze call gets a bare text reply; only the request it sends is checked.
        reply = new StuffTextStruct(0);
        source.freezeFunds(PaySortViewModel.FundsFreezeAction.Freeze.INSTANCE, info, false).get();
        assertEquals("98765.4321", ctrlValues(url).get("2104"));
    }

    /** The ctrlid_N / ctrlvalue_N pairs of a request text, by id. */
    private static Map<String, String> ctrlValues(String text) {
        // Example: "ctrlid_0=2104\nctrlvalue_0=98765.4321" yields {"2104": "98765.4321"}; lines
        // with no '=' or starting with it are skipped, and a value keeps any later '='.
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
                // An id with no matching ctrlvalue line maps to null.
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

    /** A connection that keeps the request text and answers at once with the prepared reply. */
    private IConnectionService connectionService() {
        IQueue queue = stub(IQueue.class, (name, args) -> {
            if (name.equals("add")) {
                client = (ITCPClient) args[0];
            }
            return null;
        });
        // Held in an array so the lambda can return the proxy itself, which lets the source chain
        // its builder calls.
        IRequestBuilder[] builder = new IRequestBuilder[1];
        builder[0] = stub(IRequestBuilder.class, (name, args) -> {
            if (name.equals("setUrl")) {
                url = (String) args[0];
            } else if (name.equals("request")) {
                client.receive(reply);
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

    private static <T> T stub(Class<T> type, Answer answer) {
        // equals compares identity; hashCode falls through to the int default 1, and toString to
        // null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            Object value = answer.answer(method.getName(), args);
            Class<?> returns = method.getReturnType();
            // A value of the wrong type is dropped in favour of the defaults below; one example is
            // the builder, which the builder stub returns for every method.
            if (value != null && returns.isInstance(value)) {
                return value;
            }
            if (returns == int.class) {
                return 1;
            }
            if (returns == boolean.class) {
                return false;
            }
            return null;
        }));
    }
}
