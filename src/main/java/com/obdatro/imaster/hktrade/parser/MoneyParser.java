/*
 * Parses a funds summary: code and msg come from the top level, and market value, total assets,
 * profits and available balance come from the data object.
 */
package com.obdatro.imaster.hktrade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyParser implements IParser {
    int errorCode;
    int code;
    String msg;
    double market_val; //	double	Y	行情市值
    double assert_val; 	//double	Y	资金总额
    double sum_profit; //	double	Y	累计盈亏
    double rel_profit; //	double	Y	爬升（%）
    double enable_balance; //	double	Y	可用资金
    double abs_profit;//	double	Y	爬升（币）

    @Override
    public void parse(String response) {
        // Empty input returns at once, leaving code at its default of 0.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(response);
            code = obj.optInt("code", -1);
            msg = obj.optString("msg");
            // errorCode starts as the top-level code and, when data exists, is replaced by data's
            // error_no (0 if absent). getCode still returns the top-level code.
            errorCode = code;
            JSONObject data = obj.optJSONObject("data");
            if (data != null) {
                errorCode = data.optInt("error_no", 0);
                // NaN marks a field missing from data. If data itself is missing, these fields
                // stay 0.0.
                abs_profit = data.optDouble("abs_profit", Double.NaN);
                rel_profit = data.optDouble("rel_profit", Double.NaN);
                assert_val = data.optDouble("assert_val", Double.NaN);
                market_val = data.optDouble("market_val", Double.NaN);
                enable_balance = data.optDouble("enable_balance", Double.NaN);
                sum_profit = data.optDouble("sum_profit", Double.NaN);
            }
        } catch (JSONException e) {
            // A malformed body sets both codes to -1.
            e.printStackTrace();
            code = -1;
            errorCode = code;
        }
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }
}
