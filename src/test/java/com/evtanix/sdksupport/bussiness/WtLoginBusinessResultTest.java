/*
 * Checks WtLoginBusiness.transResult, which turns a LoginResult variant into the
 * Result<WtResponse> the host receives. A failure keeps the server's code and its first text. A
 * blank text falls back to the variant's name. A logout success becomes code 1 with a default
 * response for the STOCK business. Each test builds the result directly and calls the singleton,
 * so no login round trip runs.
 */
package com.evtanix.sdksupport.bussiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evtanix.component.wt.data.model.FailResponse;
import com.evtanix.component.wt.data.model.LoginResult;
import com.evtanix.component.wt.data.model.Reason;
import com.evtanix.component.wtauth.common.Business;
import com.evtanix.component.wtauth.common.Result;
import com.evtanix.component.wtauth.common.WtResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A1/A3: the SDK facade turns trade-login results into the code/message its host sees. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WtLoginBusinessResultTest {

    @Test
    public void failedLoginKeepsServerMessageAndCode() {
        // The first text, not the second, is what the host sees, and the -3 must pass through
        // unchanged, sign included.
        LoginResult failed = new LoginResult.LogInFailed(
                new FailResponse("交易密码错误", "登录失败", -3), null, Reason.Failed.INSTANCE);
        Result<WtResponse> r = WtLoginBusiness.INSTANCE.transResult(failed);
        assertEquals(-3, r.getCode());
        assertEquals("交易密码错误", r.getMsg());
    }

    @Test
    public void blankServerMessageFallsBackToResultName() {
        LoginResult failed = new LoginResult.LogInFailed(
                new FailResponse("", "", 7), null, Reason.Failed.INSTANCE);
        Result<WtResponse> r = WtLoginBusiness.INSTANCE.transResult(failed);
        assertEquals(7, r.getCode());
        assertEquals("LogInFailed", r.getMsg());
        // A timeout carries no FailResponse at all, yet its message is still the variant name.
        Result<WtResponse> timeout = WtLoginBusiness.INSTANCE.transResult(
                new LoginResult.LogInTimeOut(null, Reason.Timeout.INSTANCE));
        assertEquals("LogInTimeOut", timeout.getMsg());
    }

    @Test
    public void logoutCountsAsSuccessWithDefaultResponse() {
        Result<WtResponse> r = WtLoginBusiness.INSTANCE.transResult(LoginResult.LogOutSuccess.INSTANCE);
        assertEquals(1, r.getCode());
        assertNotNull(r.getData());
        assertEquals(Business.STOCK, r.getData().getBusiness());
    }
}
