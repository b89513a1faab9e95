/*
 * Checks that the eight-argument constructor stores today's profit and the position ratio, while
 * today's profit percentage stays NaN.
 */
package com.evtanix.component.assets.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CHACZiJinTest {

    @Test
    public void shortConstructorKeepsTodayProfitAndLeavesItsPercentageUnset() {
        double nan = Double.NaN;
        CHACZiJin ziJin = new CHACZiJin(1000.0, 800.0, 50.0, nan, nan, nan, 12.5, 0.8);

        // A delta of zero demands exact equality, since the values are passed in unchanged.
        assertEquals(12.5, ziJin.getYingkuiToday(), 0.0);
        assertTrue(Double.isNaN(ziJin.getYingkuiPercentageToday()));
        assertEquals(0.8, ziJin.getCangwei(), 0.0);
    }
}
