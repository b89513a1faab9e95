/*
 * Reads the maximum orderable quantity from enable_amount in the first element of the results
 * field that BaseTradeParser sets.
 */
package com.obdatro.imaster.hktrade.parser;

import com.obdatro.imaster.trade.BaseTradeParser;

import org.json.JSONObject;

public class HKStockMaxQtyParser extends BaseTradeParser {
    /**
     * Stays -99 when results is empty or its first element isn't an object. A missing
     * enable_amount gives 0.
     */
    private int maxqty =-99;

    @Override
    public void parse(String response) {
        super.parse(response);

        if (this.results != null && this.results.length() > 0) {
            JSONObject obj = results.optJSONObject(0);
            if (obj != null) {
                this.maxqty = obj.optInt("enable_amount");
            }
        }
    }

    public int getResult() {
        return this.maxqty;
    }
}
