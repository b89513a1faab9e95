package com.evtanix.android.weituo.data;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trade dates are kept as MMdd; a date with its year takes the year of the trade day found. */
@RunWith(RobolectricTestRunner.class)
public class WeituoDateTimeManagerTest {

    @Test
    public void lastTradeDayInDecemberKeepsThePreviousYearInJanuary() {
        WeituoDateTimeManager manager = new WeituoDateTimeManager();
        Calendar serverDay = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        serverDay.clear();
        serverDay.set(2031, Calendar.JANUARY, 2, 10, 0, 0);
        manager.setServerTime(String.valueOf(serverDay.getTimeInMillis()));
        manager.tradeDates = new ArrayList<>(Arrays.asList("1230", "1231"));

        assertEquals("20301231", manager.getTradeDateString(true, true));
    }
}
