/*
 * Checks how deep TimeSharingBean.clone copies. The clone gets its own price and turnover lists,
 * so adding to them leaves the original with 2 prices and 1 bar. The HistogramBean elements are
 * shared by reference, and the total count is copied over.
 */
package com.jalvirex.aqf.bean;

import com.jalvirex.quotation_chart.viewbeans.Histogram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

/** C2: an intraday series cloned for redraw keeps its own lists (prices, volume bars). */
@RunWith(RobolectricTestRunner.class)
public class TimeSharingBeanTest {

    @Test
    public void cloneCopiesListsButSharesBars() throws Exception {
        TimeSharingBean bean = new TimeSharingBean();
        bean.setPrices(new ArrayList<>(Arrays.asList("10.00", "10.10")));
        List<Histogram.HistogramBean> bars = new ArrayList<>();
        bars.add(new Histogram.HistogramBean(0.1f, 1200f));
        bean.setTurnovers(bars);
        // The value 241 is only checked to pass through the clone unchanged.
        bean.setTotalCount(241);

        TimeSharingBean copy = bean.clone();
        copy.getPrices().add("10.20");
        copy.getTurnovers().add(new Histogram.HistogramBean(-0.1f, 800f));

        assertEquals(2, bean.getPrices().size());
        assertEquals(1, bean.getTurnovers().size());
        assertNotSame(bean.getTurnovers(), copy.getTurnovers());
        // assertSame proves the bars themselves are not cloned, so changing a bar's fields through
        // the copy also changes the original.
        assertSame(bean.getTurnovers().get(0), copy.getTurnovers().get(0));
        assertEquals(241, copy.getTotalCount());
    }
}
