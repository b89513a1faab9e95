/*
 * Header configuration for WLNX markets that supplies labels as well as ids. getDrawIds and
 * getLabels each pass a two-row table to the base selectors, which return row 0 of both, so the
 * ten ids and ten labels line up by index.
 */
package com.evtanix.android.component.headdata.headviewdata;

import com.evtanix.android.component.headdata.KlineDrawIdConfig;

/**
 * K线图头部数据显示配置
 */
public class WLNXKlineHeadViewData extends KlineHeadViewData {

    /**
     * Row 0 puts PRICE_LIMIT at index 7, and row 1 swaps it with PRE_CLOSE to index 8. Ten columns
     * gives getSpan DEFAULT_SPAN 3.
     */
    public static final int[][] drawIdTable = new int[][]{
            {KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
                    KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT,
                    KlineDrawIdConfig.DRAW_ID_VOLUME,
                    KlineDrawIdConfig.DRAW_ID_OPEN_FLAG,
                    KlineDrawIdConfig.DRAW_ID_HIGH, //最高
                    KlineDrawIdConfig.DRAW_ID_LOW, //最低
                    KlineDrawIdConfig.DRAW_ID_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_PRICE_LIMIT,
                    KlineDrawIdConfig.DRAW_ID_PRE_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_CHANGE_RATE
            },
            {KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
                    KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT,
                    KlineDrawIdConfig.DRAW_ID_VOLUME,
                    KlineDrawIdConfig.DRAW_ID_OPEN_FLAG,
                    KlineDrawIdConfig.DRAW_ID_HIGH,
                    KlineDrawIdConfig.DRAW_ID_LOW,
                    KlineDrawIdConfig.DRAW_ID_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_PRE_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_PRICE_LIMIT,
                    KlineDrawIdConfig.DRAW_ID_CHANGE_RATE
            },
    };

    /**
     * Each row sets "昨" only at the index where its drawIdTable row holds PRICE_LIMIT. Empty
     * entries make getLabelText fall back to the ColorTextItem label, so in row 0 only column 7
     * shows a fixed label.
     */
    public static final String[][] yesterdayLabelTable = new String[][]{
            {"", "", "", "", "", "", "", "昨", "", ""},
            {"", "", "", "", "", "", "", "", "昨", ""},
    };

    @Override
    public int[] getDrawIds() {
        return selectDrawIds(drawIdTable);
    }


    @Override
    public String[] getLabels() {
        return selectLabels(yesterdayLabelTable);

    }

}
