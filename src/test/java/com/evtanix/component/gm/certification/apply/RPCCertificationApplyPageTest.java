/*
 * Jumps from a plain host activity to frame 4070 through HXSdkJumpUtils, launches the independent
 * activity from the intent that jump started, and clicks the apply entry. It then reads the
 * middleware UI manager's current controller and checks its class, id, login-type text and account
 * title. It also checks that the submit button lies lower in the window than the password field.
 */
package com.evtanix.component.gm.certification.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.plat.android.R;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** D4: the apply button of the certificate management page (4070) opens the apply page (4071), which selects the first login type of the default list (gm_rpc_login_type, no gm_login_type configured). */
@RunWith(RobolectricTestRunner.class)
public class RPCCertificationApplyPageTest {

    @Test
    public void applyButtonOpensTheApplyPageWithTheFirstLoginType() {
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 4070, 2, null);
        // Robolectric records started activities instead of launching them, so the page activity
        // is built from the recorded intent.
        Intent started = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get();
        // Three seconds of looper time let the page's posted and delayed setup finish before its
        // views are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        page.findViewById(R.id.ll_apply_certification).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        HXUIController apply = MiddlewareProxy.getUiManager().getCurrentController();
        assertEquals(RPCCertificationApplyPage.class, apply.getClass());
        assertEquals(4071, apply.getId());
        TextView loginType = apply.getView().findViewById(R.id.tv_login_type);
        assertEquals(page.getResources().getStringArray(R.array.gm_rpc_login_type)[0], loginType.getText().toString());
        assertEquals("资金账号", ((TextView) apply.getView().findViewById(R.id.tv_account_title)).getText().toString());
        // Window coordinates allow two views with different parents to be compared; index 1 holds
        // the y value.
        int[] field = new int[2], submit = new int[2];
        apply.getView().findViewById(R.id.et_password).getLocationInWindow(field);
        apply.getView().findViewById(R.id.btn_submit).getLocationInWindow(submit);
        assertTrue("提交 below the fields", submit[1] > field[1]);
    }
}
