package com.drateto.core.parser;

import com.drateto.core.util.FormatUtility;

/**
 * Text helpers of the quote parsers.
 */
public class StringUtility {

    /** Null, blank or the server's "no value" mark "-". */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "-".equals(s.trim());
    }

    /** Scale of raw prices in a market (10 to the power of its price digits). */
    public static double getPriceUnit(String market, String subtype) {
        return FormatUtility.getPriceUnit(market, subtype);
    }
}
