package com.evtanix.quotes.core;

import android.text.TextUtils;
import android.util.Log;

/**
 * {@code AbstractFlags} use to parse the stock_flag
 * and check the valid of stock flag string
 * {@code isValidFlag} and {@code parseFlagInt},
 *
 */
public abstract class AbstractFlags {

    public static final String TAG = "Flags";

    public AbstractFlags() {
        // Also thrown from any subclass constructor, so only the static methods are usable.
        throw new UnsupportedOperationException("Cannot instance Flags.");
    }

    /**
     * check the stock flag valid or not
     */
    public static boolean isValidFlag(String stockFlag) {
        // Only digits after trimming pass, e.g. " 12 " passes while "--", "", "1.5" and "-3" fail.
        return !TextUtils.isEmpty(stockFlag) &&
                !"--".equals(stockFlag) &&
                !"".equals(stockFlag.trim()) &&
                stockFlag.trim().matches("[0-9]+");
    }

    /**
     * Returns -1 for invalid input and for digit strings beyond int range, e.g. "3000000000".
     * Surrounding spaces are trimmed before parsing, so " 12 " gives 12.
     */
    public static int parseFlagInt(String stockFlag) {
        if (!isValidFlag(stockFlag)) {
            Log.d(TAG, "getFlagInt: stockFlag valid " + stockFlag);
            return -1;
        }
        int flag = -1;
        try {
            flag = Integer.parseInt(stockFlag.trim());
        } catch (NumberFormatException e) {
            Log.d(TAG, "getFlagInt: NumberFormatException " + stockFlag);
        }
        return flag;
    }

    /**
     * map the first matching flag bit, in order of priority, to its type value
     */
    public static int mapFlagBits(int flagInt) {
        // Check order decides the result when several bits are set, e.g. 0x9 has both 0x8 and 0x1
        // and returns 0x80.
        if (((flagInt & 0x20000) == 0x20000)) {
            return 0x400000;
        }
        else if (((flagInt & 0x400000) == 0x400000)) {
            return 0x40000000;
        }
        else if ((flagInt & 0x4000) == 0x4000) {
            return 0x40000;
        }
        else if ((flagInt & 0x8) == 0x8) {
            return 0x80;
        }
        else if ((flagInt & 0x10) == 0x10) {
            return 0x100;
        }
        else if ((flagInt & 0x1) == 0x1) {
            return 0x8;
        }
        else if ((flagInt & 0x200000) == 0x200000) {
            return 0x20000000;
        }
        else {
            return -1;
        }
    }

}
