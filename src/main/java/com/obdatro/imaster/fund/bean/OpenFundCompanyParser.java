/*
 * Parses a JSON response string, keeps the whole object in data, and reads its error fields.
 * getCode and getMsg report error_no and error_info once parse has run. Before that, or for empty
 * or malformed input, they return -1 and an empty string.
 */
package com.obdatro.imaster.fund.bean;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenFundCompanyParser implements IParser {
    private int errorCode = -1;
    private int errorNo = -1;
    private String errorInfo = "";

    protected JSONObject data = null;


    @Override
    public void parse(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                data = new JSONObject(jsonStr);
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                errorNo = data.optInt("error_no");
                if (errorNo == 0) {
                    if (data.has("results")) {
                        data.getJSONArray("results");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCode() {
        // The reported code is error_no, not errorCode, and it is 0 when a parsed response has no
        // error_no key.
        return errorNo;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }
}
