package com.drateto.core.parser;

import android.text.TextUtils;

import com.drateto.core.OrderQuantityItem;
import com.drateto.core.response.QuoteResponse;
import com.drateto.util.Base93;

import java.util.ArrayList;

/**
 * Parser of the order queue reply (/orderQty): section 0 holds the sell side, section 1 the buy
 * side (ChartDelimiters.SECTION_SEPARATOR between them); each row is price, volume and then the
 * single orders' quantities, Base93 encoded like the other quote fields.
 */
public class OrderQuantityParser {

    /**
     * level and broker are the caller's choices passed through by the request; the reply decides
     * what is filled.
     */
    public static QuoteResponse parseOrderQuantity(String data, String level, String broker) {
        QuoteResponse response = new QuoteResponse();
        if (TextUtils.isEmpty(data)) {
            return response;
        }
        String[] sections = data.split(ChartDelimiters.SECTION_SEPARATOR);
        response.OrderQuantitySellList = parseSide(sections.length > 0 ? sections[0] : null);
        response.OrderQuantityBuyList = parseSide(sections.length > 1 ? sections[1] : null);
        return response;
    }

    private static ArrayList<OrderQuantityItem> parseSide(String section) {
        ArrayList<OrderQuantityItem> items = new ArrayList<>();
        for (String[] row : RowsParser.rows(section)) {
            OrderQuantityItem item = new OrderQuantityItem();
            item.QUANTITY_ = new ArrayList<>();
            for (int i = 0; i < row.length; i++) {
                String value = Base93.getDecodeNumber(row[i]);
                if (i == 0) {
                    item.price = value;
                } else if (i == 1) {
                    item.volume = value;
                } else {
                    item.QUANTITY_.add(value);
                }
            }
            items.add(item);
        }
        return items;
    }
}
