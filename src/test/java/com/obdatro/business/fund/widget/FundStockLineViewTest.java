/*
 * Builds FundStockLineView in code, feeds it BondFundIndexBean series together with a lower and an
 * upper bound, and reads back the LineChart's data. Each entry takes the point's index as its x
 * and the value minus a baseline as its y. A missing bound must leave the chart with no data.
 */
package com.obdatro.business.fund.widget;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.bean.BondFundIndexBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** F1: the fund card's mini line chart plots the index series above a 5% baseline. */
@RunWith(RobolectricTestRunner.class)
public class FundStockLineViewTest {

    private BondFundIndexBean bean(Float... ys) {
        // Wraps the given values as the bean's y coordinates, in order.
        BondFundIndexBean b = new BondFundIndexBean();
        b.setCoordinateY(Arrays.asList(ys));
        return b;
    }

    @Test
    public void seriesIsShiftedToSitAboveTheBaseline() {
        Context ctx = RuntimeEnvironment.getApplication();
        FundStockLineView view = new FundStockLineView(ctx);
        view.updateChart(bean(1.0f, 2.0f, 1.5f), 1.0f, 2.0f);
        LineData data = ((LineChart) view.findViewById(R.id.fund_line_chart)).getData();
        List<Entry> entries = data.getDataSets().get(0).getEntries();
        assertEquals(3, entries.size());
        // baseline = min - 5% of range = 0.95
        assertEquals(0.05f, entries.get(0).getY(), 1e-4);
        assertEquals(1.05f, entries.get(1).getY(), 1e-4);
        // The third point's x is its index, 2, not its value.
        assertEquals(2f, entries.get(2).getX(), 0f);
    }

    @Test
    public void missingSeriesOrBoundClearsTheChart() {
        Context ctx = RuntimeEnvironment.getApplication();
        FundStockLineView view = new FundStockLineView(ctx);
        view.updateChart(bean(1.0f, 2.0f), 1.0f, 2.0f);
        // A null lower bound must clear the data left by the previous good update rather than keep
        // the old series.
        view.updateChart(bean(1.0f), null, 2.0f);
        assertNull(((LineChart) view.findViewById(R.id.fund_line_chart)).getData());
    }
}
