/*
 * Parses an error_no/error_info/results response on its own rather than through BaseParser, and
 * keeps the parsed object and the results array for callers. errorCode starts at -1 and keeps that
 * value until a parse succeeds.
 */
package com.obdatro.imaster.net;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 融资融券返回类型为
 * {"error_no":0,"error_info":"","attach":{},[数据对象节点]}
 */
public class MarginBaseParser implements IParser {
    protected int errorCode = -1;
    protected String errorInfo = "";
    protected JSONObject data=null;
    protected JSONArray results = null;

    @Override
    public void parse(String content) {
        // Any exception, including one from malformed JSON, is swallowed, so a failed parse leaves
        // the previous or default values in place.
        if (!TextUtils.isEmpty(content) && !"null".equals(content)) {
            try {
                data = new JSONObject(content);
                errorInfo = data.optString("error_info");
                errorCode = data.optInt("error_no");
                // When the results key is missing, results keeps its prior value instead of being
                // reset.
                if (data.has("results")) {
                    results = data.optJSONArray("results");
                }
            } catch (Exception e) {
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

    public JSONObject getData(){
        return data;
    }
}
