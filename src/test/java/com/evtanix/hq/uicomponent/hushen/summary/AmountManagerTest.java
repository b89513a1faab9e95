package com.evtanix.hq.uicomponent.hushen.summary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The turnover of the Shanghai and Shenzhen indexes against yesterday's turnover at the same time.
 */
@RunWith(RobolectricTestRunner.class)
public class AmountManagerTest {

    @Test
    public void pastYesterdaysLastTimeYesterdaysLastAmountIsReported() {
        AmountManager manager = new AmountManager();
        double[] reported = new double[2];
        manager.setListener((amountValue, preAmount) -> {
            reported[0] = amountValue;
            reported[1] = preAmount;
        });
        // Yesterday's series end at time 2; today's latest time 3 has no entry there.
        manager.preAmountDataArrive("1A0001", new double[]{100, 200}, new double[]{1, 2});
        manager.preAmountDataArrive("399001", new double[]{30, 40}, new double[]{1, 2});
        manager.amountDataArrive("1A0001", new double[]{500}, new double[]{3});
        manager.amountDataArrive("399001", new double[]{60}, new double[]{3});

        assertEquals(560, reported[0], 0);
        assertEquals(240, reported[1], 0);
    }
}
