package com.obdatro.imaster.trade.newStock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obdatro.imaster.R;
import com.obdatro.imaster.basics.uikit.widget.IMasterCenterDialog;
import com.torvotra.ui.common.StockAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * E5: the IPO home opens on the tab its caller asks for (the main tabs' IPO action asks for 预约打新 as an int extra); its
 * 立即预约 first shows the risk dialog with its 取消 / 确定 buttons; the subscribe tab shows the day's
 * subscription limits of the server's reply, and its 一键申购 shows 申购确认 with the protocol box ticked, which a tap
 * unticks.
 */
@RunWith(RobolectricTestRunner.class)
public class NewStockHomeActivityTest {

    private static Fragment shown(NewStockHomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.trade_fragment_container);
    }

    @Test
    public void opensOnTheRequestedTab() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/e5-ipo"));
        // As MainTabActivity starts it for the IPO action (actionType 33).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewStockHomeActivity.class);
        intent.putExtra(NewStockHomeActivity.INIT_TAB, 1);
        NewStockHomeActivity home = Robolectric.buildActivity(NewStockHomeActivity.class, intent).setup().get();
        TextView title = home.findViewById(R.id.title).findViewById(R.id.title_name);
        assertEquals("沪深新股申购", title.getText().toString());
        assertTrue(shown(home) instanceof NewStockPreApplyFragment);

        TextView preApply = home.findViewById(R.id.btn_pre_apply);
        for (int wait = 0; wait < 40 && !"立即预约(1)".contentEquals(preApply.getText()); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        preApply.performClick();
        Dialog risk = ShadowDialog.getLatestDialog();
        assertTrue(risk instanceof IMasterCenterDialog);
        assertEquals("风险提示", ((TextView) risk.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("确定", ((TextView) risk.findViewById(R.id.btn_right)).getText().toString());
        TextView cancel = risk.findViewById(R.id.btn_left);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();

        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(shown(home) instanceof NewStockApplyFragment);
        TextView shLimit = home.findViewById(R.id.tv_sh_limit);
        for (int wait = 0; wait < 40 && !"15000股".contentEquals(shLimit.getText()); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("15000股", shLimit.getText().toString());
        assertEquals("9500股", ((TextView) home.findViewById(R.id.tv_sz_limit)).getText().toString());

        // 一键申购, after its risk tip, shows 申购确认 with the protocol box ticked; a tap unticks it.
        home.findViewById(R.id.btn_onekey_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        StockAlertDialog confirm = null;
        for (int wait = 0; wait < 40 && confirm == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            confirm = ShadowDialog.getLatestDialog() instanceof StockAlertDialog ? (StockAlertDialog) ShadowDialog.getLatestDialog() : null;
        }
        ImageView box = confirm.findViewById(R.id.iv_check_protocol);
        assertTrue(confirm.isProtocolChecked() && box.getWidth() > 0 && box.getHeight() > 0);
        assertEquals(R.drawable.ic_blue_checkbox_checked, shadowOf(box.getDrawable()).getCreatedFromResId());
        box.performClick();
        assertFalse(confirm.isProtocolChecked());
        assertEquals(R.drawable.ic_blue_checkbox_normal, shadowOf(box.getDrawable()).getCreatedFromResId());
    }
}
