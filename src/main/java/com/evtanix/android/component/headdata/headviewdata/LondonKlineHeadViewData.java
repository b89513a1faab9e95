/*
 * Header configuration for the London page type: eight fixed draw ids with SECOND_LINE_MARK at
 * both index 0 and index 7, and no labels. Eight columns gives getSpan WIDE_SPAN 2, and isCompact
 * is false.
 */
package com.evtanix.android.component.headdata.headviewdata;

import com.evtanix.android.component.headdata.KlineDrawIdConfig;

public class LondonKlineHeadViewData extends KlineHeadViewData {

    public static final int[] drawIds = new int[]{
            KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
            KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT,
            KlineDrawIdConfig.DRAW_ID_VOLUME,
            KlineDrawIdConfig.DRAW_ID_OPEN_FLAG,
            KlineDrawIdConfig.DRAW_ID_HIGH, //最高
            KlineDrawIdConfig.DRAW_ID_LOW, //最低
            KlineDrawIdConfig.DRAW_ID_CLOSE,
            KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
    };

    @Override
    public int[] getDrawIds() {
        return drawIds;
    }


    @Override
    public String[] getLabels() {
        return null;
    }


}
