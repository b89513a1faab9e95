/*
 * Robolectric tests of the bank-transfer flow records screen. The first loads the e18-flow data,
 * polls until the list's adapter has rows, then checks that a 300203 request was sent and reads
 * the single row's direction, signed amount and description. The second, without data, sets a
 * start date after the end date and expects a refusal message when the dates are confirmed.
 */
package com.obdatro.imaster.trade.flowing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;
import standin.http.HttpStandIn;

/** E18: the bank-transfer flow records screen queries the last seven days and lists the transfers of the server's reply. */
@RunWith(RobolectricTestRunner.class)
public class BankFlowingTradeActivityTest {

    @Test
    public void transfersOfTheLastWeekAreListed() throws Exception {
        StandIns.start(new File("src/test/resources/standin/e18-flow"));
        BankFlowingTradeActivity screen = Robolectric.buildActivity(BankFlowingTradeActivity.class).setup().get();
        assertEquals("转账流水", ((TextView) screen.findViewById(R.id.title_name)).getText().toString());
        ListView list = screen.findViewById(R.id.fragment_flow_lv);
        // The adapter may stay null until the reply arrives; up to 200 rounds of 25 ms, about five
        // seconds.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure message is the full request list, so a failed check shows what was actually
        // sent.
        assertTrue(HttpStandIn.requests().toString(),
                HttpStandIn.requests().stream().anyMatch(line -> line.contains("funcNo=300203")));
        assertEquals(View.VISIBLE, list.getVisibility());
        // With a row present the list shows and the empty-state layout stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_empty_layout).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        // The row is built from the adapter with a null convertView, independent of the list's
        // layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("转入", ((TextView) row.findViewById(R.id.tv_flow_transfer)).getText().toString());
        // The amount is shown with a thousands separator and a plus sign.
        assertEquals("+1,234.50", ((TextView) row.findViewById(R.id.tv_flow_price)).getText().toString());
        assertEquals("测试银行转证券", ((TextView) row.findViewById(R.id.tv_flow_status)).getText().toString());
    }

    @Test
    public void startAfterEndIsRefusedBeforeAnyQuery() {
        BankFlowingTradeActivity screen = Robolectric.buildActivity(BankFlowingTradeActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.tv_begin_date)).setText("2030-01-02");
        ((TextView) screen.findViewById(R.id.tv_end_date)).setText("2030-01-01");
        // The two date texts are set straight on the views, not through a date picker, and the
        // confirm click compares them.
        screen.findViewById(R.id.tv_confirm_date).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg);
        assertEquals("查询起始日不能超过截止日", message.getText().toString());
    }
}
