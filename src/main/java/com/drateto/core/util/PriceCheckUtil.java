package com.drateto.core.util;

/**
 * Checks on quote prices before they are turned into bars.
 */
public class PriceCheckUtil {

    /** True when every price is a number above 0 (placeholders such as "--" fail). */
    public static boolean hasValidPrices(String... prices) {
        if (prices == null || prices.length == 0) {
            return false;
        }
        for (String price : prices) {
            if (!FormatUtility.couldNum(price) || FormatUtility.formatStringToDouble(price) <= 0) {
                return false;
            }
        }
        return true;
    }
}
