package com.obdatro.imaster.detail.vertical.quotationchartviews;

import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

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
     * Keeps only the first list it is given. Once kList is set, later calls leave it as it is and
     * return the stored list.
     */
    public List<CandleLine.CandleLineBean> addCandleLineData(List<CandleLine.CandleLineBean> kList, int insertIndex) {
        if (this.kList == null)
            this.kList = kList;
        return this.kList;
    }


    public int addDate(List<String> dates) {
        if (this.dates == null)
            this.dates = dates;
        return 0;
    }
}
