package com.drateto.core.parser;

import com.drateto.core.AddValueModel;
import com.drateto.core.QuoteItem;
import com.drateto.core.response.QuoteResponse;
import com.drateto.core.util.FormatUtility;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Text helpers of the quote parsers.
 */
public class StringUtility {

    /** Null, blank or the server's "no value" mark "-". */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "-".equals(s.trim());
    }

    /** Scale of raw prices in a market (10 to the power of its price digits). */
    public static double getPriceUnit(String market, String subtype) {
        return FormatUtility.getPriceUnit(market, subtype);
    }

    /**
     * Stores one reply column of a quote row under its field key ("0".."61", "PE") in the item's
     * raw data map; the item's display fields are formatted later from that map. A null value
     * is not stored.
     */
    public static void setQuoteField(String key, QuoteItem item, String data,
                                     ConcurrentHashMap<String, String> map) {
        if (key == null || data == null || map == null) {
            return;
        }
        map.put(key, data);
    }

    /**
     * Parses a delimited quote reply: one row per instrument (ChartDelimiters.ROW), its columns
     * (ChartDelimiters.COLUMN) in the order of the requested field ids.
     */
    public static QuoteResponse parseQuoteResponse(int[] contentID, String body) {
        return parseRows(contentID, body);
    }

    /** Same as parseQuoteResponse for a reply requested by field ids. */
    public static QuoteResponse parseQuoteResponseByIds(int[] contentID, String body) {
        return parseRows(contentID, body);
    }

    private static QuoteResponse parseRows(int[] contentID, String body) {
        QuoteResponse response = new QuoteResponse();
        response.quoteItems = new ArrayList<QuoteItem>();
        if (body == null || body.length() == 0) {
            return response;
        }
        String[] rows = body.split(ChartDelimiters.ROW);
        for (String row : rows) {
            if (row.length() == 0) {
                continue;
            }
            QuoteItem item = new QuoteItem();
            ConcurrentHashMap<String, String> map = item.getRawDataMap();
            String[] columns = row.split(ChartDelimiters.COLUMN, -1);
            for (int j = 0; j < columns.length; j++) {
                String key = (contentID != null && j < contentID.length && contentID[j] >= 0)
                        ? String.valueOf(contentID[j]) : String.valueOf(j);
                setQuoteField(key, item, columns[j], map);
            }
            OptionTQuoteParser.initItem(item);
            prepareQuoteItem(item);
            finishQuoteItem(item);
            response.quoteItems.add(item);
        }
        return response;
    }

    /**
     * One AddValueModel per quote item, at the same positions; null when no extra values were
     * asked for (showVal null or empty).
     */
    public static ArrayList<AddValueModel> parseAddValueModel(int[] showVal, ArrayList<QuoteItem> items) {
        if (showVal == null || showVal.length == 0 || items == null) {
            return null;
        }
        ArrayList<AddValueModel> list = new ArrayList<AddValueModel>();
        for (int i = 0; i < items.size(); i++) {
            AddValueModel model = new AddValueModel();
            QuoteItem item = items.get(i);
            model.code = item == null ? null : item.id;
            list.add(model);
        }
        return list;
    }

    /** Option dates from "yyyyMMdd" to "yyyy-MM-dd"; other values are left as they are. */
    public static void formatOptionDates(QuoteItem item) {
        if (item == null) {
            return;
        }
        item.startDate = formatDate(item.startDate);
        item.endDate = formatDate(item.endDate);
        item.exeDate = formatDate(item.exeDate);
        item.delDate = formatDate(item.delDate);
        item.expDate = formatDate(item.expDate);
    }

    private static String formatDate(String date) {
        if (date == null || date.length() != 8 || !date.matches("\\d{8}")) {
            return date;
        }
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
    }

    /** Works out the item's calculated columns (change, rates) from its raw values. */
    public static void prepareQuoteItem(QuoteItem item) {
        if (item != null) {
            item.calculateColumnValue();
        }
    }

    /** Formats the item's raw values into display values. */
    public static void finishQuoteItem(QuoteItem item) {
        if (item != null) {
            item.formatColumnValue();
        }
    }
}
