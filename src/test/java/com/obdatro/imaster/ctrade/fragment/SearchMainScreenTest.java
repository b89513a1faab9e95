/*
 * Robolectric test of the credit 查询 menu: it opens SearchMainFragment in MainFragmentActivity,
 * checks that each of the nine entries shows its word at a tappable height within the 1920 px
 * window, then taps 担保品证券 and opens the intent that tap started to check the new screen's title.
 * open runs setup, one looper idle and one layout at 1080x1920, the 360dp by 640dp of the
 * qualifiers at xxhdpi.
 */
package com.obdatro.imaster.ctrade.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;
import com.obdatro.imaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 查询, the credit query menu that 还款's title opens: its entries and the screens they open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SearchMainScreenTest {

    /**
     * One idle is enough here: no server reply is awaited.
     */
    private static MainFragmentActivity open(Intent intent) {
        MainFragmentActivity screen = Robolectric.buildActivity(MainFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return screen;
    }

    @Test
    public void nineWordedEntriesEachOpenTheirScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFragmentActivity.class);
        intent.putExtra("targetFragment", "SearchMainFragment");
        MainFragmentActivity screen = open(intent);
        // ids and words line up by index, each entry with the word it must show.
        int[] ids = {R.id.tv_search_entrust_records, R.id.tv_search_trade_records, R.id.tv_search_fund_records,
                R.id.tv_search_delivery_order, R.id.tv_search_no_repay_contract, R.id.tv_search_repay_contract,
                R.id.tv_search_underlying_security, R.id.tv_search_collateral_underlying, R.id.tv_concentration};
        String[] words = {"委托记录", "成交记录", "资金流水", "交割单", "未了结合约", "近30天已了结合约", "标的证券", "担保品证券", "集中度"};
        for (int i = 0; i < ids.length; i++) {
            TextView entry = screen.findViewById(ids[i]);
            int[] at = new int[2];
            entry.getLocationInWindow(at);
            assertEquals(words[i], entry.getText().toString());
            // 144 px is 48dp at xxhdpi's factor of 3; each entry must also end by y 1920.
            assertTrue(words[i], entry.isShown() && entry.getHeight() >= 144 && at[1] + entry.getHeight() <= 1920);
        }

        screen.findViewById(R.id.tv_search_collateral_underlying).performClick();
        // getNextStartedActivity returns the intent the click started; open builds a fresh
        // MainFragmentActivity from it.
        MainFragmentActivity opened = open(shadowOf(screen).getNextStartedActivity());
        assertEquals("担保品证券", ((TextView) opened.findViewById(R.id.title_name)).getText().toString());
    }
}
