/*
 * Parses a daily holdings response into a list of TradeBean, one for each element of the "results"
 * array, and exposes the error number and message. Each field is read as a string and normalized:
 * an empty value or the literal text "null" becomes 0, an empty string or "0.00%", depending on
 * the field. Numbers go in as doubles or longs, and every bean has its button flag set to true.
 * Callers run parse first and then read getTradeBeanList, which is null if no call has found
 * "results".
 */
package com.obdatro.imaster.trade.parser;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.trade.TradeBean;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新每日持仓查询接口 交易单独处理
 */

public class NewDailyParser implements IParser {

    protected JSONObject data = null;
    private int errorCode = -1;
    private int errorNo = -1;
    private String errorInfo = "";
    /**
     * Replaced by a new list only when a response has "results"; otherwise the list from an
     * earlier call, or null, is kept.
     */
    private List<TradeBean>  tradeBeanList;


    @Override
    public void parse(String jsonStr) {
        // Empty input leaves every field as it was, including the error number and message.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                data = new JSONObject(jsonStr);
                errorCode = data.optInt("errorCode");
                errorInfo =  data.optString("error_info");
                errorNo =  data.optInt("error_no");

                if (data.has("results")) {
                    // This catch absorbs any failure while building items, such as a results value
                    // that is not an array or a NumberFormatException from Double.parseDouble.
                    // Items built before the failure stay in the list and the rest are dropped
                    // without any error being reported.
                    try {
                        JSONArray resultsArray = data.getJSONArray("results");
                        // Created before the loop, so a results array with no elements gives an
                        // empty list, not null.
                        tradeBeanList = new ArrayList<>();
                        int tradeBeanCount=resultsArray.length();
                        JSONObject tempJsonObj;
                        for (int i = 0; i <tradeBeanCount ; i++) {
                            tempJsonObj=resultsArray.getJSONObject(i);
                            TradeBean tradeBeanTemp= new TradeBean();
                            // optString gives "" for a missing key and the text "null" for a JSON
                            // null, which is why the checks below test both cases.
                            String float_yk = tempJsonObj.optString("float_yk"); //浮动盈亏
                            String cost_price = tempJsonObj.optString("cost_price"); //成本价
                            String cost_balance = tempJsonObj.optString("cost_balance"); //成本金额
                            String float_yk_per = tempJsonObj.optString("float_yk_per"); //盈亏率
                            String exchange_type = tempJsonObj.optString("exchange_type"); //市场类别
                            String last_price = tempJsonObj.optString("last_price"); // 最新价


                            String stock_code = tempJsonObj.optString("stock_code"); //股票代码
                            String enable_amount = tempJsonObj.optString("enable_amount"); //可用数量
                            String share_otd = tempJsonObj.optString("share_otd");
                            String market_value = tempJsonObj.optString("market_value"); // 市值
                            String cost_amount = tempJsonObj.optString("cost_amount");
                            String exchange_type_name = tempJsonObj.optString("exchange_type_name"); // 市场类别
                            String stock_account = tempJsonObj.optString("stock_account"); //股东代码
                            String stock_name = tempJsonObj.optString("stock_name"); //股票名称

                            // For example, "null" or "" becomes 0.0, while "12.5" is parsed to
                            // 12.5. Text that is not a number throws and ends the loop through the
                            // outer catch.
                            if (StringUtils.isEmpty(float_yk) || "null".equals(float_yk)) {
                                tradeBeanTemp.setFloatYk(0.0d);
                            } else {
                                tradeBeanTemp.setFloatYk(Double.parseDouble(float_yk));
                            }
                            // Cost price and last price are stored as raw strings with no
                            // normalization, so they can arrive here as "" or "null".
                            tradeBeanTemp.setCostPrice(cost_price);
                            if (StringUtils.isEmpty(cost_balance) || "null".equals(cost_balance)) {
                                tradeBeanTemp.setCostBalance(0.0d);
                            }else{
                                tradeBeanTemp.setCostBalance(Double.parseDouble(cost_balance));
                            }
                            if (StringUtils.isEmpty(float_yk_per) || "null".equals(float_yk_per)) {
                                // The rate is kept as text, and the fallback already carries its
                                // percent sign, so a valid value presumably arrives in the same
                                // form.
                                tradeBeanTemp.setFloatYkPer("0.00%");
                            }else{
                                tradeBeanTemp.setFloatYkPer(float_yk_per);
                            }
                            if (StringUtils.isEmpty(exchange_type) || "null".equals(exchange_type)) {
                                tradeBeanTemp.setExchangeType("");
                            }else{
                                tradeBeanTemp.setExchangeType(exchange_type);
                            }
                            tradeBeanTemp.setLastPrice(last_price);

                            if (StringUtils.isEmpty(stock_code) || "null".equals(stock_code)) {
                                tradeBeanTemp.setStockCode("");
                            }else{
                                tradeBeanTemp.setStockCode(stock_code);
                            }
                            if (StringUtils.isEmpty(enable_amount) || "null".equals(enable_amount)) {
                                tradeBeanTemp.setEnableAmount(0);
                            }else{
                                // Kept as long, so a decimal such as "100.5" gives 100. The same
                                // applies to share_otd and cost_amount.
                                tradeBeanTemp.setEnableAmount(Arith.toLong(enable_amount, 0));
                            }
                            if (StringUtils.isEmpty(share_otd) || "null".equals(share_otd)) {
                                tradeBeanTemp.setShareOtd(0);
                            }else{
                                tradeBeanTemp.setShareOtd(Arith.toLong(share_otd, 0));
                            }
                            if (StringUtils.isEmpty(market_value) || "null".equals(market_value)) {
                                tradeBeanTemp.setMarketValue(0);
                            }else{
                                // Market value is parsed as a double, keeping decimals, unlike the
                                // count fields around it, which become longs.
                                tradeBeanTemp.setMarketValue(Double.parseDouble(market_value));
                            }
                            if (StringUtils.isEmpty(cost_amount) || "null".equals(cost_amount)) {
                                tradeBeanTemp.setCostAmount(0);
                            }else{
                                tradeBeanTemp.setCostAmount(Arith.toLong(cost_amount, 0));
                            }
                            if (StringUtils.isEmpty(exchange_type_name) || "null".equals(exchange_type_name)) {
                                tradeBeanTemp.setExchangeTypeName("");
                            }else{
                                tradeBeanTemp.setExchangeTypeName(exchange_type_name);
                            }
                            if (StringUtils.isEmpty(stock_account) || "null".equals(stock_account)) {
                                tradeBeanTemp.setStockAccount("");
                            }else{
                                tradeBeanTemp.setStockAccount(stock_account);
                            }
                            if (StringUtils.isEmpty(stock_name) || "null".equals(stock_name)) {
                                tradeBeanTemp.setStockName("");
                            }else{
                                tradeBeanTemp.setStockName(stock_name);
                            }
                            // Set for every parsed holding; nothing in this parser sets it to
                            // false.
                            tradeBeanTemp.setShowBtn(true);
                            tradeBeanList.add(tradeBeanTemp);
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCode() {
        // Reports error_no from the top level; errorCode is stored but not exposed by any method
        // here.
        return errorNo;
    }

    @Override
    public String getMsg() {
        return errorInfo;
    }

    public List<TradeBean> getTradeBeanList() {
        return tradeBeanList;
    }
}
