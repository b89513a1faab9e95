/*
 * Formats numeric or compact string dates (yyyyMMdd, or yyyyMMddHHmm with a time) as dash- or
 * slash-separated display strings. It also builds a seven-day range and converts text between
 * arbitrary patterns. The numeric entry points truncate to a whole number, pick the date or
 * date-time pattern by magnitude, and pass the digits to the string methods. Those methods
 * reconfigure the shared static parseFormat and displayFormat on every call, parse strictly, and
 * report failure as an empty string.
 */
package com.evtanix.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */

public class DateUtil {
    public static final String DATE_PATTERN = "yyyyMMdd";
    public static final String DATE_TIME_PATTERN = "yyyyMMddHHmm";
    public static final String TIME_ZONE_ID = "GMT+8";

    /**
     * getLastWeekRange formats both ends of its range with this fixed yyyyMMdd instance.
     */
    public static final SimpleDateFormat COMPACT_DATE_FORMAT = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());

    /**
     * A value is read as date-time when dividing it by this gives more than 10, that is, when it
     * is above 100,000,000.
     */
    public static final int UNIT_THRESHOLD = 10000000;
    /**
     * The string formatters test only for FLAG_DATETIME; any other value, including FLAG_DATE and
     * FLAG_DATE_ALT, selects the date-only patterns.
     */
    public static final int FLAG_DATETIME = 9;
    public static final int FLAG_DATE = 10;
    public static final int FLAG_DATE_ALT = 10;
    /**
     * Each string formatter reapplies both patterns before use, so no result depends on the
     * pattern left by the previous call.
     */
    public static final SimpleDateFormat parseFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    public static final SimpleDateFormat displayFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
    public static long lastTimestamp = 0;

    public static final int TYPE_SHORT = 0;
    public static final int TYPE_LONG = 1;

    /**
     * 默认支持两种格式：
     * 短：yyyy/mm/dd
     * 长：yyyy/mm/dd HH:mm
     *
     * @param data 长整型的数字，可为小数，带小数时会去除小数部分
     * @return 对应上述格式的时间字符串
     */
    public static String formatSlashed(double data) {
        StringBuffer buffer = new StringBuffer();
        buffer.append((long) data);
        // Example: an 8-digit yyyyMMdd value divided by the threshold is below 10 and selects the
        // date form; a 12-digit yyyyMMddHHmm value gives thousands and selects date-time.
        int dateType = data / UNIT_THRESHOLD > 10 ? FLAG_DATETIME : FLAG_DATE_ALT; //超过8位数字时视为带时分
        return formatSlashedString(buffer.toString(), dateType);
    }

    /**
     * 默认支持两种格式：
     * 短：yyyy-mm-dd
     * 长：yyyy-mm-dd HH:mm
     *
     * @param data 长整型的数字，可为小数，带小数时会去除小数部分
     * @return 对应上述格式的时间字符串
     */
    public static String formatDashed(double data) {
        StringBuffer buffer = new StringBuffer();
        buffer.append((long) data);
        int dateType = data / UNIT_THRESHOLD > 10 ? FLAG_DATETIME : FLAG_DATE_ALT; //超过8位数字时视为带时分
        return formatDashedString(buffer.toString(), dateType);
    }

    /**
     * 默认支持两种格式：
     * 短：yyyy/mm/dd
     * 长：yyyy/mm/dd HH:mm
     *
     * @param data 长整型的数字，可为小数，带小数时会去除小数部分
     * @param type 日期格式，1为-分隔，其他为/分隔
     * @return 对应上述格式的时间字符串
     */
    public static String formatByType(double data, int type) {
        switch (type) {
            case TYPE_LONG:
                return formatDashed(data);
            default:
                return formatSlashed(data);
        }
    }

    /**
     * Returns yyyy-MM-dd, or yyyy-MM-dd HH:mm for FLAG_DATETIME; a string that does not fit the
     * chosen pattern gives an empty string.
     */
    public static String formatDashedString(String str, int type) {
        if (type == FLAG_DATETIME) {
            parseFormat.applyPattern(DATE_TIME_PATTERN);
            displayFormat.applyPattern("yyyy-MM-dd HH:mm");
        } else {
            parseFormat.applyPattern(DATE_PATTERN);
            displayFormat.applyPattern("yyyy-MM-dd");
        }
        try {
            // Strict parsing rejects out-of-range fields, such as month 13 or minute 60, instead
            // of rolling them into the next period.
            parseFormat.setLenient(false);
            Date date = parseFormat.parse(str);
            if (date != null) {
                return displayFormat.format(date);
            }
        } catch (ParseException e) {

            return "";
        }
        return "";
    }

    /**
     * Mirrors formatDashedString with slash separators; the two share parseFormat, so their
     * pattern handling must change together.
     */
    public static String formatSlashedString(String str, int type) {
        if (type == FLAG_DATETIME) {
            parseFormat.applyPattern(DATE_TIME_PATTERN);
            displayFormat.applyPattern("yyyy/MM/dd HH:mm");
        } else {
            parseFormat.applyPattern(DATE_PATTERN);
            displayFormat.applyPattern("yyyy/MM/dd");
        }
        try {
            parseFormat.setLenient(false);
            Date date = parseFormat.parse(str);
            if (date != null) {
                return displayFormat.format(date);
            }
        } catch (ParseException e) {

            return "";
        }
        return "";
    }

    /**
     * 获取最近一周时间范围
     */
    public static String[] getLastWeekRange() {
        String[] timeFrame = new String[2];
        Date curDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        // The start is seven days before now and the end is today, so the range spans eight
        // calendar dates inclusive, both as yyyyMMdd in the default time zone.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        String end = COMPACT_DATE_FORMAT.format(curDate);
        String start = COMPACT_DATE_FORMAT.format(calendar.getTime());
        timeFrame[0] = start;
        timeFrame[1] = end;
        return timeFrame;
    }

    /**
     * 转换日期格式
     */
    public static String convertPattern(String originalTime, String origPattern, String destPattern) {
        // The input comes back unchanged when any argument is empty or the text cannot be parsed,
        // so callers cannot tell a failed conversion from a no-op.
        if (TextUtils.isEmpty(originalTime) || TextUtils.isEmpty(origPattern) || TextUtils.isEmpty(destPattern)) {
            return originalTime;
        }
        Calendar calendar = Calendar.getInstance();
        // Unlike formatDashedString, this uses the default lenient parsing, so out-of-range fields
        // roll over instead of failing.
        SimpleDateFormat sf = new SimpleDateFormat(origPattern, Locale.getDefault());
        SimpleDateFormat df = new SimpleDateFormat(destPattern, Locale.getDefault());
        try {
            calendar.setTime(sf.parse(originalTime));
            return df.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return originalTime;
        }
    }
}
