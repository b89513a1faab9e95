/*
 * Parses a fund account query response, mapping the "results" array to a list of
 * TradeFundAccountBean with Gson, but only when error_no is 0. The error number and message are
 * exposed through the IParser methods, and the list through getFundAccountList.
 */
package com.obdatro.imaster.trade.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.stockHolding.TradeFundAccountBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parser311605 implements IParser {

    public JSONObject data = null;
    private int errorCode = -1;
    private int errorNo = -1;
    private String errorInfo = "";
    private List<TradeFundAccountBean> fundAccountList;

    @Override
    public void parse(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                data = new JSONObject(jsonStr);
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                errorNo = data.optInt("error_no");
                // A non-zero error number skips the results entirely, so the list keeps whatever
                // an earlier call left, or null.
                if (errorNo == 0) {
                    if (data.has("results")) {
                        // getJSONArray throws JSONException when "results" is not an array; the
                        // outer catch prints the trace and the list is not touched.
                        JSONArray resultArray = data.getJSONArray("results");
                        try {
                            Gson gson = new Gson();
                            // Gson mapping errors are swallowed, leaving the list as it was. An
                            // empty array gives an empty list.
                            fundAccountList = gson.fromJson(resultArray.toString(), new TypeToken<List<TradeFundAccountBean>>() {
                            }.getType());
                        } catch (Exception e) {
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
        // Returns error_no; errorCode is stored but no method here exposes it.
        return errorNo;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }

    public List<TradeFundAccountBean> getFundAccountList() {
        return fundAccountList;
    }
}
