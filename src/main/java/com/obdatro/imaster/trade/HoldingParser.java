/*
 * Parses a holdings reply into error fields and one TradeBean per results entry. The beans are
 * collected in list order, in a map keyed by market code plus stock code, and into a running sum
 * of today_yk. Empty or "null" field text, and "--" for the two today fields, falls back to 0,
 * "0.00%" or an empty string. The getters are meant to be read after parse; the list and map stay
 * null when there is no results key.
 */
package com.obdatro.imaster.trade;

import android.text.TextUtils;

import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.utils.SidiConvertUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoldingParser implements IParser {
    /**
     * Holds the whole parsed reply after parse.
     */
    protected JSONObject data = null;
    /**
     * Read from the reply, but getCode reports errorNo instead.
     */
    private int errorCode = -1;//网络访问失败错误码
    private int errorNo = -1;//交易成功后的错误码
    private String errorInfo = "";//交易成功后的错误信息
    private List<TradeBean> tradeBeanList;
    private Map<String,TradeBean> tradeBeanMap;
    /**
     * Reset to 0 at the start of each results parse and increased only by numeric today_yk values.
     */
    double today_yk_total = 0d;
    @Override
    public void parse(String result) {

        // Empty input leaves every default: code -1, a null list and map, and a total of 0.
        if (!TextUtils.isEmpty(result)){

            try {
                data = new JSONObject(result);
                // optInt gives 0 for missing keys, so a reply without error_no reports code 0.
                errorCode = data.optInt("errorCode");
                errorInfo = data.optString("error_info");
                errorNo= data.optInt("error_no");
                // Without results, the list, map and total are left as they were, which on a new
                // parser means null, null and 0.
                if(data.has("results")) {
                    // Any exception, such as a non-object entry, silently ends the loop. Entries
                    // before it stay in the list, map and total.
                    try {
                        JSONArray jsonArray = data.getJSONArray("results");
                        // New collections are created on each parse, so a second parse replaces
                        // the first one's results rather than adding to them.
                        tradeBeanList = new ArrayList<>();
                        tradeBeanMap = new HashMap<>();
                        today_yk_total = 0d;
                        for(int i=0,length=jsonArray.length();i<length;i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            TradeBean tradeBean = new TradeBean();
                            // optString gives an empty string for a missing key, so each field
                            // below is checked for both empty and the literal text "null".
                            String float_yk = jsonObject.optString("float_yk");
                            String today_yk = jsonObject.optString("today_yk");
                            String cost_price = jsonObject.optString("cost_price");
                            String cost_balance = jsonObject.optString("cost_balance");
                            String float_yk_per = jsonObject.optString("float_yk_per");
                            String today_yk_per = jsonObject.optString("today_yk_per");
                            String exchange_type = jsonObject.optString("exchange_type");
                            String last_price = jsonObject.optString("last_price");
                            String stock_code = jsonObject.optString("stock_code");
                            String enable_amount = jsonObject.optString("enable_amount");
                            String share_otd = jsonObject.optString("share_otd");
                            String market_value = jsonObject.optString("market_value");
                            String cost_amount = jsonObject.optString("cost_amount");
                            String exchange_type_name = jsonObject.optString("exchange_type_name");
                            String stock_account = jsonObject.optString("stock_account");
                            String stock_name = jsonObject.optString("stock_name");
                            String stock_type = jsonObject.optString("stock_type");

                            // A usable float_yk is kept both as text and as a double; for example
                            // "12.30" gives the string "12.30" and 12.3. A non-numeric value such
                            // as "--" makes parseDouble throw, which ends the loop at this entry.
                            if(!StringUtils.isEmpty(float_yk) && !"null".equals(float_yk)) {
                                tradeBean.setFloatYkStr(float_yk);
                                tradeBean.setFloatYk(Double.parseDouble(float_yk));
                            } else {
                                tradeBean.setFloatYk(0);
                            }

                            // "--" counts as 0 here and is left out of the total. For example,
                            // entries "5.5", "--" and "-2" give a total of 3.5.
                            if(StringUtils.isEmpty(today_yk) || "null".equals(today_yk) || "--".equals(today_yk))
                                tradeBean.setTodayYk(0);
                            else {
                                today_yk_total+=Double.parseDouble(today_yk);
                                tradeBean.setTodayYk(Double.parseDouble(today_yk));
                            }

                            // cost_price, last_price and stock_type are stored exactly as
                            // received, with no empty or "null" check.
                            tradeBean.setCostPrice(cost_price);

                            if(StringUtils.isEmpty(cost_balance) || "null".equals(cost_balance))
                                tradeBean.setCostBalance(0);
                            else
                                tradeBean.setCostBalance(Double.parseDouble(cost_balance));

                            // Missing percentages default to the display text "0.00%".
                            if(StringUtils.isEmpty(float_yk_per) || "null".equals(float_yk_per))
                                tradeBean.setFloatYkPer("0.00%");
                            else
                                tradeBean.setFloatYkPer(float_yk_per);


                            if(StringUtils.isEmpty(today_yk_per) || "null".equals(today_yk_per) || "--".equals(today_yk_per))
                                tradeBean.setTodayYkPer("0.00%");
                            else
                                tradeBean.setTodayYkPer(today_yk_per);

                            if(StringUtils.isEmpty(exchange_type) || "null".equals(exchange_type))
                                tradeBean.setExchangeType("");
                            else
                                tradeBean.setExchangeType(exchange_type);

                            tradeBean.setLastPrice(last_price);

                            if(StringUtils.isEmpty(stock_code) || "null".equals(stock_code))
                                tradeBean.setStockCode("");
                            else
                                tradeBean.setStockCode(stock_code);

                            // Amounts are kept as long, so a decimal string such as "100.5"
                            // gives 100.
                            if(StringUtils.isEmpty(enable_amount) || "null".equals(enable_amount))
                                tradeBean.setEnableAmount(0);
                            else
                                tradeBean.setEnableAmount(Arith.toLong(enable_amount, 0));

                            if(StringUtils.isEmpty(share_otd) || "null".equals(share_otd))
                                tradeBean.setShareOtd(0);
                            else
                                tradeBean.setShareOtd(Arith.toLong(share_otd, 0));

                            // market_value follows the same rule as float_yk: text and double when
                            // present, otherwise 0 with no text set.
                            if(!StringUtils.isEmpty(market_value) && !"null".equals(market_value)) {
                                tradeBean.setMarketValueStr(market_value);
                                tradeBean.setMarketValue(Double.parseDouble(market_value));
                            } else {
                                tradeBean.setMarketValue(0);
                            }
                            if(StringUtils.isEmpty(cost_amount) || "null".equals(cost_amount))
                                tradeBean.setCostAmount(0);
                            else
                                tradeBean.setCostAmount(Arith.toLong(cost_amount, 0));

                            if(StringUtils.isEmpty(exchange_type_name) || "null".equals(exchange_type_name))
                                tradeBean.setExchangeTypeName("");
                            else
                                tradeBean.setExchangeTypeName(exchange_type_name);
                            if(StringUtils.isEmpty(stock_account) || "null".equals(stock_account))
                                tradeBean.setStockAccount("");
                            else
                                tradeBean.setStockAccount(stock_account);
                            if(StringUtils.isEmpty(stock_name) || "null".equals(stock_name))
                                tradeBean.setStockName("");
                            else
                                tradeBean.setStockName(stock_name);
                            tradeBean.setStockType(stock_type);
                            // Every parsed entry is marked to show its button.
                            tradeBean.setShowBtn(true);
                            tradeBeanList.add(tradeBean);
                            try {
                                // The key uses the raw exchange_type converted by SidiConvertUtil,
                                // plus stock_code. A failed conversion leaves the entry in the
                                // list but not in the map. When two entries share a key, the later
                                // one replaces the earlier in the map while the list keeps both.
                                tradeBeanMap.put(SidiConvertUtil.exchangeTypeToMarket(exchange_type)+stock_code,tradeBean);
                            } catch (Exception e){
                            }

                        }
                    } catch (Exception e) {
                    }
                }

            } catch (JSONException e) {
                // Only the reply's own JSON parsing can land here, because the inner catch takes
                // everything from the results loop.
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

    /**
     * Sum of every numeric today_yk value from the last parse.
     */
    public double getTodayYkTotal() {
        return today_yk_total;
    }

    /**
     * Returns the parser's own list, not a copy; it is null when no results were parsed.
     */
    public List<TradeBean> getTradeBeanList() {
        return tradeBeanList;
    }

    public Map<String, TradeBean> getTradeBeanMap() {
        return tradeBeanMap;
    }
}
