/*
 * Fetches an option chain as a "T" board, with calls and puts side by side at each strike, and
 * reshapes the parsed list into one row per strike. send routes futures codes to
 * sendFuturesOptionQuote without a permission check. Other symbols need a non-empty market
 * permission and are fetched from "/optiontquote" with the token and "symbol_groupType" headers.
 * Both paths parse the reply, pass it to buildOptionList, store the rows in response.TQuoteList
 * and then call the callback. buildOptionList relies on groupOptionsByStrike to merge items by
 * strike before sorting the rows by numeric strike price.
 */
package com.drateto.core.request;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.QuoteItem;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.OptionTQuoteParser;
import com.drateto.core.parser.QuoteFuturesParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.OptionTQuoteResponse;
import com.drateto.core.util.CodeConverter;
import com.drateto.core.util.CollectionUtil2;
import com.drateto.core.util.FormatUtility;
import com.drateto.core.util.StockCatagoryUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 選擇權做T
 */
public class OptionTQuoteRequest extends Request {

    private String tag = "OptionTQuoteRequest";


    /**
     * Returns null rather than an empty list when the parsed list is empty, so TQuoteList can be
     * null. Each row is a map holding "call", "put" and "exePrice", and either side may be absent.
     */
    private ArrayList<Map<String, Object>> buildOptionList(OptionTQuoteResponse response, boolean isStock) {
        if (CollectionUtil2.isEmpty(response.list)) {
            return null;
        }
        // 1.每履約價 call/put 合併
        Map<String, Map<String, Object>> map = groupOptionsByStrike(response, isStock);

        // 2.履約價格排序
        List<Map.Entry<String, Map<String, Object>>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, Map<String, Object>>>() {
            @Override
            public int compare(Map.Entry<String, Map<String, Object>> lhs,
                               Map.Entry<String, Map<String, Object>> rhs) {
                String lsPrice1 = (String) lhs.getValue().get("exePrice");
                String lsPrice2 = (String) rhs.getValue().get("exePrice");

                // Strikes are compared as numbers, not strings: "95" sorts before "100", although
                // a string compare would put "100" first.
                int compareTo = Double.compare(FormatUtility.formatStringToDouble(lsPrice1),
                    FormatUtility.formatStringToDouble(lsPrice2));
                //這邊相同履約價格 再次排序
                if (compareTo == 0) {
                    // Rows with equal strike prices are ordered by their merged id, ignoring case,
                    // so the order stays stable between refreshes.
                    return lhs.getKey().compareToIgnoreCase(rhs.getKey());
                }

                return compareTo;
            }
        });

        // 3.組合call/put回傳物件
        ArrayList<Map<String, Object>> optionPairList = new ArrayList<Map<String, Object>>(entries.size());
        // The rows are copied out in sorted order; the HashMap itself has no order.
        for (Map.Entry<String, Map<String, Object>> entry : entries) {
            optionPairList.add(entry.getValue());
        }
        return optionPairList;

    }

    /**
     * 請求期貨選擇權做T報價
     *
     * @param strCode
     * @param callback
     */
    private void sendFuturesOptionQuote(final String strCode, final IResponseCallback callback) {
        // The same key array builds the select list and goes to the parser, so the requested
        // columns and the parsed columns line up.
        final String[] keys = QuoteFuturesParser.keysQuote;

        StringBuilder select = new StringBuilder();
        for (String key : keys) {
            select.append(key).append(",");
        }
        // Drops the trailing comma, so {"a","b"} gives "a,b". keys must be non-empty, because with
        // none substring(0, -1) would throw.
        String strSelect = select.substring(0, select.length() - 1);

        FuturesHttpParameterUtil parameterUtil = new FuturesHttpParameterUtil();
        parameterUtil.setApi("/list/tstyle")
            .setCode(strCode)
            .setBegin("0")
            .setEnd("-1")
            .setSelect(strSelect);

        IRequestInfoCallback httpCallback = new IRequestInfoCallback() {
            @Override
            public void callback(final HttpData httpData) {

                QuoteFuturesParser futuresParser = new QuoteFuturesParser();
                // The request uses the raw strCode, but the parser receives the converted code.
                String code = CodeConverter.convertCode(strCode);
                OptionTQuoteResponse response = futuresParser.parserFuturesOptionT(httpData.data, code, keys);
                // false makes grouping use item.id and skips picking out an underlying quote.
                ArrayList<Map<String, Object>> optionList = buildOptionList(response, false);
                response.TQuoteList = optionList;
                callback.callback(response);

            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        };

        get(parameterUtil.getMarket(), parameterUtil.getApi(), parameterUtil.getCommand(), httpCallback, parameterUtil.getVersion());
    }

    private Map<String, Map<String, Object>> groupOptionsByStrike(OptionTQuoteResponse response, boolean isStock) {
        // Sized for (n - 1) / 2 strikes, assuming one underlying item plus call/put pairs: 21
        // items give 10. The list is non-empty here, because buildOptionList checks it first.
        Map<String, Map<String, Object>> map = new HashMap<>(CollectionUtil2.mapInitialCapacity((response.list.size() - 1) / 2));
        for (QuoteItem item : response.list) {
            //非選擇權項目即為標的報價
            if (isStock && !"3002".equals(item.subtype)) {
                response.stockQuote = item;
                continue;
            }
            String id;

            id = isStock ? item.contractID : item.id;
            //去掉 P/C
            id = id.replace("P", "").replace("C", "");

            if (map.get(id) == null) {
                map.put(id, new HashMap<String, Object>(CollectionUtil2.mapInitialCapacity(3)));
            }

            // An optionType other than "P" or "C" still creates a row, but it holds only exePrice.
            // A repeated side overwrites the earlier item.
            if ("P".equals(item.optionType)) {
                map.get(id).put("put", item);
            }
            if ("C".equals(item.optionType)) {
                map.get(id).put("call", item);
            }
            //用於比較排序
            map.get(id).put("exePrice", item.exePrice);
        }
        return map;
    }


    /**
     * 請求選擇權做T報價
     *
     * @param symbol
     * @param groupType
     * @param callback
     */
    public void send(final String symbol, final String groupType, final IResponseCallback callback) {

        // Futures codes bypass the permission check below.
        if (StockCatagoryUtil.futuresCode(symbol)) {
            // 期貨
            sendFuturesOptionQuote(symbol, callback);
            return;
        }

        // 先判斷權限
        if (TextUtils.isEmpty(MarketPermission.getInstance().getPermission(symbol))) {
            // A symbol with no permission gets error 9999 and no request is sent.
            notifyError(callback, 9999, "No Permission");
            return;
        }

        IRequestInfoCallback httpCallback = new IRequestInfoCallback() {

            @Override
            public void callback(final HttpData httpData) {

                final OptionTQuoteResponse response = OptionTQuoteParser.parseOptionTQuote(httpData.data);

                ArrayList<Map<String, Object>> optionList = buildOptionList(response, true);
                response.TQuoteList = optionList;
                callback.callback(response);
            }

            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(callback, errorInfo);
            }
        };

        final String[][] headers = {
            {"Token", AppInfo.token},
            {"Symbol", symbol + "_" + groupType}
        };

        get("pb", "/optiontquote", headers, httpCallback, verSion);
    }
}
