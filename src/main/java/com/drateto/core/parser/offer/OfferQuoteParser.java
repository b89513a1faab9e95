/*
 * Turns an offer quote reply into a response whose list holds the fields of each non-empty row,
 * split by RowsParser.
 */
package com.drateto.core.parser.offer;

import com.drateto.core.network.HttpData;
import com.drateto.core.parser.RowsParser;
import com.drateto.core.response.offer.OfferQuoteResponse;

/**
 * Parser of the offer quote replies (delimited rows).
 */
public class OfferQuoteParser {

    public static OfferQuoteResponse parse(HttpData httpData) {
        OfferQuoteResponse response = new OfferQuoteResponse();
        // A null reply or null data gives an empty list.
        response.list = RowsParser.rows(httpData == null ? null : httpData.data);
        return response;
    }
}
