package com.evtanix.lib.utils;

import java.util.regex.Pattern;

/**
 * Text checks by regular expression (numbers, codes, phone numbers, dates, URLs).
 * The one-letter methods are short forms kept for older callers.
 */
public final class RegexUtils {

    private static final Pattern DIGITS = Pattern.compile("\\d+");
    private static final Pattern INTEGER = Pattern.compile("[-+]?\\d+");
    private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");
    private static final Pattern STOCK_CODE = Pattern.compile("\\d{6}");
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern DATE = Pattern.compile("\\d{4}-?\\d{2}-?\\d{2}");
    private static final Pattern URL = Pattern.compile("(?i)(https?|ftp|file)://\\S+");
    private static final Pattern KEY = Pattern.compile("[A-Za-z0-9_.\\-]+");

    private RegexUtils() {
    }

    private static boolean matches(Pattern p, CharSequence s) {
        return s != null && p.matcher(s).matches();
    }

    /** Only the digits 0-9, at least one. */
    public static boolean isDigits(CharSequence s) {
        return matches(DIGITS, s);
    }

    /** Whole number with an optional sign. */
    public static boolean isInteger(CharSequence s) {
        return matches(INTEGER, s);
    }

    /** Signed decimal number such as "-1.25", "3" or ".5". */
    public static boolean isNumber(CharSequence s) {
        return matches(NUMBER, s);
    }

    public static boolean isNumeric(CharSequence s) {
        return matches(NUMBER, s);
    }

    public static boolean isNumerical(CharSequence s) {
        return matches(NUMBER, s);
    }

    public static boolean isDecimal(CharSequence s) {
        return matches(NUMBER, s);
    }

    public static boolean isDouble(CharSequence s) {
        return matches(NUMBER, s);
    }

    /** A whole number other than zero. */
    public static boolean isIntNotZero(CharSequence s) {
        if (!isInteger(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '1' && c <= '9') {
                return true;
            }
        }
        return false;
    }

    /** Six-digit security code. */
    public static boolean isStockCode(CharSequence s) {
        return matches(STOCK_CODE, s);
    }

    /** Mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNumber(CharSequence s) {
        return matches(MOBILE, s);
    }

    public static boolean isPhoneNumber(CharSequence s) {
        return matches(MOBILE, s);
    }

    /** yyyyMMdd or yyyy-MM-dd. */
    public static boolean isDate(CharSequence s) {
        return matches(DATE, s);
    }

    public static boolean isUrl(CharSequence s) {
        return matches(URL, s);
    }

    /** Letters, digits, '_', '.', '-'. */
    public static boolean isValidKey(CharSequence s) {
        return matches(KEY, s);
    }

    /** True when the text is neither null nor blank. */
    public static boolean check(CharSequence s) {
        return s != null && s.toString().trim().length() > 0;
    }

    public static boolean isMatch(String regex, CharSequence s) {
        return s != null && regex != null && Pattern.matches(regex, s);
    }

    /** Short form of {@link #isDigits}. */
    public static boolean h(CharSequence s) {
        return isDigits(s);
    }

    /** Short form of {@link #isNumber}. */
    public static boolean i(CharSequence s) {
        return isNumber(s);
    }

    /** Short form of {@link #isNumber}. */
    public static boolean k(CharSequence s) {
        return isNumber(s);
    }

    /** Short form of {@link #isInteger}. */
    public static boolean l(CharSequence s) {
        return isInteger(s);
    }
}
