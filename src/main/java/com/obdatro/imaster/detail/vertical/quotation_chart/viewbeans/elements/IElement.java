package com.obdatro.imaster.detail.vertical.quotation_chart.viewbeans.elements;

import android.view.MotionEvent;

import com.jalvirex.aqf.bean.KLineBean;

/**
 * Contract for chart elements: accept series data and receive touch events.
 */
public interface IElement {
    void setData(int dataSize, int defaultNum, int showNum, KLineBean klineBean);
    void onTouchEvent(MotionEvent event);
}
