/*
 * Holds the home screen's Hong Kong trade state: it fetches exchange rates and holdings through
 * NetUtils and publishes the results, errors and the loading flag through LiveData fields the UI
 * observes. getExchangeRate stores the parsed rate map in rateMap. getHoldingStocks then reads
 * that map to convert each holding using the mean of the buy and sell rates for markets "G" and
 * "S", before posting the totals and the list. Rates must therefore arrive before holdings for the
 * totals to be numeric; otherwise "--" is posted. The callbacks write results with postValue,
 * which LiveData accepts from any thread.
 */
package com.obdatro.imaster.hktrade.home.vm;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obdatro.imaster.hktrade.MoneyType;
import com.obdatro.imaster.hktrade.bean.ExchangeRate;
import com.obdatro.imaster.hktrade.parser.ExchangeRateParser;
import com.obdatro.imaster.hktrade.parser.HoldingParser;
import com.obdatro.imaster.lifecycle.SingleLiveData;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.TradeBean;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.jalvirex.aqf.utils.Arith;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeViewModel extends ViewModel implements LifecycleObserver {

    private MoneyType moneyType = MoneyType.HKD;

    /**
     * Last holdings list from a successful query. transToMoneyType rewrites the values of these
     * beans in place, so after a conversion this list holds converted figures.
     */
    private List<TradeBean> stocks;

    /**
     * Rates keyed by exchange type, as returned by ExchangeRateParser. It stays null until the
     * first successful rate query.
     */
    private HashMap<String, ExchangeRate> rateMap;

    /**
     * Set to true before a holdings request and to false on its result, but only when the caller
     * passed showLoading.
     */
    public MutableLiveData<Boolean> loadingMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<HashMap<String, ExchangeRate>> exchangeRateMutableLiveData = new MutableLiveData<>();

    public SingleLiveData<String> errorMutableLiveData = new SingleLiveData<>();

    public MutableLiveData<String> hkFloatingValueMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<String> hkMarketValueMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<List<TradeBean>> showHoldingStocks = new MutableLiveData<>();

    /**
     * Time in ms of the last successful rate fetch. Together with the 60 000 ms period, it
     * throttles getExchangeRate.
     */
    private long rateLastUpdateTime = 0;
    private final long RATE_UPDATE_PERIOD = 60 * 1000;


    //获取汇率
    public void getExchangeRate(Context context, String exchangeType) {
        // Skips the call while fewer than 60 s have passed since the last success. Example: a
        // success at 100000 ms and a call at 150000 ms give 150000 - 60000 = 90000, which is less
        // than 100000, so the method returns.
        if ((System.currentTimeMillis() - RATE_UPDATE_PERIOD) < rateLastUpdateTime) return;

        HashMap<String, String> dicKeyValues = NetUtils.getTradeNormalParams(context);

        dicKeyValues.put("funcNo", "hkExchangeRate");
        dicKeyValues.put("exchange_type", exchangeType);
        dicKeyValues.put("money_type", "");

        NetUtils.doVolleyRequest(
                NetUtils.getTradeUrl(),
                dicKeyValues,
                new INetCallback<ExchangeRateParser>() {
                    @Override
                    public void onOk(ExchangeRateParser parser) {
                        if (parser.getCode() == 0) {
                            // The time is stamped only on success, so a failed or error response
                            // doesn't block a retry within the period.
                            rateLastUpdateTime = System.currentTimeMillis();
                            // The same map instance is kept and posted, so observers and the
                            // holdings conversion share it.
                            rateMap = parser.getExchangeRate();
                            exchangeRateMutableLiveData.postValue(parser.getExchangeRate());
                        } else {
                            errorMutableLiveData.postValue(parser.getMsg());
                        }
                    }

                    @Override
                    public void onFail(ExchangeRateParser parser) {
                        // Uses the parser's message, or a fixed fallback text when that message is
                        // empty.
                        errorMutableLiveData.postValue(TextUtils.isEmpty(parser.getMsg()) ? "网络连接失败" : parser.getMsg());
                    }


                },
                new ExchangeRateParser());

    }

    // 获取持仓股票信息
    public void getHoldingStocks(Context context, String exchangeType, final boolean showLoading) {
        // Without a capital-account login, nothing is sent and no LiveData changes.
        if(AccountInfoUtil.isCapitalLogin(context)){
            if (showLoading) loadingMutableLiveData.postValue(true);

            HashMap<String, String> dicKeyValues = NetUtils.getTradeNormalParams(context);

            dicKeyValues.put("funcNo", "301503");
            dicKeyValues.put("exchange_type", exchangeType);
            NetUtils.doVolleyRequest(
                    NetUtils.getTradeUrl(),
                    dicKeyValues,
                    new INetCallback<HoldingParser>() {
                        @Override
                        public void onOk(HoldingParser parser) {
                            if (showLoading) loadingMutableLiveData.postValue(false);

                            // A non-zero code clears the loading flag and posts the server
                            // message as an error. No list is posted.
                            if (parser.getCode() == 0) {
                                stocks = parser.getTradeBeanList();

                                // With no rates loaded, both totals show "--" but the list is
                                // still posted below.
                                if (rateMap == null || rateMap.size() == 0) {
                                    hkMarketValueMutableLiveData.postValue("--");
                                    hkFloatingValueMutableLiveData.postValue("--");
                                } else {
                                    // If key "G" or "S" is missing, or a rate string isn't a
                                    // number, the exception leaves both totals unposted. The list
                                    // below is still posted.
                                    try {
                                        ExchangeRate exchangeRateHK = rateMap.get("G");
                                        BigDecimal hk1 = new BigDecimal(exchangeRateHK.buy_exchange_rate);
                                        BigDecimal hk2 = new BigDecimal(exchangeRateHK.sell_exchange_rate);
                                        // Uses the mid rate rounded half-up to 5 places. Example:
                                        // buy 0.90 and sell 0.92 give 1.82 / 2 = 0.91000.
                                        BigDecimal rateHkdToCny = (hk1.add(hk2)).divide(new BigDecimal("2"), 5, BigDecimal.ROUND_HALF_UP);

                                        ExchangeRate exchangeRateUS = rateMap.get("S");
                                        BigDecimal us1 = new BigDecimal(exchangeRateUS.buy_exchange_rate);
                                        BigDecimal us2 = new BigDecimal(exchangeRateUS.sell_exchange_rate);
                                        BigDecimal rateUsdToCny = (us1.add(us2)).divide(new BigDecimal("2"), 5, BigDecimal.ROUND_HALF_UP);
                                        // In HKD mode, each holding's market value and float are
                                        // divided by its market's rate and written back into the
                                        // beans.
                                        double[] result = transToMoneyType(stocks, MoneyType.HKD, rateHkdToCny, rateUsdToCny);
                                        hkMarketValueMutableLiveData.postValue(String.valueOf(result[0]));
                                        hkFloatingValueMutableLiveData.postValue(String.valueOf(result[1]));
                                    } catch (Exception e) {
                                    }
                                }

                                // Posted after conversion, so the beans carry the converted
                                // values.
                                showHoldingStocks.postValue(stocks);

                            } else {
                                errorMutableLiveData.postValue(parser.getMsg());
                            }
                        }

                        @Override
                        public void onFail(HoldingParser parser) {
                            if (showLoading) loadingMutableLiveData.postValue(false);
                            // Clears loading on a transport failure as well, so loading never
                            // stays true after a request ends.
                            errorMutableLiveData.postValue(TextUtils.isEmpty(parser.getMsg()) ? "网络连接失败" : parser.getMsg());
                        }


                    },
                    new HoldingParser());

        }
    }

    // 按市场类型筛选持仓
    private List<TradeBean> getStocksByExchangeType(List<TradeBean> stocks, String exchangeType) {
        // Keeps the input order. A null or empty list gives an empty result, never null.
        List<TradeBean> result = new ArrayList<>();
        if (stocks != null && stocks.size() > 0) {
            for (int i = 0; i < stocks.size(); i++) {
                // exchangeType is on the left, so a bean with a null type is just skipped, while a
                // null argument throws.
                if (exchangeType.equals(stocks.get(i).getExchangeType())) {
                    result.add(stocks.get(i));
                }
            }
        }
        return result;
    }


    /**
     * 按港股、美股的汇率把持仓换算成指定币种
     *
     * @return 计算后的总市值和总浮动盈亏
     */
    public double[] transToMoneyType(List<TradeBean> stocks, MoneyType moneyType, BigDecimal rateHkToCny, BigDecimal rateUsToCny) {
        // Starts at 1, so if the first stocks are neither "G" nor "S" their values pass through
        // unscaled.
        BigDecimal rate = new BigDecimal("1");
        double totalMarketValue = 0, floatYk = 0;
        if (stocks != null && stocks.size() > 0) {
            for (int i = 0; i < stocks.size(); i++) {
                TradeBean stock = stocks.get(i);
                if ("G".equals(stock.getExchangeType())) {
                    rate = rateHkToCny;
                } else if ("S".equals(stock.getExchangeType())) {
                    rate = rateUsToCny;
                }
                if (moneyType == MoneyType.HKD) {
                    // Building the BigDecimal from the double's decimal string avoids its binary
                    // expansion. Example: market value 910 at rate 0.91000 gives 1000.00000,
                    // rounded half-up to 5 places.
                    double marketValue = new BigDecimal(Double.valueOf(stock.getMarketValue()).toString())
                            .divide(rate, 5, BigDecimal.ROUND_HALF_UP).doubleValue();
                    stock.setMarketValue(marketValue);
                    totalMarketValue += marketValue;
                    double fy = new BigDecimal(Double.valueOf(stock.getFloatYk()).toString())
                            .divide(rate, 5, BigDecimal.ROUND_HALF_UP).doubleValue();
                    stock.setFloatYk(fy);
                    floatYk += fy;
                } else if (moneyType == MoneyType.CNY) {
                    // In CNY mode, market value and float are summed unconverted; only the string
                    // prices are scaled by the rate.
                    totalMarketValue += stock.getMarketValue();
                    floatYk += stock.getFloatYk();
                    // 成本价和现价按汇率换算
                    try {
                        // An empty or non-numeric price makes parseDouble throw, so that price is
                        // left as it was. HoldingParser passes "" for cost_price and last_price.
                        stock.setCostPrice(Arith.formatNumber(Double.valueOf(
                                Double.parseDouble(stock.getCostPrice()) * rate.doubleValue()), 3));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        stock.setLastPrice(Arith.formatNumber(Double.valueOf(
                                Double.parseDouble(stock.getLastPrice()) * rate.doubleValue()), 3));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // A null or empty list returns {0, 0}.
        return new double[]{totalMarketValue, floatYk};
    }
}
