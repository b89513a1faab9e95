/*
 * Builds a ZXGZDataModel from six string inputs with the fifth one null, and checks that
 * getStrWPPL returns the sixth, 300.
 */
package com.evtanix.android.component.fenshitab.data.zxqygz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZXGZCalculateUtilsTest {

    @Test
    public void missingSecondBuyVolumeShowsSecondSellVolume() {
        ZXGZDataModel model = ZXGZCalculateUtils.getZXGZDataModel("10.00", "10.01", "100", "200", null, "300");
        assertEquals("300", model.getStrWPPL());
    }
}
