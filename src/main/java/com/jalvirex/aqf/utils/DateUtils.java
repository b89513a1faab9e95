package com.jalvirex.aqf.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text for the quotation screens (e.g. the "last updated" label of a list).
 */
public class DateUtils {

    /** the current time in the given pattern, e.g. "MM/dd HH:mm:ss" */
    public static String getDateString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
