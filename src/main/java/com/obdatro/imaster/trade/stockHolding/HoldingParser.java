/*
 * Turns a JSON response into error fields and a list of TradeBean rows, one for each object in the
 * "results" array. Each field is read by key through JSONUtil. The constructor stores a params map
 * the caller passes in. After parse, the caller reads getCode, getMsg and getTradeBeanList, and
 * the raw string stays available in rawData.
 */
package com.obdatro.imaster.trade.stockHolding;

import android.text.TextUtils;
import android.util.Log;

import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.TradeBean;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoldingParser implements IParser {
    
    protected JSONObject data = null;
    
    private int errorCode = -1;
    private int errorNo = -1;
    private String errorInfo = "";
    
    private List<TradeBean> tradeBeanList;
    public HashMap<String, String> params;
    public String rawData;
    
    public HoldingParser(HashMap<String, String> params) {
        this.params = params;
    }
    
    @Override
    public void parse(String rawData) {
        // rawData is stored before the empty check, so it holds the last input even when nothing
        // was parsed.
        this.rawData = rawData;
        if (TextUtils.isEmpty(rawData)) {
            return;
        }
        try {
            this.data = new JSONObject(rawData);
            errorCode = data.optInt("errorCode");
            errorInfo = data.optString("error_info");
            errorNo = data.optInt("error_no");
            // Rows are built whenever "results" is present, whatever error_no says, so callers
            // that care about the status must check getCode() as well.
            if (data.has("results")) {
                Logger.info("---stockCommon:" + data.toString());
                try {
                    JSONArray results = data.getJSONArray("results");
                    
                    // The list is assigned before the loop. If a row throws partway through, the
                    // inner catch keeps the rows already added instead of leaving the list null.
                    tradeBeanList = new ArrayList<>();
                    
                    for (int i = 0, j = results.length(); i < j; i++) {
                        JSONObject jsonObject = results.getJSONObject(i);
                        
                        TradeBean item = new TradeBean();
                        // Each JSONUtil call passes a third argument for its field: 0.0 or 0 for
                        // numeric fields, "" for text fields and "0.00%" for float_yk_per.
                        item.setFloatYk(JSONUtil.getDouble(jsonObject, "float_yk", 0.0));
                        item.setCostPrice(JSONUtil.getString(jsonObject, "cost_price", ""));
                        item.setCostBalance(JSONUtil.getDouble(jsonObject, "cost_balance", 0.0));
                        item.setFloatYkPer(JSONUtil.getString(jsonObject, "float_yk_per", "0.00%"));
                        item.setExchangeType(JSONUtil.getString(jsonObject, "exchange_type", ""));
                        item.setLastPrice(JSONUtil.getString(jsonObject, "last_price", ""));
                        item.setStockCode(JSONUtil.getString(jsonObject, "stock_code", ""));
                        item.setEnableAmount(JSONUtil.getLong(jsonObject, "enable_amount", 0l));
                        item.setShareOtd(JSONUtil.getLong(jsonObject, "share_otd", 0l));
                        item.setMarketValue(JSONUtil.getDouble(jsonObject, "market_value", 0.0));
                        item.setCostAmount(JSONUtil.getLong(jsonObject, "cost_amount", 0l));
                        item.setExchangeTypeName(JSONUtil.getString(jsonObject, "exchange_type_name", ""));
                        item.setStockAccount(JSONUtil.getString(jsonObject, "stock_account", ""));
                        item.setStockName(JSONUtil.getString(jsonObject, "stock_name", ""));
                        
                        tradeBeanList.add(item);
                    }
                } catch (Exception e) {
                    Log.e("HoldingParser", "数据处理异常");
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
    
    public List<TradeBean> getTradeBeanList(){
        return tradeBeanList;
    }
}
