/*
 * Exercises quote requests when the site table has no entry for a market. Each test sets
 * Network.authStatus to 0 and removes one key from the Network singleton's server map before
 * sending, then reads the error code the callback reports. quoteError waits up to 10 seconds on a
 * latch for either callback and returns 1 for a response or the reported error code.
 */
package com.drateto.core.request;

import com.drateto.core.AppInfo;
import com.drateto.core.network.Network;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C2: a quote request with no known quote site fails at once with -1006 instead of hanging. */
@RunWith(RobolectricTestRunner.class)
public class RequestWithoutSiteTest {

    @Test
    public void requestFailsWithNoSite() {
        Network.authStatus = 0;
        // With pb removed the version check has no site, and the assertion runs straight after
        // send, so the -1006 must arrive through exception before send returns.
        Network.getInstance().server.remove("pb");
        final int[] code = {0};
        new CheckVersionRequest().send(new IResponseCallback<Response>() {
            @Override
            public void callback(Response response) {
                code[0] = 1;
            }

            @Override
            public void exception(int errorCode, String message) {
                code[0] = errorCode;
            }
        });
        assertEquals(-1006, code[0]);
    }

    @Test
    public void quoteRequestWithAnUnpermittedGroupIsAnsweredAndFreed() throws Exception {
        Network.authStatus = 0;
        Network.getInstance().server.remove("csi");
        MarketPermission p = MarketPermission.getInstance();
        p.setLevel("1");
        p.setChinaIp(false);
        // Level 1, a non-China IP and oversea permission enabled together leave 600000.sh
        // unpermitted; the finally block puts the two flags back for later tests.
        AppInfo.overseaPermissionEnabled = true;
        try {
            // Off a China IP with no oversea grant, 600000.sh has no permission; 000300.csi has.
            // The first send is answered (9999 or -1006) and leaves the instance free for the next.
            QuoteRequest request = new QuoteRequest();
            quoteError(request, new String[]{"600000.sh", "000300.csi"});
            // Reusing the same instance checks it was freed: with csi removed the second send also
            // lacks a site and must answer -1006 instead of hanging.
            assertEquals(-1006, quoteError(request, new String[]{"000300.csi"}));
        } finally {
            AppInfo.overseaPermissionEnabled = false;
            p.setChinaIp(true);
        }
    }

    private static int quoteError(QuoteRequest request, String[] codes) throws InterruptedException {
        final int[] code = {0};
        final CountDownLatch done = new CountDownLatch(1);
        request.send(codes, null, null, new IResponseCallback<Response>() {
            @Override
            public void callback(Response response) {
                code[0] = 1;
                done.countDown();
            }

            @Override
            public void exception(int errorCode, String message) {
                code[0] = errorCode;
                done.countDown();
            }
        });
        // Fails the test if neither callback arrives within 10 seconds.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return code[0];
    }
}
