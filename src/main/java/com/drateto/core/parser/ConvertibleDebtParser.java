package com.drateto.core.parser;

import com.drateto.core.response.ConvertibleDebtListResponse;

/**
 * Parser of one convertible bond's quote (/kzzquote, delimited rows as in the list reply).
 */
public class ConvertibleDebtParser {

    public ConvertibleDebtListResponse parse(String data) {
        return ConvertibleDebtListParser.parse(data);
    }
}
