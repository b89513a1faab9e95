/*
 * Turns a table response into four money-flow values for the 3, 5, 10 and 20 day periods and
 * formats them for display. The constructor parses the table into values once. After that, the
 * unit, the maximum and the formatted strings are all worked out from values, and the update time
 * is read from the table's extra data. clear drops the table and resets values to zeros.
 */
package com.evtanix.android.component.fenshitab.fund.model;

import android.text.TextUtils;

import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.data.HXMath;
import com.evtanix.middleware.data.mobile.StuffTableStruct;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 3/5/10/20日资金流向model
 */

public class MultiDayFundFlowData {
    /**
     * Sent as the multiday request parameter; its four periods match DAY_COUNT and the slot order
     * in values.
     */
    public static final String DAY_PERIODS = "3,5,10,20";
    public static final int DAY_COUNT = 4;
    public static final String LOG_TAG = "MultiDayFundFlowData";

    /**
     * Divisors for the two display units: ten thousand (wan) and one hundred million (yi).
     */
    public static final int UNIT_WAN = 10000;
    public static final int UNIT_YI = 100000000;
    public static final String DATE_PATTERN = "yyyy/MM/dd";
    public static final String TIME_PATTERN = "HH:mm";

    public static final int EXT_DATA_TIME_ID = 32770;
    /**
     * Only the second id is read, in parseValues.
     */
    public static final int[] DATA_FIELD_IDS = new int[]{
            1, 34391
    };

    public StuffTableStruct tableData;
    // 3日、5日、10日、20日
    public double[] values;

    public MultiDayFundFlowData(StuffTableStruct tableData) {
        this.tableData = tableData;
        this.values = parseValues();
    }

    public MultiDayFundFlowData() {
        // tableData is null here, so values starts as four zeros.
        this.values = parseValues();
    }

    public String getUpdateTimeText() {
        if (this.tableData == null || values == null) {
            return null;
        }
        try {
            String time = String.valueOf(this.tableData.getExtData(EXT_DATA_TIME_ID));
            // Values shorter than 13 digits get three zeros appended, so a ten-digit timestamp in
            // seconds is treated as milliseconds.
            if (time.length() < 13) {
                time = time + "000";
            }
            long mill = Long.parseLong(time);
            Date date = new Date(mill);
            String currentDate = formatDate(date, DATE_PATTERN);
            String nowDate = formatDate(new Date(), DATE_PATTERN);
            // Same calendar day as now shows only HH:mm; any other day shows the full date.
            if (TextUtils.equals(currentDate, nowDate)) {
                return formatDate(date, TIME_PATTERN);
            }
            return formatDate(date, DATE_PATTERN);
        } catch (NumberFormatException e) {
            Logger.e(e);
        }
        return null;
    }

    public final String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        // A new formatter is made for each call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }


    public double[] parseValues() {
        if (tableData != null
                && tableData.getData(DATA_FIELD_IDS[1]) != null) {
            String[] src = tableData.getData(DATA_FIELD_IDS[1]);
            double[] distince = new double[DAY_COUNT];
            final int srcLen = src.length;
            for (int i = 0; i < srcLen; i++) {
                // A null entry leaves its slot at 0, and an entry that does not parse is also set
                // to 0.
                if (src[i] != null) {
                    try {
                        distince[i] = Double.parseDouble(src[i]);
                    } catch (NumberFormatException e) {
                        Logger.e(e);
                        distince[i] = 0;
                    }
                }
            }
            // A short column is padded with its last entry, so {"5","7"} becomes {5,7,7,7}.
            if (srcLen > 0 && srcLen < DAY_COUNT) {
                for (int j = srcLen; j < DAY_COUNT; j++) {
                    if (src[srcLen - 1] != null) {
                        try {
                            distince[j] = Double.parseDouble(src[srcLen - 1]);
                        } catch (NumberFormatException e) {
                            Logger.e(e);
                            distince[j] = 0;
                        }
                    }
                }
            }
            return distince;
        }
        // No table or no column gives four zeros.
        return new double[]{0, 0, 0, 0};
    }


    public double getMaxAbsValue() {
        return maxAbs(values);
    }

    public double getMaxValueInUnit() {
        // For values {3e8, -1e4, 0, 0} the unit is wan, so the result is 3e8 / 1e4 = 30000.
        return getUnit() == UNIT_YI
                ? getMaxAbsValue() / UNIT_YI
                : getMaxAbsValue() / UNIT_WAN;
    }


    /**
     * 以元为单位时，单位取 "万"或者"亿" 值 100000000 or 10000
     */
    public int getUnit() {
        // Yi is chosen only when even the smallest magnitude reaches 1e8. {2e8, 5e7, 3e8, 4e8} has
        // a minimum of 5e7, so it stays in wan, and all zeros give wan too.
        return minAbs(values) >= UNIT_YI ? UNIT_YI : UNIT_WAN;
    }

    /**
     * 最大的绝对值
     */
    public final double maxAbs(double... args) {
        double res = 0;
        if (args != null && args.length > 0) {
            for (double target : args) {
                // Starting from 0 and taking magnitudes, {-3, 2} gives 3; null or empty input
                // gives 0.
                res = Math.max(Math.abs(res), Math.abs(target));
            }
        }
        return res;
    }


    /**
     * 最小的绝对值
     */
    public final double minAbs(double... args) {
        double res = 0;
        if (args != null && args.length > 0) {
            // Seeded with the first element, because seeding with 0 would always return 0. {-5, 2,
            // 8} gives 2.
            res = args[0];
            for (double target : args) {
                res = Math.min(Math.abs(res), Math.abs(target));
            }
        }
        return res;
    }


    public String[] getFormattedValues() {
        String[] str = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // Every slot uses the same unit, so all four strings share one scale.
            if (getUnit() == UNIT_YI) {
                formatUnit(str, i, values[i] / UNIT_YI);
            } else {
                formatUnit(str, i, values[i] / UNIT_WAN);
            }
        }
        return str;
    }


    public final void formatUnit(String[] dataUnit, int i, double v) {
        StringBuffer stringBuffer = new StringBuffer();
        HXMath.a(v, 2, true, stringBuffer);
        String string = stringBuffer.toString();
        // Drops a trailing ".00", so "12.00" becomes "12" while "12.50" stays as it is.
        if (string.endsWith(".00")) {
            dataUnit[i] = string.substring(0, string.length() - 3);
        } else {
            dataUnit[i] = string;
        }
        stringBuffer.setLength(0);
    }

    /**
     * 清空数据
     */
    public void clear(){
        // With tableData null, getUpdateTimeText returns null until a new instance is built.
        tableData = null;
        values = new double[]{0,0,0,0};
    }
}
