/*
 * Holds fixed layout constants for the quotation list screens: horizontal margins, title padding
 * and text size, tab indicator dimensions, an arrow height and a float ratio.
 */
package com.obdatro.imaster.quotation.config;

public class IntervalConfig {
    public static final int LEFT_MARGIN = 12;
    public static final int RIGHT_MARGIN = 12;
    public static final int MULTI_TITLE_TOP_BOTTOM = 8;
    public static final int MULTI_TITLE_LEFT = 12;
    public static final int MULTI_TITLE_RIGHT = 12;
    public static final float TITLE_TEXT_SIZE = 15f;
    public static final float RATE = 0.25F;
    public static final int TAB_HEIGHT = 3;
    public static final int TAB_WIDTH = 12;
    public static final int MULTI_RIGHT_ARROW_HEIGHT = 20;
}
