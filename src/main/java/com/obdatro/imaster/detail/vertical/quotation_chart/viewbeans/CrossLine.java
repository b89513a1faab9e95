package com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans;

/**
 * Crossline of the vertical stock detail charts; the shared crossline layer, so its
 * CrossLineCallBack is the one the chart panels take.
 */
public class CrossLine extends com.jalvirex.quotation_chart.viewbeans.CrossLine {
}
