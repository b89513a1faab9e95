/*
 * Checks that parseTip takes the last element of the array rather than the first, and that a rise
 * percent left unset comes back as 0.
 */
package com.evtanix.android.component.yidong.dpbidyd;

import static org.junit.Assert.assertEquals;

import com.evtanix.android.component.yidong.dpbidyd.model.BidChartDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The chart note takes the newest point's price and rise percent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DpBidYDChartLayoutTest {

    @Test
    public void newestPointWithoutRisePercentGivesZero() {
        DpBidYDChartLayout layout = new DpBidYDChartLayout(RuntimeEnvironment.getApplication());
        BidChartDataBean older = new BidChartDataBean();
        older.setBiddingDirection(3040f);
        older.setRisePercent(0.1f);
        // The newest point sets only its bidding direction, leaving rise percent unset.
        BidChartDataBean newest = new BidChartDataBean();
        newest.setBiddingDirection(3050f);
        // Index 0 of the result is the bidding direction and index 1 is the rise percent: 3050 and
        // 0 here, not the older point's 3040 and 0.1.
        float[] tip = layout.parseTip(new BidChartDataBean[]{older, newest});
        // A zero delta demands an exact float match.
        assertEquals(3050f, tip[0], 0f);
        assertEquals(0f, tip[1], 0f);
    }
}
