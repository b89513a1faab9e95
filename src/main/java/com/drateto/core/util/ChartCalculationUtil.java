package com.drateto.core.util;

import com.drateto.core.OHLCItem;

import java.util.List;

/**
 * Scale values of an intraday chart, computed like ChartFormatUtil.calculationMaxMin.
 */
public class ChartCalculationUtil {

    public static final int MAX_PRICE = 0;
    public static final int MIN_PRICE = 1;
    public static final int MAX_CHANGE = 2;
    public static final int MAX_VOLUME = 3;

    /**
     * Returns {highest price, lowest price, largest distance of either from lastDayClosePrice,
     * largest volume} over the items' close and average prices. Without any price both extremes
     * are lastDayClosePrice; null items count as empty.
     */
    public static float[] caculateMaxMin(List<OHLCItem> items, float lastDayClosePrice) {
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        float maxVolume = 0;
        if (items != null) {
            for (OHLCItem item : items) {
                if (item == null) {
                    continue;
                }
                for (String p : new String[]{item.closePrice, item.averagePrice}) {
                    if (FormatUtility.couldNum(p)) {
                        float v = Float.parseFloat(p);
                        max = Math.max(max, v);
                        min = Math.min(min, v);
                    }
                }
                if (FormatUtility.couldNum(item.tradeVolume)) {
                    maxVolume = Math.max(maxVolume, Float.parseFloat(item.tradeVolume));
                }
            }
        }
        if (max == -Float.MAX_VALUE) {
            max = lastDayClosePrice;
            min = lastDayClosePrice;
        }
        float maxChange = Math.max(Math.abs(max - lastDayClosePrice), Math.abs(min - lastDayClosePrice));
        return new float[]{max, min, maxChange, maxVolume};
    }
}
