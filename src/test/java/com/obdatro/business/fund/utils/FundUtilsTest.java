package com.obdatro.business.fund.utils;

import com.obdatro.business.fund.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** F1: how the wealth tab's fund lists show a fund's yield (sign, percent, colour). */
@RunWith(RobolectricTestRunner.class)
public class FundUtilsTest {

    @Test
    public void yieldIsShownAsSignedPercent() {
        assertEquals("+1.23%", FundUtils.formatNumSignalPercent("0.0123", 2));
        assertEquals("--", FundUtils.formatNumSignalPercent("", 2));
        assertEquals("--", FundUtils.INSTANCE.formatString(null));
    }

    @Test
    public void yieldColourFollowsTheSign() {
        assertEquals(R.color.color_eb4a38, FundUtils.getColorByNum("0.5"));
        assertEquals(R.color.color_12b370, FundUtils.getColorByNum("-0.5"));
        assertEquals(R.color.color_999999, FundUtils.getColorByNum(null));
    }
}
