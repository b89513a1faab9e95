/*
 * Builds the trade password page the way the app does and checks its form under Robolectric. Each
 * test launches MainTabActivity and taps the third bottom-bar item so that the trade tab's page
 * stack exists, then takes that stack's HXUIManager. HXUIControllerFactory then builds the page
 * from an EQPageNode routed to the page class; the test brings the page to the foreground and
 * idles the main looper. The view is measured and laid out at 1080x1920, because sizes and
 * positions stay zero until layout. The first test reads the mismatch tip, the second the masked
 * text of the new-password field.
 */
package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.evtanix.lib.hxui.widget.HXUIClearableEditText;
import com.evtanix.lib.uiframework.HXUIControllerFactory;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E17: the SDK's trading-password page tells the user at once when the confirmation differs from the new password. */
@RunWith(RobolectricTestRunner.class)
public class BaseTradePasswordModifyPageTest {

    @Test
    public void differentConfirmationIsShownUnderTheForm() {
        // The trade tab's page stack, as the user opens it from the main tabs.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // setup() takes the activity through create, start and resume, so its views exist when the
        // bottom bar is looked up.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        // The tab click's work is queued on the main looper. Idling runs it before the current
        // controller's UI manager is read.
        shadowOf(Looper.getMainLooper()).idle();
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();

        // The page framework builds the page from its node (Hilt-injected through the trade stack), then shows it.
        EQPageNode node = new EQPageNode();
        node.route = BaseTradePasswordModifyPage.class.getName();
        // The manager passed here is the trade stack's, so the page is built in that stack's
        // context.
        HXUIController page = HXUIControllerFactory.initUIController(manager, node, new HXIntent(), null);
        // onForeground is called directly, and the idle after it runs the work it queued.
        page.onForeground();
        shadowOf(Looper.getMainLooper()).idle();

        View root = page.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View confirmField = root.findViewById(R.id.cetNewPwdConfirm);
        // Non-zero heights show that layout has run and that both fields take space on screen.
        assertTrue(root.findViewById(R.id.cetOriginPwd).getHeight() > 0 && confirmField.getHeight() > 0);
        // 确定 stands below the fields.
        assertTrue(root.findViewById(R.id.btnConfirm).getTop() >= confirmField.getBottom());
        ((HXUIClearableEditText) root.findViewById(R.id.cetOriginPwd)).getEditTextView().setText("135790");
        ((HXUIClearableEditText) root.findViewById(R.id.cetNewPwd)).getEditTextView().setText("246813");
        ((HXUIClearableEditText) root.findViewById(R.id.cetNewPwdConfirm)).getEditTextView().setText("246831");
        // Idling runs any work queued by the three text changes before the tip is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView tip = root.findViewById(R.id.tvNewPwdConfirmTip);
        // The tip must already be visible from typing alone, before btnConfirm is tapped.
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("两次输入的新交易密码不一致", tip.getText().toString());
    }

    @Test
    public void typedPasswordReadsAsMasks() {
        // The same setup as the first test, repeated so each test builds its own activity and
        // page.
        Robolectric.setupContentProvider(InitializationProvider.class);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HXUIManager manager = THSSDKManager.INSTANCE.getHXUIManager().getCurrentController().getUIManager();
        EQPageNode node = new EQPageNode();
        node.route = BaseTradePasswordModifyPage.class.getName();
        HXUIController page = HXUIControllerFactory.initUIController(manager, node, new HXIntent(), null);
        page.onForeground();
        shadowOf(Looper.getMainLooper()).idle();

        View root = page.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        EditText newPwd = ((HXUIClearableEditText) root.findViewById(R.id.cetNewPwd)).getEditTextView();
        newPwd.setText("246813");
        // Idling applies the queued text change so the field's layout reflects the six typed
        // digits.
        shadowOf(Looper.getMainLooper()).idle();
        // Any range of the text the field lays out reads as masks, not as the typed password.
        CharSequence shown = newPwd.getLayout().getText();
        assertEquals("******", shown.subSequence(0, shown.length()).toString());
    }
}
