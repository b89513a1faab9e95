package com.drateto.core.parser;

import com.drateto.core.response.ConvertibleDebtListResponse;

/**
 * Parser of the convertible bond quote list (/kzzquotelist, delimited rows).
 */
public class ConvertibleDebtListParser {

    public static ConvertibleDebtListResponse parse(String data) {
        ConvertibleDebtListResponse response = new ConvertibleDebtListResponse();
        response.list = RowsParser.rows(data);
        return response;
    }
}
