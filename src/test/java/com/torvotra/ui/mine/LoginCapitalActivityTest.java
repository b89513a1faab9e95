package com.torvotra.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ixdato.safekeyboard.NKeyBoardTextField;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.obdatro.basics.storage.Storage;
import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.AccountInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * D2: the trading login page opens with its safe-keyboard password field; the app sets no keyboard licence, so a tap shows the licence status, not the keyboard.
 * Without the device-information permission, 登 录 shows the permission notice, whose close control a finger can tap.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginCapitalActivityTest {

    @Before
    public void startOfTheApp() {
        // The launcher sets up the theme plans at start; the settings-style pages colour their title bar from them.
        QuotationConfigUtils.initThemePlan(RuntimeEnvironment.getApplication());
    }

    @Test
    public void passwordFieldWithoutLicenceShowsTheStatus() {
        Application app = RuntimeEnvironment.getApplication();
        LoginCapitalActivity page = Robolectric.buildActivity(LoginCapitalActivity.class,
                new Intent(app, LoginCapitalActivity.class)).setup().get();
        NKeyBoardTextField password = page.findViewById(R.id.act_capital_login_password_edit)
                .findViewById(R.id.password_edit_et_password);
        assertEquals("请输入交易密码", password.getHint().toString());
        // 重置密码 and 常见问题 are shown once each.
        assertFalse(page.findViewById(R.id.tv_reset_password1).isShown());
        assertFalse(page.findViewById(R.id.tv_common_problem1).isShown());
        // setDefaultNumber built page 0 of the keyboard from its asset (ixdato.bin).
        assertEquals(0, password.getCurrentKeyboardIndex());

        password.performClick();
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请先设置授权码", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(password.keyboardIsShow());
    }

    @Test
    public void logoutDropsTheSavedPassword() {
        Application app = RuntimeEnvironment.getApplication();
        AccountInfoUtil.setPassword("135790");
        AccountInfoUtil.logoutCapital(app);
        assertEquals("", AccountInfoUtil.getPassword());
        assertEquals("", Storage.kv().getStr(AccountInfoUtil.KEY_CAPITAL_PASSWORD));
    }

    @Test
    public void permissionNoticeClosesByItsCross() {
        Application app = RuntimeEnvironment.getApplication();
        LoginCapitalActivity page = Robolectric.buildActivity(LoginCapitalActivity.class,
                new Intent(app, LoginCapitalActivity.class)).setup().get();
        page.findViewById(R.id.act_capital_btn_login).performClick();
        ShadowLooper.idleMainLooper();

        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof com.obdatro.imaster.ui.HomePermissionDialog && notice.isShowing());
        android.view.View close = notice.findViewById(com.obdatro.common.R.id.dialog_btn_cancel);
        // The notice cannot be cancelled by back or outside taps: its close is the user's way out.
        int finger = Math.round(40 * app.getResources().getDisplayMetrics().density);
        assertTrue(close.getWidth() + "x" + close.getHeight(), close.isShown() && close.getWidth() >= finger && close.getHeight() >= finger);
        close.performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void certificateChoiceIsKeptWhenThePageReopens() {
        Application app = RuntimeEnvironment.getApplication();
        LoginCapitalActivity page = Robolectric.buildActivity(LoginCapitalActivity.class,
                new Intent(app, LoginCapitalActivity.class)).setup().get();
        android.widget.CheckBox certificate = page.findViewById(R.id.cb_capital_gm);
        assertTrue(certificate.isChecked());
        certificate.performClick();

        LoginCapitalActivity again = Robolectric.buildActivity(LoginCapitalActivity.class,
                new Intent(app, LoginCapitalActivity.class)).setup().get();
        assertFalse(((android.widget.CheckBox) again.findViewById(R.id.cb_capital_gm)).isChecked());
    }
}
