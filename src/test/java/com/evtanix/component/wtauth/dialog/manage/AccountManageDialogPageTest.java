/*
 * Runs an end-to-end flow under Robolectric: it starts Link0Server on a resource folder, waits for
 * connection 0 to become available, opens SDK page 2602 from a plain host activity, logs in
 * through the login dialog, opens the dialog again to switch to account management, then lays out
 * the account list and checks that it holds the single account that logged in. The helpers await
 * and idle advance real time and the main looper together, since link replies come from another
 * thread while the UI runs on the looper.
 */
package com.evtanix.component.wtauth.dialog.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManagerInitializer;

import com.evtanix.component.wtauth.dialog.HXUIFrameworkDialog;
import com.evtanix.component.wtauth.floating.toolbox.VerificationCodeView;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.plat.android.R;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * D2: after a trading login in the login window over link 0, the window's 切换账户 and then 管理账户 open the account
 * management (20002), which lists the logged-in account of the data.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManageDialogPageTest {

    @Test
    public void manageAccountListsTheLoggedInAccount() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/d2-account/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        // testNet starts the connection; the loop polls isAvailable up to 100 times at 100 ms,
        // about ten seconds, and the assertion fails if it never turns true.
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());
        // The phone permission the login asks for is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The trade home (2602), opened the way the host jumps into an SDK page.
        Robolectric.setupContentProvider(InitializationProvider.class);
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(WorkManagerInitializer.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2602, 2, null);
        // directJumpToPage only records a started intent on the host; Robolectric does not launch
        // it, so the intent is taken with getNextStartedActivity and used to build
        // HXIndependentActivity.
        Activity main = Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();

        // 前往登录 opens the login window; the data's account logs in.
        main.findViewById(R.id.tv_go_to_login_btn).performClick();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof HXUIFrameworkDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog login = ShadowDialog.getLatestDialog();
        ((TextView) login.findViewById(R.id.et_account)).setText("3100");
        ((TextView) login.findViewById(R.id.et_password)).setText("112233");
        // The verification code field is filled only when its layout is visible, copying the code
        // the VerificationCodeView holds.
        if (login.findViewById(R.id.wt_authenticode_layout).getVisibility() == View.VISIBLE) {
            ((TextView) login.findViewById(R.id.et_authenticode)).setText(((VerificationCodeView) login.findViewById(R.id.wt_text_authenticode)).getCode());
        }
        login.findViewById(R.id.btn_login).performClick();
        // The failure message carries the requests Link0Server has recorded, showing how far the
        // login got.
        assertTrue("login window closed; link-0 requests: " + standin.link0.Link0Server.requests(), await(() -> !login.isShowing()));

        // The login window again: 切换账户, then 管理账户.
        main.findViewById(R.id.tv_go_to_login_btn).performClick();
        // The new dialog must differ from the first one, so the check cannot pass on the closed
        // login dialog.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != login && ShadowDialog.getLatestDialog() instanceof HXUIFrameworkDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog window = ShadowDialog.getLatestDialog();
        window.findViewById(R.id.tv_change_account).performClick();
        assertTrue(await(() -> window.findViewById(R.id.tv_manage_account) != null));
        window.findViewById(R.id.tv_manage_account).performClick();
        // Management mode is detected when the add-account view exists and the manage-account view
        // is gone.
        assertTrue(await(() -> window.findViewById(R.id.tv_add_account) != null && window.findViewById(R.id.tv_manage_account) == null));
        RecyclerView accounts = window.findViewById(R.id.rv_account);
        // The RecyclerView creates its child views only during layout, so it is measured and laid
        // out by hand at 1080 by up to 1920 pixels; without this, getChildCount would be zero.
        accounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        accounts.layout(0, 0, 1080, 1920);
        assertEquals(1, accounts.getChildCount());
        assertEquals("3100", ((TextView) accounts.getChildAt(0).findViewById(R.id.tv_account)).getText().toString());
    }

    /** Idles until the condition holds, at most 15 s; whether it holds. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Up to 150 rounds of idle, each sleeping 100 ms and advancing the looper 200 ms, give
        // about 15 s; the condition is checked once more after the loop so that the last round
        // counts.
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            idle();
        }
        return condition.getAsBoolean();
    }

    private static void idle() throws InterruptedException {
        // The sleep lets other threads, such as the link's, deliver their work before the looper
        // clock is advanced by 200 ms.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
