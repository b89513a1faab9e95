/*
 * Converts between text and Date, either by a pattern string or by a caller's DateFormat, and
 * tests whether a date is today. The parse and format methods return null for null or empty input,
 * a bad pattern or unparseable text instead of throwing. Several methods are alternate names that
 * forward to parseDate, format or isToday.
 */
package com.evtanix.lib.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Parses and formats dates by pattern or DateFormat; bad input gives null.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * A fresh format on each call, so no SimpleDateFormat instance is shared between threads.
     * Non-lenient parsing rejects out-of-range fields: "2023-02-30" with "yyyy-MM-dd" fails
     * instead of rolling into March.
     */
    static SimpleDateFormat strict(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.getDefault());
        f.setLenient(false);
        return f;
    }

    public static Date parseDate(String text, String pattern) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            return strict(pattern).parse(text);
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    public static Date parseDate(String text, DateFormat format) {
        if (TextUtils.isEmpty(text) || format == null) {
            return null;
        }
        // A caller's DateFormat may be shared, and DateFormat isn't thread-safe, so calls through
        // these methods on the same instance run one at a time.
        synchronized (format) {
            try {
                return format.parse(text);
            } catch (ParseException e) {
                return null;
            }
        }
    }

    public static Date stringToDate(String text, String pattern) {
        return parseDate(text, pattern);
    }

    public static Date dateFormat(String text, String pattern) {
        return parseDate(text, pattern);
    }

    /** Short form of {@link #parseDate(String, String)}. */
    public static Date j(String text, String pattern) {
        return parseDate(text, pattern);
    }

    public static String format(Date date, String pattern) {
        if (date == null || TextUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String format(Date date, DateFormat format) {
        if (date == null || format == null) {
            return null;
        }
        synchronized (format) {
            return format.format(date);
        }
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(Date date, DateFormat format) {
        return format(date, format);
    }

    /** True when the date falls on today's calendar day. */
    public static boolean isToday(Date date) {
        if (date == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        b.setTime(date);
        // Compares fields in the default calendar and time zone. The year is checked as well
        // because the same day of year comes round every year.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isCurrentDay(Date date) {
        return isToday(date);
    }
}
