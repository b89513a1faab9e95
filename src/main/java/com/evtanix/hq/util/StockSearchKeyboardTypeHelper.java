package com.evtanix.hq.util;

import com.evtanix.lib.utils.SPUtils;

/**
 * Remembers which of the three stock-search keyboards the user last chose.
 */
public final class StockSearchKeyboardTypeHelper {

    private static final String SP_NAME = "sp_stock_search";
    private static final String KEY_KEYBOARD_TYPE = "stock_search_keyboard_type";
    /** Keyboard sets 1..3 (IStockSearchKeyboard.KeyboardType.TYPE_1..TYPE_3). */
    private static final int TYPE_FIRST = 1;
    private static final int TYPE_LAST = 3;

    private StockSearchKeyboardTypeHelper() {
    }

    /** The saved keyboard type, TYPE_1 when none (or an unknown one) was saved. */
    public static int getKeyboardType() {
        int type = SPUtils.getInstance(SP_NAME).getInt(KEY_KEYBOARD_TYPE, TYPE_FIRST);
        if (type < TYPE_FIRST || type > TYPE_LAST) {
            return TYPE_FIRST;
        }
        return type;
    }

    public static void saveKeyboardType(int type) {
        SPUtils.getInstance(SP_NAME).put(KEY_KEYBOARD_TYPE, type);
    }
}
