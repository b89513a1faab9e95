/*
 * Turns a holdings-query response into a list of TradeBean objects, one per entry of the results
 * array, copying price, amount, profit and account fields. The response codes are kept alongside:
 * getCode reports error_no and getMsg reports error_info. BondHomeViewModel.getHoldingStocks
 * checks that code before posting the list.
 */
package com.obdatro.imaster.bondtrade.parser;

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
    private int errorCode=-1;
    private int errorNo=-1;
    private String errorInfo="";
    private ArrayList<TradeBean> tradeBeanList;

    /**
     * The list is created once here and never replaced, so getTradeBeanList never returns null.
     * Calling parse again on the same instance appends to the existing list.
     */
    public HoldingParser() {
        tradeBeanList = new ArrayList<TradeBean>();
    }

    @Override
    public void parse(String result) {
        // Empty or null input leaves the list empty and both codes at -1.
        if (!TextUtils.isEmpty(result)) {
            try {
                data = new JSONObject(result);
                // getCode does not use this value; it returns errorNo, read from error_no.
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                errorNo = data.optInt("error_no");
                if (data.has("results")) {
                    Logger.info("---stockCommon:" + data.toString());
                    // Because of this inner catch, a malformed row ends the loop. Rows already
                    // added stay in the list, and the codes read above are kept.
                    try {
                        JSONArray results = data.getJSONArray("results");
                        int initCount = results.length();
                        for (int i = 0; i < initCount; i++) {
                            JSONObject obj = results.getJSONObject(i);
                            TradeBean stock = new TradeBean();
                            // float_yk and market_value are each read twice, once as a number and
                            // once as a string, so both forms are stored on the bean.
                            stock.setFloatYk(JSONUtil.getDouble(obj, "float_yk", 0));
                            stock.setFloatYkStr(JSONUtil.getString(obj, "float_yk", ""));
                            stock.setCostPrice(JSONUtil.getString(obj, "cost_price", ""));
                            stock.setCostBalance(JSONUtil.getDouble(obj, "cost_balance", 0));
                            // "0.00%" is the fallback passed for float_yk_per.
                            stock.setFloatYkPer(JSONUtil.getString(obj, "float_yk_per", "0.00%"));
                            stock.setExchangeType(JSONUtil.getString(obj, "exchange_type", ""));
                            stock.setLastPrice(JSONUtil.getString(obj, "last_price", ""));
                            stock.setStockCode(JSONUtil.getString(obj, "stock_code", ""));
                            stock.setEnableAmount(JSONUtil.getLong(obj, "enable_amount", 0));
                            stock.setShareOtd(JSONUtil.getLong(obj, "share_otd", 0));
                            stock.setMarketValue(JSONUtil.getDouble(obj, "market_value", 0));
                            stock.setMarketValueStr(JSONUtil.getString(obj, "market_value", ""));
                            stock.setCostAmount(JSONUtil.getLong(obj, "cost_amount", 0));
                            stock.setExchangeTypeName(JSONUtil.getString(obj, "exchange_type_name", ""));
                            stock.setStockAccount(JSONUtil.getString(obj, "stock_account", ""));
                            stock.setStockName(JSONUtil.getString(obj, "stock_name", ""));
                            tradeBeanList.add(stock);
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

    @Override
    public int getCode() {
        return errorNo;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }

    public ArrayList<TradeBean> getTradeBeanList() {
        return tradeBeanList;
    }
}
