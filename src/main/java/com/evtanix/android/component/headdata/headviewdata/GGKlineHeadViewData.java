/*
 * Header configuration the factory uses for stock pages when no other market predicate matches.
 * getDrawIds returns row 0 of drawIdTable through selectDrawIds, and getLabels returns null, so
 * each label comes from its ColorTextItem or becomes "--".
 */
package com.evtanix.android.component.headdata.headviewdata;

import com.evtanix.android.component.headdata.KlineDrawIdConfig;

public class GGKlineHeadViewData extends KlineHeadViewData {

    /**
     * Each row holds ten ids; the second row swaps FLOAT_VALUE and PRE_CLOSE. Ten columns is
     * neither compact nor FULL_COLUMN_COUNT, so getSpan returns DEFAULT_SPAN 3.
     */
    public static final int[][] drawIdTable = new int[][]{
            {KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
                    KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT,
                    KlineDrawIdConfig.DRAW_ID_VOLUME,
                    KlineDrawIdConfig.DRAW_ID_OPEN_FLAG,
                    KlineDrawIdConfig.DRAW_ID_HIGH, //最高
                    KlineDrawIdConfig.DRAW_ID_LOW, //最低
                    KlineDrawIdConfig.DRAW_ID_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_FLOAT_VALUE,
                    KlineDrawIdConfig.DRAW_ID_PRE_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_CHANGE_RATE},
            {KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
                    KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT,
                    KlineDrawIdConfig.DRAW_ID_VOLUME,
                    KlineDrawIdConfig.DRAW_ID_OPEN_FLAG,
                    KlineDrawIdConfig.DRAW_ID_HIGH, //最高
                    KlineDrawIdConfig.DRAW_ID_LOW, //最低
                    KlineDrawIdConfig.DRAW_ID_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_PRE_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_FLOAT_VALUE,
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
