/*
 * Checks the upper and lower price bounds that KCBPriceLimitManger computes. The inputs are four
 * reference prices, the day's lower and upper limits, a flag and a decimal count. Per these tests,
 * the bound is a percentage of one reference price, rounded toward the inside at the given
 * decimals and clamped to the day's limit. When there is no reference, the result is null.
 */
package com.evtanix.component.wt.margintransaction.base.component.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E4: STAR board price cage of margin orders (98%..102% of the reference, clamped to the day's limits). */
@RunWith(RobolectricTestRunner.class)
public class KCBPriceLimitMangerTest {

    /**
     * Builds each value from a string so its scale is exact, because BigDecimal.equals also
     * compares scale and 10.2 would not equal 10.20.
     */
    private static BigDecimal d(String v) {
        return new BigDecimal(v);
    }

    @Test
    public void upperCageIsSellOneTimes102RoundedDown() {
        BigDecimal upper = KCBPriceLimitManger.INSTANCE.calcUpperLimit(
                d("10.00"), d("9.99"), d("10.00"), d("9.80"), d("8.82"), d("10.78"), false, 2);
        // 10.00 × 1.02 = 10.20, which is below the day's 10.78, so it is returned as is.
        assertEquals(d("10.20"), upper);
    }

    @Test
    public void upperCageNeverExceedsTheDaysUpperLimit() {
        BigDecimal upper = KCBPriceLimitManger.INSTANCE.calcUpperLimit(
                d("10.00"), d("9.99"), d("10.00"), d("9.80"), d("8.82"), d("10.10"), false, 2);
        // The same 10.20 is above the day's upper limit of 10.10, so the limit is returned
        // instead.
        assertEquals(d("10.10"), upper);
    }

    @Test
    public void lowerCageIsBuyOneTimes98RoundedUp() {
        BigDecimal lower = KCBPriceLimitManger.INSTANCE.calcLowerLimit(
                d("9.99"), d("10.00"), d("10.00"), d("9.80"), d("8.82"), d("10.78"), false, 2);
        // 9.99 × 0.98 = 9.7902, rounded up at two decimals to 9.80.
        assertEquals(d("9.80"), lower);
    }

    @Test
    public void emptyBidSideFallsBackToSellOne() {
        BigDecimal lower = KCBPriceLimitManger.INSTANCE.calcLowerLimit(
                d("0.00"), d("10.00"), d("10.00"), d("9.80"), d("8.82"), d("10.78"), false, 2);
        // A zero first price counts as empty: 10.00 from the second argument × 0.98 gives 9.80.
        assertEquals(d("9.80"), lower);
    }

    @Test
    public void noReferencePriceGivesNoCage() {
        // With all four reference prices null, no upper bound is produced, even though the day's
        // limits are known.
        assertNull(KCBPriceLimitManger.INSTANCE.calcUpperLimit(
                null, null, null, null, d("8.82"), d("10.78"), false, 2));
    }
}
