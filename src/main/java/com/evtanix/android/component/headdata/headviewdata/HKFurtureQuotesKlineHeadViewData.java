/*
 * Header configuration for markets matching isHKFutures: eight fixed draw ids ending with CLOSE
 * and PRE_CLOSE, and no labels. Eight columns equals FULL_COLUMN_COUNT, so getSpan returns
 * WIDE_SPAN 2 and isCompact is false.
 */
package com.evtanix.android.component.headdata.headviewdata;

import com.evtanix.android.component.headdata.KlineDrawIdConfig;

public class HKFurtureQuotesKlineHeadViewData extends KlineHeadViewData {

    public static final int[] drawIds = new int[]{
            KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
            KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT,
            KlineDrawIdConfig.DRAW_ID_VOLUME,
            KlineDrawIdConfig.DRAW_ID_OPEN_FLAG,
            KlineDrawIdConfig.DRAW_ID_HIGH, //最高
            KlineDrawIdConfig.DRAW_ID_LOW, //最低
            KlineDrawIdConfig.DRAW_ID_CLOSE,
            KlineDrawIdConfig.DRAW_ID_PRE_CLOSE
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
