package com.evsavel.aiselfrecordsdk.util;

/** Lenient conversions of configuration values. */
public class ValueCheckUtil {

    /** The text as an int, or defaultValue when it is empty or not a number. */
    public static int string2int(String text, int defaultValue) {
        if (text == null) return defaultValue;
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
