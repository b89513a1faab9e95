/*
 * Sorts a small array of chart points with the companion's sortByCasPosition and checks their
 * order in the same array afterwards.
 */
package com.evtanix.android.component.yidong.dpbidyd.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Chart points sort by cas position; a point without one must not break the ascending order. */
public class BidChartDataBeanTest {

    /**
     * Builds a point that carries only a cas position, which may be null.
     */
    private static BidChartDataBean bean(Float position) {
        BidChartDataBean bean = new BidChartDataBean();
        bean.setCasPosition(position);
        return bean;
    }

    @Test
    public void pointWithoutPositionKeepsTheOthersAscending() {
        // Input 2, null, 1, 3 must come out as null, 1, 2, 3: the null point goes first and the
        // rest ascend.
        BidChartDataBean[] data = {bean(2f), bean(null), bean(1f), bean(3f)};
        // The sort reorders the array itself, which is why the checks read data afterwards.
        BidChartDataBean.Companion.sortByCasPosition(data);
        assertNull(data[0].getCasPosition());
        assertEquals(1f, data[1].getCasPosition(), 0f);
        assertEquals(2f, data[2].getCasPosition(), 0f);
        assertEquals(3f, data[3].getCasPosition(), 0f);
    }
}
