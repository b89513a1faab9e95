/*
 * Checks that SignMarkReplyHandler completes its future with a failed Result in two cases: when
 * the gateway reply carries a nonzero error code, and when the reply's body cannot be decoded.
 */
package com.evtanix.component.wt.ipo.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.evtanix.component.base.Result;
import com.evtanix.lib.connection.reply.GateWayReply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sign request's reply as the caller sees it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignMarkReplyHandlerTest {

    /**
     * Runs the handler inside getFuture's attach callback, so get() returns whatever Result the
     * handler passed to the completer for this reply.
     */
    private static Result<Boolean> handle(GateWayReply reply) throws Exception {
        RPCIPOService service = new RPCIPOService();
        return CallbackToFutureAdapter.<Result<Boolean>>getFuture(completer -> {
            new SignMarkReplyHandler(service, completer).invoke(reply);
            return null;
        }).get();
    }

    @Test
    public void errorCodeOrUndecodableBodyIsNotReportedAsSigned() throws Exception {
        // Error code 3001 with an empty body: the failed Result must pass on the reply's code and
        // message unchanged.
        Result<Boolean> refused = handle(new GateWayReply(1L, 0, 3001, "签署失败", new byte[0]));
        assertFalse(refused.isSuccess());
        assertEquals(3001, refused.getCode());
        assertEquals("签署失败", refused.getMessage());

        // Code 0 with a body that does not decode: only the failure flag is checked, not the code
        // or the message.
        Result<Boolean> garbled = handle(new GateWayReply(1L, 0, 0, null, new byte[]{(byte) 0xFF, 0x01}));
        assertFalse(garbled.isSuccess());
    }
}
