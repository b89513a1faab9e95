/*
 * Static helpers that format turnover amounts with 万 or 亿 units and convert packed time values
 * into a decimal form.
 */
package com.evtanix.hq.uicomponent.hushen.summary;

import com.evtanix.lib.utils.data.HXMath;

public class HangQingAmountUtil {
    private static final long HIGH_TIME = 1610612736;
    public static final int HUNDRED = 100;
    private static final long MAX_TIME = 1400000000;
    public static final long UNIT_1000WAN = 10000000;
    public static final long UNIT_1000YI = 100000000000L;
    public static final long UNIT_100WAN = 1000000;
    public static final long UNIT_100YI = 10000000000L;
    public static final long UNIT_10WAN = 100000;
    public static final long UNIT_10YI = 1000000000;
    public static final long UNIT_1WAN_YI = 1000000000000L;
    public static final long UNIT_WAN = 10000;
    public static final long UNIT_YI = 100000000;
    private static final int[] MULTI_GROUP = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    public static String changeValueUnit(double d, StringBuffer stringBuffer) {
        return changeValueUnit(d, stringBuffer, 0);
    }

    /**
     * When the value is not in the old format, the long cast drops any fraction. The five bit
     * fields are then placed two decimal digits apart, lowest field in the units, and the top
     * field has 90 subtracted first. Old-format values come back unchanged, fraction included.
     */
    public static double getNewFormatTime(double d) {
        long time = (long) d;
        if (!isOldFormatTime(time)) {
            int[] multiples = MULTI_GROUP;
            // packed fields: low 6 bits, then 5, 5, 4 bits, and an 8-bit field offset by 90
            return (time & 0x3fL) + 0.0d + ((time & 0x7c0L) >> 6) * multiples[2] + ((time & 0xf800L) >> 11) * multiples[4]
                    + ((time & 0xf0000L) >> 16) * multiples[6] + (((time & 0xff00000L) >> 20) - 90L) * multiples[8];
        }
        return d;
    }

    /**
     * A value counts as old format when any bit of the HIGH_TIME mask is set and the value also
     * exceeds MAX_TIME.
     */
    private static boolean isOldFormatTime(long time) {
        return (time & 1610612736) != 0 && time > MAX_TIME;
    }

    /**
     * Clears stringBuffer and writes the absolute value scaled to 亿 (from 1e8) or 万 (from 1e5)
     * with decimal digits, returning that unit. Smaller values are appended unscaled and return
     * null. The sign is put back at the front, so -250000 writes "-" plus the formatted 25 and
     * returns "万".
     */
    public static String changeValueUnit(double d, StringBuffer stringBuffer, int decimal) {
        String unit;
        stringBuffer.setLength(0);
        double abs = Math.abs(d);
        if (abs >= UNIT_100YI) {
            HXMath.formatNumber(abs / 100000000.0d, decimal, true, stringBuffer);
            unit = "亿";
        } else if (abs >= UNIT_YI) {
            HXMath.formatNumber(abs / 100000000.0d, decimal, true, stringBuffer);
            unit = "亿";
        } else if (abs >= UNIT_100WAN) {
            HXMath.formatNumber(abs / 10000.0d, decimal, true, stringBuffer);
            unit = "万";
        } else if (abs >= UNIT_10WAN) {
            HXMath.formatNumber(abs / 10000.0d, decimal, true, stringBuffer);
            unit = "万";
        } else {
            // StringBuffer.append(double) writes Java's double text, so 5000 appears as "5000.0".
            stringBuffer.append(abs);
            unit = null;
        }
        if (d < 0.0d) {
            stringBuffer.insert(0, '-');
        }
        return unit;
    }
}
