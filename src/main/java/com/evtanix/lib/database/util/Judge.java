/*
 * Tests whether a whole string consists only of one character class, returning false for null and
 * for empty strings because each pattern needs at least one character.
 */
package com.evtanix.lib.database.util;

import java.util.regex.Pattern;

/**
 * 判断
 */
public class Judge {
    /**
     * Compiles the pattern on each call and uses matches(), which must cover the whole string, so
     * "ab1" fails isLetters.
     */
    private static boolean isXXX(String string, String regex) {
        return string != null && Pattern.compile(regex).matcher(string).matches();
    }

    /**
     * Accepts only characters from U+4E00 to U+9FA5; Chinese punctuation or spaces make it false.
     */
    public static boolean isChinese(String string) {
        return isXXX(string, "[\\u4e00-\\u9fa5]+");
    }

    public static boolean isLetters(String string) {
        return isXXX(string, "[a-zA-Z]+");
    }

    public static boolean isDigits(String string) {
        return isXXX(string, "[0-9]+");
    }

    public static boolean isLettersOrDigits(String string) {
        return isXXX(string, "[a-zA-Z0-9]+");
    }

    /** Only digits (at least one). */
    public static boolean isNumeric(String string) {
        return isDigits(string);
    }

    /** Only ASCII letters and digits (at least one). */
    public static boolean isAlphanumeric(String string) {
        return isLettersOrDigits(string);
    }
}
