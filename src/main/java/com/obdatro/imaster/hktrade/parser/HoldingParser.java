/*
 * Maps a holdings response into TradeBean objects, one for each element of results. Unlike
 * ExchangeRateParser, it reads results whatever error_no says and leaves the success check to the
 * caller through getCode. HomeViewModel posts and converts the returned list, so the beans handed
 * out here are later changed in place.
 */
package com.obdatro.imaster.hktrade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.TradeBean;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.JSONUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoldingParser implements IParser {
    protected JSONObject data = null;
    /**
     * With these -1 defaults, an empty or invalid response reports failure through getCode.
     */
    private int errorCode = -1;
    private int errorNo = -1;
    private String errorInfo = "";
    /**
     * Created once and appended to by parse, so a second parse call on the same parser adds rows
     * to this list. HomeViewModel creates a new parser for each request.
     */
    private ArrayList<TradeBean> tradeBeanList = new ArrayList<TradeBean>();

    @Override
    public void parse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                data = new JSONObject(response);
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                errorNo = data.optInt("error_no");

                if (data.has("results")) {
                    // Logs the whole response whenever results is present.
                    Logger.info("---stockCommon:"+data.toString());
                    // An error on one element ends the loop but keeps the beans already added.
                    try {
                        JSONArray array = data.getJSONArray("results");
                        int len = array.length();
                        for (int i = 0; i < len; ++i) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            TradeBean tradeBean = new TradeBean();
                            // Each field is read through JSONUtil with a third argument such as 0,
                            // "" or "0.00%". Prices stay strings, and an empty cost_price or
                            // last_price later makes the CNY conversion leave that price
                            // unchanged.
                            tradeBean.setFloatYk(JSONUtil.getDouble(jsonObject, "float_yk", 0));
                            tradeBean.setCostPrice(JSONUtil.getString(jsonObject, "cost_price", ""));
                            tradeBean.setCostBalance(JSONUtil.getDouble(jsonObject, "cost_balance", 0));
                            tradeBean.setFloatYkPer(JSONUtil.getString(jsonObject, "float_yk_per", "0.00%"));
                            tradeBean.setExchangeType(JSONUtil.getString(jsonObject, "exchange_type", ""));
                            tradeBean.setLastPrice(JSONUtil.getString(jsonObject, "last_price", ""));
                            tradeBean.setStockCode(JSONUtil.getString(jsonObject, "stock_code", ""));
                            tradeBean.setEnableAmount(JSONUtil.getLong(jsonObject, "enable_amount", 0));
                            tradeBean.setShareOtd(JSONUtil.getLong(jsonObject, "share_otd", 0));
                            tradeBean.setMarketValue(JSONUtil.getDouble(jsonObject, "market_value", 0));
                            tradeBean.setCostAmount(JSONUtil.getLong(jsonObject, "cost_amount", 0));
                            tradeBean.setExchangeTypeName(JSONUtil.getString(jsonObject, "exchange_type_name", ""));
                            tradeBean.setStockAccount(JSONUtil.getString(jsonObject, "stock_account", ""));
                            tradeBean.setStockName(JSONUtil.getString(jsonObject, "stock_name", ""));
                            tradeBeanList.add(tradeBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the list itself, so changes made by the caller are visible through this parser too.
     */
    public ArrayList<TradeBean> getTradeBeanList() {
        return tradeBeanList;
    }

    @Override
    public int getCode() {
        return errorNo;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }
}
