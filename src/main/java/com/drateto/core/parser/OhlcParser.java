/*
 * Parses a JSON kline payload into an OHLCResponse. The header values code, total, begin and end
 * are copied, and each row of "kline" becomes one OHLCItem added in array order. Row values are
 * matched to fields by position through columnNames and formatted with the inherited price and
 * volume helpers. getColumnNames hands out the same array the parser reads positions from. Any
 * exception outside the date handling is logged and the partly filled response is returned.
 */
package com.drateto.core.parser;

import com.drateto.core.OHLCItem;
import com.drateto.core.disklrucache.L;
import com.drateto.core.response.OHLCResponse;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OhlcParser extends BaseParser2{
    /**
     * Position j of a row maps to columnNames[j]. "prevClose" has no case below, so a tenth value
     * is read but ignored, and rows are expected to hold at most these ten values.
     */
    private String[] columnNames = {"date", "open", "high", "low", "close", "volume", "amount", "avg" , "prevsettleprice", "prevClose"};

    /**
     * Returns the field itself rather than a copy, so changing an element also changes how
     * parseOhlc maps row positions.
     */
    public String[] getColumnNames() {

        return columnNames;
    }

    public OHLCResponse parseOhlc(String text, String priceFormat, String volumeFormat) {
        OHLCResponse ohlcResponse = new OHLCResponse();
        try {
            JSONObject jsonObject = new JSONObject(text);
            ohlcResponse.code = jsonObject.optString("code");
            // optInt yields 0 when a header value is missing or not numeric.
            ohlcResponse.total = jsonObject.optInt("total");
            ohlcResponse.begin = jsonObject.optInt("begin");
            ohlcResponse.end = jsonObject.optInt("end");

            JSONArray rowArray = jsonObject.optJSONArray("kline");
            // With a missing or empty "kline" array, historyItems is not created and stays as
            // OHLCResponse leaves it.
            if (rowArray != null && rowArray.length() > 0) {
                ohlcResponse.historyItems = new CopyOnWriteArrayList<>();
                for (int i = 0; i < rowArray.length(); i++) {
                    OHLCItem ohlcItem = new OHLCItem();
                    JSONArray row = rowArray.optJSONArray(i);


                    for (int j = 0; j < row.length(); j++) {
                        switch (columnNames[j]) {
                            case "date":
                                try {
                                    String date = row.optString(j);
                                    // The first 8 characters become datetime and the rest become
                                    // time. A 12-character value splits into 8 and 4, and an
                                    // 8-character value leaves time empty. A shorter value throws
                                    // and is logged, and the row is still added.
                                    ohlcItem.datetime = date.substring(0, 8);
                                    ohlcItem.time = date.substring(8);
                                } catch (Exception ex) {
                                    L.printStackTrace(ex);
                                }
                                break;
                            case "open":
                                ohlcItem.openPrice = formatPrice(row.optString(j), priceFormat, volumeFormat);
                                break;
                            case "high":
                                ohlcItem.highPrice = formatPrice(row.optString(j), priceFormat, volumeFormat);
                                break;
                            case "low":
                                ohlcItem.lowPrice = formatPrice(row.optString(j), priceFormat, volumeFormat);
                                break;
                            case "close":
                                ohlcItem.closePrice = formatPrice(row.optString(j), priceFormat, volumeFormat);
                                break;
                            case "volume":
                                ohlcItem.tradeVolume = formatVolume(row.optString(j), priceFormat, volumeFormat);
                                break;
                            case "amount":
                                // optLong gives 0 for a missing or non-numeric amount, which is
                                // stored as "0".
                                ohlcItem.transaction_price = String.valueOf(row.optLong(j));
                                break;
                            case "avg":
                                ohlcItem.averagePrice = formatPrice(row.optString(j), priceFormat, volumeFormat);
                                break;
                            case "prevsettleprice":
                                ohlcItem.reference_price = formatPrice(row.optString(j), priceFormat, volumeFormat);
                                break;
                        }
                    }
                    ohlcResponse.historyItems.add(ohlcItem);
                }


            }
        } catch (Exception ex) {
            L.printStackTrace(ex);
        }
        return ohlcResponse;
    }
}
