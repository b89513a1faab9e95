package com.evtanix.android.component.search;

/**
 * HXStockSearch的label类型
 */
public enum  LabelMode {

    /**
     * 描边
     */
    STROKE,

    /**
     * 实心
     */
    FILLED
}
