/*
 * Reads a profit and balance summary. The outer object gives code and msg, and an optional data
 * object gives error_no plus six amounts. Each amount is NaN when its key is absent, which keeps a
 * missing value distinct from zero. getCode reports the outer code, not error_no.
 */
package com.obdatro.imaster.bondtrade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyParser implements IParser {

    @Override
    public void parse(String result) {
        // An empty or null response returns before any field is set, so getCode then reports the
        // int default of 0.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(result);

            this.code = jsonObj.optInt("code", -1);
            this.msg = jsonObj.optString("msg");
            // errorCode copies code unless a data object exists, in which case error_no replaces
            // it (0 when that key is missing).
            errorCode=this.code;
            JSONObject data = jsonObj.optJSONObject("data");
            if (data != null) {
                errorCode = data.optInt("error_no", 0);
                this.absProfit = data.optDouble("abs_profit", Double.NaN);
                this.relProfit = data.optDouble("rel_profit", Double.NaN);
                this.assertVal = data.optDouble("assert_val", Double.NaN);
                this.marketVal = data.optDouble("market_val", Double.NaN);
                this.enableBalance = data.optDouble("enable_balance", Double.NaN);
                this.sumProfit = data.optDouble("sum_profit", Double.NaN);
            }
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, so code becomes -1 and the amounts
            // stay at their defaults.
            this.code = -1;
            e.printStackTrace();
        }

    }

    int code;
    double absProfit;
    double relProfit;
    double assertVal;//总金额
    double marketVal;
    double enableBalance;
    double sumProfit;
    String msg;
    int errorCode;
    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
