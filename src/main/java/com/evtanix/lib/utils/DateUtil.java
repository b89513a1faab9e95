package com.evtanix.lib.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers for pickers and queries: formatting of millis / fields, conversion between
 * patterns, day arithmetic. Months given as separate fields are 0-based, as Calendar and
 * DatePicker give them. Unparsable text gives "" (strings), 0 (millis) or null (dates), unless a
 * method says otherwise.
 */
public final class DateUtil {

    /** Dashed date pattern. */
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    /** Compact date format (yyyyMMdd). */
    public static final SimpleDateFormat FORMAT_COMPACT_DATE = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    public static final SimpleDateFormat COMPACT_DATE_FORMAT = FORMAT_COMPACT_DATE;

    /** {@link #validateDateFormat}: the text matches the pattern. */
    public static final int DATE_VALID = 5;
    public static final int DATE_EMPTY = 1;
    public static final int DATE_LENGTH_MISMATCH = 2;
    public static final int DATE_UNPARSABLE = 3;

    private DateUtil() {
    }

    // ---- formatting ----

    public static String formatMillis(long millis, String pattern) {
        String s = TimeUtils.format(new Date(millis), pattern);
        return s == null ? "" : s;
    }

    /** Formats in Beijing time (GMT+8), whatever the device's time zone. */
    public static String formatMillisGmt8(long millis, String pattern) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA);
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date(millis));
    }

    public static String formatTimestamp(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    public static String getFormatTime(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /** Short form of {@link #formatMillis(long, String)}. */
    public static String a(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    public static String formatNow(String pattern) {
        return formatMillis(System.currentTimeMillis(), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        String s = TimeUtils.format(date, pattern);
        return s == null ? "" : s;
    }

    /** Today as yyyyMMdd. */
    public static String getTodayCompact() {
        return formatNow("yyyyMMdd");
    }

    public static String getDateToString() {
        return getTodayCompact();
    }

    public static String getCurrentDate() {
        return getTodayCompact();
    }

    /** The date offset by the given days from today, as yyyy-MM-dd. */
    public static String getDateOffset(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return formatDate(c.getTime(), FORMAT_DATE);
    }

    /** The date the given days before today, as yyyy-MM-dd when dashed, else yyyyMMdd. */
    public static String getDateBeforeDays(int days, boolean dashed) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return formatDate(c.getTime(), dashed ? FORMAT_DATE : "yyyyMMdd");
    }

    private static String fields(int year, int month0, int day, String pattern) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month0, day);
        return formatDate(c.getTime(), pattern);
    }

    public static String formatDateFields(int year, int month0, int day, String pattern) {
        return fields(year, month0, day, pattern);
    }

    public static String formatDateWithPattern(int year, int month0, int day, String pattern) {
        return fields(year, month0, day, pattern);
    }

    public static String buildDateString(int year, int month0, int day, String pattern) {
        return fields(year, month0, day, pattern);
    }

    /** yyyy-MM-dd from fields. */
    public static String buildDateStr(int year, int month0, int day) {
        return fields(year, month0, day, FORMAT_DATE);
    }

    /** yyyy-MM-dd from fields; month and day are kept in their ranges. */
    public static String toDashDateChecked(int year, int month0, int day) {
        int m = Math.max(0, Math.min(11, month0));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, m);
        int d = Math.max(1, Math.min(c.getActualMaximum(Calendar.DAY_OF_MONTH), day));
        return fields(year, m, d, FORMAT_DATE);
    }

    /** yyyyMMdd from fields. */
    public static String formatCompactDate(int year, int month0, int day) {
        return fields(year, month0, day, "yyyyMMdd");
    }

    public static String formatHourMinute(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /** A date number such as 20240102 as 2024-01-02; other values as whole numbers. */
    public static String formatNumericDate(double value) {
        long v = (long) value;
        String s = Long.toString(v);
        if (s.length() == 8) {
            return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
        }
        return s;
    }

    // ---- conversion between patterns ----

    /** Re-formats date text from one pattern to another; text that does not parse comes back unchanged. */
    public static String convertDatePattern(String text, String fromPattern, String toPattern) {
        Date d = TimeUtils.parseDate(text, fromPattern);
        if (d == null) {
            return text;
        }
        return formatDate(d, toPattern);
    }

    public static String transformDateFormat(String text, String fromPattern, String toPattern) {
        return convertDatePattern(text, fromPattern, toPattern);
    }

    public static String convertFormat(String text, String fromPattern, String toPattern) {
        return convertDatePattern(text, fromPattern, toPattern);
    }

    /** yyyy-MM-dd (or the given from-pattern) text as yyyyMMdd. */
    public static String formatToCompactDate(String text, String fromPattern) {
        return convertDatePattern(text, fromPattern, "yyyyMMdd");
    }

    /** Millis given as text, formatted with the pattern; "" when not a number. */
    public static String convertCompactDate(String millisText, String pattern) {
        try {
            return formatMillis(Long.parseLong(millisText.trim()), pattern);
        } catch (RuntimeException e) {
            return "";
        }
    }

    // ---- parsing ----

    /** Millis of the text in the pattern; 0 when it does not parse. */
    public static long parseToMillis(String text, String pattern) {
        Date d = TimeUtils.parseDate(text, pattern);
        return d == null ? 0L : d.getTime();
    }

    /** Millis of the text in the pattern; now when it does not parse. */
    public static long parseMillisOrNow(String text, String pattern) {
        Date d = TimeUtils.parseDate(text, pattern);
        return d == null ? System.currentTimeMillis() : d.getTime();
    }

    /**
     * Start of the day the given days after a yyyyMMdd date (a trailing ".0" is ignored), in millis;
     * 0 when the date does not parse.
     */
    public static long getDayStartMillisOffset(String yyyyMMdd, int days) {
        if (TextUtils.isEmpty(yyyyMMdd)) {
            return 0L;
        }
        String text = yyyyMMdd.endsWith(".0") ? yyyyMMdd.substring(0, yyyyMMdd.length() - 2) : yyyyMMdd;
        Date d = TimeUtils.parseDate(text, "yyyyMMdd");
        if (d == null) {
            return 0L;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    /** Today at hh:mm, from an int such as 930 or 1500. */
    public static Date toDateFromHourMinute(int hhmm) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hhmm / 100);
        c.set(Calendar.MINUTE, hhmm % 100);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** The yyyyMMdd date plus the given days; null when it does not parse. */
    public static Date addDays(String yyyyMMdd, int days) {
        Date d = TimeUtils.parseDate(yyyyMMdd, "yyyyMMdd");
        if (d == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /**
     * {@link #DATE_VALID} when the text is a real date in the pattern, else
     * {@link #DATE_EMPTY}, {@link #DATE_LENGTH_MISMATCH} or {@link #DATE_UNPARSABLE}.
     */
    public static int validateDateFormat(String pattern, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(pattern)) {
            return DATE_EMPTY;
        }
        if (text.length() != pattern.length()) {
            return DATE_LENGTH_MISMATCH;
        }
        try {
            TimeUtils.strict(pattern).parse(text);
            return DATE_VALID;
        } catch (ParseException | IllegalArgumentException e) {
            return DATE_UNPARSABLE;
        }
    }

    // ---- comparison ----

    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        return daysBetween(a, b) == 0;
    }

    /** Whole calendar days from a to b (negative when b is earlier). */
    public static long daysBetween(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        long da = TimeUnit.MILLISECONDS.toDays(ca.getTimeInMillis() + ca.get(Calendar.ZONE_OFFSET) + ca.get(Calendar.DST_OFFSET));
        long db = TimeUnit.MILLISECONDS.toDays(cb.getTimeInMillis() + cb.get(Calendar.ZONE_OFFSET) + cb.get(Calendar.DST_OFFSET));
        return db - da;
    }

    public static int daysBetweenDates(Date a, Date b) {
        return (int) daysBetween(a, b);
    }

    /** True when the first date (in the pattern) is not after the second. */
    public static boolean isInRange(String pattern, String earlier, String later) {
        Date a = TimeUtils.parseDate(earlier, pattern);
        Date b = TimeUtils.parseDate(later, pattern);
        if (a == null || b == null) {
            return false;
        }
        return !a.after(b);
    }
}
