package com.evtanix.lib.utils;

import android.text.TextUtils;

/**
 * Lenient number conversions: a text that is null, blank or not a number gives the default
 * instead of throwing. Also turns decimal market ids into the hex text that requests carry.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    private static String clean(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim().replace(",", "");
        return t.isEmpty() ? null : t;
    }

    public static double parseDouble(String s, double def) {
        String t = clean(s);
        if (t == null) {
            return def;
        }
        try {
            double v = Double.parseDouble(t);
            return Double.isNaN(v) ? def : v;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static double parseDouble(String s) {
        return parseDouble(s, 0.0);
    }

    public static double toDouble(String s, double def) {
        return parseDouble(s, def);
    }

    public static double a(String s, double def) {
        return parseDouble(s, def);
    }

    public static int parseInt(String s, int def) {
        String t = clean(s);
        if (t == null) {
            return def;
        }
        try {
            return Integer.parseInt(t);
        } catch (NumberFormatException e) {
            try {
                // "12.0" style texts
                return (int) Double.parseDouble(t);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    public static int toInt(String s, int def) {
        return parseInt(s, def);
    }

    /** The number, or null when the text is not one. */
    public static Integer toInteger(String s) {
        String t = clean(s);
        if (t == null) {
            return null;
        }
        try {
            return Integer.valueOf(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static long parseLong(String s, long def) {
        String t = clean(s);
        if (t == null) {
            return def;
        }
        try {
            return Long.parseLong(t);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(t);
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public static long toLong(String s, long def) {
        return parseLong(s, def);
    }

    /** A decimal id as hex text ("17" → "11"); a text that is no decimal number is kept. */
    public static String toHexString(String decimal) {
        if (TextUtils.isEmpty(decimal)) {
            return decimal;
        }
        Integer v = toInteger(decimal);
        return v == null ? decimal : Integer.toHexString(v);
    }

    public static String toHexString(Integer value) {
        return value == null ? null : Integer.toHexString(value);
    }
}
