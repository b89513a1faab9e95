package com.jalvirex.android.quotation.fragments.chartfragments;

import com.jalvirex.aqf.bean.KLineBean;

/**
 * Data is the value type reported for the start and the end of the touched range.
 */
public interface CrossLineTouchChangeListener<Data> {
    /**
     * 十字光标移动时回调
     *
     * @param kLineBean  KLineBean
     * @param startValue 起始值
     * @param endValue   结束值
     * @param startIndex 起始位置
     * @param endIndex   结束位置
     */
    void onTouchChart(KLineBean kLineBean, Data startValue, Data endValue, int startIndex, int endIndex);

    void cancelTouch();

}
