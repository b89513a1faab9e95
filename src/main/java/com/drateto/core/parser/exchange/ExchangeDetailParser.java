package com.drateto.core.parser.exchange;

import com.drateto.core.QuoteItem;
import com.drateto.core.parser.ChartDelimiters;
import com.drateto.core.response.QuoteResponse;

import java.util.ArrayList;

/**
 * Parses the foreign-exchange site's quote reply: one row per instrument (ChartDelimiters.ROW),
 * its columns (ChartDelimiters.COLUMN) stored by position ("0", "1", ...) in the item's raw
 * data map; the item's market is the reply's code suffix.
 */
public class ExchangeDetailParser {

    public QuoteResponse parse(String data, String codeSuffix) {
        QuoteResponse response = new QuoteResponse();
        response.quoteItems = new ArrayList<QuoteItem>();
        if (data == null || data.length() == 0) {
            return response;
        }
        String[] rows = data.split(ChartDelimiters.ROW);
        for (String row : rows) {
            if (row.length() == 0) {
                continue;
            }
            QuoteItem item = new QuoteItem();
            String[] columns = row.split(ChartDelimiters.COLUMN, -1);
            for (int i = 0; i < columns.length; i++) {
                item.getRawDataMap().put(String.valueOf(i), columns[i]);
            }
            item.market = codeSuffix;
            response.quoteItems.add(item);
        }
        return response;
    }
}
