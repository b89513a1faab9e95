package com.drateto.core.parser.quote;

import com.drateto.core.parser.RowsParser;
import com.drateto.core.response.MarketUpDownResponse;
import com.drateto.util.Base93;

import java.util.ArrayList;

/**
 * Parser of the A-share breadth reply (/astocksquote): one row of rising, unchanged and falling
 * counts, Base93 encoded like the other quote fields.
 */
public class AStockQuoteParser {

    public MarketUpDownResponse parse(String data) {
        MarketUpDownResponse response = new MarketUpDownResponse();
        ArrayList<String[]> rows = RowsParser.rows(data);
        if (rows.isEmpty()) {
            return response;
        }
        String[] row = rows.get(0);
        if (row.length > 0) response.upCount = Base93.getDecodeNumber(row[0]);
        if (row.length > 1) response.flatCount = Base93.getDecodeNumber(row[1]);
        if (row.length > 2) response.downCount = Base93.getDecodeNumber(row[2]);
        return response;
    }
}
