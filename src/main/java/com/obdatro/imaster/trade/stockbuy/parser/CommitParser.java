/*
 * Reads the first object of the trade response into a CommitBean, taking exchange_type and
 * stock_account; maxBuyCount keeps its default of 0. getResult stays null when the response has no
 * object at its first position.
 */
package com.obdatro.imaster.trade.stockbuy.parser;

import com.obdatro.imaster.trade.BaseTradeParser;
import com.obdatro.imaster.trade.stockbuy.beans.CommitBean;

import org.json.JSONObject;

public class CommitParser extends BaseTradeParser {
    private CommitBean bean = null;

    @Override
    public void parse(String json) {
        super.parse(json);
        if (null != results && results.length() > 0) {
            JSONObject jb = results.optJSONObject(0);
            if (jb != null) {
                bean = new CommitBean();
                // For a missing key, optString gives an empty string rather than null.
                bean.exchange_type = jb.optString("exchange_type");
                bean.stock_account = jb.optString("stock_account");
            }

        }
    }

    public CommitBean getResult() {
        return bean;
    }
}
