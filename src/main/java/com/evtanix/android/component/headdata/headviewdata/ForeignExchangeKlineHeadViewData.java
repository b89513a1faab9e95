/*
 * Foreign-exchange header configuration with one fixed list of seven draw ids and no labels; seven
 * is above COMPACT_COLUMN_LIMIT and is not FULL_COLUMN_COUNT, so isCompact is false and getSpan
 * gives 3.
 */
package com.evtanix.android.component.headdata.headviewdata;

import com.evtanix.android.component.headdata.KlineDrawIdConfig;

public class ForeignExchangeKlineHeadViewData extends KlineHeadViewData {

    public static final int[] drawIds = new int[]{
            KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
            KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT,
            KlineDrawIdConfig.DRAW_ID_VOLUME,
            KlineDrawIdConfig.DRAW_ID_OPEN_FLAG,
            KlineDrawIdConfig.DRAW_ID_HIGH,
            KlineDrawIdConfig.DRAW_ID_LOW,
            KlineDrawIdConfig.DRAW_ID_CLOSE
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
