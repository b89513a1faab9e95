/*
 * Formats amounts with a Chinese magnitude unit and decodes packed intraday timestamps into
 * decimal digits. changeValueUnit writes the number into the caller's buffer and returns the unit
 * separately. getNewFormatTime returns a value whose last four digits are HHMM.
 */
package com.evtanix.hq.uicomponent.convertiblebond.amount;

import com.evtanix.lib.utils.data.HXMath;

public class HangQingAmountUtil {


    /**
     * Values of 1e8 and up are divided by 1e8 with unit 亿, values of 1e5 and up by 1e4 with unit
     * 万, and smaller values are appended as a raw double with a null unit. E.g. -250000 gives "-"
     * plus 25 formatted in the buffer, and unit 万.
     */
    public static String changeValueUnit(double value, StringBuffer buffer) {
        // 初始化string buffer
        String unitStr = null;
        double d = Math.abs(value);
        buffer.setLength(0);
        if (d >= UNIT_100YI) {
            // 以亿为单位
            unitStr = "亿";
            HXMath.formatDecimal(d / UNIT_YI, 0, true, buffer);
        } else if (d >= UNIT_YI) {
            // 以亿为单位
            unitStr = "亿";
            HXMath.formatDecimal(d / UNIT_YI, 0, true, buffer);
        } else if (d >= UNIT_100WAN) {
            // 以万为单位
            unitStr = "万";
            HXMath.formatDecimal(d / UNIT_WAN, 0, true, buffer);
        } else if (d >= UNIT_10WAN) {
            // 以万为单位
            unitStr = "万";
            HXMath.formatDecimal(d / UNIT_WAN, 0, true, buffer);
        } else {
            buffer.append(d);
        }

        if (value < 0) {
            buffer.insert(0, '-');
        }
        return unitStr;
    }

    /**
     * 旧格式时间的下限
     */
    private static final long MAX_TIME = 1400000000L;
    /**
     * 高位标识,60000000
     */
    private static final long HIGH_TIME = 1610612736L;

    private static boolean isOldFormatTime(long l) {
        // Values with either bit of HIGH_TIME set and above MAX_TIME are treated as already
        // decoded and returned unchanged.
        return (l & HIGH_TIME) != 0 && l > MAX_TIME;
    }

    private static final int[] MULTI_GROUP = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000
            , 100000000};

    /***
     * 新分时定义
     * tt          分
     * ttxx        时
     * ttxxxx      日
     * ttxxxxxx    月
     * ttxxxxxxxx  年
     */

    /**
     * 将新格式的分时时间转换为十进制表示，旧格式时间原样返回
     *
     * @param time
     * @return double
     */
    public static double getNewFormatTime(double time) {
        long tempLong = (long) time;
        if (isOldFormatTime(tempLong)) {
            return time + 0;
        }
        // Bits 0-5 hold the minute, 6-10 the hour, 11-15 the day, 16-19 the month and 20-27 the
        // year less 90, each scaled into its own decimal place. E.g. minute 30, hour 9 and day 5
        // packed as 30 + (9 << 6) + (5 << 11) = 10846 decode to 50930.
        double tempResult = 0;
        /**
         * 获取分钟和小时
         */
        tempResult += (tempLong & (0x3F)) + ((tempLong & (0x7C0)) >> 6) * MULTI_GROUP[2];
        /**
         * 获取日期
         */
        tempResult += ((tempLong & (0xF800)) >> 11) * MULTI_GROUP[4];
        /**
         * 获取月份
         */
        tempResult += ((tempLong & (0xF0000)) >> 16) * MULTI_GROUP[6];
        /**
         *       获取年份
         */
        tempResult += (((tempLong & (0xFF00000)) >> 20) - 90) * MULTI_GROUP[8];
        return tempResult;
    }



    public static final int HUNDRED = 100;
    public static final long UNIT_WAN = 10000L;
    public static final long UNIT_YI = 100000000L;
    public static final long UNIT_10WAN = 100000L;
    public static final long UNIT_100WAN = 1000000L;
    public static final long UNIT_1000WAN = 10000000L;
    public static final long UNIT_10YI = 1000000000L;
    public static final long UNIT_100YI = 10000000000L;
    public static final long UNIT_1000YI = 100000000000L;
    public static final long UNIT_1WAN_YI = 1000000000000L;
}
