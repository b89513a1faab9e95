/*
 * Starts OtcHoldingActivity with the extras the trade page passes: a sum string, an error text and
 * an empty list. It then checks the title, the formatted sum, that the empty-state layout replaces
 * the list, and that the error text appears in the most recent dialog.
 */
package com.obdatro.imaster.otc;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.otc.bean.OtcDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** F3: the income-receipt holdings page, opened by the trade page with its sum and list, shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class OtcHoldingActivityTest {

    @Test
    public void holdingsFromTheTradePageShowSumAndEmptyState() {
        // As TradeAccessFragment opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtcHoldingActivity.class);
        // The sum arrives as a plain string and is shown with thousands separators and two
        // decimals, so 1234.5 becomes 1,234.50.
        intent.putExtra("otc_sum", "1234.5");
        intent.putExtra("otc_error", "暂无持仓");
        intent.putParcelableArrayListExtra("otc_list", new ArrayList<OtcDataBean>());
        // setup runs the activity up to resumed, so the views and the dialog exist before anything
        // is read.
        OtcHoldingActivity page = Robolectric.buildActivity(OtcHoldingActivity.class, intent).setup().get();

        assertEquals("收益凭证理财", ((TextView) page.findViewById(R.id.title_name)).getText().toString());
        assertEquals("1,234.50", ((TextView) page.findViewById(R.id.tv_sum_capital)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_record_lay).getVisibility());
        // With an empty otc_list, no_record_lay is visible and list_container is gone.
        assertEquals(View.GONE, page.findViewById(R.id.list_container).getVisibility());
        // The otc_error text is not read from the page itself but from the latest dialog's
        // dialog_msg view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("暂无持仓", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
    }
}
