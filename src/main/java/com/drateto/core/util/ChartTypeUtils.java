package com.drateto.core.util;

/**
 * Kinds of chart periods: minute K-lines are "m1", "m5" ... "m120"; day/week/month are "dayk" ...
 */
public class ChartTypeUtils {
    public static boolean isMinuteK(String chartType) {
        return chartType != null && chartType.matches("m\\d+");
    }

    public static boolean isIntraday(String chartType) {
        return "ChartTypeOneDay".equals(chartType) || "ChartTypeFiveDay".equals(chartType);
    }
}
