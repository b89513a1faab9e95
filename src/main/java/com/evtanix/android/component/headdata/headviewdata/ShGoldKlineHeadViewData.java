/*
 * Header configuration for the gold page type. getDrawIds passes drawIdTable to selectDrawIds,
 * which returns row 0, and getLabels returns null, which leaves every label to its ColorTextItem
 * or "--".
 */
package com.evtanix.android.component.headdata.headviewdata;

import com.evtanix.android.component.headdata.KlineDrawIdConfig;

public class ShGoldKlineHeadViewData extends KlineHeadViewData {

    /**
     * Row 0 has SECOND_LINE_MARK at indexes 0 and 7 and PRE_CLOSE at 8. Row 1 moves PRE_CLOSE to
     * index 6, ahead of CLOSE, which shifts CLOSE and the second SECOND_LINE_MARK one place later.
     * Ten columns gives getSpan DEFAULT_SPAN 3.
     */
    public static final int[][] drawIdTable = new int[][]{
            {KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
                    KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT,
                    KlineDrawIdConfig.DRAW_ID_VOLUME,
                    KlineDrawIdConfig.DRAW_ID_OPEN_FLAG,
                    KlineDrawIdConfig.DRAW_ID_HIGH, //最高
                    KlineDrawIdConfig.DRAW_ID_LOW, //最低
                    KlineDrawIdConfig.DRAW_ID_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
                    KlineDrawIdConfig.DRAW_ID_PRE_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_SIXTY_FIVE
            },
            {KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
                    KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT,
                    KlineDrawIdConfig.DRAW_ID_VOLUME,
                    KlineDrawIdConfig.DRAW_ID_OPEN_FLAG,
                    KlineDrawIdConfig.DRAW_ID_HIGH, //最高
                    KlineDrawIdConfig.DRAW_ID_LOW, //最低
                    KlineDrawIdConfig.DRAW_ID_PRE_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
                    KlineDrawIdConfig.DRAW_ID_SIXTY_FIVE
            },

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
