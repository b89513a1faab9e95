/*
 * Parses a trade response and keeps only the first row of the inherited results array, copying its
 * fields into a CommitBean. results is read only after the base parse has run on the same source.
 * getResult returns null until a parse finds a first element that is a JSON object; an absent or
 * empty array leaves it null.
 */
package com.obdatro.imaster.ctrade;

import com.obdatro.imaster.ctrade.bean.CommitBean;
import com.obdatro.imaster.trade.BaseTradeParser;

import org.json.JSONObject;

/**
 * 解析结果数组中的第一条记录
 */
public class CommitParser extends BaseTradeParser {

    /**
     * A later parse that finds no usable row does not reset this field, so the bean from an
     * earlier parse on the same instance is still returned.
     */
    private CommitBean bean = null;

    @Override
    public void parse(String source) {
        super.parse(source);
        if (results != null && results.length() > 0) {
            JSONObject jo = results.optJSONObject(0);
            if (jo != null) {
                bean = new CommitBean();
                bean.setStockCode(jo.optString("stock_code"));
                bean.setStockName(jo.optString("stock_name"));
                bean.setExchangeType(jo.optString("exchange_type"));
                bean.setStockType(jo.optString("stock_type"));
                // The opt getters never throw. A missing or non-numeric double reads as NaN, a
                // missing long or int reads as 0, and a missing string reads as an empty string,
                // so zero and NaN here can mean the key was absent.
                bean.setUpLimit(jo.optDouble("up_limit"));
                bean.setDownLimit(jo.optDouble("down_limit"));
                bean.setEnableBalance(jo.optDouble("enable_balance"));
                bean.setStockAccount(jo.optString("stock_account"));
                bean.setStockMaxAmount(jo.optLong("stock_max_amount"));
                bean.setPrice(jo.optDouble("price"));
                bean.setBuyUnit(jo.optInt("buy_unit"));
                bean.setStepPrice(jo.optDouble("step_price"));
                bean.setRepayAmount(jo.optLong("repay_amount"));
            }
        }
    }

    public CommitBean getResult(){
        return bean;
    }
}
