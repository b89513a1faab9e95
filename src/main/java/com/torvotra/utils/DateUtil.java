package com.torvotra.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date text in the app's fixed styles: parsing (style guessed when not given), reformatting,
 * date arithmetic, day intervals and time-of-day windows. Unparseable text gives null.
 */
public class DateUtil {

    /** The date text styles the app reads and writes. */
    public enum DateStyle {
        MM_DD("MM-dd"),
        YYYY_MM_DD("yyyy-MM-dd"),
        YYYY_MM("yyyy-MM"),
        YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
        YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
        YYYY_MM_DD_EN("yyyy/MM/dd"),
        YYYY_MM_DD_HH_MM_SS_EN("yyyy/MM/dd HH:mm:ss"),
        YYYY_MM_DD_HH_MM_SS_DOT("yyyy.MM.dd HH:mm:ss"),
        YYYY_MM_DD_HH_MM_SS_INT("yyyyMMddHHmmss"),
        YYYY_MM_DD_HH_MM_MY1("yyyyMMddHHmm"),
        YYYY_MM_DD_MY1("yyyyMMdd"),
        YYYY_MM_MY1("yyyyMM"),
        MM_DD_CN("MM月dd日"),
        YYYY_MM_CN("yyyy年MM月"),
        YYYY_MM_DD_CN("yyyy年MM月dd日"),
        YYYY_MM_DD_HH_MM_CN("yyyy年MM月dd日 HH:mm"),
        HH_MM("HH:mm"),
        HH_MM_SS("HH:mm:ss");

        private final String value;

        DateStyle(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setLenient(false);
        return f;
    }

    // ------------------------------------------------------------------ parse / format

    public static Date StringToDate(String date, DateStyle style) {
        if (date == null || style == null) {
            return null;
        }
        try {
            return format(style.getValue()).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** The style whose pattern parses the whole text (one-digit months and days too), or null. */
    public static DateStyle getDateStyle(String date) {
        if (date == null) {
            return null;
        }
        String t = date.trim();
        for (DateStyle style : DateStyle.values()) {
            ParsePosition position = new ParsePosition(0);
            if (format(style.getValue()).parse(t, position) != null && position.getIndex() == t.length()) {
                return style;
            }
        }
        return null;
    }

    /** Parses text of any of the styles. */
    public static Date StringToDate(String date) {
        return StringToDate(date, getDateStyle(date));
    }

    /** Whether the text is a date in one of the styles. */
    public static boolean isDate(String date) {
        return StringToDate(date) != null;
    }

    public static String DateToString(Date date, DateStyle style) {
        if (date == null || style == null) {
            return null;
        }
        return format(style.getValue()).format(date);
    }

    /** Rewrites date text of any style in the given style. */
    public static String StringToString(String date, DateStyle newStyle) {
        return DateToString(StringToDate(date), newStyle);
    }

    public static String StringToString(String date, DateStyle oldStyle, DateStyle newStyle) {
        return DateToString(StringToDate(date, oldStyle), newStyle);
    }

    /** The date formatted with the pattern in Beijing time (GMT+8), whatever the device zone. */
    public static String toBeijingDate(Date date, String pattern) {
        if (date == null || pattern == null) {
            return null;
        }
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return f.format(date);
    }

    // ------------------------------------------------------------------ parts

    private static int field(Date date, int field) {
        if (date == null) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(field);
    }

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    /** Month 1..12. */
    public static int getMonth(Date date) {
        return date == null ? 0 : field(date, Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    public static int getYear(String date) {
        return getYear(StringToDate(date));
    }

    public static int getMonth(String date) {
        return getMonth(StringToDate(date));
    }

    public static int getDay(String date) {
        return getDay(StringToDate(date));
    }

    /** yyyy-MM-dd of the date. */
    public static String getDate(Date date) {
        return DateToString(date, DateStyle.YYYY_MM_DD);
    }

    /** The date part (yyyy-MM-dd) of date text of any style. */
    public static String getDate(String date) {
        return StringToString(date, DateStyle.YYYY_MM_DD);
    }

    // ------------------------------------------------------------------ arithmetic

    private static Date add(Date date, int field, int amount) {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(field, amount);
        return c.getTime();
    }

    private static String add(String date, int field, int amount) {
        DateStyle style = getDateStyle(date);
        return style == null ? null : DateToString(add(StringToDate(date, style), field, amount), style);
    }

    public static Date addYear(Date date, int amount) {
        return add(date, Calendar.YEAR, amount);
    }

    public static Date addMonth(Date date, int amount) {
        return add(date, Calendar.MONTH, amount);
    }

    public static Date addDay(Date date, int amount) {
        return add(date, Calendar.DAY_OF_MONTH, amount);
    }

    public static Date addMinute(Date date, int amount) {
        return add(date, Calendar.MINUTE, amount);
    }

    /** Date text moved by months, written back in its own style. */
    public static String addMonth(String date, int amount) {
        return add(date, Calendar.MONTH, amount);
    }

    public static String addDay(String date, int amount) {
        return add(date, Calendar.DAY_OF_MONTH, amount);
    }

    // ------------------------------------------------------------------ intervals

    /** Whole calendar days since the epoch in the device zone. */
    private static long dayNumber(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        long local = date.getTime() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        return Math.floorDiv(local, DAY_MILLIS);
    }

    /**
     * Calendar days from {@code other} to {@code date}: positive when date is later, 0 on the same
     * day, negative when date is earlier. -1 when either is missing.
     */
    public static int getIntervalDays2(Date date, Date other) {
        if (date == null || other == null) {
            return -1;
        }
        return (int) (dayNumber(date) - dayNumber(other));
    }

    /** {@link #getIntervalDays2(Date, Date)} of date texts of any style. */
    public static int getIntervalDays2(String date, String other) {
        return getIntervalDays2(StringToDate(date), StringToDate(other));
    }

    /** Calendar days from {@code from} until {@code to} (e.g. today until an end date). */
    public static int getIntervalDays(Date from, Date to) {
        return getIntervalDays2(to, from);
    }

    public static int getIntervalDays(String from, String to) {
        return getIntervalDays(StringToDate(from), StringToDate(to));
    }

    // ------------------------------------------------------------------ time windows

    private static int secondOfDay(String time) {
        if (time == null) {
            return -1;
        }
        String[] p = time.trim().split(":");
        if (p.length < 2 || p.length > 3) {
            return -1;
        }
        try {
            int s = Integer.parseInt(p[0]) * 3600 + Integer.parseInt(p[1]) * 60;
            return p.length == 3 ? s + Integer.parseInt(p[2]) : s;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Whether the time of day (HH:mm[:ss]) lies in [begin, end]. False when any is unreadable. */
    public static boolean isInTime(String begin, String end, String time) {
        int b = secondOfDay(begin);
        int e = secondOfDay(end);
        int t = secondOfDay(time);
        if (b < 0 || e < 0 || t < 0) {
            return false;
        }
        return t >= b && t <= e;
    }
}
