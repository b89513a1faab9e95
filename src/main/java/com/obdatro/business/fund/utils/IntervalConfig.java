/*
 * Holds fixed layout values for the title-and-content layout. CalculateUtils multiplies screen
 * width by RATE to get the title column width and gives the rest to the content area.
 */
package com.obdatro.business.fund.utils;

public class IntervalConfig {
    /**
     * 归属行业布局专用 所占的比例
     */
    public static final float RATE = 0.2361111f;
    /**
     * 箭头的高度是 20
     */
    public static final int MULTI_RIGHT_ARROW_HEIGHT = 20;
    /**
     *归属行业 箭头 距离右边距
     */
    public static final int RIGHT_MARGIN = 12;
    /**
     *归属行业 箭头 距离右边距
     */
    public static final int MULTI_TITLE_RIGHT = 12;
    /**
     * 归属行业的 距离左边距 12
     */
    public static final int MULTI_TITLE_LEFT = 12;

    /**
     * 布局的上下边距
     */
    public static final int MULTI_TITLE_TOP_BOTTOM = 8;
    public static final int LEFT_MARGIN = 12;

    /**
     * 字体大小
     */
    public static final float TITLE_TEXT_SIZE = 15f;
    public static final int TAB_WIDTH = 12;
    public static final int TAB_HEIGHT = 3;
}
