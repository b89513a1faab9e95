package com.drateto.core.parser;

import com.drateto.core.response.OHLCResponse;
import com.drateto.core.response.OHLCSubResponseV2;

import java.util.ArrayList;

/**
 * Parsers of the K-line replies of the quote site: the bars (the "kline" JSON read by OhlcParser,
 * as BaseKLineRequest does for the same site) and the adjustment factors (delimited rows of
 * ex-right date and factor).
 */
public class KLineParser {

    /**
     * period is the requested period (dayk, weekk, monthk, m5 ... m120); the reply's rows carry
     * their own date and time, so it does not change the parsing.
     */
    public static OHLCResponse parseOHLC(String period, String data, String market, String subtype) {
        return new OhlcParser().parseOhlc(data, market, subtype);
    }

    /** Rows without both fields are skipped; an empty reply gives an empty list. */
    public static OHLCSubResponseV2 parseOHLCSub(String data) {
        OHLCSubResponseV2 response = new OHLCSubResponseV2();
        response.fq = new ArrayList<>();
        for (String[] row : RowsParser.rows(data)) {
            if (row.length >= 2) {
                response.fq.add(new String[]{row[0], row[1]});
            }
        }
        return response;
    }
}
