/*
 * Totals today's trades per market key from a query response. Only results whose real_status is
 * "0" count. parse rebuilds its three maps on every call, then copies each kept record into a
 * TodayYkBean using optString and optDouble defaults. It forms a key from the exchange type and
 * stock code and passes the bean to calculateTodayYK and calculateTodayAmount. Callers read buy
 * value, sell value and net quantity through the map getters after parse returns.
 */
package com.obdatro.imaster.trade.query.parser;

import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.trade.query.beans.TodayYkBean;
import com.obdatro.imaster.utils.SidiConvertUtil;
import com.torvotra.utils.BigDecimalUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TodayYkParser extends BaseParser
{
    private List<TodayYkBean> dataList = null;
    /**
     * Keys are the market prefix from SidiConvertUtil followed by the stock code, and each value
     * is a running sum of business_price times business_amount.
     */
    private Map<String, Double> todayYKBuyMap;  // 成交买金额
    private Map<String, Double> todayYKSellMap;  // 成交卖金额
    /**
     * Holds a net quantity per key: each buy subtracts its business_amount and each sell adds it.
     * A buy of 300 followed by a sell of 100 on one key leaves -200.
     */
    private Map<String, Double> yesterdayAmtMap;  // 昨日数量

    @Override
    public void parse(final String dataString)
    {
        super.parse(dataString);
        // Fresh maps on every call, so totals never carry over from an earlier response, even when
        // this one carries an error.
        todayYKBuyMap = new HashMap<>();
        todayYKSellMap = new HashMap<>();
        yesterdayAmtMap = new HashMap<>();

        errorCode = data.optInt("error_no");
        errorInfo = data.optString("error_info");
        if (errorCode == 0 && data.has("results"))
        {
            JSONArray listArray = data.optJSONArray("results");

            if (listArray != null && listArray.length() > 0)
            {
                TodayYkBean bean = null;
                JSONObject jsonObject = null;
                int length = listArray.length();
                String market = "";
                for (int i = 0; i < length; i++)
                {
                    jsonObject = listArray.optJSONObject(i);
                    if (jsonObject != null)
                    {
                        // Records with any other real_status, or none at all, are skipped and
                        // touch no map.
                        if ("0".equals(jsonObject.optString("real_status", "")))
                        {
                            bean = new TodayYkBean();
                            bean.stock_code = jsonObject.optString("stock_code", "");
                            bean.stock_name = jsonObject.optString("stock_name", "");
                            bean.business_price = jsonObject.optDouble("business_price", 0D);
                            bean.business_amount = jsonObject.optDouble("business_amount", 0D);
                            bean.entrust_date = jsonObject.optString("entrust_date", "");
                            bean.entrust_time = jsonObject.optString("entrust_time", "");
                            bean.entrust_type = jsonObject.optString("entrust_type", "");
                            bean.exchange_type = jsonObject.optString("exchange_type", "");
                            bean.entrust_bs = jsonObject.optString("entrust_bs", "");
                            try
                            {
                                // If the conversion throws, the key falls back to "". Every such
                                // record then pools under that one empty key, without its stock
                                // code.
                                market = SidiConvertUtil.exchangeTypeToMarket(bean.exchange_type);
                                market += bean.stock_code;
                            }
                            catch (Exception e)
                            {
                                market = "";
                            }
                            //计算买金额
                            if ("0".equals(bean.entrust_bs))
                            {
                                // A key seen for the first time starts from 0. For example, buys
                                // of 100 at 10.5 and then 200 at 10 on one key give 1050 and then
                                // 3050.
                                calculateTodayYK(todayYKBuyMap.containsKey(market) ? todayYKBuyMap.get(market) : 0, bean, market);
                            }
                            //计算卖金额
                            if ("1".equals(bean.entrust_bs))
                            {
                                calculateTodayYK(todayYKSellMap.containsKey(market) ? todayYKSellMap.get(market) : 0, bean, market);
                            }
                            // Runs for every kept record. For an entrust_bs other than "0" or "1",
                            // the stored value is rewritten unchanged, or 0 is stored for a new
                            // key.
                            double yesterdayAmout = 0;
                            if (yesterdayAmtMap.containsKey(market))
                            {
                                yesterdayAmout = yesterdayAmtMap.get(market);
                            }
                            try
                            {
                                double todayAmount = calculateTodayAmount(yesterdayAmout, bean);
                                yesterdayAmtMap.put(market, todayAmount);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Multiplies price by amount through BigDecimalUtil and adds the product to oldValue in the
     * map that matches entrust_bs. The caller already read oldValue from that same map, so the two
     * entrust_bs checks must stay in step. Any exception is printed and leaves the map as it was.
     */
    private void calculateTodayYK(double oldValue, TodayYkBean dataBean, String market)
    {
        try
        {
            //判断是买还是卖，分别累加成交金额
            if ("0".equals(dataBean.entrust_bs))
            {
                double amount = BigDecimalUtil.mul(dataBean.business_price, dataBean.business_amount);
                todayYKBuyMap.put(market, BigDecimalUtil.add(oldValue, amount));
            }
            else if ("1".equals(dataBean.entrust_bs))
            {
                double amount = BigDecimalUtil.mul(dataBean.business_price, dataBean.business_amount);
                todayYKSellMap.put(market, BigDecimalUtil.add(oldValue, amount));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Turns the record into a signed quantity (a buy is negative, a sell positive, anything else
     * 0) and adds it to oldVaule. Example: oldVaule -200 and a sell of 50 return -150. If the
     * signing step throws, the signed part stays 0.
     */
    private double calculateTodayAmount(double oldVaule, TodayYkBean ykBean)
    {
        double todayValue = 0;
        try
        {
            if ("0".equals(ykBean.entrust_bs))
            {
                todayValue = BigDecimalUtil.sub(0, ykBean.business_amount);
            }
            else if ("1".equals(ykBean.entrust_bs))
            {
                todayValue = BigDecimalUtil.add(0, ykBean.business_amount);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            todayValue = BigDecimalUtil.add(oldVaule, todayValue);
        }
        catch (Exception e)
        {
            // 累加失败时仅返回本笔数量
        }
        return todayValue;
    }

    public List<TodayYkBean> getDataList()
    {
        return dataList;
    }

    public Map<String, Double> getTodayYKBuyMap()
    {
        return todayYKBuyMap;
    }

    public Map<String, Double> getTodayYKSellMap()
    {
        return todayYKSellMap;
    }

    public Map<String, Double> getYesterdayAmtMap()
    {
        return yesterdayAmtMap;
    }
}
