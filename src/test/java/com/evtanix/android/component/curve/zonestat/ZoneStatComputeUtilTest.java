/*
 * Builds a CurveObj with a date column under id 1 and a large-order column under id 33009. It then
 * asks for the large-order sum over a zone whose left date is absent from the series.
 */
package com.evtanix.android.component.curve.zonestat;

import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.zonestat.bean.ZoneStatHeadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Zone statistics over the K-line: the large-order sum between two dates. */
@RunWith(RobolectricTestRunner.class)
public class ZoneStatComputeUtilTest {

    @Test
    public void largeOrderIsEmptyWhenTheStartDateIsNotInTheSeries() {
        CurveObj obj = new CurveObj(0);
        // Dates are stored as yyyyMMdd numbers, and the series skips the zone's left date.
        obj.putItem(1, new CurveObj.EQCurveItemData(1, new double[]{20240102, 20240103, 20240105, 20240108}));
        obj.putItem(33009, new CurveObj.EQCurveItemData(33009, new double[]{10, 20, 30, 40}));
        ZoneStatHeadInfo zone = new ZoneStatHeadInfo();
        zone.leftDateTime = "2024/01/04";
        zone.rightDateTime = "2024/01/08";
        // A start date missing from the series yields EMPTY_VALUE. No partial sum of the later
        // values 30 + 40 = 70 is returned.
        assertEquals(ZoneStatComputeUtil.EMPTY_VALUE, ZoneStatComputeUtil.calculateLargeOrder(obj, zone));
    }
}
