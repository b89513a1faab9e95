package com.obdatro.imaster.detail.vertical.quotationchartviews;

import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.util.ArrayList;
import java.util.List;

public class KLineChartDataPool {
    List<CandleLine.CandleLineBean> kList;
    List<Histogram.HistogramBean> turnoverList;

    List<String> dates;

    List<String> ma5List;
    List<String> ma10List;
    List<String> ma20List;
    List<String> ma30List;

    /**
     * Keeps a copy of the first list it is given; later calls append their beans to it. Returns
     * the stored list.
     */
    public List<CandleLine.CandleLineBean> addCandleLineData(List<CandleLine.CandleLineBean> kList, int insertIndex) {
        if (this.kList == null)
            this.kList = new ArrayList<>(kList);
        else
            this.kList.addAll(kList);
        return this.kList;
    }


    public int addDate(List<String> dates) {
        if (this.dates == null)
            this.dates = dates;
        return 0;
    }
}
