package com.drateto.core.util;

import java.util.Calendar;

/**
 * Calendar comparisons of bar dates given as yyyyMMdd (longer text is cut to its first 8
 * characters). Unreadable dates never match.
 */
public class DateUtils {

    /** Same Monday-to-Sunday week. */
    public static boolean isSameWeek(String date1, String date2) {
        Calendar c1 = parse(date1);
        Calendar c2 = parse(date2);
        if (c1 == null || c2 == null) {
            return false;
        }
        return mondayOf(c1) == mondayOf(c2);
    }

    /** Same calendar month of the same year. */
    public static boolean isSameMonth(String date1, String date2) {
        if (parse(date1) == null || parse(date2) == null) {
            return false;
        }
        return date1.substring(0, 6).equals(date2.substring(0, 6));
    }

    /** Day number (days since 1970-01-01, UTC) of the Monday of the date's week. */
    private static long mondayOf(Calendar c) {
        long day = c.getTimeInMillis() / 86400000L;
        int dow = c.get(Calendar.DAY_OF_WEEK); // Sunday 1 ... Saturday 7
        int sinceMonday = (dow + 5) % 7;
        return day - sinceMonday;
    }

    private static Calendar parse(String date) {
        if (date == null || date.length() < 8) {
            return null;
        }
        try {
            int y = Integer.parseInt(date.substring(0, 4));
            int m = Integer.parseInt(date.substring(4, 6));
            int d = Integer.parseInt(date.substring(6, 8));
            Calendar c = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
            c.clear();
            c.setLenient(false);
            c.set(y, m - 1, d);
            c.getTimeInMillis();
            return c;
        } catch (Exception e) {
            return null;
        }
    }
}
