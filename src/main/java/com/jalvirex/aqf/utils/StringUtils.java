package com.jalvirex.aqf.utils;

/**
 * Emptiness checks for quote text: null, whitespace only and the text "null" (any case) count
 * as empty.
 */
public class StringUtils {

    public static boolean isEmptyAsString(String str) {
        return !isNotEmptyAsString(str);
    }

    public static boolean isNotEmptyAsString(String str) {
        if (str == null || str.equalsIgnoreCase("null")) {
            return false;
        }
        return str.trim().length() > 0;
    }
}
