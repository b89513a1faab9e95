/*
 * Header configuration the factory falls back to on index pages. getDrawIds passes drawIdTable to
 * selectDrawIds, which returns row 0, and getLabels returns null, so every column label comes from
 * its ColorTextItem or becomes "--".
 */
package com.evtanix.android.component.headdata.headviewdata;

import com.evtanix.android.component.headdata.KlineDrawIdConfig;

public class DPKlineHeadViewData extends KlineHeadViewData {

    /**
     * Two nine-id rows that differ only in the order of their last two ids, CHANGE_RATE and
     * PRE_CLOSE. Nine columns is above COMPACT_COLUMN_LIMIT and is not FULL_COLUMN_COUNT, so
     * getSpan returns DEFAULT_SPAN 3.
     */
    public static final int[][] drawIdTable = new int[][]{
            {KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
                    KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT,
                    KlineDrawIdConfig.DRAW_ID_VOLUME,
                    KlineDrawIdConfig.DRAW_ID_OPEN_FLAG,
                    KlineDrawIdConfig.DRAW_ID_HIGH,  //最高
                    KlineDrawIdConfig.DRAW_ID_LOW,  //最低
                    KlineDrawIdConfig.DRAW_ID_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_CHANGE_RATE,
                    KlineDrawIdConfig.DRAW_ID_PRE_CLOSE},
            {KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
                    KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT,
                    KlineDrawIdConfig.DRAW_ID_VOLUME,
                    KlineDrawIdConfig.DRAW_ID_OPEN_FLAG,
                    KlineDrawIdConfig.DRAW_ID_HIGH, //最高
                    KlineDrawIdConfig.DRAW_ID_LOW, //最低
                    KlineDrawIdConfig.DRAW_ID_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_PRE_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_CHANGE_RATE},

    };

    @Override
    public int[] getDrawIds() {
        return selectDrawIds(drawIdTable);
    }

    @Override
    public String[] getLabels() {
        return null;
    }


}
