package com.drateto.core.request;

import com.drateto.core.network.Network;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** C2: a quote request with no known quote site fails at once with -1006 instead of hanging. */
@RunWith(RobolectricTestRunner.class)
public class RequestWithoutSiteTest {

    @Test
    public void requestFailsWithNoSite() {
        Network.authStatus = 0;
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
}
