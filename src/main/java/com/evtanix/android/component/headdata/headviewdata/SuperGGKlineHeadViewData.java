/*
 * Header configuration whose ids and labels depend on labelMode. MODE_FIRST uses the stock tables,
 * MODE_SECOND uses the index tables, and any other value uses defaultDrawIds with no labels. Each
 * two-row table goes through the base selectors, which return row 0. Each label row has the same
 * length as its id row, so getLabelText accepts it, and a new labelMode shows on the next
 * getColumnCount or getSpan call.
 */
package com.evtanix.android.component.headdata.headviewdata;

import static com.evtanix.android.component.headdata.KlineDrawIdConfig.DRAW_ID_CHANGE_RATE;
import static com.evtanix.android.component.headdata.KlineDrawIdConfig.DRAW_ID_CLOSE;
import static com.evtanix.android.component.headdata.KlineDrawIdConfig.DRAW_ID_FLOAT_VALUE;
import static com.evtanix.android.component.headdata.KlineDrawIdConfig.DRAW_ID_HIGH;
import static com.evtanix.android.component.headdata.KlineDrawIdConfig.DRAW_ID_LOW;
import static com.evtanix.android.component.headdata.KlineDrawIdConfig.DRAW_ID_OPEN_FLAG;
import static com.evtanix.android.component.headdata.KlineDrawIdConfig.DRAW_ID_PE_TTM;
import static com.evtanix.android.component.headdata.KlineDrawIdConfig.DRAW_ID_PRE_CLOSE;
import static com.evtanix.android.component.headdata.KlineDrawIdConfig.DRAW_ID_STATE_B;
import static com.evtanix.android.component.headdata.KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT;
import static com.evtanix.android.component.headdata.KlineDrawIdConfig.DRAW_ID_VOLUME;

import com.evtanix.android.component.headdata.KlineDrawIdConfig;

public class SuperGGKlineHeadViewData extends KlineHeadViewData {

    public static final int MODE_FIRST = 0;

    public static final int MODE_SECOND = 1;

    public static final int MODE_THIRD = 2;

    /**
     * Ten entries per row, matching stockDrawIds. The first four are empty, so those columns keep
     * their ColorTextItem label, and index 4 gives "高" to DRAW_ID_HIGH.
     */
    public static final String[][] stockLabels = new String[][]{
            {"", "", "", "", "高", "低", "换手", "开盘", "量", "金额"},
            {"", "", "", "", "高", "低", "开", "量", "换手", "金额"},
    };

    /**
     * Ten ids per row. Row 1 moves FLOAT_VALUE from index 6 to index 8, after CLOSE and PRE_CLOSE,
     * as the second label row moves "换手" from 6 to 8. With ten columns getSpan returns
     * DEFAULT_SPAN 3.
     */
    public static final int[][] stockDrawIds = new int[][]{
            {KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
                    KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT,
                    KlineDrawIdConfig.DRAW_ID_VOLUME,
                    KlineDrawIdConfig.DRAW_ID_OPEN_FLAG,
                    KlineDrawIdConfig.DRAW_ID_HIGH,//最高
                    KlineDrawIdConfig.DRAW_ID_LOW,//最低
                    KlineDrawIdConfig.DRAW_ID_FLOAT_VALUE,
                    KlineDrawIdConfig.DRAW_ID_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_PRE_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_CHANGE_RATE,
            },
            {KlineDrawIdConfig.DRAW_ID_SECOND_LINE_MARK,
                    KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT,
                    KlineDrawIdConfig.DRAW_ID_VOLUME,
                    KlineDrawIdConfig.DRAW_ID_OPEN_FLAG,
                    KlineDrawIdConfig.DRAW_ID_HIGH,//最高
                    KlineDrawIdConfig.DRAW_ID_LOW,//最低
                    KlineDrawIdConfig.DRAW_ID_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_PRE_CLOSE,
                    KlineDrawIdConfig.DRAW_ID_FLOAT_VALUE,
                    KlineDrawIdConfig.DRAW_ID_CHANGE_RATE,
            },


    };

    /**
     * Thirteen entries per row, the same length as each indexDrawIds row; if the lengths differed,
     * getLabelText would ignore the whole row.
     */
    public static final String[][] indexLabels = new String[][]{
            {"", "", "", "", "高", "低", "开", "换手", "市值", "流通", "量", "金额", "市盈_TTM"},
            {"", "", "", "", "高", "低", "开", "流通", "量", "换手", "金额", "市盈_TTM", "市值"},
    };

    /**
     * Rows start with the literal 11, the value of DRAW_ID_SECOND_LINE_MARK, and mix qualified and
     * static-imported names. Thirteen columns gives getSpan DEFAULT_SPAN 3.
     */
    public static final int[][] indexDrawIds = new int[][]{
            {11
                    , KlineDrawIdConfig.DRAW_ID_TURNOVER_AMOUNT
                    , KlineDrawIdConfig.DRAW_ID_VOLUME
                    , KlineDrawIdConfig.DRAW_ID_OPEN_FLAG
                    , KlineDrawIdConfig.DRAW_ID_HIGH //最高
                    , KlineDrawIdConfig.DRAW_ID_LOW // 最低
                    , KlineDrawIdConfig.DRAW_ID_CLOSE
                    , KlineDrawIdConfig.DRAW_ID_FLOAT_VALUE
                    , KlineDrawIdConfig.DRAW_ID_STATE_A
                    , KlineDrawIdConfig.DRAW_ID_STATE_B
                    , KlineDrawIdConfig.DRAW_ID_PRE_CLOSE
                    , KlineDrawIdConfig.DRAW_ID_CHANGE_RATE
                    , KlineDrawIdConfig.DRAW_ID_PE_TTM //市盈（TTM）
            },
            {11
                    , DRAW_ID_TURNOVER_AMOUNT
                    , DRAW_ID_VOLUME
                    , DRAW_ID_OPEN_FLAG
                    , DRAW_ID_HIGH//最高
                    , DRAW_ID_LOW //最低
                    , DRAW_ID_CLOSE
                    , DRAW_ID_STATE_B
                    , DRAW_ID_PRE_CLOSE
                    , DRAW_ID_FLOAT_VALUE
                    , DRAW_ID_CHANGE_RATE
                    , DRAW_ID_PE_TTM //市盈（TTM）
                    , KlineDrawIdConfig.DRAW_ID_STATE_A
            },

    };

    /**
     * Ten ids used for any labelMode other than MODE_FIRST or MODE_SECOND. getLabels returns null
     * in that case, so every column takes its ColorTextItem label or "--".
     */
    public static final int[] defaultDrawIds = new int[]{
            11, DRAW_ID_TURNOVER_AMOUNT, DRAW_ID_VOLUME, DRAW_ID_OPEN_FLAG,
            DRAW_ID_HIGH, DRAW_ID_LOW, DRAW_ID_CLOSE, DRAW_ID_FLOAT_VALUE,
            DRAW_ID_PRE_CLOSE, DRAW_ID_CHANGE_RATE,
    };

    /**
     * MODE_FIRST、MODE_SECOND 或 MODE_THIRD
     */
    public int labelMode = MODE_FIRST;

    /**
     * Example: labelMode 1 returns indexDrawIds row 0 with 13 ids, labelMode 0 returns
     * stockDrawIds row 0 with 10, and labelMode 2 or 5 returns defaultDrawIds.
     */
    @Override
    public int[] getDrawIds() {
        if (labelMode == MODE_SECOND) {
            return selectDrawIds(indexDrawIds);
        } else if (labelMode == MODE_FIRST) {
            return selectDrawIds(stockDrawIds);
        } else {
            return defaultDrawIds;
        }
    }


    @Override
    public String[] getLabels() {
        if (labelMode == MODE_SECOND) {
            return selectLabels(indexLabels);
        } else if (labelMode == MODE_FIRST) {
            return selectLabels(stockLabels);
        } else {
            return null;
        }
    }

    /**
     * Stores the value without checking it against the three mode constants; the next getDrawIds
     * or getLabels call reflects it.
     */
    public void setLabelMode(int labelMode) {
        this.labelMode = labelMode;
    }

    public int getLabelMode() {
        return labelMode;
    }

}
