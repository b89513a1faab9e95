/*
 * Static checks on stock records and strings: whether a stock info is complete, whether a string
 * is all ASCII digits or all ASCII letters, and whether a value is a real one rather than a
 * placeholder.
 */
package com.evtanix.android.util;

import android.text.TextUtils;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.regex.Pattern;

public class HexinUtils {
    /**
     * 股票信息是否完整
     */
    public static boolean isStockInfoComplete(EQBasicStockInfo stockInfo) {
        if (stockInfo == null) {
            return false;
        }
        // This writes back to the caller's object: a null market becomes "", which still makes the
        // result false.
        if (stockInfo.mMarket == null) {
            stockInfo.mMarket = "";
        }
        return !TextUtils.isEmpty(stockInfo.mStockCode) && !TextUtils.isEmpty(stockInfo.mMarket);
    }

    public static boolean isDigitsOnly(String market) {
        if (market != null) {
            // Null returns false, and so does "" because the pattern needs at least one digit.
            return Pattern.compile("[0-9]+").matcher(market).matches();
        }
        return false;
    }

    public static boolean isMeaningfulValue(String s) {
        return !TextUtils.isEmpty(s) && !"-1".equals(s) && !"null".equals(s)&& !"--".equals(s);
    }

    public static boolean isAlphaOnly(String stockCode) {
        if (stockCode != null) {
            return Pattern.compile("[a-zA-Z]+").matcher(stockCode).matches();
        }
        return false;
    }
}
