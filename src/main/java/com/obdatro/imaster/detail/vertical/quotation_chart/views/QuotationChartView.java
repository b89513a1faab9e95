package com.obdatro.imaster.detail.vertical.quotation_chart.views;

import android.content.Context;

/**
 * Chart panel of the vertical stock detail screens; the shared chart panel with its grid, layers,
 * crossline and gestures.
 */
public class QuotationChartView extends com.jalvirex.quotation_chart.views.QuotationChartView {

    public QuotationChartView(Context context) {
        super(context);
    }

    public QuotationChartView(Context context, String backgroundColor, String coordinateLineColor,
                              boolean coordinateLineShowAll) {
        super(context, backgroundColor, coordinateLineColor, coordinateLineShowAll);
    }
}
