package com.drateto.core.util;

import com.drateto.core.OHLCItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.bean.exchange.TimeZone;
import com.drateto.core.response.ChartResponse;

import java.util.List;
import java.util.Map;

/**
 * Derived values of an intraday chart: how many minutes it spans and its price/volume range.
 */
public class ChartFormatUtil {

    /** minutes of one day of SH/SZ trading (09:30-11:30, 13:00-15:00) */
    public static final int A_SHARE_DAY_MINUTES = 240;

    /** the chart's minute count: the sessions of its last day times the days it shows */
    public static void calculationPoints(ChartResponse response, String chartType) {
        if (response == null) {
            return;
        }
        int days = "ChartTypeFiveDay".equals(chartType) ? 5 : 1;
        int dayMinutes = 0;
        if (response.tradingTime != null && !response.tradingTime.isEmpty()) {
            List<TimeZone> last = null;
            for (Map.Entry<String, List<TimeZone>> e : response.tradingTime.entrySet()) {
                last = e.getValue();
            }
            if (last != null) {
                for (TimeZone zone : last) {
                    int span = minutes(zone.getCloseHhMm()) - minutes(zone.getOpenHhMm());
                    dayMinutes += span < 0 ? span + 24 * 60 : span;
                }
            }
        }
        if (dayMinutes <= 0) {
            dayMinutes = A_SHARE_DAY_MINUTES;
        }
        response.totalTimes = dayMinutes * days;
    }

    /** minute count of a chart type for markets without session data */
    public static int getTotalTimes(String market, String subtype, String chartType) {
        int days = "ChartTypeFiveDay".equals(chartType) ? 5 : 1;
        return A_SHARE_DAY_MINUTES * days;
    }

    /** highest/lowest price, previous close and largest volume of the chart */
    public static void calculationMaxMin(QuoteItem quote, ChartResponse response) {
        if (response == null) {
            return;
        }
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        float maxVolume = 0;
        if (response.historyItems != null) {
            for (OHLCItem item : response.historyItems) {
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
        String pre = quote != null ? quote.preClosePrice : null;
        if (!FormatUtility.couldNum(pre) && response.historyItems != null && !response.historyItems.isEmpty()) {
            pre = response.historyItems.get(0).reference_price;
        }
        float preClose = FormatUtility.couldNum(pre) ? Float.parseFloat(pre) : 0;
        if (max == -Float.MAX_VALUE) {
            max = preClose;
            min = preClose;
        }
        response.maxClosePrice = max;
        response.minClosePrice = min;
        response.preCloceFloat = preClose;
        response.maxVolume = maxVolume;
    }

    /**
     * Puts the chart's trading day (from mainTime, else the quote's datetime) into the first empty
     * slot of dayList when it is not listed yet; a full or missing list is left unchanged.
     */
    public static void addTodayDay(QuoteItem quote, ChartResponse response) {
        if (response == null || response.dayList == null) {
            return;
        }
        String day = null;
        if (response.mainTime != null && response.mainTime.length() >= 8) {
            day = response.mainTime.substring(0, 8);
        } else if (quote != null && quote.datetime != null && quote.datetime.length() >= 8) {
            day = quote.datetime.substring(0, 8);
        }
        if (day == null || response.dayList.contains(day)) {
            return;
        }
        for (int i = 0; i < response.dayList.size(); i++) {
            String d = response.dayList.get(i);
            if (d == null || d.isEmpty()) {
                response.dayList.set(i, day);
                return;
            }
        }
    }

    private static int minutes(String hhmm) {
        if (hhmm == null || hhmm.length() < 4 || !FormatUtility.couldNum(hhmm)) {
            return 0;
        }
        String s = hhmm.substring(hhmm.length() - 4);
        return Integer.parseInt(s.substring(0, 2)) * 60 + Integer.parseInt(s.substring(2));
    }
}
