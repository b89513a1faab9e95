package com.evtanix.component.auth.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtanix.component.auth.mobileauth.AuthResult;
import com.evtanix.lib.communication.handler.ResponseStructDispatchHandler;
import com.evtanix.middleware.data.mobile.StuffTextStruct;
import com.evtanix.sdksupport.THSSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/** D3: the host's quote-side login (THSSDKManager.login, type 0) reaches the SDK mobile auth; a refusal comes back as code -1 with the server's text. */
@RunWith(RobolectricTestRunner.class)
public class MobileAuthServiceImplTest {

    @Test
    public void hostLoginReachesMobileAuthAndReportsTheServerRefusal() {
        List<AuthResult> results = new ArrayList<>();
        Map<String, String> loginInfo = new HashMap<>();
        loginInfo.put("account", "13800138000");
        loginInfo.put("type", "0");
        THSSDKManager.INSTANCE.login(RuntimeEnvironment.getApplication(), loginInfo, r -> {
            results.add(r);
            return Unit.INSTANCE;
        }, null);

        // The server's text answer to the login request, under the request id the login waits on.
        StuffTextStruct refusal = new StuffTextStruct(0);
        refusal.setContent("账号未注册");
        refusal.setInstanceId(8890);
        new ResponseStructDispatchHandler(4).dispatchStruct(refusal);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(-1, results.get(0).getCode());
        assertEquals("账号未注册", results.get(0).getMsg());
    }
}
