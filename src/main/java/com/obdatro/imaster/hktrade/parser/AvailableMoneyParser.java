/*
 * Parses an available-funds response: error_no becomes the code, error_info the message, and
 * enable_balance is taken as a string from the first element of results.
 */
package com.obdatro.imaster.hktrade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class AvailableMoneyParser implements IParser {
    int errorCode;
    String errorInfo;
    String enable_balance;
    int errorNo;

    @Override
    public void parse(String response) {
        // Empty input leaves every field at its default, so getCode returns 0 and the string
        // getters return null.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        // Any parse error ends the reading without reporting, and fields set before it keep their
        // values.
        try {
            JSONObject obj = new JSONObject(response);
            errorCode = obj.optInt("errorCode");
            errorInfo = obj.optString("error_info");
            errorNo = obj.optInt("error_no");
            if (obj.has("results")) {
                JSONArray array = obj.getJSONArray("results");
                if (array != null && array.length() > 0) {
                    JSONObject json = array.optJSONObject(0);
                    enable_balance = json.optString("enable_balance");
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getCode() {
        return errorNo;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }

    public String getEnableBalance() {
        return enable_balance;
    }
}
