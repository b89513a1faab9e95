/*
 * Reads the Hong Kong stock quantity that can be reported, from the first result row's
 * enable_amount.
 */
package com.obdatro.imaster.bondtrade.parser;

import com.obdatro.imaster.trade.BaseTradeParser;

import org.json.JSONObject;

/**港股可报数量
 */

public class HKStockMaxQtyParser extends BaseTradeParser {
    /**
     * An empty or missing first row leaves -99. A row without the key yields 0 through optInt.
     */
    private int maxqty=-99;
    @Override
    public void parse(String result) {
        super.parse(result);
        if(results!=null && results.length()>0){
            JSONObject resultObj = results.optJSONObject(0);
            if(resultObj!=null){
                maxqty=resultObj.optInt("enable_amount");
            }
        }


    }

    public int getResult() {
        return maxqty;
    }
}
