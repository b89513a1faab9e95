package com.jalvirex.aqf.utils;

/**
 * Argument checks used by the quote services before they touch the database or the network.
 */
public class VerifyUtils {

    private VerifyUtils() {
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /** Only null and "" count as empty; whitespace does not. */
    public static boolean isEmptyStr(String str) {
        return str == null || "".equals(str);
    }
}
