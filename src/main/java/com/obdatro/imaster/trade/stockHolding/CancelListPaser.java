/*
 * Parses a JSON response into its error fields and, when error_no is 0 and a "results" array
 * exists, a list of StockCancelBean objects built by Gson. A caller hands the raw string to parse
 * and then reads getCode, getMsg and getTradeBeanList from the same instance. Each call overwrites
 * the status fields that call reaches, so the getters reflect the most recent parse.
 */
package com.obdatro.imaster.trade.stockHolding;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.stockCancel.StockCancelBean;
import com.obdatro.imaster.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CancelListPaser implements IParser {
    
    protected JSONObject data = null;
    
    private int errorCode = -1;
    private int errorNo = -1;
    private String errorInfo = "";
    
    private List<StockCancelBean> stockCancelBeanList;
    
    public CancelListPaser() {}
    
    @Override
    public void parse(String rawData) {
        if (TextUtils.isEmpty(rawData)) {
            return;
        }
        try {
            this.data = new JSONObject(rawData);
            // optInt returns 0 when the key is missing or not numeric, so a response without
            // error_no passes the check below as a success.
            errorCode = data.optInt("errorCode");
            errorInfo = data.optString("error_info");
            errorNo = data.optInt("error_no");
            if (errorNo == 0) {
                if (data.has("results")) {
                    Logger.info("---stockCancel:" + data.toString());
                    JSONArray results = data.getJSONArray("results");
                    Gson gson = new Gson();
                    List<StockCancelBean> paramsList = gson.fromJson(results.toString(), new TypeToken<List<StockCancelBean>>() {
                    }.getType());
                    
                    // A new list is made on each successful pass, so it is non-null even if Gson
                    // returns null. When error_no is nonzero, results is absent or not an array,
                    // or parse returns early, the getter keeps whatever an earlier call left,
                    // which is null on a fresh instance.
                    stockCancelBeanList = new ArrayList<>();
                    
                    if (paramsList != null && paramsList.size() > 0) {
                        for (int i = 0, j = paramsList.size(); i < j; i++) {
                            StockCancelBean item = paramsList.get(i);
                            stockCancelBeanList.add(item);
                        }
                    }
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
    
    
    public List<StockCancelBean> getTradeBeanList(){
        return stockCancelBeanList;
    }
}
