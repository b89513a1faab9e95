/*
 * Integer draw ids that the head-view data classes list in arrays, one id per header column, to
 * choose which quote fields the K-line header shows and in what order.
 */
package com.evtanix.android.component.headdata;

/**
 * K线图头部数据DrawId配置
 *
 */
public class KlineDrawIdConfig {

    /**
     * The value 11 also appears as a bare literal at the start of the indexDrawIds and
     * defaultDrawIds rows in SuperGGKlineHeadViewData.
     */
    public static final int DRAW_ID_SECOND_LINE_MARK = 11;
    public static final int DRAW_ID_TURNOVER_AMOUNT = 36944;
    public static final int DRAW_ID_VOLUME = 36908;
    public static final int DRAW_ID_OPEN_FLAG = 1;
    public static final int DRAW_ID_HIGH = 8; // 最高
    public static final int DRAW_ID_LOW = 9; // 最低
    public static final int DRAW_ID_CLOSE = 7;
    public static final int DRAW_ID_CHANGE_RATE = 19;
    public static final int DRAW_ID_PRE_CLOSE = 13;
    public static final int DRAW_ID_FLOAT_VALUE = 34312;

    public static final int DRAW_ID_PRICE_LIMIT = 37800;

    public static final int DRAW_ID_SIXTY_FIVE = 65;
    public static final int DRAW_ID_SIXTY_SIX = 66;

    public static final int DRAW_ID_AMOUNT_EXTRA = 34355;
    public static final int DRAW_ID_STATE_A = 34307;
    public static final int DRAW_ID_STATE_B = 34306;
    public static final int DRAW_ID_PE_TTM = 36049; // 市盈（TTM）

}
