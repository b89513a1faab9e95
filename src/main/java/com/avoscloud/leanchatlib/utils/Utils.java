/*
 * Formats message times as short labels relative to now, using China-locale patterns.
 */
package com.avoscloud.leanchatlib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels of chat messages.
 */
public class Utils {

    public static String getDateString(long millis, String pattern) {
        // A fresh formatter on each call avoids sharing SimpleDateFormat, which is not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** "HH:mm" for today, "昨天 HH:mm" for yesterday, "MM-dd HH:mm" this year, else the full date. */
    public static String millisecsToDateString(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Checked before the same-year test so that yesterday is still found across New Year, e.g.
        // a message from 31 December read on 1 January.
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + getDateString(millis, "HH:mm");
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // The day-of-year difference; a future time gives a negative value and falls through
            // to the month-day format.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return getDateString(millis, "HH:mm");
            }
            if (days == 1) {
                return "昨天 " + getDateString(millis, "HH:mm");
            }
            return getDateString(millis, "MM-dd HH:mm");
        }
        return getDateString(millis, "yyyy-MM-dd HH:mm");
    }
}
