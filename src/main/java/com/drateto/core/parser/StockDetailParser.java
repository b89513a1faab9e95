/*
 * Parses JSON tick replies whose "trd1" array holds one positional array per tick, walking it from
 * the last element to the first so the output order is the reverse of the array's. parseTicks
 * turns each row into a TickItem using tickFields, while parseQuoteDetail fills fixed columns of a
 * seven-column string table using tickDetailFields. Both zero-pad the time to six characters,
 * format the price with the converted market code and product code, copy begin and end into
 * headerParams, and log rather than throw on failure.
 */
package com.drateto.core.parser;

import android.text.TextUtils;

import com.drateto.core.bean.TickItem;
import com.drateto.core.disklrucache.L;
import com.drateto.core.response.QuoteDetailResponse;
import com.drateto.core.response.TickResponse;
import com.drateto.core.util.CodeConverter;
import com.drateto.core.util.FormatUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockDetailParser {

//    index list
//    0. 時間 (時分秒)
//    1. 成交價
//    2. 現量
//    3. 類型
//    4. 漲跌符號
//    5. 未平沖差
//    6. 未平沖口數
//    7. 沖銷口數

    private String[] tickFields =
            {"time", "price", "volume", "type", "sign", "openInterestDiff", "openInterest", "closeInterest"};

//    0. 時間 (時分秒)
//    1. 成交價
//    2. 現量
//    3. 漲跌符號
    private String[] tickDetailFields = {"time", "price", "volume", "sign"};

    /**
     * A row longer than tickFields throws inside that row's try, and the item is still added with
     * the values set before that. A reply that isn't JSON or lacks trd1 ends in the outer catch
     * with tickItems and code left unset.
     */
    public TickResponse parseTicks(String market, String responseStr, String fieldPaths[], String productCode) {
        TickResponse tickResponse = new TickResponse();
        try {
            JSONObject response = new JSONObject(responseStr);
            JSONArray trd = response.optJSONArray("trd1");
            tickResponse.headerParams = response.optString("begin") + "," + response.optString("end");
            int len = trd.length();
            tickResponse.tickItems = new ArrayList<>();
            int limit = -1;
            String convertedMarket = CodeConverter.convert(market);
            // Runs i from len - 1 down to 0, so tickItems.get(0) comes from the last trd1 element.
            for (int i = len - 1; i > limit; i--) {
                TickItem tickItem = new TickItem();
                try {
                    JSONArray array = trd.getJSONArray(i);
                    int itemSize = array.length();
                    for (int j = 0; j < itemSize; j++) {
                        String value = array.optString(j);
                        switch (tickFields[j]) {
                            case "time":
                                // 空值補成 "000000"
                                int prefixLen = 6;
                                // prefixLen starts at 6, so an empty time becomes "000000";
                                // otherwise it is the shortfall from six: "93005" gets one zero to
                                // "093005", and values of six or more characters are left as they
                                // are.
                                if (!TextUtils.isEmpty(value)) {
                                    int actualLen = value.length();
                                    if (actualLen < 6) {
                                        prefixLen = 6 - actualLen;
                                    } else {
                                        prefixLen = 0;
                                    }
                                }
                                for (int k = 0; k < prefixLen; k++) {
                                    value = "0" + value;
                                }
                                tickItem.setTransactionTime(value);
                                break;
                            case "price":
                                // convertedMarket is computed once before the loop and reused for
                                // every row's price.
                                value = FormatUtility.formatCffPriceByMarketInfo(value, convertedMarket, productCode);
                                tickItem.setTransactionPrice(value);
                                break;
                            case "volume":
                                tickItem.setSingleVolume(value);
                                break;
                            case "type":
                                tickItem.setType(value);
                                break;
                            case "sign":
                                tickItem.setTransactionStatus(value);
                                break;
                            case "openInterestDiff":
                                tickItem.setOpenInterestDiff(value);
                                break;
                            case "openInterest":
                                tickItem.setOpenInterest(value);
                                break;
                            case "closeInterest":
                                tickItem.setCloseInterest(value);
                                break;
                        }
                    }
                } catch (Exception e) {
                    // A row that fails part-way is logged, not dropped; its TickItem keeps only
                    // the fields set before the failure.
                    L.printStackTrace(e);
                }

                tickResponse.tickItems.add(tickItem);
            }
            tickResponse.code = response.optString("code");

        } catch (Exception e) {
            L.printStackTrace(e);
        }

        return tickResponse;
    }

    /**
     * A reply that isn't JSON or lacks trd1 fails before the table is created, leaving tickItems
     * and code unset.
     */
    public QuoteDetailResponse parseQuoteDetail(String market, String responseStr, String fieldPaths[], String productCode) {
        QuoteDetailResponse quoteDetailResponse = new QuoteDetailResponse();
        try {
            JSONObject response = new JSONObject(responseStr);
            JSONArray trd = response.optJSONArray("trd1");
            quoteDetailResponse.headerParams = response.optString("begin") + "," + response.optString("end");
            int len = trd.length();
            // One row per trd1 element with seven columns; only columns 0 (sign), 1 (time), 4
            // (volume) and 5 (price) are written, the rest stay null.
            quoteDetailResponse.tickItems = new String[len][7];

            int limit = -1;

            int rowIndex = 0;
            String convertedMarket = CodeConverter.convert(market);

            // rowIndex counts up while i counts down, so row 0 holds the last element; the
            // increment sits in the loop header, so a failing row still uses up its slot.
            for (int i = len - 1; i > limit; i--, rowIndex++) {
                try {
                    JSONArray array = trd.getJSONArray(i);
                    int itemSize = array.length();
                    for (int j = 0; j < itemSize; j++) {
                        switch (tickDetailFields[j]){
                            case "time":
                                String value = array.optString(j);
                                int prefixLen = 0;
                                // Same six-character padding as parseTicks, with the empty case
                                // set directly: "" gives "000000", "93005" gives "093005".
                                if (TextUtils.isEmpty(value)) {
                                    value = "000000";
                                } else {
                                    int actualLen = value.length();
                                    if (actualLen < 6) {
                                        prefixLen = 6 - actualLen;
                                    }
                                }
                                for (int k = 0; k < prefixLen; k++) {
                                    value = "0" + value;
                                }
                                quoteDetailResponse.tickItems[rowIndex][1] = value;
                                break;
                            case "price":
                                value = array.optString(j);
                                value = FormatUtility.formatCffPriceByMarketInfo(value, convertedMarket, productCode);
                                quoteDetailResponse.tickItems[rowIndex][5] = value;
                                break;
                            case "volume":
                                quoteDetailResponse.tickItems[rowIndex][4] = array.optString(j);
                                break;
                            case "sign":
                                quoteDetailResponse.tickItems[rowIndex][0] = array.optString(j);
                                break;
                        }
                    }
                } catch (Exception e) {
                    L.printStackTrace(e);
                }
            }
            quoteDetailResponse.code = response.optString("code");

        } catch (Exception e) {
            L.printStackTrace(e);
        }

        return quoteDetailResponse;
    }

}
