/*
 * Switches the default zone to America/New_York and asks CurveUtil for the trading-minute index of
 * 09:20 GMT+8. The test checks both the index and that the default zone is still the one it set.
 * The finally block restores the saved zone and clears the cached calendar again.
 */
package com.evtanix.android.component.curve.view;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** The trading-minute index reads GMT+8 time without changing the process time zone. */
@RunWith(RobolectricTestRunner.class)
public class CurveUtilTest {

    @Test
    public void tradingMinuteIndexKeepsDefaultZone() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone newYork = TimeZone.getTimeZone("America/New_York");
        try {
            TimeZone.setDefault(newYork);
            // Clearing the cached gmt8Calendar makes CurveUtil build it again while the changed
            // default is in force.
            CurveUtil.gmt8Calendar = null;
            Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            // clear() drops every field, including milliseconds, so the instant is exactly
            // 09:20:00 GMT+8.
            at.clear();
            at.set(2024, Calendar.JANUARY, 2, 9, 20, 0);

            int index = CurveUtil.getTradingMinuteIndex(at.getTimeInMillis() / 1000L);

            // The expected index for 09:20 GMT+8. Reading the time in New York time would give a
            // different index.
            assertEquals(300, index);
            assertEquals("America/New_York", TimeZone.getDefault().getID());
        } finally {
            TimeZone.setDefault(saved);
            CurveUtil.gmt8Calendar = null;
        }
    }
}
