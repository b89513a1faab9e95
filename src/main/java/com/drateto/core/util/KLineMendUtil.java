/*
 * Before passing a K-line response to the callback, sets the last bar's close to the quote's
 * latest price and widens its high and low to include it. Minute K-lines, empty histories and a
 * latest price that is missing, non-numeric or zero leave the bars unchanged; the period argument
 * is not read.
 */
package com.drateto.core.util;

import com.drateto.core.OHLCItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.OHLCResponse;

/**
 * Brings the last (today's) bar of a K-line up to the instrument's latest price before it is
 * pushed on.
 */
public class KLineMendUtil {

    public static void mendTodayK(QuoteItem item, OHLCResponse response, String chartType, int period,
                                  IResponseCallback callback) {
        if (response != null && item != null && response.historyItems != null && !response.historyItems.isEmpty()
                && FormatUtility.couldNum(item.lastPrice) && Float.parseFloat(item.lastPrice) != 0
                && !ChartTypeUtils.isMinuteK(chartType)) {
            OHLCItem last = response.historyItems.get(response.historyItems.size() - 1);
            float price = Float.parseFloat(item.lastPrice);
            last.closePrice = item.lastPrice;
            // A missing or non-numeric high is replaced too; e.g. high 10.20 with latest 10.35
            // makes the high 10.35.
            if (!FormatUtility.couldNum(last.highPrice) || Float.parseFloat(last.highPrice) < price) {
                last.highPrice = item.lastPrice;
            }
            if (!FormatUtility.couldNum(last.lowPrice) || Float.parseFloat(last.lowPrice) > price) {
                last.lowPrice = item.lastPrice;
            }
        }
        // Runs whether or not the bar was changed, even with a null response.
        if (callback != null) {
            callback.callback(response);
        }
    }
}
