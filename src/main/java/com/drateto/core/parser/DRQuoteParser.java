package com.drateto.core.parser;

import com.drateto.core.response.DRQuoteListResponse;

/**
 * Parser of the depositary receipt quote replies (delimited rows).
 */
public class DRQuoteParser {

    /** The quotes linked to one symbol (/cdrquote). */
    public DRQuoteListResponse parse(String data) {
        return parseList(data);
    }

    /** One page of the list (/cdrquotelist); the request adds the paging headers. */
    public DRQuoteListResponse parseList(String data) {
        DRQuoteListResponse response = new DRQuoteListResponse();
        response.list = RowsParser.rows(data);
        return response;
    }
}
