package com.evtanix.android.component.selfstock.hy.combine.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Combination gains are shown as percents rounded half-up at two places. */
public class HYSelfStockCombineDetailBeanTest {

    @Test
    public void gainEndingOnHalfRoundsUp() {
        HYSelfStockCombineDetailBean bean =
                new HYSelfStockCombineDetailBean(null, null, null, "0.01235", "0.01235");
        assertEquals("+1.24%", bean.getTotalGainValue());
        assertEquals("+1.24%", bean.getDailyGainValue());
    }
}
