package com.evtanix.android.view.forecast.select;

/**
 * <p/> Desc: 计算方法
 * <p/>
 */

public interface IKlineGraphCalculate {

    /**
     * Called by ForecastKlineUnit.adjustToData after the bar width is recalculated.
     */
    void refreshData();
}
