/*
 * Formats epoch milliseconds with a SimpleDateFormat pattern, using the default locale and the
 * default time zone.
 */
package com.evtanix.quotes.core.guide;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static final String DATE_PATTERN_DAY = "yyyyMMdd";

    /**
     *时间格式 24小时制
     */
    public static final String TIME_PATTERN_HOUR_MINUTE = "HHmm";

    public static String formatDate(long millis, String pattern) {
        // A negative millis value, an empty pattern or a formatting failure such as an invalid
        // pattern returns an empty string instead of throwing.
        if (millis < 0L || TextUtils.isEmpty(pattern)) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        } catch (Exception exception) {
            return "";
        }
    }
}
