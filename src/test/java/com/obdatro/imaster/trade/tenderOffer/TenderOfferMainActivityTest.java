package com.obdatro.imaster.trade.tenderOffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * E14: the tender-offer menu opens the order screen for the chosen market and action; a rescind order is sent (funcNo
 * 301501, entrust_bs 0E) and the server's answer is shown. A tender chosen from the list fills the form; going back from
 * the list keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class TenderOfferMainActivityTest {

    @Test
    public void shanghaiRescindOpensTheRescindOrderScreen() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/e14-tender"));
        TenderOfferMainActivity menu = Robolectric.buildActivity(TenderOfferMainActivity.class).setup().get();
        assertEquals("要约收购", ((TextView) menu.findViewById(R.id.title_name)).getText().toString());

        menu.findViewById(R.id.shRemoveView).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainOfferActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("pageType", -1));

        MainOfferActivity order = Robolectric.buildActivity(MainOfferActivity.class, next).setup().get();
        assertEquals("沪市解除要约", ((TextView) order.findViewById(R.id.title_name)).getText().toString());
        assertEquals("解除要约", order.binding.commitBtn.getText().toString());
        assertEquals(View.VISIBLE, order.binding.cancelTv.getVisibility());

        // The code typed finds the stock (funcno 26100), whose buy price fills the price, and its account (400000).
        order.binding.stockInputET.setText("600888");
        for (int wait = 0; wait < 100 && order.getCommitBean() == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("8.11", order.binding.stockPriceET.getCurPrice());
        order.binding.stockNumET.setText("500");
        order.binding.commitBtn.performClick();
        assertEquals("请输入委托股数", order.binding.stockNumET.getHint().toString());
        // The confirm shows its title above its two buttons, and no third 确定.
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] title = new int[2], left = new int[2];
        confirm.findViewById(R.id.trade_title).getLocationInWindow(title);
        confirm.findViewById(R.id.dialog_left_btn).getLocationInWindow(left);
        assertTrue(title[1] < left[1]);
        assertFalse(confirm.findViewById(R.id.dialog_confirm_btn).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left_btn).performClick();
        TextView answer = null;
        for (int wait = 0; wait < 100 && (answer == null || answer.getText().length() == 0); wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            answer = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg);
        }
        assertEquals("解除要约申报已提交，委托编号：T0052", answer.getText().toString());
    }

    @Test
    public void aTenderChosenFromTheListFillsTheFormAndGoingBackKeepsIt() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/e14-tender"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainOfferActivity.class)
                .putExtra("pageType", MainOfferActivity.SH_REMOVE_OFFER);
        MainOfferActivity order = Robolectric.buildActivity(MainOfferActivity.class, open).setup().get();

        // The tender list hands its choice back with result code 0 and the tender's extras.
        order.binding.queryBtn.performClick();
        Intent list = shadowOf(order).getNextStartedActivityForResult().intent;
        Intent choice = new Intent().putExtra("tenderCode", "706012").putExtra("tenderPrice", "8.50")
                .putExtra("stockCode", "600888").putExtra("stockMarket", "SH");
        shadowOf(order).receiveResult(list, Activity.RESULT_CANCELED, choice);
        assertEquals("706012", order.binding.acqCodeEt.getText().toString());

        // Going back from the list without choosing leaves the form as it is.
        order.binding.queryBtn.performClick();
        list = shadowOf(order).getNextStartedActivityForResult().intent;
        shadowOf(order).receiveResult(list, Activity.RESULT_CANCELED, null);
        assertEquals("706012", order.binding.acqCodeEt.getText().toString());
        // The chosen stock's lookup and account replies come in before the test ends, not in the next test's start.
        for (int wait = 0; wait < 100 && order.getCommitBean() == null; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
