/*
 * Parses a JSON response into error fields and, when error_no is 0 and "results" is present, a
 * list of TradeFundAccountBean built by Gson. The caller runs parse and then reads getCode, getMsg
 * and getFundAccountList. The parsed object stays public in data.
 */
package com.obdatro.imaster.trade.stockHolding;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.net.interfaces.IParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoneyParser implements IParser {
    
    public JSONObject data = null;
    
    private int errorCode = -1;
    private int errorNo = -1;
    private String errorInfo = "";
    
    private List<TradeFundAccountBean> fundAccountList;
    
    public MoneyParser() {
    }
    
    @Override
    public void parse(String rawData) {
        if (TextUtils.isEmpty(rawData)) {
            return;
        }
        try {
            this.data = new JSONObject(rawData);
            errorCode = data.optInt("errorCode");
            errorInfo = data.optString("error_info");
            errorNo = data.optInt("error_no");
            if (errorNo == 0) {
                if (data.has("results")) {
                    JSONArray results = data.getJSONArray("results");
                    Gson gson = new Gson();
                    List<TradeFundAccountBean> params = gson.fromJson(results.toString(), new TypeToken<List<TradeFundAccountBean>>() {
                    }.getType());
                    // Gson's list is kept as returned, with no copy: an empty array gives an empty
                    // list. When error_no is nonzero, or results is absent or not an array, the
                    // field keeps its earlier value, which is null on a fresh instance.
                    fundAccountList = params;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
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


    public List<TradeFundAccountBean> getFundAccountList() {
        return fundAccountList;
    }
    
}
