package com.evtanix.component.wt.homepage.trade.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.component.wtauth.dialog.HXUIFrameworkDialog;
import com.evtanix.component.wtauth.floating.toolbox.VerificationCodeView;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.plat.android.R;
import com.evtanix.sdksupport.independent.activity.HXIndependentActivity;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * E1: the trade home (frame 2602), opened the way the host jumps into an SDK page, shows the logged-out account card
 * and its trading menu, whose businesses (港股通, 国债逆回购) open over it and go back to it; 前往登录 opens the
 * trading login window; its 融资融券 tab opens the credit login, after which (link 0 on the margin home's data, E4)
 * the margin home (2647) opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicTradeHomePageTest {

    @Test
    public void tradeHomeOpensByFrameIdAndShowsTheLoginCard() throws Exception {
        // Link 0 answers from the margin home's data (E4): its credit account logs in.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e4-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        // The phone permission the login asks for is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2602, 2, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(HXIndependentActivity.class.getName(), started.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(HXIndependentActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        IHXUiManager ui = MiddlewareProxy.getUiManager();
        assertTrue(ui.getCurrentController() instanceof DynamicTradeHomePage);
        assertEquals(2602, ui.getCurrentController().getId());
        TextView tip = page.findViewById(R.id.tv_login_tip);
        assertEquals(page.getString(R.string.hx_wt_login_description), tip.getText().toString());
        View goToLogin = page.findViewById(R.id.tv_go_to_login_btn);
        assertEquals(View.VISIBLE, goToLogin.getVisibility());
        // The home's trading menu (its local menu table): the first entry is buy.
        RecyclerView menus = page.findViewById(R.id.rv_content);
        menus.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView first = menus.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_menu_text);
        assertEquals("买入", first.getText().toString());
        // The 国债逆回购 row shows the top repo rate (2250-3103) in its comment.
        TextView[] rate = new TextView[1];
        for (int row = 0; row < menus.getAdapter().getItemCount() && rate[0] == null; row++) {
            menus.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            View repo = find(menus, "国债逆回购");
            rate[0] = repo == null ? null : ((View) repo.getParent()).findViewById(R.id.tv_menu_comment);
        }
        assertEquals("GC001 1.825%", rate[0].getText().toString());
        assertTrue(rate[0].isShown() && rate[0].getWidth() > 0);
        // A business opened from the home (港股通 3322, 国债逆回购 4010) goes back to the home.
        HXUIController home = ui.getCurrentController();
        for (String business : new String[] {"港股通", "国债逆回购"}) {
            assertTrue(business, TradeTabMenu.tap(page, home, business) != home);
            page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(home, ui.getCurrentController());
        }

        // 前往登录 opens the trading login.
        goToLogin.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Without the host's login handler the SDK's login window opens.
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof HXUIFrameworkDialog && login.isShowing());

        // The title bar's 融资融券 tab opens the login for a credit account in its place.
        page.findViewById(R.id.tv_tab_rzrq).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog credit = ShadowDialog.getLatestDialog();
        assertTrue(credit != login && credit instanceof HXUIFrameworkDialog && credit.isShowing() && !login.isShowing());
        TextView type = credit.findViewById(R.id.et_account_type);
        assertEquals(page.getResources().getStringArray(R.array.hx_spinner_account_type)[1], type.getText().toString());
        // After the credit login the margin home (2647) opens.
        ((TextView) credit.findViewById(R.id.et_account)).setText("6602");
        ((TextView) credit.findViewById(R.id.et_password)).setText("246802");
        if (credit.findViewById(R.id.wt_authenticode_layout).getVisibility() == View.VISIBLE) {
            ((TextView) credit.findViewById(R.id.et_authenticode)).setText(((VerificationCodeView) credit.findViewById(R.id.wt_text_authenticode)).getCode());
        }
        credit.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 150 && ui.getCurrentController().getId() != 2647; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("link-0 requests: " + standin.link0.Link0Server.requests(), 2647, ui.getCurrentController().getId());
    }

    @Test
    public void quickEntryItemsTakeTheirOwnCells() throws Exception {
        // The trade home's quick entry grid: 条件单 (with its badge) and 盈亏分析 share its first column.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HXSdkJumpUtils.INSTANCE.directJumpToPage(host, 2602, 2, null);
        Activity page = Robolectric.buildActivity(HXIndependentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView menus = page.findViewById(R.id.rv_content);
        View tjd = null;
        View syfx = null;
        for (int row = 0; row < menus.getAdapter().getItemCount() && (tjd == null || syfx == null); row++) {
            menus.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            tjd = find(menus, "条件单");
            syfx = find(menus, "盈亏分析");
        }
        assertTrue("quick entry items", tjd != null && syfx != null);
        int[] at = new int[2];
        tjd.getLocationOnScreen(at);
        Rect tjdBounds = new Rect(at[0], at[1], at[0] + tjd.getWidth(), at[1] + tjd.getHeight());
        syfx.getLocationOnScreen(at);
        Rect syfxBounds = new Rect(at[0], at[1], at[0] + syfx.getWidth(), at[1] + syfx.getHeight());
        assertFalse(tjdBounds + " " + syfxBounds, Rect.intersects(tjdBounds, syfxBounds));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
