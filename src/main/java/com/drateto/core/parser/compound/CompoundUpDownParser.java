/*
 * Turns a rise/fall counts reply into a response whose list holds the fields of each non-empty
 * row, split by RowsParser.
 */
package com.drateto.core.parser.compound;

import com.drateto.core.network.HttpData;
import com.drateto.core.parser.RowsParser;
import com.drateto.core.response.compound.CompoundUpDownResponse;

/**
 * Parser of the rise/fall counts replies (delimited rows).
 */
public class CompoundUpDownParser {

    public static CompoundUpDownResponse parse(HttpData httpData) {
        CompoundUpDownResponse response = new CompoundUpDownResponse();
        // A null reply or null data gives an empty list.
        response.list = RowsParser.rows(httpData == null ? null : httpData.data);
        return response;
    }
}
