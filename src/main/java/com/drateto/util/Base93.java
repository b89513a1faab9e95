package com.drateto.util;

import java.math.BigInteger;

/**
 * Base-93 number codec of the quote reply protocol. Numbers (prices, volumes, times, dates)
 * arrive as base-93 digit strings, most significant digit first, and are decoded to plain
 * decimal digit strings; prices stay unscaled integers and are scaled later by FormatUtility.
 * <p>
 * The digits are the 93 printable ASCII characters from '!' (33) to '}' (125), i.e. '!'..'~'
 * without '~', where '!' is digit 0 and '}' is digit 92.
 * <p>
 * A null or empty value decodes to "" (callers test the result with TextUtils.isEmpty), and so
 * does the lone "-" no-value placeholder. A leading '-' followed by digits marks a negative
 * number.
 */
public class Base93 {

    private static final int BASE = 93;
    private static final char FIRST = '!';
    private static final char LAST = '}';
    private static final BigInteger BIG_BASE = BigInteger.valueOf(BASE);

    public static String getDecodeNumber(String value) {
        if (value == null || value.length() == 0 || "-".equals(value)) {
            return "";
        }
        boolean negative = false;
        int start = 0;
        if (value.charAt(0) == '-' && value.length() > 1) {
            negative = true;
            start = 1;
        }
        BigInteger result = BigInteger.ZERO;
        for (int i = start; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < FIRST || c > LAST) {
                return "";
            }
            result = result.multiply(BIG_BASE).add(BigInteger.valueOf(c - FIRST));
        }
        if (negative) {
            result = result.negate();
        }
        return result.toString();
    }
}
