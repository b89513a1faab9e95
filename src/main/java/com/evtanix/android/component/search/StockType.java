package com.evtanix.android.component.search;

/**
 * HXStockSearch的搜索类型
 */
public enum StockType {
    /**
     * 普通股票,不包含港股
     */
    COMMON,

    /**
     * 港股
     */
    HK
}
