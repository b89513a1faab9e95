/*
 * Turns numbers into display text with a fixed count of decimals, and for the formatToChinese
 * overloads scales large magnitudes into ten-thousand (万), hundred-million (亿) or trillion (万亿)
 * units with that suffix. The double-based format(double, int, boolean) does the rounding; the
 * String overloads parse first and then delegate to it, or to formatDouble, which always gives two
 * decimals rounded toward negative infinity. Text that fails to parse prints a stack trace and
 * yields an empty string instead of throwing.
 */
package com.obdatro.business.fund.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {
    /**
     * 数字格式化
     *
     * @param number 待格式化的数值
     * @param count  小数位数
     */
    public static String format(double number, int count, boolean group) {
        // Setting minimum and maximum fraction digits to the same count pads or rounds to exactly
        // that many decimals, e.g. format(1.2, 2, …) gives "1.20". Grouping is switched off, so
        // 12345.6 prints as "12345.60".
        DecimalFormat decimalFormat = new DecimalFormat();
        // A negative count is clamped to zero decimals.
        if (count < 0) {
            count = 0;
        }
        decimalFormat.setMaximumFractionDigits(count);
        decimalFormat.setMinimumFractionDigits(count);
        decimalFormat.setGroupingUsed(false);
        // HALF_UP rounds ties away from zero: 2.5 with count 0 gives "3", and -2.5 gives "-3".
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(number);
    }

    /**
     * Parses, then delegates to the double overload; "abc" returns "".
     */
    public static String format(String number, int count, boolean group) {
        double doubleNumber = 0;
        try {
            doubleNumber = Double.parseDouble(number);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
        return format(doubleNumber, count, group);
    }

    /**
     * 数值转带中文单位的文本
     */
    public static String formatToChinese(double number, int count, boolean group) {
        // Each unit test uses the rounded scaled value, so a number that rounds up to 1 takes the
        // larger unit: 99,999,999 with count 0 gives /1e12 → "0" (no), then /1e8 → "1" → "1亿";
        // with count 2 it gives "1.00亿".
        String result = "";
        try {
            double trillion = 1000000000000L;
            double formatNumber = number / trillion;
            if (Math.abs(Double.parseDouble(format(formatNumber, count, group))) >= 1) {
                result = format(formatNumber, count, group) + "万亿";
                return result;
            }

            double billion = 100000000L;
            formatNumber = number / billion;
            if (Math.abs(Double.parseDouble(format(formatNumber, count, group))) >= 1) {
                result = format(formatNumber, count, group) + "亿";
                return result;
            }

            double million = 10000L;
            formatNumber = number / million;
            if (Math.abs(Double.parseDouble(format(formatNumber, count, group))) >= 1) {
                result = format(formatNumber, count, group) + "万";
                return result;
            } else {
                // Below ten thousand after rounding, the number is formatted as is, with no
                // suffix.
                result = format(number, count, group);
                return result;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 字符串转文本
     */
    public static String formatToChinese(String number, int count, boolean group, boolean showUnit) {
        // Unlike the double overload, the thresholds compare the raw magnitude, so 99,999,999 with
        // count 0 reaches the 万 branch: 9999.9999 → "10000万". Negative values use their absolute
        // value for the test and keep their sign.
        String result = "";
        try {
            double doubleNumber = Double.parseDouble(number);
            if (Math.abs(doubleNumber) >= 1000000000000L) {
                result = format(doubleNumber / 1000000000000L, count, group) + "万亿";
            } else if (Math.abs(doubleNumber) >= 100000000L) {
                result = format(doubleNumber / 100000000L, count, group) + "亿";
            } else if (Math.abs(doubleNumber) >= 10000L) {
                result = format(doubleNumber / 10000L, count, group) + "万";
            } else {
                // Small values re-parse the original string, and 元 is appended only when showUnit
                // is true.
                result = format(number, count, group) + (showUnit ? "元" : "");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }
    
    /**
     * 字符串转文本
     */
    public static String formatToChinese(String number, int count, boolean show) {
        // Same thresholds as the overload above, but every branch goes through formatDouble, so
        // the output always has two floored decimals: "123456" → 12.3456 → "12.34万".
        String result = "";
        try {
            double doubleNumber = Double.parseDouble(number);
            if (Math.abs(doubleNumber) >= 1000000000000L) {
                result = formatDouble(doubleNumber / 1000000000000L) + "万亿";
            } else if (Math.abs(doubleNumber) >= 100000000L) {
                result = formatDouble(doubleNumber / 100000000L) + "亿";
            } else if (Math.abs(doubleNumber) >= 10000L) {
                result = formatDouble(doubleNumber / 10000L) + "万";
            } else {
                result = formatDouble(doubleNumber) + (show ? "元" : "");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        
        return result;
    }    

    /**
     * 默认展示元
     */
    public static String formatToChinese(String number) {
        // Two decimals with 元 shown for values under ten thousand.
        return formatToChinese(number, 2, true, true);
    }

    public static String formatToChinese(String number, boolean show) {
        return formatToChinese(number, 2, true, show);
    }

    /**
     * 默认不展示元
     */
    public static String formatToChinese(String number, int count) {
        // The 元 suffix is never added here.
        return formatToChinese(number, count, true, false);
    }


    /**
     * FLOOR rounds toward negative infinity, so 1.239 gives "1.23" and -1.231 gives "-1.24"; the
     * pattern keeps at least one integer digit, so 0.5 gives "0.50".
     */
    public static String formatDouble(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(value) ;
    }
    /**
     * Returns the label of the largest threshold the value reaches, e.g. 25,000,000 → "千万". Values
     * below 10,000, negatives included, return "".
     */
    public static String getChineseUnit(double value) {
        String result = "";
        if (value >= 100000000L)
            result = "亿";
        else if (value >= 10000*1000L)
            result = "千万";
        else if (value >= 1000000L)
            result = "百万";
        else if (value >= 100000L)
            result = "十万";
        else if (value >= 10000L)
            result = "万";
        return result;
    }
}
