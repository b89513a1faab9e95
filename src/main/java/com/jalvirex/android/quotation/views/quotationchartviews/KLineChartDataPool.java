/*
 * Accumulates candlestick bars across calls and keeps the first date list it is handed.
 */
package com.jalvirex.android.quotation.views.quotationchartviews;

import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.util.ArrayList;
import java.util.List;

public class KLineChartDataPool {

    List<CandleLine.CandleLineBean> kList;
    List<String> ma5List;
    List<String> ma10List;
    List<String> ma20List;
    List<String> ma30List;
    List<String> dates;
    List<Histogram.HistogramBean> turnoverList;

    public KLineChartDataPool() {
    }

	public List<CandleLine.CandleLineBean> addCandleLineData(List<CandleLine.CandleLineBean> beans, int type) {
        if (kList == null){
            // The first call copies the input, so later addAll calls leave the caller's list
            // untouched; later batches are appended after earlier ones, duplicates included, and
            // type does not change the result.
            kList = new ArrayList<>(beans);
        } else {
            kList.addAll(beans);
        }
        return kList;
    }

    public int addDate(List<String> timeList) {
	    if (dates == null){
	        // Only the first list is kept, by reference; later calls change nothing, and the
	        // return value is always 0.
	        dates = timeList;
        }
        return 0;
    }
}
