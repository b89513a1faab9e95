package com.evtanix.android.component.curve.middleware;

import com.evtanix.middleware.data.mobile.StuffCurveStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Points per curve unit from the count sum (ext 32784) and the stored scale (ext 32785). */
@RunWith(RobolectricTestRunner.class)
public class CurveDataHelperTest {

    @Test
    public void aZeroScaleGivesTheDefaultRatio() {
        StuffCurveStruct data = new StuffCurveStruct();
        data.putExtData(32784, new int[]{240});
        data.putExtData(32785, 0);
        assertEquals(50, CurveDataHelper.computeCurveRatio(data));
    }
}
