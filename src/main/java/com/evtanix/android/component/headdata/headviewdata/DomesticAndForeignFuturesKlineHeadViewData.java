/*
 * Header configuration the factory returns for futures markets on both index and stock pages.
 * getDrawIds returns row 0 of drawIdTable through selectDrawIds, and getLabels returns null, so
 * labels fall back to each ColorTextItem or "--".
 */
package com.evtanix.android.component.headdata.headviewdata;

import com.evtanix.android.component.headdata.KlineDrawIdConfig;

/**
 * 国内期货和外盘期货
 */
public class DomesticAndForeignFuturesKlineHeadViewData extends KlineHeadViewData {

    /**
     * Both rows hold the same ten ids; the second swaps the places of SIXTY_FIVE and PRE_CLOSE.
     * With ten columns, isCompact is false and getSpan returns DEFAULT_SPAN 3.
     */
    public static final int[][] drawIdTable = new int[][]{
            {KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
                    KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT,
                    KlineDrawIdConfig.DRAW_ID_VOLUME,
                    KlineDrawIdConfig.DRAW_ID_OPEN_FLAG,
                    KlineDrawIdConfig.DRAW_ID_HIGH,//最高
                    KlineDrawIdConfig.DRAW_ID_LOW,//最低
                    KlineDrawIdConfig.DRAW_ID_SIXTY_SIX,
                    KlineDrawIdConfig.DRAW_ID_SIXTY_FIVE,
                    KlineDrawIdConfig.DRAW_ID_PRE_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_AMOUNT_EXTRA},
            {KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
                    KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT,
                    KlineDrawIdConfig.DRAW_ID_VOLUME,
                    KlineDrawIdConfig.DRAW_ID_OPEN_FLAG,
                    KlineDrawIdConfig.DRAW_ID_HIGH,//最高
                    KlineDrawIdConfig.DRAW_ID_LOW,//最低
                    KlineDrawIdConfig.DRAW_ID_SIXTY_SIX,
                    KlineDrawIdConfig.DRAW_ID_PRE_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_SIXTY_FIVE,
                    KlineDrawIdConfig.DRAW_ID_AMOUNT_EXTRA},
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
