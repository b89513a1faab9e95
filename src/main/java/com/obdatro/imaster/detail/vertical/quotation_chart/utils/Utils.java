/*
 * Static helpers for chart text: splitting off a numeric prefix, stepping a date back one day, and
 * naming an adjustment mode.
 */
package com.obdatro.imaster.detail.vertical.quotation_chart.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Utils {

    /**
     * Splits at the first character that is neither a digit nor '.', so "12.5ab" gives "12.5" and
     * "ab". For an empty string, or one that is all numeric, both entries stay null.
     */
    public static String[] splitStr(String str) {
        String[] resultStr = new String[2];
        for (int i = 0; i < str.length(); ++i) {
            char c = str.charAt(i);
            if ((c == '.' || c >= '0') && c <= '9') continue;
            resultStr[0] = str.substring(0, i);
            resultStr[1] = str.substring(i);
            return resultStr;
        }
        return resultStr;
    }

    /**
     * Parses yyyyMMdd and subtracts a day through Calendar, so the date rolls back across month
     * and year ends. If parsing fails, it returns the input unchanged.
     */
    public static String getBeforeDate(String date) {
        String retStr = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            Calendar cl = Calendar.getInstance();
            cl.setTime(df.parse(date));
            cl.add(Calendar.DATE, -1);
            retStr = df.format(cl.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            retStr = date;
        }
        return retStr;
    }

    public static String getComplexRightText(int complex_right) {
        // 1: forward-adjusted, 2: backward-adjusted, otherwise ex-rights
        switch (complex_right) {
            case 2:
                return "后复权";
            case 1:
                return "前复权";
            default:
                return "除权";
        }
    }

}
