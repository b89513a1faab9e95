/*
 * Parses a response of the form code/data/msg into an error code and a message, and keeps the
 * whole parsed object in data for subclasses and callers. Until a parse succeeds, errorCode stays
 * -1, so isValid is false; a response counts as valid only when its code is 0.
 */
package com.obdatro.imaster.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obdatro.imaster.net.interfaces.IParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 返回类型为{"code":0,"data":{object},"msg":"info"}
 *
 */
public class BaseParser implements IParser {
    protected static Gson sGson = new Gson();
    protected int errorCode = -1;
    protected String errorInfo = "";

    protected JSONObject data = null;
    protected JSONArray results = null;

    public BaseParser() {
    }

    /**
     * 解析JSON
     */
    public void parse(String content) {
        // Empty input or the literal text null leaves every field at its default. Malformed JSON
        // is only printed, so data and the code keep their earlier values.
        if (!TextUtils.isEmpty(content) && !"null".equals(content)) {
            try {
                data = new JSONObject(content);
                // optInt yields 0 when code is absent, so a well-formed object with no code key
                // counts as valid.
                errorCode = data.optInt("code");
                errorInfo = data.optString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 返回码
     */
    public int getCode() {
        return errorCode;
    }

    /**
     * 返回原始JSON
     */
    public JSONObject getData() {
        return data;
    }

    /** 返回错误消息*/
    public String getMsg() {
        return errorInfo;
    }

    /**
     * 是否有效
     */
    public boolean isValid() {
        return errorCode == 0;
    }
}
