package com.evsavel.aiselfrecordsdk.util.business;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * String and date helpers of the self-recording SDK.
 */
public class StringUtil {

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String getNotNullString(String s) {
        return s == null ? "" : s;
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** Equal and not empty. */
    public static boolean equalsNotNull(String a, String b) {
        return !isNullOrEmpty(a) && a.equals(b);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss.SSS", for logs and the submit time. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date());
    }

    /** Now as "yyyyMMddHHmmss", for file and user names. */
    public static String getCurrentFormatTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /** Seconds as "HH:mm:ss". */
    public static String formatHMSTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /** An OCR date "yyyyMMdd" (or "yyyy.MM.dd") as "yyyy-MM-dd"; anything else stays as it is. */
    public static String formatDate(String date) {
        if (date == null) {
            return null;
        }
        String digits = date.replace(".", "").replace("-", "").replace("/", "").trim();
        if (digits.length() == 8 && digits.matches("\\d{8}")) {
            return digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6, 8);
        }
        return date;
    }

    /**
     * Compares two "yyyy-M-d" dates: 1 when the first is later, 2 when both are the same day,
     * 3 when the first is earlier or either is no date (e.g. "长期").
     */
    public static int getTimeCompareSize(String first, String second) {
        Date a = parseDay(first);
        Date b = parseDay(second);
        if (a == null || b == null) {
            return 3;
        }
        int c = a.compareTo(b);
        return c > 0 ? 1 : c == 0 ? 2 : 3;
    }

    /** True while the date is today or later; a text that is no date (e.g. "长期") counts as valid. */
    public static boolean compareDateWithToday(String date) {
        Date d = parseDay(date);
        if (d == null) {
            return true;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return !d.before(today.getTime());
    }

    private static Date parseDay(String s) {
        if (isNullOrEmpty(s)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DAY_PATTERN, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(formatDate(s.trim()));
        } catch (ParseException e) {
            return null;
        }
    }
}
