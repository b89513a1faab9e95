/*
 * Turns after-hours minute chart data into an AfterHoursChartResponse of volume points, merged
 * with the same day's cached points and padded to one point per minute. parseChartData reads raw
 * HTTP data whose first section holds rows and whose second section starts with close and
 * reference prices. parseChartString takes rows and prices that are already separated. Both end in
 * applyCachedHistory, which merges with CacheChartModel's list for cacheKey, computes maxima,
 * writes the merged list back to that cache and then calls fillMissingTimes. The session window
 * comes from MarketInfo through getAfterHoursRange, and nothing is parsed when the market has no
 * window.
 */
package com.drateto.core.parser;

import android.text.TextUtils;

import com.drateto.core.MarketInfo;
import com.drateto.core.MarketInfoItem;
import com.drateto.core.OHLCItem;
import com.drateto.core.disklrucache.L;
import com.drateto.core.model.CacheChartModel;
import com.drateto.core.network.HttpData;
import com.drateto.core.request.chart.AfterHoursChartResponse;
import com.drateto.core.util.FormatUtility;
import com.drateto.util.Base93;

import java.util.concurrent.CopyOnWriteArrayList;

public class AfterHoursChartParser {

    /**
     * Positional layout of a row: field 0 is the trade volume and field 1 the datetime; any
     * further fields in a row are ignored.
     */
    private static String[] rowFieldNames = new String[]{"tradeVolume", "datetime",};

    public static AfterHoursChartResponse parseChartData(HttpData data, String cacheKey, String market, String stockNo) {
        AfterHoursChartResponse response = new AfterHoursChartResponse();
        // The decoded "it" header becomes mainTime; later code reads its first 8 characters as the
        // date and characters 8 to 12 as HHmm.
        response.mainTime = Base93.getDecodeNumber(data.headers.get("it"));
        String closePrice = "0";
        String reference_price = "0";

        // Without an after-hours window the response keeps only mainTime, with no items and no
        // cache access.
        int[] afterHoursRange = getAfterHoursRange(market, stockNo);
        if (afterHoursRange == null) return response;
        response.tradeTimes = String.valueOf(afterHoursRange[2]);

        if (TextUtils.isEmpty(data.data)) {
            return response;
        }

        String[] subSections = data.data.split(ChartDelimiters.SECTION_SEPARATOR);
        String[] rows;

        CopyOnWriteArrayList<OHLCItem> items = null;

        if (subSections.length != 0) {

            items = new CopyOnWriteArrayList<>();
            // Section 1 is optional and only its first row is read, as close price then reference
            // price; the defaults of "0" remain when the row or a field is absent.
            String[] closePriceRow = subSections.length > 1 ? subSections[1].split(ChartDelimiters.ROW_SEPARATOR) : null;

            String[] vals = null;

            if (closePriceRow != null && closePriceRow.length > 0) {
                vals = closePriceRow[0].split(ChartDelimiters.FIELD_SEPARATOR);
                if (vals != null) {
                    if (vals.length > 0) {
                        closePrice = Base93.getDecodeNumber(vals[0]);
                        closePrice = FormatUtility.formatPrice(closePrice, market, stockNo);
                    }
                    if (vals.length > 1) {
                        reference_price = Base93.getDecodeNumber(vals[1]);
                        reference_price = FormatUtility.formatPrice(reference_price, market, stockNo);
                    }
                }
            }

            rows = subSections[0].split(ChartDelimiters.ROW_SEPARATOR);

            // Each non-empty row becomes one item, and every item carries the close and reference
            // prices read above.
            for (String row : rows) {
                if (TextUtils.isEmpty(row)) continue;
                String[] rwd = row.split(ChartDelimiters.FIELD_SEPARATOR);
                OHLCItem item = new OHLCItem();

                // Caps the loop at the number of known field names, so a row with one field gets
                // only a volume.
                int len = rwd.length >= rowFieldNames.length ? rowFieldNames.length : rwd.length;

                for (int i = 0; i < len; i++) {
                    item.isAfterHours = true;
                    item.closePrice = closePrice;
                    item.reference_price = reference_price;
                    setItemField(rowFieldNames[i], rwd[i], item, market, stockNo);
                }

                items.add(item);
            }
        }

        // items is null when nothing was parsed, and applyCachedHistory then falls back to the
        // cached list alone.
        applyCachedHistory(response, items, market, stockNo, cacheKey, closePrice, reference_price);

        return response;
    }

    /**
     * Uses the same row parsing as parseChartData, but for a string that holds only rows;
     * mainTime, close price and reference price are used as passed, with no decoding or
     * formatting.
     */
    public static AfterHoursChartResponse parseChartString(String chart, String closePrice, String reference_price,
                                                           String mainTime, String cacheKey, String market, String stockNo) {
        AfterHoursChartResponse response = new AfterHoursChartResponse();
        response.mainTime = mainTime;

        int[] afterHoursRange = getAfterHoursRange(market, stockNo);
        if (afterHoursRange == null) return response;
        response.tradeTimes = String.valueOf(afterHoursRange[2]);

        CopyOnWriteArrayList<OHLCItem> items = null;

        if (!TextUtils.isEmpty(chart)) {
            items = new CopyOnWriteArrayList<>();
            String[] rows = chart.split(ChartDelimiters.ROW_SEPARATOR);

            for (String row : rows) {
                if (TextUtils.isEmpty(row)) continue;
                String[] rwd = row.split(ChartDelimiters.FIELD_SEPARATOR);
                OHLCItem item = new OHLCItem();

                int len = rwd.length >= rowFieldNames.length ? rowFieldNames.length : rwd.length;

                for (int i = 0; i < len; i++) {
                    item.isAfterHours = true;
                    item.closePrice = closePrice;
                    item.reference_price = reference_price;
                    setItemField(rowFieldNames[i], rwd[i], item, market, stockNo);
                }

                items.add(item);
            }
        }

        applyCachedHistory(response, items, market, stockNo, cacheKey, closePrice, reference_price);

        return response;
    }

    /**
     * Appends fresh items to cachedItems in place, comparing each item's datetime with the time of
     * the last cached item as it was on entry: later items are appended, an equal time replaces
     * the list's current last entry, and earlier ones are dropped. For example, with the cache
     * ending at 1432 and fresh items 1431, 1432 and 1433, 1431 is dropped, 1432 overwrites the
     * last entry and 1433 is appended. A copy of the result is returned.
     */
    private static CopyOnWriteArrayList<OHLCItem> mergeHistoryItems(CopyOnWriteArrayList<OHLCItem> cachedItems,
                                                                    CopyOnWriteArrayList<OHLCItem> freshItems) {
        long preItemTime = FormatUtility.formatStringToLong(cachedItems.size() > 0
                && cachedItems.get(cachedItems.size() - 1) != null
                ? cachedItems.get(cachedItems.size() - 1).datetime : "-1");

        for (OHLCItem item : freshItems) {
            long itemTime = FormatUtility.formatStringToLong(item.datetime);
            if (itemTime > preItemTime) {
                cachedItems.add(item);
            } else if (itemTime == preItemTime) {
                cachedItems.set(cachedItems.size() - 1, item);
            }
        }

        return new CopyOnWriteArrayList<>(cachedItems);
    }

    /**
     * Pads response.historyItems so it runs minute by minute from startTime up to the current
     * minute taken from mainTime, adding zero-volume filler items. Times are HHmm integers, so
     * stepping past minute 59 jumps to the next hour by adding 40, or 41 when the step itself
     * produced 60.
     */
    private static void fillMissingTimes(AfterHoursChartResponse response, int startTime, int endTime,
                                         String closePrice, String reference_price) {
        if (startTime == 0 || endTime == 0) return;

        int mainTime = FormatUtility.formatStringToInt(response.mainTime.substring(8, 12));
        // a partially elapsed minute counts as the next one
        if (response.mainTime.length() >= 12
                && FormatUtility.formatStringToInt(response.mainTime.substring(12, response.mainTime.length())) > 0) {
            // Rolls the hour over in HHmm form: 1459 plus one would read 1460, so adding 41 gives
            // 1500.
            if (String.valueOf(mainTime + 1).endsWith("60")) {
                mainTime = mainTime + 41;
            } else {
                mainTime = mainTime + 1;
            }
        }

        // The padding never runs past the session end, and nothing is padded before the session
        // opens.
        if (mainTime > endTime) {
            mainTime = endTime;
        }

        if (mainTime < startTime) return;

        CopyOnWriteArrayList<OHLCItem> data = new CopyOnWriteArrayList<>();
        String date = response.mainTime.substring(0, 8);

        if (response.historyItems == null) {
            response.historyItems = new CopyOnWriteArrayList<>();
        }

        // With no data yet, the chart gets a start point at startTime and, once time has moved
        // past it, an end point at the current minute, both carrying the given prices.
        if (response.historyItems.isEmpty()) {
            OHLCItem startItem = new OHLCItem();
            startItem.isAfterHours = true;
            startItem.datetime = date + startTime;
            ChartDataParser.resetTradeVolume(startItem);
            startItem.closePrice = closePrice;
            startItem.reference_price = reference_price;
            response.historyItems.add(startItem);

            if (mainTime > startTime) {
                OHLCItem endItem = new OHLCItem();
                endItem.isAfterHours = true;
                endItem.datetime = date + mainTime;
                ChartDataParser.resetTradeVolume(endItem);
                endItem.closePrice = closePrice;
                endItem.reference_price = reference_price;
                response.historyItems.add(endItem);
            }
        } else {
            // Makes the first point sit at the session start and the last at the current minute;
            // the appended end point copies its prices from the last existing item rather than
            // from the arguments.
            String startTimeStr = response.historyItems.get(0).datetime.substring(8, 12);
            if (!startTimeStr.equals(String.valueOf(startTime))) {
                OHLCItem startItem = new OHLCItem();
                startItem.isAfterHours = true;
                startItem.datetime = date + startTime;
                ChartDataParser.resetTradeVolume(startItem);
                startItem.closePrice = closePrice;
                startItem.reference_price = reference_price;
                response.historyItems.add(0, startItem);
            }

            String endTimeStr = response.historyItems.get(response.historyItems.size() - 1).datetime.substring(8, 12);
            if (!endTimeStr.equals(String.valueOf(mainTime))) {
                OHLCItem endItem = new OHLCItem();
                endItem.isAfterHours = true;
                endItem.datetime = date + mainTime;
                ChartDataParser.resetTradeVolume(endItem);
                endItem.closePrice = response.historyItems.get(response.historyItems.size() - 1).closePrice;
                endItem.reference_price = response.historyItems.get(response.historyItems.size() - 1).reference_price;
                response.historyItems.add(endItem);
            }
        }

        OHLCItem item = null;

        // Walks the points in order and inserts one filler per skipped minute before each; minutes
        // is the gap in real minutes, computed by splitting HHmm into hours and minutes. For
        // example, from 1458 to 1501 the gap is 3, so two fillers are added: 1459, and then 1500
        // after the 1460-to-1500 rollover.
        for (int i = 0; i < response.historyItems.size(); i++) {
            int temp = FormatUtility.formatStringToInt(response.historyItems.get(i).datetime.substring(8, 12));

            int minutes = (temp / 100 * 60 + temp % 100) - (startTime / 100 * 60 + startTime % 100);

            if (minutes > 1) {
                if (startTime < 1200 && temp >= 1200) {
                    minutes = minutes - 1;
                } else {
                    minutes = minutes - 1;
                }

                while (minutes > 0) {
                    startTime += 1;
                    item = new OHLCItem();
                    if (startTime % 100 == 60) startTime += 40;
                    item.isAfterHours = true;
                    item.datetime = date + startTime;
                    ChartDataParser.resetTradeVolume(item);
                    // Fillers take their prices from the point that follows the gap.
                    item.closePrice = response.historyItems.get(i).closePrice;
                    item.reference_price = response.historyItems.get(i).reference_price;
                    data.add(item);
                    minutes--;
                }
            }

            // Each existing point keeps its order and becomes the base for measuring the next gap.
            startTime = temp;
            data.add(response.historyItems.get(i));
        }

        response.historyItems = data;
    }

    /**
     * maxVolume is the largest tradeVolume across items, while maxPrice is read from the first
     * item's closePrice rather than searched; callers pass only a non-empty list.
     */
    private static void computeMaxValues(AfterHoursChartResponse response, CopyOnWriteArrayList<OHLCItem> items) {
        float volumeCount = 0;

        for (int i = 0; i < items.size(); i++) {
            volumeCount = Math.max(volumeCount, FormatUtility.formatStringToFloat(items.get(i).tradeVolume));
        }

        response.maxVolume = volumeCount;
        response.maxPrice = FormatUtility.formatStringToFloat(items.get(0).closePrice);
    }

    private static void applyCachedHistory(AfterHoursChartResponse response, CopyOnWriteArrayList<OHLCItem> historyItems,
                                           String market, String stockNo, String cacheKey,
                                           String closePrice, String reference_price) {
        // Cached points from another trading date are evicted, judged by comparing the date part
        // of mainTime with that of the last cached item.
        CopyOnWriteArrayList<OHLCItem> localItems = CacheChartModel.getInstance().getChartCache(cacheKey);

        if (localItems != null && !localItems.isEmpty()) {
            OHLCItem temp = localItems.get(localItems.size() - 1);
            if (!response.mainTime.substring(0, 8).equals(temp.datetime.substring(0, 8))) {
                CacheChartModel.getInstance().removeChartCache(cacheKey);
                localItems = null;
            }
        }

        // Fresh items are merged onto the same-day cache; with no fresh items the cached list is
        // copied as is.
        if (localItems != null && localItems.size() > 0) {
            if (historyItems != null && historyItems.size() != 0) {
                historyItems = mergeHistoryItems(localItems, historyItems);
            } else {
                historyItems = new CopyOnWriteArrayList<>(localItems);
            }
        }

        response.historyItems = historyItems;

        if (response.historyItems != null && !response.historyItems.isEmpty()) {
            computeMaxValues(response, response.historyItems);
        }

        int[] afterHoursRange = getAfterHoursRange(market, stockNo);
        // The cache is written before padding, so it stores only real points and the zero-volume
        // fillers are rebuilt on each parse.
        if (response.historyItems != null) {
            CacheChartModel.getInstance().putChartCache(cacheKey, new CopyOnWriteArrayList<OHLCItem>(response.historyItems));
        }

        if (afterHoursRange != null) {
            // Exceptions from padding, such as a substring on a short datetime, are logged and not
            // rethrown, so the caller still gets the response.
            try {
                fillMissingTimes(response, afterHoursRange[0], afterHoursRange[1], closePrice, reference_price);
            } catch (Exception e) {
                L.printStackTrace(e);
            }
        }
    }

    /**
     * Every value is decoded first; datetime keeps the decoded digits, and tradeVolume goes
     * through market-specific volume formatting. Unknown names are ignored.
     */
    private static void setItemField(String name, String val, OHLCItem item, String market, String stockNo) {
        val = Base93.getDecodeNumber(val);
        switch (name) {
            case "datetime":
                item.datetime = val;
                break;
            case "tradeVolume":
                item.tradeVolume = FormatUtility.formatVolumeRowData(val, market, stockNo);
                break;
        }
    }

    /**
     * Looks up market info for the specific stock first and falls back to the whole market, taking
     * start and end as HHmm integers from the first after-trading pair. Returns null when either
     * is 0 or unavailable; otherwise the third element is MarketInfo's after-hours total time
     * count, which the parse methods copy into tradeTimes.
     */
    private static int[] getAfterHoursRange(String market, String stockNo) {
        MarketInfoItem marketInfoItem = MarketInfo.get(market + stockNo);
        int start = 0;
        int end = 0;

        if (marketInfoItem == null) marketInfoItem = MarketInfo.get(market);
        if (marketInfoItem != null && marketInfoItem.afterTrading != null){
            start = FormatUtility.formatStringToInt(marketInfoItem.afterTrading[0][0]);
            end = FormatUtility.formatStringToInt(marketInfoItem.afterTrading[0][1]);
        }

        if (start == 0 || end == 0) {
            return null;
        }

        return new int[]{start, end, MarketInfo.getAfterHoursTotalTimes(market, stockNo)};
    }

}
