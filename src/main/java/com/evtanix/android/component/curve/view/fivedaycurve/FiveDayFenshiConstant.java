package com.evtanix.android.component.curve.view.fivedaycurve;

/**
 * 五日线常量类
 */
public class FiveDayFenshiConstant {

    /** 天数 */
    public static final int DAY_COUNT = 5;

    /** 网格行数 */
    public static final int GRID_ROWS = 4;

    /** 每天采样点 */
    public static final int SAMPLES_PER_DAY = 50;
}
