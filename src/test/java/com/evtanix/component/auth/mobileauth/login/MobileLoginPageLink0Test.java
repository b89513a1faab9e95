package com.evtanix.component.auth.mobileauth.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.evtanix.app.event.param.EQParam;
import com.evtanix.component.auth.mobile.MobileAuthServiceImpl;
import com.evtanix.component.auth.mobileauth.AuthResult;
import com.evtanix.component.auth.mobileauth.IMobileAuthService;
import com.evtanix.component.base.utils.Debouncer;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * D3: the SDK's mobile login page (4) sends the phone and code over link 0 (2054/1001): the code the test's data
 * accepts logs the phone's account in and the page shows its success; another code reports the data's error text to
 * the login listeners and the page shows its login error.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginPageLink0Test {

    @Test
    public void loginAcceptsTheDataCodeAndRefusesAnother() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/d3-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();

        HXIntent intent = new HXIntent(4);
        EQParam param = new EQParam();
        param.putString(MobileLoginPage.PHONE_NUMBER_KEY, "13800138000");
        intent.setParam(param);
        manager.navigateTo(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MobileLoginPage page = (MobileLoginPage) manager.getCurrentController();
        assertEquals("请输入短信验证码", page.getViewBinding().etCheckNumber.getHint().toString());
        assertTrue("登录 below the code field", page.getViewBinding().btnLogin.getTop() > page.getViewBinding().etCheckNumber.getBottom());
        List<AuthResult> results = new ArrayList<>();
        IMobileAuthService auth = new MobileAuthServiceImpl();
        auth.registerLoginCallback(r -> {
            results.add(r);
            return Unit.INSTANCE;
        });

        // Taps start enabled, as in a new process (a debounce left over from an earlier test in this JVM is dropped).
        Debouncer.INSTANCE.setEnabled(true);
        login(page, "246810", results, 1);
        assertEquals(0, results.get(0).getCode());
        assertEquals("手机号绑定成功", dialogText());
        assertEquals("13800138000", auth.getMobileAuthInfo().getAccount());

        login(page, "111111", results, 2);
        assertEquals("验证码错误，请重新获取", results.get(1).getMsg());
        assertEquals("手机号登录失败", dialogText());
    }

    /** Types the code, taps 登录 and waits for the login's result (the count of results then) and its dialog. */
    private static void login(MobileLoginPage page, String code, List<AuthResult> results, int count) throws InterruptedException {
        page.getViewBinding().etCheckNumber.setText(code);
        page.getViewBinding().btnLogin.performClick();
        for (int i = 0; i < 150 && results.size() < count; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // past the button's debounce, as a user's next tap would be
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The text of the dialog shown last. */
    private static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
