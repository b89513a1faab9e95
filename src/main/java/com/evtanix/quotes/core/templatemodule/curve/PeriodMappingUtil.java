/*
 * Converts K-line period ids between portrait and landscape numbering using one static table,
 * filled once when the class loads.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import android.util.SparseIntArray;

/**
 * Introduction:
 * 竖屏与横屏K线周期ID转换
 */
public final class PeriodMappingUtil {

    public static final SparseIntArray PERIOD_ID_MAP = new SparseIntArray();

    // 竖屏周期ID -> 横屏周期ID
    static {
        PERIOD_ID_MAP.put(20, 0);
        PERIOD_ID_MAP.put(21, 4);

        PERIOD_ID_MAP.put(0, 10);
        PERIOD_ID_MAP.put(1, 9);
        PERIOD_ID_MAP.put(2, 8);
        PERIOD_ID_MAP.put(3, 7);
        PERIOD_ID_MAP.put(4, 6);

        PERIOD_ID_MAP.put(5, 1);
        PERIOD_ID_MAP.put(6, 2);
        PERIOD_ID_MAP.put(7, 3);

        PERIOD_ID_MAP.put(8, 12);
        PERIOD_ID_MAP.put(9, 11);
        PERIOD_ID_MAP.put(10, 5);
        PERIOD_ID_MAP.put(11, 14);
    }

    public static int portraitToLandscape(int action) {
        // Portrait ids missing from the table map to 0, the same result as id 20.
        return PERIOD_ID_MAP.get(action, 0);
    }

    public static int landscapeToPortrait(int id) {
        // The stored values are all distinct, so this reverse search matches at most one key. For
        // example, 4 returns 21, while an id with no match, such as 13, returns 20.
        for (int i = 0; i < PERIOD_ID_MAP.size(); i++) {
            if (PERIOD_ID_MAP.valueAt(i) == id) {
                return PERIOD_ID_MAP.keyAt(i);
            }
        }
        return 20;
    }
}
