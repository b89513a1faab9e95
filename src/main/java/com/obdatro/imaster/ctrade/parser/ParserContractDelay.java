/*
 * Parses a reply that has top-level "code" and "msg" and a "data" array, and copies "CODE" and
 * "MSG" from the array's first element into a separate inner result. Callers run parse, then read
 * the outer status with getCode and getMsg and the first element's status with getInnerCode and
 * getInnerMsg.
 */
package com.obdatro.imaster.ctrade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 合约展期申请列表
 */
public class ParserContractDelay implements IParser {

    protected int code = -1;
    protected String msg = "";
    protected int innerCode = -1;
    protected String innerInfo = "";
    protected JSONObject data = null;
    protected JSONArray results = null;

    @Override
    public void parse(String jsonStr) {
        // The literal text "null" is treated like empty input, so code and innerCode stay -1.
        if (!TextUtils.isEmpty(jsonStr) && !"null".equals(jsonStr)) {
            try {
                data = new JSONObject(jsonStr);
                msg = data.optString("msg");
                code = data.optInt("code");
                if (data.has("data")) {
                    results = data.optJSONArray("data");
                    if (results != null && results.length() > 0) {
                        // Only element 0 is examined; the rest of the array stays reachable only
                        // through getData.
                        JSONObject object = results.optJSONObject(0);
                        if (object != null) {
                            // A result of -1 means the first element had no "CODE" or the array
                            // was empty, whereas a missing outer "code" reads as 0.
                            innerCode = object.optInt("CODE", -1);
                            innerInfo = object.optString("MSG", "");
                        }
                    }
                }
            } catch (Exception e) {

            }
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

    public JSONObject getData() {
        return data;
    }

    public int getInnerCode() {
        return innerCode;
    }

    public String getInnerMsg() {
        return innerInfo;
    }
}
