/*
 * Turns a JSON kline reply into an OHLCResponse whose historyItems list holds one OHLCItem per
 * row. Each row is a JSON array read by position, with the caller's columns array naming what each
 * position holds. Price columns pass through FormatUtility.formatPrice and the volume column
 * through formatVolumeRowData, both with "bk". A JSONException is logged and the partly filled
 * response is returned, so every path hands back a non-null response object.
 */
package com.drateto.core.parser.quote;

import android.text.TextUtils;

import com.drateto.core.OHLCItem;
import com.drateto.core.disklrucache.L;
import com.drateto.core.response.OHLCResponse;
import com.drateto.core.util.FormatUtility;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OHLCParser {
    public static OHLCResponse parseOHLCResponse(String response, boolean containDateTime, String[] columns) {
        // Created before any check so that the empty-input path and the JSONException path still
        // return an object, just with fewer fields set.
        OHLCResponse OHLCResponse = new OHLCResponse();

        if (TextUtils.isEmpty(response)) {
            return OHLCResponse;
        }

        try {
            JSONObject obj = new JSONObject(response);
            OHLCResponse.code = obj.optString("code");
            OHLCResponse.total = obj.optInt("total");
            OHLCResponse.begin = obj.optInt("begin");
            OHLCResponse.end = obj.optInt("end");
            // getJSONArray throws when "kline" is missing, which jumps to the catch and leaves
            // historyItems unassigned while code, total, begin and end keep the values already
            // read.
            JSONArray jsonArray = obj.getJSONArray("kline");

            if (jsonArray != null && jsonArray.length() > 0) {
                // The list is only created when there is at least one row, so an empty "kline"
                // array leaves historyItems unassigned here.
                OHLCResponse.historyItems = new CopyOnWriteArrayList<>();
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    OHLCItem ohlcItem = new OHLCItem();
                    JSONArray item = jsonArray.optJSONArray(i);
                    // Starts empty rather than null, so a reply without a tradeDay column gives a
                    // datetime made of the padded time alone, or an empty string.
                    String tradeDay = "";
                    // Position j is interpreted by columns[j], so columns must list the names in
                    // the order the server sends the values; names not matched below fall to
                    // default and are ignored.
                    for (int j = 0; j < item.length(); j++) {
                        switch (columns[j]) {
                            case "tradeDay":
                                tradeDay = item.optString(j);
                                break;
                            case "time":
                                ohlcItem.time = item.optString(j);
                                break;
                            case "highBlockIndex":
                                ohlcItem.highPrice = item.optString(j);
                                ohlcItem.highPrice = FormatUtility.formatPrice(ohlcItem.highPrice, "bk");
                                break;
                            case "blockIndex":
                                ohlcItem.closePrice = item.optString(j);
                                ohlcItem.closePrice = FormatUtility.formatPrice(ohlcItem.closePrice, "bk");
                                break;
                            case "openBlockIndex":
                                ohlcItem.openPrice = item.optString(j);
                                ohlcItem.openPrice = FormatUtility.formatPrice(ohlcItem.openPrice, "bk");
                                break;
                            case "lowBlockIndex":
                                ohlcItem.lowPrice = item.optString(j);
                                ohlcItem.lowPrice = FormatUtility.formatPrice(ohlcItem.lowPrice, "bk");
                                break;
                            case "preCloseBlockIndex":
                                ohlcItem.reference_price = item.optString(j);
                                ohlcItem.reference_price = FormatUtility.formatPrice(ohlcItem.reference_price, "bk");
                                break;
                            case "totalTrdVolume":
                                ohlcItem.tradeVolume = item.optString(j);
                                ohlcItem.tradeVolume = FormatUtility.formatVolumeRowData(ohlcItem.tradeVolume, "bk");
                                break;
                            case "totalTradeMoney":
                                ohlcItem.transaction_price = item.optString(j);
                                break;
                            default:
                                break;
                        }
                    }
                    // A time starting with "9" gets a leading zero, e.g. "93000" becomes "093000",
                    // giving it the same six-character width as "100000" before it is joined to
                    // the trade day.
                    if (!TextUtils.isEmpty(ohlcItem.time) && ohlcItem.time.startsWith("9")) {
                        ohlcItem.time = "0" + ohlcItem.time;
                    }
                    // With containDateTime the datetime is the trade day followed by the padded
                    // time; without it, only the trade day is kept.
                    if (containDateTime) {
                        ohlcItem.datetime = tradeDay + ohlcItem.time;
                    } else {
                        ohlcItem.datetime = tradeDay;
                    }
                    OHLCResponse.historyItems.add(ohlcItem);
                }
            }
        } catch (JSONException e) {
            L.printStackTrace(e);
        }
        return OHLCResponse;
    }
}
