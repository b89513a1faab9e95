package com.drateto.core.parser.plate;

import com.drateto.core.response.ChartResponse;
import com.drateto.core.response.PlateIndexResponse;
import com.drateto.core.response.QuoteResponse;

/**
 * The plate requests' view of the plate column parser: build() parses a reply (index rows or
 * chart rows) or merges column lists; toResponse() turns plate rows into quote items.
 */
public class PlateColumnsBuilder extends com.drateto.core.parser.quote.PlateColumnsBuilder {

    public PlateIndexResponse build(String response, int[] columns) {
        return parsePlateIndexResponse(response, columns);
    }

    public ChartResponse build(String response, String[] columns) {
        return parseChartResponse(response, columns);
    }

    public static int[] build(int[] columns, int[] moneyColumns) {
        return mergeColumns(columns, moneyColumns);
    }

    public static QuoteResponse toResponse(PlateIndexResponse plateResponse) {
        return toQuoteResponse(plateResponse);
    }
}
