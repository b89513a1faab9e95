/*
 * Holds the keys and item ids that CurveDataModel uses to read values out of curve data and to
 * pick rise or fall colors. The fallback ids are looked up by createFromCurveData only when the
 * matching primary id returns no item, and TIME_FLAG is the time id read by createFromIndexData.
 */
package com.evtanix.android.biz_selfstock.multistock.stocklist;

/**
 * 走势图数据常量定义类
 */
public class CurveDataConstants {

    /* 涨/跌通用透传key */
    public static final String RISE_CURVE_KEY = "kline_rise_multi_stock";
    /**
     * RISE_CURVE_KEY and DOWN_CURVE_KEY are passed to CurveDataHelper.getThemeColor by
     * CurveDataModel.colorOf for entries colored "red" and "green".
     */
    public static final String DOWN_CURVE_KEY = "kline_down_multi_stock";

    /* 通用透传key的后缀 */
    public static final String KEY_SUFFIX = "_multi_stock";
    
    /* 走势图所需数据id */
    public static final int ITEM_LATEST_FALLBACK = 37070;       //ITEM_LATEST 为空时使用
    public static final int ITEM_CHANGE_FALLBACK = 37069;       //ITEM_CHANGE_ID 为空时使用
    /**
     * Replaces the ITEM_DECIMAL_ID lookup, whose item fills CurveDataModel.extra, not the percent
     * field.
     */
    public static final int ITEM_PERCENT_FALLBACK = 37065;      //ITEM_DECIMAL_ID 为空时使用

    public static final int ITEM_LATEST = 0x0000860b;
    public static final int ITEM_CHANGE_ID = 0x0000860e;            //涨跌额
    public static final int ITEM_DECIMAL_ID = 10;
    /**
     * formatByDataId compares an item's dataId against this value to choose the padded time layout
     * over DateUtil formatting.
     */
    public static final int ITEM_TIME = 0x000088b8;     //时间

    public static final int TIME_FLAG = 0X01;      //指数数据中的时间id

}
