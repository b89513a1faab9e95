/*
 * Opens the trade-login link through HXRouterHelper on a bare AppCompatActivity, then checks that
 * the latest dialog is showing the password login page. On that page the account type must be the
 * first entry of the account-type array, and both the password field and the login extension must
 * be visible. The host login bridge in LoginBusiness is emptied by reflection before each test and
 * restored after it, so state left by other tests in the same JVM cannot send the link elsewhere.
 */
package com.evtanix.android.router.interceptor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.InitializationProvider;

import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.sdksupport.bussiness.LoginBusiness;
import com.evtanix.plat.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** D2: the trade-login link (client://hxsecurity.frame.router/trade_login, as the app sends it) opens the password login dialog (page 20001) for the normal account, its login extension shown as the wtauth properties set it. */
@RunWith(RobolectricTestRunner.class)
public class TradeLoginLinkTest {
    /**
     * Holds the bridge found before the test so restoreHostLogin can put it back; it may be null.
     */
    private Object hostLogin;

    /** No host login bridge: a host started by another test (MainTabActivity) would take the link. */
    @Before
    public void clearHostLogin() throws Exception {
        hostLogin = hostLoginField().get(LoginBusiness.INSTANCE);
        hostLoginField().set(LoginBusiness.INSTANCE, null);
    }

    @After
    public void restoreHostLogin() throws Exception {
        hostLoginField().set(LoginBusiness.INSTANCE, hostLogin);
    }

    /**
     * Looks up the private field hqLoginInteract by name on each call; if that field is renamed,
     * getDeclaredField throws NoSuchFieldException and both hooks fail.
     */
    private static Field hostLoginField() throws NoSuchFieldException {
        Field field = LoginBusiness.class.getDeclaredField("hqLoginInteract");
        field.setAccessible(true);
        return field;
    }

    @Test
    public void tradeLoginLinkShowsThePasswordLoginDialog() {
        // Runs the androidx.startup initializers, which a plain Robolectric activity build would
        // not run.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Lets work posted during start-up finish before the link is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        HXRouterHelper.newBaseRequest(activity, "client://hxsecurity.frame.router/trade_login").navigation();
        // The dialog may be posted, so three seconds of looper time pass before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a login dialog", dialog);
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        TextView accountType = content.findViewById(R.id.et_account_type);
        assertNotNull("the password login page is shown", accountType);
        // Index 0 of the spinner array is the normal account that the link must preselect.
        assertEquals(activity.getResources().getStringArray(R.array.hx_spinner_account_type)[0], accountType.getText().toString());
        assertTrue(content.findViewById(R.id.et_password).isShown());
        assertTrue(content.findViewById(R.id.hx_wt_login_dialog_extend).isShown());
    }
}
