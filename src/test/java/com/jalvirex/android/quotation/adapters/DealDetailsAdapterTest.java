/*
 * Builds two DealDetailsAdapter instances on one activity and gives only the first one a trade,
 * spread across its four lists of price, time, hand amount and mark. The counts must be 1 and 0,
 * which holds only if each instance owns its lists instead of sharing them.
 */
package com.jalvirex.android.quotation.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The trade-details list of a chart screen shows only the trades given to its own adapter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DealDetailsAdapterTest {

    @Test
    public void eachAdapterKeepsItsOwnTrades() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DealDetailsAdapter first = new DealDetailsAdapter(activity);
        DealDetailsAdapter second = new DealDetailsAdapter(activity);
        first.getDealPriceList().add(10.5);
        first.getDealTimeList().add("09:30");
        first.getDealHandAmountList().add(100L);
        // Each of the four lists gets exactly one entry, so they stay aligned at one trade.
        first.getDealMarkList().add(0);
        assertEquals(1, first.getCount());
        assertEquals(0, second.getCount());
    }
}
