package com.jalvirex.aqf.utils;

import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.quotation_chart.viewbeans.Histogram;
import com.obdatro.imaster.utils.DateUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * Merges intraday pushes into a time-sharing chart loaded by request.
 */
public class TimeSharingUtil {

    private TimeSharingUtil() {
    }

    /**
     * Puts one push (minute of the day, "now" price, "average" price, "volume" of the minute)
     * into the bean: the point of the same minute is replaced, a later minute is appended, an
     * earlier one is ignored. Nothing happens for a null bean or push, or a push without a minute
     * or price.
     */
    public static void mergeRequestAndPush(TimeSharingBean bean, JSONObject push) {
        if (bean == null || push == null || !push.has("minute")) {
            return;
        }
        int minute;
        try {
            minute = Integer.parseInt(push.optString("minute").trim());
        } catch (NumberFormatException e) {
            return;
        }
        double now = push.optDouble("now", Double.NaN);
        if (Double.isNaN(now) || now <= 0) {
            return;
        }
        String time = DateUtils.getTimeByMinute(minute);
        double average = push.optDouble("average", now);
        if (Double.isNaN(average) || average <= 0) {
            average = now;
        }
        float volume = (float) push.optDouble("volume", 0);
        if (Float.isNaN(volume)) {
            volume = 0f;
        }
        List<String> dates = bean.getDates();
        List<String> prices = bean.getPrices();
        List<String> averages = bean.getAverages();
        List<Histogram.HistogramBean> turnovers = bean.getTurnovers();
        int last = dates.size() - 1;
        int cmp = last < 0 ? 1 : compareTime(time, dates.get(last));
        if (cmp < 0) {
            return;
        }
        int index = cmp == 0 ? last : last + 1;
        double previous = index > 0 && index - 1 < prices.size() ? parse(prices.get(index - 1), now) : parse(bean.getYesterday(), now);
        Histogram.HistogramBean bar = new Histogram.HistogramBean((float) (now - previous), volume);
        if (cmp == 0) {
            setOrAdd(prices, index, String.valueOf(now));
            setOrAdd(averages, index, String.valueOf(average));
            if (index < turnovers.size()) {
                turnovers.set(index, bar);
            } else {
                turnovers.add(bar);
            }
        } else {
            dates.add(time);
            prices.add(String.valueOf(now));
            averages.add(String.valueOf(average));
            turnovers.add(bar);
        }
        bean.setNowPrice(String.valueOf(now));
        bean.setAveragePrice(String.valueOf(average));
    }

    /** Compares "HH:mm" texts by time of day; texts that are not times compare as text. */
    private static int compareTime(String a, String b) {
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    private static void setOrAdd(List<String> list, int index, String value) {
        if (index < list.size()) {
            list.set(index, value);
        } else {
            list.add(value);
        }
    }

    private static double parse(String text, double fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
