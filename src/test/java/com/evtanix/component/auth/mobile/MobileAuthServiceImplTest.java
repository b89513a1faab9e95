/*
 * Starts a local link-0 server from test data, waits until connection 0 is available, calls
 * THSSDKManager.login with an account and type 0, and polls for the callback. It expects exactly
 * one result, with code -1 and the server's refusal message. Both waits sleep on the test thread;
 * the second also idles the main looper so that anything posted there can reach the callback.
 */
package com.evtanix.component.auth.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.evtanix.component.auth.mobileauth.AuthResult;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.THSSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/** D3: the host's quote-side login (THSSDKManager.login, type 0) reaches the SDK mobile auth; over link 0; a refusal comes back as code -1 with the server's text. */
@RunWith(RobolectricTestRunner.class)
public class MobileAuthServiceImplTest {

    @Test
    public void hostLoginReachesMobileAuthAndReportsTheServerRefusal() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/d3-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        // testNet starts the connection check; up to 100 waits of 100 ms give it about ten seconds
        // to become available.
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        List<AuthResult> results = new ArrayList<>();
        Map<String, String> loginInfo = new HashMap<>();
        loginInfo.put("account", "13800138000");
        loginInfo.put("type", "0");
        // The callback returns Unit.INSTANCE because, seen from Java, it is a Kotlin function
        // type.
        THSSDKManager.INSTANCE.login(RuntimeEnvironment.getApplication(), loginInfo, r -> {
            results.add(r);
            return Unit.INSTANCE;
        }, null);
        // The data refuses every code but its own; the login has none.
        for (int i = 0; i < 150 && results.isEmpty(); i++) {
            Thread.sleep(100);
            // Idling runs whatever has been posted to the main looper, which Robolectric does only
            // when asked.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The loop stops at the first result, so a size of 1 means a result arrived within about
        // fifteen seconds.
        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).getCode());
        assertEquals("验证码错误，请重新获取", results.get(0).getMsg());
    }
}
