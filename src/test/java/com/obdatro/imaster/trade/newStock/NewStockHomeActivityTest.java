/*
 * Drives the IPO home screen through its two tabs, its dialogs and the result screen, checking
 * titles, labels, limits and which activity starts next. Each test first calls StandIns.start with
 * a data folder, then builds NewStockHomeActivity with an INIT_TAB extra, where 0 opens the
 * subscribe tab and 1 the 预约打新 tab. The screen's text fills in after replies arrive, so the tests
 * poll: they sleep, idle the main looper so posted callbacks run, and recheck the text until it
 * matches or the wait count runs out. A test that times out falls through to its next assertion,
 * which then fails.
 */
package com.obdatro.imaster.trade.newStock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * E5: the IPO home opens on the tab its caller asks for (the main tabs' IPO action asks for 预约打新 as an int extra); its
 * 立即预约 first shows the risk dialog with its 取消 / 确定 buttons; the subscribe tab shows the day's
 * subscription limits of the server's reply, and its 一键申购 shows 申购确认 with the protocol box ticked, which a tap
 * unticks; its 确认申购 opens 申购结果, whose rows (scrolled to) and 查看申购记录 are on screen. A stock sent without a
 * display unit still shows its limit.
 */
@RunWith(RobolectricTestRunner.class)
public class NewStockHomeActivityTest {

    /**
     * Idles the main looper first so pending fragment transactions are committed; otherwise the
     * container could still hold the old fragment, or none, right after a tab change.
     */
    private static Fragment shown(NewStockHomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.trade_fragment_container);
    }

    /**
     * Starts on tab 1 and checks the pre-apply flow, including cancelling its risk dialog. It then
     * switches to the subscribe tab and checks its limits and the 申购确认 protocol box.
     */
    @Test
    public void opensOnTheRequestedTab() throws Exception {
        // The data folder must be in place before the activity is built, because the screen sends
        // its requests during setup.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/e5-ipo"));
        // As MainTabActivity starts it for the IPO action (actionType 33).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewStockHomeActivity.class);
        intent.putExtra(NewStockHomeActivity.INIT_TAB, 1);
        // setup() takes the activity through create, start and resume, so the fragment for
        // INIT_TAB 1 is already requested here.
        NewStockHomeActivity home = Robolectric.buildActivity(NewStockHomeActivity.class, intent).setup().get();
        TextView title = home.findViewById(R.id.title).findViewById(R.id.title_name);
        assertEquals("沪深新股申购", title.getText().toString());
        assertTrue(shown(home) instanceof NewStockPreApplyFragment);

        TextView preApply = home.findViewById(R.id.btn_pre_apply);
        // Waits up to 40 × 100 ms = 4 s for the button to read 立即预约(1); the number in brackets
        // only appears once the reply has loaded.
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
        // Cancelling dismisses the risk dialog, so the next click reaches the tab layout instead
        // of the dialog.
        cancel.performClick();

        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(shown(home) instanceof NewStockApplyFragment);
        TextView shLimit = home.findViewById(R.id.tv_sh_limit);
        // The subscribe tab loads its own reply, so its limits are polled the same way before the
        // exact values are checked.
        for (int wait = 0; wait < 40 && !"15000股".contentEquals(shLimit.getText()); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("15000股", shLimit.getText().toString());
        assertEquals("9500股", ((TextView) home.findViewById(R.id.tv_sz_limit)).getText().toString());

        // 一键申购, after its risk tip, shows 申购确认 with the protocol box ticked; a tap unticks it.
        home.findViewById(R.id.btn_onekey_apply).performClick();
        // btn_right of the latest dialog accepts the risk tip; the confirm dialog is only built
        // after that, from a further reply.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        StockAlertDialog confirm = null;
        // Polls until the latest dialog is a StockAlertDialog; until then confirm stays null, and
        // it would stay null on a timeout.
        for (int wait = 0; wait < 40 && confirm == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            confirm = ShadowDialog.getLatestDialog() instanceof StockAlertDialog ? (StockAlertDialog) ShadowDialog.getLatestDialog() : null;
        }
        ImageView box = confirm.findViewById(R.id.iv_check_protocol);
        // A non-zero width and height show that the box was laid out, not just that the checked
        // flag is set.
        assertTrue(confirm.isProtocolChecked() && box.getWidth() > 0 && box.getHeight() > 0);
        // getCreatedFromResId reports which drawable resource the image came from, so the ticked
        // and unticked states can be told apart.
        assertEquals(R.drawable.ic_blue_checkbox_checked, shadowOf(box.getDrawable()).getCreatedFromResId());
        box.performClick();
        assertFalse(confirm.isProtocolChecked());
        assertEquals(R.drawable.ic_blue_checkbox_normal, shadowOf(box.getDrawable()).getCreatedFromResId());
    }

    /**
     * Fixes a 360×640 dp xxhdpi screen and uses native graphics so layout sizes are real, which
     * the visible-rectangle checks on the result screen depend on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void confirmedApplyShowsEachResultAndTheRecordsButton() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/e5-ipo"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewStockHomeActivity.class).putExtra(NewStockHomeActivity.INIT_TAB, 0);
        NewStockHomeActivity home = Robolectric.buildActivity(NewStockHomeActivity.class, intent).setup().get();
        TextView onekey = home.findViewById(R.id.btn_onekey_apply);
        // Waits for 一键申购(1), the label that shows the reply's single stock, before the button is
        // used.
        for (int wait = 0; wait < 40 && !"一键申购(1)".contentEquals(onekey.getText()); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        onekey.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Intent next = null;
        // Each pass clicks dialog_right_btn on a StockAlertDialog that is still showing, which
        // confirms the application. The loop stops as soon as the home screen starts its next
        // activity, within 60 × 100 ms.
        for (int wait = 0; wait < 60 && next == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() instanceof StockAlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn).performClick();
            }
            next = shadowOf(home).getNextStartedActivity();
        }
        // The result screen is built from the captured intent, so it gets whatever the home screen
        // put in it.
        NewStockResultActivity result = Robolectric.buildActivity(NewStockResultActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView rows = result.findViewById(R.id.list_new_stock_result);
        // Ten rows are expected. Row 0 should read as completed with its contract number, and row
        // 1 as failed with its reason.
        assertEquals(10, rows.getChildCount());
        assertEquals("申购6000股委托完成，合同号：A20385", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_stock_result_info)).getText().toString());
        assertEquals("申购7500股委托失败，原因：超出申购额度", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_stock_result_info)).getText().toString());
        Rect shown = new Rect();
        // getGlobalVisibleRect returns true only if part of the view is on screen, and a visible
        // height equal to the full height means the row is not clipped.
        assertTrue(rows.getChildAt(0).getGlobalVisibleRect(shown) && shown.height() == rows.getChildAt(0).getHeight());
        View last = rows.getChildAt(9);
        // Passing true asks for the scroll to happen at once, so the last row can be checked on
        // the very next line.
        last.requestRectangleOnScreen(new Rect(0, 0, last.getWidth(), last.getHeight()), true);
        assertTrue(last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight());
        TextView query = result.findViewById(R.id.btn_query_record);
        assertEquals("查看申购记录", query.getText().toString());
        assertTrue(query.getGlobalVisibleRect(shown) && shown.height() == query.getHeight());
        query.performClick();
        assertEquals(NewShareQueryActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStockWithoutADisplayUnitShowsItsLimit() throws Exception {
        // Uses a data folder whose stock carries no display unit.
        standin.StandIns.start(new java.io.File("src/test/resources/standin/e5-ipo-no-unit"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewStockHomeActivity.class).putExtra(NewStockHomeActivity.INIT_TAB, 0);
        NewStockHomeActivity home = Robolectric.buildActivity(NewStockHomeActivity.class, intent).setup().get();
        TextView onekey = home.findViewById(R.id.btn_onekey_apply);
        for (int wait = 0; wait < 40 && !"一键申购(1)".contentEquals(onekey.getText()); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The limit still shows as 可申购7500, the number with no unit after it.
        assertEquals("可申购7500", ((TextView) home.findViewById(R.id.tv_stock_max_num)).getText().toString());
    }
}
