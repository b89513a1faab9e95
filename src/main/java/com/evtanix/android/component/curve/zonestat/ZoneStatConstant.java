/*
 * Shared constants for the interval statistics: display labels and their position indexes, a
 * switch key string, and the type ids that ZoneStatComputeUtil.updateStatItem dispatches on.
 * EMPTY_VALUE and INVALID_INDEX hold the same values as the matching fields in
 * ZoneStatComputeUtil.
 */
package com.evtanix.android.component.curve.zonestat;

public class ZoneStatConstant {
    /**
     * 无效值的显示
     */
    public static final String EMPTY_VALUE = "--";

    /**
     * 非法index
     */
    public static final int INVALID_INDEX = -1;

    /**
     * 需要与下面的index对应
     */
    public static final String[] LABELS = {"区间涨幅",
            "最高", "最低", "振幅", "换手率", "成交额", "成交量"};

    /**
     * 对应于
     * 涨幅 0
     * 最高 1
     * 最低 2
     * 振幅 3
     * 换手率 4
     */
    public static final int INDEX_INCREASE = 0;
    public static final int INDEX_HIGH = 1;
    public static final int INDEX_LOW = 2;

    public static final int INDEX_AMPLITUDE = 3;
    public static final int INDEX_TURNOVER = 4;

    /**
     * The LABEL_ strings match LABELS entries by text, except LABEL_MAIN_INFLOW, which LABELS does
     * not contain.
     */
    public static final String LABEL_INCREASE = "区间涨幅";
    public static final String LABEL_HIGH = "最高";
    public static final String LABEL_LOW = "最低";
    public static final String LABEL_AMPLITUDE = "振幅";
    public static final String LABEL_TURNOVER = "换手率";
    public static final String LABEL_AMOUNT = "成交额";
    public static final String LABEL_MAIN_INFLOW = "主力流入";

    public static final String LABEL_VOLUME = "成交量";

    /**
     * 开关标识
     */
    public static final String SWITCH_KEY = "KEY_HQ_ZONE_STAT_SWITCH";

    public static final int ZONE_STAT_DATA_ID = 33552;

    /**
     * 类型id，区间涨幅
     */
    public static final int TYPE_INCREASE = 100001;
    /**
     * 类型id，最高
     */
    public static final int TYPE_HIGH = 100002;

    /**
     * 类型id，最低
     */
    public static final int TYPE_LOW = 100003;
    /**
     * 类型id，振幅
     */
    public static final int TYPE_AMPLITUDE = 100004;
    /**
     * 类型id，换手率
     */
    public static final int TYPE_TURNOVER = 100005;

    /**
     * 类型id，成交额
     */
    public static final int TYPE_TRADE_VOLUME = 100006;

    /**
     * updateStatItem routes this id to ZoneStatComputeUtil.calculateLargeOrder; unlike the other
     * TYPE_ ids, it is not listed in SUPPORTED_TYPES.
     */
    public static final int TYPE_LARGE_ORDER = 100007;

    /**
     * 类型id，成交量
     */
    public static final int TYPE_VOLUME = 100008;


    /**
     * 支持的标签集合
     */
    public static final int[] SUPPORTED_TYPES = new int[]{
            TYPE_INCREASE, TYPE_HIGH, TYPE_LOW, TYPE_AMPLITUDE, TYPE_TURNOVER, TYPE_TRADE_VOLUME, TYPE_VOLUME
    };

}
