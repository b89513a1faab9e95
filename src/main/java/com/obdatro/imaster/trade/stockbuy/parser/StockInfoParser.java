/*
 * Maps the first object of the trade response onto StockInfoBean through Gson by way of its string
 * form. Later elements are ignored, and getResult stays null if the response is empty or starts
 * with something that is not an object.
 */
package com.obdatro.imaster.trade.stockbuy.parser;

import com.google.gson.Gson;
import com.obdatro.imaster.trade.BaseTradeParser;
import com.obdatro.imaster.trade.stockbuy.beans.StockInfoBean;

import org.json.JSONObject;

public class StockInfoParser extends BaseTradeParser {
    private StockInfoBean bean = null;

    @Override
    public void parse(String json) {
        super.parse(json);
        if (null != results && results.length() > 0) {
            JSONObject jb = results.optJSONObject(0);
            if (jb != null) {
                Gson gson = new Gson();
                // Gson matches keys to field names exactly, so a renamed field stays null.
                this.bean = gson.fromJson(jb.toString(), StockInfoBean.class);
            }
        }
    }

    public StockInfoBean getResult() {
        return bean;
    }
}
