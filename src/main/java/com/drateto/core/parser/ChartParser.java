/*
 * Turns a JSON intraday chart payload into a ChartResponse. The newest one or five entries of
 * "line" are walked in order: each day's "data" rows become OHLCItem objects, and each day's
 * "tradeTime" sessions are grouped under that day's last close time. Row values are matched to
 * fields by position through columnNames and passed through the inherited formatPrice,
 * formatVolume and formatOpenInterest helpers. Once all days are read, ChartFormatUtil works on
 * the filled response and the quote, and dayList is built from the session map keys. Any exception
 * is logged and the partly filled response is still returned.
 */
package com.drateto.core.parser;

import android.text.TextUtils;

import com.drateto.core.OHLCItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.bean.exchange.TimeZone;
import com.drateto.core.disklrucache.L;
import com.drateto.core.response.ChartResponse;
import com.drateto.core.util.ChartFormatUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChartParser extends BaseParser2 {

    /**
     * Column order of each "data" row: the value at index j is handled by the case named
     * columnNames[j]. Rows are therefore expected to hold at most these seven values in this
     * order, and joinColumnNames exposes the same order.
     */
    private String[] columnNames = {"time", "price", "avg", "volume", "amount", "openInterest", "preSettlement"};


    public ChartResponse parseChart(QuoteItem quote, String
            text, String type, String
                                            priceFormat, String
                                            volumeFormat, String
                                            changeFormat) {


        ChartResponse chartResponse = new ChartResponse();
        try {
            int days;
            // Only the five-day chart type reads five days; every other type, null included, reads
            // one.
            if ("ChartTypeFiveDay".equals(type)) {
                days = 5;
            } else {
                days = 1;
            }


            // A payload that is not valid JSON throws here, and the still-empty ChartResponse is
            // returned after logging.
            JSONObject jsonObject = new JSONObject(text);

            chartResponse.mainTime = jsonObject.optString("time");


            JSONArray dayArray = jsonObject.optJSONArray("line");
            if (dayArray != null && dayArray.length() > 0) {
                // Both collections are created only when at least one day exists; otherwise
                // historyItems, tradingTime and dayList stay as ChartResponse leaves them.
                chartResponse.historyItems = new CopyOnWriteArrayList<>();
                chartResponse.tradingTime = new LinkedHashMap<>();

                    // Reads the newest entries at the end of the array. With 7 days and the
                    // five-day type, k runs from 2 to 6; with 3 days, Math.max clamps the start to
                    // 0 and all three are read.
                    for (int k = Math.max(0, dayArray.length() - days); k < dayArray.length(); k++) {
                        JSONObject day = dayArray.optJSONObject(k);
                        JSONArray rowArray = day.optJSONArray("data");

                        for (int i = 0; i < rowArray.length(); i++) {
                            OHLCItem ohlcItem = new OHLCItem();
                            JSONArray row = rowArray.optJSONArray(i);

                            for (int j = 0; j < row.length(); j++) {
                                switch (columnNames[j]) {
                                    case "time":
                                        try {
                                            String date = row.optString(j);
                                            // The time value needs at least 12 characters:
                                            // datetime keeps the first 12 and time keeps
                                            // everything from index 8. A shorter value throws and
                                            // is logged, and the row is still added without times.
                                            ohlcItem.datetime = date.substring(0, 12);
                                            ohlcItem.time = date.substring(8);
                                        } catch (Exception ex) {
                                            L.printStackTrace(ex);
                                        }
                                        break;
                                    case "price":
                                        ohlcItem.closePrice = formatPrice(row.optString(j), priceFormat, volumeFormat);
                                        break;
                                    case "avg":
                                        ohlcItem.averagePrice = formatPrice(row.optString(j), priceFormat, volumeFormat);
                                        break;
                                    case "volume":
                                        ohlcItem.tradeVolume = formatVolume(row.optString(j), priceFormat, volumeFormat);
                                        break;
                                    case "amount":
                                        // optLong yields 0 for a missing or non-numeric value, so
                                        // the amount is stored as "0" instead of failing.
                                        ohlcItem.transaction_price = String.valueOf(row.optLong(j));
                                        break;
                                    case "openInterest":
                                        ohlcItem.openInterest  = formatOpenInterest(row.optString(j));
                                        break;
                                    case "preSettlement":
                                        ohlcItem.reference_price = formatPrice(row.optString(j), priceFormat, volumeFormat);
                                        break;
                                }
                            }
                            chartResponse.historyItems.add(ohlcItem);
                        }


                        // Each session entry is read by position: open hhmm, close hhmm, open
                        // time, then close time. An empty string leaves its setter uncalled.
                        JSONArray tradingTime = day.optJSONArray("tradeTime");

                        List<TimeZone> timeList = new ArrayList<>();

                        String fullTime = "";

                        for (int i = 0; i < tradingTime.length(); i++) {
                            JSONArray timeZoneArray = tradingTime.optJSONArray(i);
                            if (timeZoneArray != null && timeZoneArray.length() != 0) {
                                TimeZone timeZone = new TimeZone();
                                for (int j = 0; j < timeZoneArray.length(); j++) {
                                    String time = timeZoneArray.optString(j);
                                    if (!TextUtils.isEmpty(time)) {
                                        switch (j) {
                                            case 0:
                                                timeZone.setOpenHhMm(time);
                                                break;
                                            case 1:
                                                timeZone.setCloseHhMm(time);
                                                break;
                                            case 2:
                                                timeZone.setOpenTime(time);
                                                break;
                                            case 3:
                                                timeZone.setCloseTime(time);
                                                // The day's key is the close time of the last
                                                // session with a non-empty fourth value, because
                                                // later sessions overwrite it.
                                                fullTime = time;
                                                break;
                                        }
                                    }
                                }
                                timeList.add(timeZone);
                            }
                        }
                        // A day whose sessions carry no close time still contributes rows but no
                        // trading-time entry. A repeated key replaces the earlier list, while
                        // LinkedHashMap keeps that key's first position.
                        if (!TextUtils.isEmpty(fullTime)) {
                            chartResponse.tradingTime.put(fullTime, timeList);
                        }
                    }


                // Called only after every selected day's rows and sessions are stored, so both
                // helpers see the whole range.
                ChartFormatUtil.calculationPoints(chartResponse, type);
                ChartFormatUtil.calculationMaxMin(quote, chartResponse);

                if (chartResponse.tradingTime != null) {
                    ArrayList<String> keyList = new ArrayList<>();
                    // Keys come out in insertion order, so dayList follows the order the days
                    // appear in "line", matching the row order in historyItems.
                    for (Map.Entry<String, List<TimeZone>> dayMap : chartResponse.tradingTime.entrySet()) {
                        keyList.add(dayMap.getKey());
                    }
                    chartResponse.dayList = keyList;
                }
            }
        } catch (Exception ex) {
            L.printStackTrace(ex);
        }

        return chartResponse;
    }

    /**
     * Produces "time,price,avg,volume,amount,openInterest,preSettlement": every name is followed
     * by a comma except the last.
     */
    public String joinColumnNames() {
        int length = columnNames.length;
        int lastIndex = length - 1;
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (i != lastIndex) {
                result.append(columnNames[i]).append(",");
            } else {
                result.append(columnNames[i]);
            }
        }

        return result.toString();
    }
}
