/*
 * Builds the real MyRetrofitService over an OkHttpClient whose interceptor answers every call with
 * the fixed JSON below and records the requested URL, so nothing goes to the network. The test
 * checks the query the service forms for one page and how Order reads a bought entry against a
 * coupon entry.
 */
package com.obdatro.imaster.level2.net;

import com.obdatro.imaster.level2.model.ListBean;
import com.obdatro.imaster.level2.model.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** C4: the Level-2 order page request and its answer (bought vs coupon orders) as the service reads it. */
@RunWith(RobolectricTestRunner.class)
public class MyRetrofitServiceTest {

    /**
     * The first entry has an empty coupon_id and a "month" time_type; the second has coupon_id C9,
     * "days" and remain_days. The asserts below expect only the second to be a coupon.
     */
    private static final String ANSWER = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"list\":["
            + "{\"id\":\"A1\",\"mn\":\"3\",\"time_type\":\"month\",\"price\":\"88.00\",\"time\":\"2024-01-02\",\"coupon_id\":\"\"},"
            + "{\"id\":\"A2\",\"mn\":\"7\",\"time_type\":\"days\",\"coupon_id\":\"C9\",\"remain_days\":\"7\"}]}}";

    @Test
    public void orderPageIsRequestedAndRead() {
        AtomicReference<String> url = new AtomicReference<>();
        // The interceptor never calls chain.proceed, so its made-up response is the whole
        // exchange.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            url.set(chain.request().url().toString());
            // Response.Builder needs a request, protocol, code and message to build; the request
            // is the intercepted one.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), ANSWER)).build();
        }).build();
        MyRetrofitService service = new Retrofit.Builder().baseUrl("http://127.0.0.1/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MyGsonConverterFactory.create())
                .client(client).build().create(MyRetrofitService.class);

        // blockingFirst waits on this thread for the first emission, so the interceptor has
        // already set url before the asserts run.
        ApiResponse<ListBean<Order>> answer = service.getOrders("0", "10").blockingFirst();

        // The two arguments become the start_id and page_size query parameters, in that order.
        assertEquals("http://127.0.0.1/level2/order-list?start_id=0&page_size=10", url.get());
        assertTrue(answer.isSuccess());
        Order bought = answer.getData().getList().get(0);
        Order byCoupon = answer.getData().getList().get(1);
        assertFalse(bought.isCoupon());
        assertEquals("个月", bought.getTimeUnit());
        assertTrue(byCoupon.isCoupon());
        assertEquals("天", byCoupon.getTimeUnit());
        assertEquals("7", byCoupon.getRemainDays());
    }
}
