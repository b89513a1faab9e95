/*
 * Reads a historical asset query response: error number and message from the top level, and total
 * assets from the first entry of the "results" array. The caller runs parse, then reads getCode,
 * getMsg and getTotalAsset.
 */
package com.obdatro.imaster.trade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询历史资产
 */

public class HistoryAssetParser implements IParser {
    protected JSONObject data = null;
    private int errorCode = -1;
    private int errorNo = -1;
    private String errorInfo = "";

    private double totalAsset;

    @Override
    public void parse(String jsonStr) {
        // Reset on every call, so empty input, a missing or empty results array, or malformed JSON
        // all leave 0.0.
        totalAsset = 0d;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                data = new JSONObject(jsonStr);
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                errorNo = data.optInt("error_no");

                if (data.has("results")) {
                    JSONArray jsonArray = data.optJSONArray("results");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // Entries after index 0 are ignored.
                        JSONObject object = jsonArray.optJSONObject(0);
                        if (object != null) {
                            totalAsset = object.optDouble("assettotoal", 0.0d);//总资产
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCode() {
        // Returns error_no; errorCode, read from "errorCode", is not exposed by any method here.
        return errorNo;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }


    public double getTotalAsset() {
        return totalAsset;
    }
}
