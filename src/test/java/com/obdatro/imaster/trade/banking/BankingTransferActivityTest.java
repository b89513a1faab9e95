/*
 * Robolectric tests of the bank-securities transfer screen. The first builds
 * BankingTransferActivity with no data directory started, checks the default direction, switches
 * it, tries to choose a bank, and follows the query link to the flow records. The second opens
 * BankingTransferFragment through MainFragmentActivity with the e18-flow data, waits for the bank
 * name from the reply, and then opens the bank choice.
 */
package com.obdatro.imaster.trade.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.flowing.BankFlowingTradeActivity;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** E18: the bank-securities transfer screen switches direction, refuses a bank choice before any bank is known, and opens the flow records. */
@RunWith(RobolectricTestRunner.class)
public class BankingTransferActivityTest {

    @Test
    public void directionTabsBankChoiceAndFlowRecords() throws Exception {
        // No data directory is started here, so the test checks only what the screen does without
        // a bank list.
        BankingTransferActivity screen = Robolectric.buildActivity(BankingTransferActivity.class).setup().get();
        TextView commit = screen.findViewById(R.id.btn_commit_transfer);
        assertEquals("转入证券", commit.getText().toString());
        // The default direction is bank to securities: the button reads 转入证券 and the transfer
        // introduction is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_transfer_introduction).getVisibility());

        // Switching to securities to bank changes the button text, shows the introduction and
        // hides the bank balance row.
        screen.findViewById(R.id.cl_securities_to_bank).performClick();
        assertEquals("转入银行", commit.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_transfer_introduction).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_bank_balance).getVisibility());

        // No account reply yet: there is no bank to choose.
        screen.findViewById(R.id.cl_bank_selection).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg);
        assertEquals("未查到银行列表", message.getText().toString());

        screen.findViewById(R.id.tv_query).performClick();
        // The flow records screen is read from the application's shadow, where started activities
        // are recorded.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BankFlowingTradeActivity.class.getName(), next.getComponent().getClassName());

        // The screen's own requests are answered before the test ends.
        for (int wait = 0; wait < 12; wait++) {
            Thread.sleep(250);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    @Test
    public void bankRowOpensTheBankList() throws Exception {
        standin.StandIns.start(new java.io.File("src/test/resources/standin/e18-flow"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        // targetFragment names the fragment that MainFragmentActivity shows.
        intent.putExtra("targetFragment", "BankingTransferFragment");
        MainFragmentActivity screen = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
        TextView bankName = screen.findViewById(R.id.tv_transfer_bank_name);
        // Up to 40 rounds of 100 ms until the bank name holds 测试银行, which means the bank list from
        // the reply is known.
        for (int wait = 0; wait < 40 && !bankName.getText().toString().contains("测试银行"); wait++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        screen.findViewById(R.id.cl_bank_selection).performClick();
        android.widget.PopupWindow list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // With a bank known, the row opens a BankPopWindow instead of the message dialog of the
        // first test.
        assertTrue(list instanceof BankPopWindow && list.isShowing());
    }
}
