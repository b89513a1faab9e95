/*
 * Registers a status callback on the auth service obtained from Router, sends a type-1 login map
 * through THSSDKManager.login with an empty callback, and waits up to ten seconds for the status
 * callback to see LoginStatus.LOGGING; the status callback is unregistered in finally so later
 * tests do not receive it.
 */
package com.evtanix.component.wtauth;

import static org.junit.Assert.assertTrue;

import com.evtanix.component.wtauth.common.LoginStatus;
import com.evtanix.component.wtauth.common.WtResponse;
import com.evtanix.router.Router;
import com.evtanix.sdksupport.THSSDKManager;
import com.evtanix.sdksupport.bussiness.ISdkWtLoginCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** D2: the host's trading login (THSSDKManager.login, type 1, as LoginCapitalActivity sends it) starts the SDK trade login; the auth service reports "logging". */
@RunWith(RobolectricTestRunner.class)
public class WtAuthServiceTest {

    @Test
    public void hostTradeLoginReachesTheAuthServiceAsLogging() throws Exception {
        IWtAuthService auth = Router.getService(IWtAuthService.class);
        CountDownLatch logging = new CountDownLatch(1);
        // The lambda returns Unit.INSTANCE because it implements a Kotlin Function2 from Java; it
        // counts the latch down only for LOGGING and ignores every other status.
        Function2<LoginStatus, WtResponse, Unit> status = (s, response) -> {
            if (s == LoginStatus.LOGGING) {
                logging.countDown();
            }
            return Unit.INSTANCE;
        };
        auth.registerWtLoginStatusCallbacks(status);
        try {
            Map<String, String> wtLogin = new HashMap<>();
            wtLogin.put("account", "20000000001");
            wtLogin.put("password", "123456");
            wtLogin.put("type", "1");
            wtLogin.put("mobile_phone", "13800138000");
            wtLogin.put("use_gm", "1");
            THSSDKManager.INSTANCE.login(RuntimeEnvironment.getApplication(), wtLogin, null, new ISdkWtLoginCallBack() { });

            // await returns false if LOGGING has not arrived after ten seconds, which fails the
            // assertion instead of hanging the test.
            assertTrue("trade login started", logging.await(10, TimeUnit.SECONDS));
        } finally {
            auth.unregisterWtLoginStatusCallbacks(status);
        }
    }
}
