/*
 * Reads the error number and message and the balance from the fetch_balance key of the first
 * results element.
 */
package com.obdatro.imaster.trade.banking;

import com.obdatro.imaster.net.BaseParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryTransferBalanceParser extends BaseParser {

    private String balance;

    @Override
    public void parse(String content) {
        super.parse(content);
        if (data != null) {
            errorCode = data.optInt("error_no");
            errorInfo = data.optString("error_info");
            JSONArray array = data.optJSONArray("results");
            if (array != null && array.length() > 0) {
                try {
                    // getJSONObject throws when the first element is not an object, and the catch
                    // then leaves balance null. Balance is also null when results is missing or
                    // empty.
                    JSONObject object = array.getJSONObject(0);
                    if (object != null) {
                        balance = object.optString("fetch_balance");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getCode() {
        return errorCode;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }

    public String getBalance() {
        return balance;
    }
}
