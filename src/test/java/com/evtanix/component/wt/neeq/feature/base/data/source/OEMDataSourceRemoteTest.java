/*
 * Runs OEMDataSourceRemote's preference-stock transaction query against a stubbed connection
 * service that answers every request at once with the reply the test sets. setUp swaps the stub
 * into ConnectionHelper's static field and tearDown restores the saved value. Inside the stub the
 * queue records the client handed to enqueue, and the request builder later pushes the reply into
 * that client. The reply must therefore be assigned before query() runs. A table reply should
 * yield rows; a text reply should yield an Error carrying its content.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead;
import com.evtanix.component.wt.neeq.base.data.RequestResult;
import com.evtanix.component.wt.neeq.feature.base.data.bean.PreferenceStockTransactionQuotationInfo;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.communication.IQueue;
import com.evtanix.lib.communication.IRequestBuilder;
import com.evtanix.lib.communication.IRequestEmitter;
import com.evtanix.lib.communication.ITCPClient;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** NEEQ preference-stock transaction quotations: the trade reply becomes rows, a text reply an error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OEMDataSourceRemoteTest {

    private Object savedService;
    private ITCPClient client;
    private StuffBaseStruct reply;

    @Before
    public void setUp() throws Exception {
        // The original static value is read by reflection so tearDown can put it back; otherwise
        // the stub would stay installed for later tests in the same JVM.
        savedService = serviceField().get(null);
        ConnectionHelper.setConnectionService(connectionService());
    }

    @After
    public void tearDown() throws Exception {
        serviceField().set(null, savedService);
    }

    @Test
    public void transactionRowShowsPriceAndQuantityOfTheirColumns() throws Exception {
        StuffTableStruct table = new StuffTableStruct(false) {
            {
                // An instance initializer in the anonymous subclass sets the inherited row field
                // to 1, matching the one-cell arrays put in each column below.
                row = 1;
            }
        };
        Hashtable<Integer, String[]> data = new Hashtable<>();
        // Ids and cells pair by index, so 2129 holds "101.50" and 2128 holds "3000"; the last id
        // gets an empty cell.
        int[] ids = {2102, 2103, 2142, 3812, 2001, 2129, 2128, 2002, 2003, 2105};
        String[] cells = {"830001", "优先一", "10:30:00", "001", "002", "101.50", "3000", "甲营业部", "乙营业部", ""};
        for (int i = 0; i < ids.length; i++) {
            data.put(ids[i], new String[]{cells[i]});
        }
        table.setDataTable(data);
        reply = table;

        RequestResult<?> result = query();

        PreferenceStockTransactionQuotationInfo info = (PreferenceStockTransactionQuotationInfo)
                ((PageModelWithHead<?, ?>) ((RequestResult.Success<?>) result).getData()).getItems().get(0);
        assertEquals("101.50", info.getPrice());
        assertEquals("3000", info.getQuantity());
    }

    @Test
    public void textReplyEndsTheQueryWithItsMessage() throws Exception {
        StuffTextStruct text = new StuffTextStruct(0);
        text.setContent("无查询权限");
        reply = text;

        RequestResult<?> result = query();

        // withTimeoutOrNull gives null after 2000 ms, so a query that never completes fails here
        // with "query still waiting: null".
        assertTrue("query still waiting: " + result, result instanceof RequestResult.Error);
        assertEquals("无查询权限", ((RequestResult.Error) result).getMessage());
    }

    private RequestResult<?> query() throws InterruptedException {
        OEMDataSourceRemote source = new OEMDataSourceRemote(RuntimeEnvironment.getApplication());
        // runBlocking and withTimeoutOrNull are called from Java as two-argument lambdas taking a
        // scope and a continuation, and the inner continuation is passed straight to the suspend
        // method.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                TimeoutKt.withTimeoutOrNull(2000L, (s, c) ->
                        source.getPreferenceTransactionQuotations(0, 20, null, c), cont));
    }

    private static Field serviceField() throws NoSuchFieldException {
        Field field = ConnectionHelper.class.getDeclaredField("connectionService");
        field.setAccessible(true);
        return field;
    }

    /** A connection whose request answers at once with {@link #reply}, through the enqueued client. */
    private IConnectionService connectionService() {
        // The client is only known once enqueue has run; a request arriving before it would call
        // receive on null.
        IQueue queue = stub(IQueue.class, (name, args) -> {
            if (name.equals("enqueue")) {
                client = (ITCPClient) args[0];
            }
            return null;
        });
        // A one-element array lets the lambda return the very proxy it belongs to, so chained
        // builder calls keep returning the same builder.
        IRequestBuilder[] builder = new IRequestBuilder[1];
        builder[0] = stub(IRequestBuilder.class, (name, args) -> {
            if (name.equals("request")) {
                // The reply is delivered synchronously, inside the request call, before the data
                // source resumes waiting.
                client.receive(reply);
            }
            return builder[0];
        });
        IRequestEmitter emitter = stub(IRequestEmitter.class, (name, args) -> builder[0]);
        // Only getQueueManagement and getRequestEmitter get real answers; every other method falls
        // to stub's defaults.
        return stub(IConnectionService.class, (name, args) ->
                name.equals("getQueueManagement") ? queue : name.equals("getRequestEmitter") ? emitter : null);
    }

    private interface Answer {
        Object answer(String name, Object[] args);
    }

    /**
     * Builds a dynamic proxy that routes each call to the Answer by method name. A value is
     * returned only when it is an instance of the declared return type. Primitive returns
     * otherwise get fixed defaults, and void or object returns get null.
     */
    private static <T> T stub(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getName().equals("equals")) {
                // equals is answered by identity before the Answer runs, so proxies compare equal
                // only to themselves.
                return proxy == args[0];
            }
            Object value = answer.answer(method.getName(), args);
            Class<?> returns = method.getReturnType();
            // isInstance is false for primitive classes, so an Answer can never supply an int,
            // boolean or long. For example, any int method, hashCode included, returns 1.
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
