/*
 * Runs the password change against Link0Server from start to finish. After link 0 is
 * authenticated, the page is opened through the trade menu. The test then checks where the title
 * bar, the fields and the SDK keyboard sit on screen, and waits for any HXUIProgressDialog to go
 * away. It types matching passwords, taps btnConfirm and polls the texts of the shown dialogs for
 * the success message. Finally it waits for the current controller to become DynamicTradeHomePage
 * and looks for the login offer in its view. Every wait gives up after a fixed count, so a missing
 * reply ends in an assertion that carries the server's request list.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.component.wt.homepage.trade.dynamic.DynamicTradeHomePage;
import com.evtanix.component.wt.homepage.trade.dynamic.TradeTabMenu;
import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.hxui.widget.HXUIClearableEditText;
import com.evtanix.lib.hxui.widget.dialog.HXUIProgressDialog;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.ConnectionServiceHelper;
import com.obdatro.imaster.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * E17: the trade password change, opened by tapping 修改交易密码 in the trade home's menu (frame 2613), sends the
 * typed passwords over link 0 (2613/1814) and shows the data's answer; after the change the trade home (2602) is
 * shown again, offering the login. The page opens with the SDK's keyboard up under its fields, and once the trade
 * home's requests are answered (2250/3103) no loading dialog stays over it.
 */
@RunWith(RobolectricTestRunner.class)
public class TradePasswordModifyLink0Test {

    @Test
    public void changeSendsThePasswordsAndShowsTheDataAnswer() throws Exception {
        // Same link setup as the other link-0 tests: a fixed ANDROID_ID, the server started on
        // this test's data directory, and up to 10 s for authentication.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e17-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The user opens tab 交易 and taps 修改交易密码 in the trade home's menu (frame 2613).
        HXUIController page = TradeTabMenu.tap("修改交易密码");
        assertTrue(page instanceof BaseTradePasswordModifyPage);
        // Idling lets the page finish whatever it queued on opening, such as bringing up its
        // keyboard, before positions are measured.
        shadowOf(Looper.getMainLooper()).idle();

        // The page opens with its keyboard up; the three fields stand below the title bar and above the keyboard.
        View root = page.getView();
        View titleBar = ((BaseTradePasswordModifyPage) page).getTitleBar();
        // The keyboard is searched from the window's root view because it lies outside the page's
        // own view.
        View keyboard = root.getRootView().findViewById(R.id.dialog_inmost_container);
        int[] at = new int[2];
        titleBar.getLocationOnScreen(at);
        // The at array is reused by every getLocationOnScreen call, so the title's bottom is
        // computed before the array is overwritten. Example: a title bar at y=72 with height 144
        // gives titleBottom 216.
        int titleBottom = at[1] + titleBar.getHeight();
        keyboard.getLocationOnScreen(at);
        int keyboardTop = at[1];
        assertTrue("keyboard shown", keyboard.getHeight() > 0);
        for (int id : new int[] {R.id.cetOriginPwd, R.id.cetNewPwd, R.id.cetNewPwdConfirm}) {
            View field = root.findViewById(id);
            field.getLocationOnScreen(at);
            // Each field must start at or below titleBottom and end at or above keyboardTop. The
            // message names the field and both bounds.
            assertTrue(field.getResources().getResourceEntryName(id) + " at " + at[1] + " between " + titleBottom + " and " + keyboardTop,
                    at[1] >= titleBottom && at[1] + field.getHeight() <= keyboardTop);
        }

        // loading starts true so the loop runs at least once. It stops when no shown dialog is a
        // showing HXUIProgressDialog, or after 50 passes.
        boolean loading = true;
        for (int i = 0; i < 50 && loading; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            loading = ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d instanceof HXUIProgressDialog);
        }
        assertFalse("loading dialog over the page", loading);

        ((HXUIClearableEditText) root.findViewById(R.id.cetOriginPwd)).getEditTextView().setText("135790");
        ((HXUIClearableEditText) root.findViewById(R.id.cetNewPwd)).getEditTextView().setText("246813");
        ((HXUIClearableEditText) root.findViewById(R.id.cetNewPwdConfirm)).getEditTextView().setText("246813");
        // Idling applies the three text changes before the confirm tap reads the form.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.btnConfirm).performClick();

        List<String> shown = new ArrayList<>();
        // shown is rebuilt on every pass from the decor views of the dialogs Robolectric reports
        // as shown. The loop gives up after 150 passes.
        for (int i = 0; i < 150 && !shown.contains("交易密码已修改，请用新密码登录"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            shown.clear();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                texts(dialog.getWindow().getDecorView(), shown);
            }
        }
        assertTrue(shown + " " + standin.link0.Link0Server.requests(), shown.contains("交易密码已修改，请用新密码登录"));

        // The changed password leads back to the trade home.
        HXUIController home = page.getUIManager().getCurrentController();
        // Up to 50 passes of 100 ms virtual time, with no real sleep, wait for the UI manager to
        // leave the password page.
        for (int i = 0; i < 50 && home == page; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            home = page.getUIManager().getCurrentController();
        }
        assertTrue(String.valueOf(home), home instanceof DynamicTradeHomePage);
        shown.clear();
        // The extra 500 ms of idle lets the home page apply its queued updates before its texts
        // are gathered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        texts(home.getView(), shown);
        assertTrue(shown.toString(), shown.contains("前往登录"));
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
