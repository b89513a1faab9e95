package com.drateto.core.parser;

import com.drateto.core.QuoteItem;
import com.drateto.core.response.OptionTQuoteResponse;
import com.drateto.core.response.QuoteResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Parses the futures site's replies. A request selects fields by name (the keys below, which are
 * QuoteItem field names); the reply has one row per contract (ChartDelimiters.ROW) whose
 * columns (ChartDelimiters.COLUMN) follow the order of the selected keys.
 */
public class QuoteFuturesParser {

    /** Fields of a futures quote. */
    public static final String[] keysQuote = {"id", "name", "market", "subtype", "datetime",
            "lastPrice", "preClosePrice", "openPrice", "highPrice", "lowPrice", "change",
            "changeRate", "buyPrice", "sellPrice", "volume", "amount"};

    /** Fields of a futures quote with its trade volume. */
    public static final String[] keysQuoteTrade = {"id", "name", "market", "subtype", "datetime",
            "lastPrice", "preClosePrice", "openPrice", "highPrice", "lowPrice", "change",
            "changeRate", "buyPrice", "sellPrice", "volume", "amount"};

    /**
     * Field names for column ids: each id is a position in keysQuote (type 0) or keysQuoteTrade
     * (type 1); ids out of range are skipped, and no ids (null or {-1}) select all keys.
     */
    public static String[] getFuturesColumns(int[] columns, int type) {
        String[] keys = type == 1 ? keysQuoteTrade : keysQuote;
        if (columns == null || columns.length == 0 || (columns.length == 1 && columns[0] == -1)) {
            return keys.clone();
        }
        ArrayList<String> result = new ArrayList<String>();
        for (int c : columns) {
            if (c >= 0 && c < keys.length) {
                result.add(keys[c]);
            }
        }
        return result.toArray(new String[0]);
    }

    /** Quote list reply of the given symbols, columns in the order of keys. */
    public QuoteResponse parserQuote(String data, String symbol, String[] keys) {
        QuoteResponse response = new QuoteResponse();
        response.quoteItems = parseItems(data, symbol, keys);
        return response;
    }

    /** Detail reply of one contract, columns in the order of keys. */
    public QuoteResponse parserQuoteDetail(String data, String code, String[] keys) {
        return parserQuote(data, code, keys);
    }

    /** Quote-with-volume reply of one contract, columns in the order of keys. */
    public QuoteResponse parserQuoteTrade(String data, String code, String[] keys) {
        return parserQuote(data, code, keys);
    }

    /** Futures option T-quote list: one item per option row. */
    public OptionTQuoteResponse parserFuturesOptionT(String data, String code, String[] keys) {
        OptionTQuoteResponse response = new OptionTQuoteResponse();
        response.list = parseItems(data, code, keys);
        return response;
    }

    private ArrayList<QuoteItem> parseItems(String data, String code, String[] keys) {
        ArrayList<QuoteItem> items = new ArrayList<QuoteItem>();
        if (data == null || data.length() == 0 || keys == null) {
            return items;
        }
        String[] rows = data.split(ChartDelimiters.ROW);
        for (String row : rows) {
            if (row.length() == 0) {
                continue;
            }
            QuoteItem item = new QuoteItem();
            String[] columns = row.split(ChartDelimiters.COLUMN, -1);
            for (int i = 0; i < columns.length && i < keys.length; i++) {
                item.getRawDataMap().put(keys[i], columns[i]);
                setField(item, keys[i], columns[i]);
            }
            if (item.id == null) {
                item.id = code;
            }
            items.add(item);
        }
        return items;
    }

    private static void setField(QuoteItem item, String key, String value) {
        try {
            Field field = item.getClass().getField(key);
            if (field.getType() == String.class) {
                field.set(item, value);
            }
        } catch (Exception e) {
            // a key that is no QuoteItem field stays only in the raw data map
        }
    }
}
