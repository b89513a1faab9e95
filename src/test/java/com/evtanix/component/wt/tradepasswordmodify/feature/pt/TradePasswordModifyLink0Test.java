package com.evtanix.component.wt.tradepasswordmodify.feature.pt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.evtanix.lib.communication.AbstractConnectionManager;
import com.evtanix.lib.hxui.widget.HXUIClearableEditText;
import com.evtanix.lib.uiframework.HXUIControllerFactory;
import com.evtanix.lib.uiframework.HXUIManager;
import com.evtanix.lib.uiframework.event.HXIntent;
import com.evtanix.lib.uiframework.node.EQPageNode;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.net.ConnectionServiceHelper;
import com.evtanix.sdksupport.THSSDKManager;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity;
import com.obdatro.imaster.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * E17: the trade password change sends the typed passwords over link 0 (2613/1814) and shows the data's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class TradePasswordModifyLink0Test {

    @Test
    public void changeSendsThePasswordsAndShowsTheDataAnswer() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c2e9b7d4e31");
        standin.link0.Link0Server.start(new File("src/test/resources/standin/e17-link0/link0"));
        AbstractConnectionManager link = (AbstractConnectionManager) ConnectionServiceHelper.INSTANCE.getConnectionManagerBySeq(0);
        link.testNet();
        for (int i = 0; i < 100 && !link.isAvailable(); i++) {
            Thread.sleep(100);
        }
        assertTrue("link 0 authenticated", link.isAvailable());

        // The trade tab's page stack, as the user opens it from the main tabs.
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
        ((HXUIClearableEditText) root.findViewById(R.id.cetOriginPwd)).getEditTextView().setText("135790");
        ((HXUIClearableEditText) root.findViewById(R.id.cetNewPwd)).getEditTextView().setText("246813");
        ((HXUIClearableEditText) root.findViewById(R.id.cetNewPwdConfirm)).getEditTextView().setText("246813");
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.btnConfirm).performClick();

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 150 && !shown.contains("交易密码已修改，请用新密码登录"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Dialog dialog = ShadowDialog.getLatestDialog();
            shown.clear();
            if (dialog != null && dialog.isShowing()) {
                texts(dialog.getWindow().getDecorView(), shown);
            }
        }
        assertTrue(shown + " " + standin.link0.Link0Server.requests(), shown.contains("交易密码已修改，请用新密码登录"));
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
