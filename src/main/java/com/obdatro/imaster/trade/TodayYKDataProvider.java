/*
 * Fetches the inputs for today's profit-and-loss figures for a trading account through separate
 * asynchronous network requests, each writing its result into the public fields of this object. On
 * success most requests notify the registered RequestDoneListener, so a caller can tell when the
 * holdings, asset, entrust, bank-flow and previous-close data it needs have arrived.
 * requestDirecter asks the portfolio service whether profit is computed on the server or on the
 * device, reports the choice through ResultDirChangeListener, and stores the trading times and
 * last trade day that requestHistoryAssets later reuses. Listeners must be set with onRequestDone
 * and onResDirChange before requests are made, and clear resets most cached state and drops the
 * direction listener.
 */
package com.obdatro.imaster.trade;

import android.content.Context;
import android.text.TextUtils;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.bean.HomeYKBean;
import com.obdatro.imaster.trade.bean.YKBean;
import com.obdatro.imaster.trade.flowing.BankFlowBean;
import com.obdatro.imaster.trade.flowing.QueryFlowParser;
import com.obdatro.imaster.trade.parser.HistoryAssetParser;
import com.obdatro.imaster.trade.parser.Parser311605;
import com.obdatro.imaster.trade.parser.PortfolioServerParser;
import com.obdatro.imaster.trade.parser.YesterdayPriceParser;
import com.obdatro.imaster.trade.query.beans.YesterdayBean;
import com.obdatro.imaster.trade.query.parser.TodayYkParser;
import com.obdatro.imaster.trade.stockHolding.TradeFundAccountBean;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.utils.BigDecimalUtil;
import com.torvotra.utils.DateUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.Arith;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 今日盈亏数据提供者
 */
public class TodayYKDataProvider {

    /**
     * key=stockcode, value=昨日持仓数量（由今日委托查询接口推出）
     */
    public Map<String, Double> yesterdayAmtMap; // 昨日持仓
    /**
     * 服务器计算的盈亏Map
     */
    public Map<String, YKBean> serverHoldingMap;

    /**
     * 服务器上次交易日总资产
     */
    public double yesterdayAsset = 0.0;

    /**
     * 今天银行到证券流水
     */
    public double todayBankFlow = 0.0;

    /**
     * 昨日收盘价Map
     */
    public Map<String, YesterdayBean> yesterdayPriceMap = new HashMap<>();

    /**
     * key = stockcode, value = 今日成交股票数（由今日委托查询接口推出）
     */
    public Map<String, Double> todayYKBuyMap; // 今日买入数量
    /**
     * Filled together with todayYKBuyMap and yesterdayAmtMap from one 301509 response; all three
     * become null when that request fails or returns a non-zero code, so readers must null-check
     * them.
     */
    public Map<String, Double> todayYKSellMap;// 今日卖出数量

    /** 未实时刷新得到的昨日收盘价的股票数据 */
    public Map<String, TradeBean> unCacheYDPriceMap;
    /** 交易日持仓数据。通过301503接口获取 */
    public List<TradeBean> holdingList;

    /** 交易日持仓Map数据 */
    public Map<String, TradeBean> holdingMap;

    /** 查询资产信息 */
    public TradeFundAccountBean fundAccountBean;// 总资产

    /**
     * Copied from the portfolio response in requestDirecter; when the server sends none, it is
     * replaced by the device's current time.
     */
    public Date serverTime;

    /**
     * In the local fallback this is today's midnight plus 555 minutes (9 h 15 min), and
     * tradeEndTime is midnight plus 930 minutes (15 h 30 min).
     */
    public Date tradeBeginTime;

    public Date tradeEndTime;

    /**
     * Used by requestHistoryAssets as its sysdate parameter, so calling requestDirecter first lets
     * that request use the server's last trade day instead of the fallback date.
     */
    public String lastTradeDay;

    /**
     * When the portfolio response sets this to false, requestDirecter stops the TodayYkHelper
     * refresh loop.
     */
    public boolean isAutoRefresh;

    /** 服务器模式时的首页数据 */
    public HomeYKBean tradeHomeYKBean;

    /**
     * Holds one listener; a later call to onRequestDone replaces it.
     */
    private RequestDoneListener mReqDoneListener;
    private ResultDirChangeListener mDirChangeListener;
    /**
     * Carries the isHomeFrom flag of requestHistoryAssets into the bank-flow callbacks, because
     * requestBankFlow takes no such parameter; a second history request started before the first
     * finishes overwrites it.
     */
    private boolean mBankFlowForHome;

    /**
     * 301509接口获取当日买卖数据
     */
    public void requestTodayEntrustData(final Context context, final boolean isHomeFrom) {
        log("requestTodayEntrustData", isHomeFrom ? "首页" : "持仓");
        if (context == null) {
            return;
        }
        // The entrust_bs parameter is sent empty, as is every extra filter here.
        HashMap<String, String> todayEntrustMap = NetUtils.getTradeNormalParams(context);
        todayEntrustMap.put("funcNo", "301509");
        todayEntrustMap.put("entrust_bs", "");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), todayEntrustMap,
                new INetCallback<TodayYkParser>() {
                    @Override
                    public void onOk(TodayYkParser result) {
                        // A code of 0 is treated as success; the three maps are replaced from the
                        // same response so buy, sell and previous amounts stay consistent with
                        // each other.
                        if (result.getCode() == 0) {
                            // 获取当天的买入和卖出数据
                            todayYKBuyMap = result.getTodayYKBuyMap();
                            todayYKSellMap = result.getTodayYKSellMap();
                            yesterdayAmtMap = result.getYesterdayAmtMap();
                            // Only home-page requests fire the callback; holding-page callers read
                            // the fields directly.
                            if (isHomeFrom && mReqDoneListener != null) {
                                mReqDoneListener.onTodayEntrustReqFinish(true);
                            }
                        } else {
                            // A non-zero code clears the maps without any listener callback.
                            todayYKBuyMap = null;
                            todayYKSellMap = null;
                            yesterdayAmtMap = null;
                        }
                    }

                    @Override
                    public void onFail(TodayYkParser result) {
                        todayYKBuyMap = null;
                        todayYKSellMap = null;
                        yesterdayAmtMap = null;
                    }
                }, new TodayYkParser());
    }

    /**
     * Queries 311605 and keeps only the fund account whose money type is "0".
     */
    public void requestNewAssets(final Context context) {
        log("requestNewAssets", "");
        HashMap<String, String> moneyCodeMap = NetUtils.getTradeNormalParams(context);
        moneyCodeMap.put("funcNo", "311605");
        moneyCodeMap.put("money_type", "");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), moneyCodeMap,
                new INetCallback<Parser311605>() {
                    @Override
                    public void onOk(Parser311605 result) {
                        if (result.getCode() == 0) {
                            List<TradeFundAccountBean> fundAccountBeanList = result.getFundAccountList();
                            if (fundAccountBeanList != null) {
                                int size = fundAccountBeanList.size();
                                for (int i = 0; i < size; i++) {
                                    TradeFundAccountBean bean = fundAccountBeanList.get(i);
                                    // The first matching entry wins and the early return skips the
                                    // reset below; for a list [type "1", type "0"] the second bean
                                    // is stored and onAssetReqFinish(true) fires.
                                    if ("0".equals(bean.getMoneyType())) {
                                        fundAccountBean = bean;
                                        if (mReqDoneListener != null) {
                                            mReqDoneListener.onAssetReqFinish(true);
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached when the code is non-zero, the list is null or no entry has type
                        // "0"; no listener is told in that case.
                        fundAccountBean = null;
                    }

                    @Override
                    public void onFail(Parser311605 result) {
                        fundAccountBean = null;
                    }
                }, new Parser311605());
    }

    /**
     * 310980接口获取上一交易日总资产，总资产为0时查询今日银行流水
     */
    public void requestHistoryAssets(final Context context, final boolean isHomeFrom) {
        log("requestHistoryAssets", isHomeFrom ? "首页" : "持仓");
        if (context == null) {
            return;
        }

        HashMap<String, String> sysdateMap = NetUtils.getTradeNormalParams(context);
        sysdateMap.put("funcNo", "310980");
        // 上一交易日，未知时取前一天
        String sysDate = lastTradeDay;
        try {
            if (TextUtils.isEmpty(sysDate)) {
                sysDate = DateUtil.toBeijingDate(
                        DateUtil.addDay(new Date(), -1),
                        DateUtil.DateStyle.YYYY_MM_DD_MY1.getValue());
            }
        } catch (Exception e) {
            // If formatting fails the request still goes out with sysDate holding whatever
            // lastTradeDay held.
            e.printStackTrace();
        }
        sysdateMap.put("sysdate", sysDate);
        sysdateMap.put("fundid", NetUtils.getFundid(context));
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), sysdateMap,
                new INetCallback<HistoryAssetParser>() {
                    @Override
                    public void onOk(HistoryAssetParser result) {
                        // Reset first so a non-zero code leaves the previous asset at 0 rather
                        // than an older value.
                        yesterdayAsset = 0.0;
                        if (result.getCode() == 0) {
                            yesterdayAsset = result.getTotalAsset();
                            // A zero total asset sends the request on to the bank-flow query, and
                            // the home listener is then notified from requestBankFlow, so a home
                            // caller gets at most one onHistoryAssetsReqFinish per history
                            // request.
                            if (yesterdayAsset == 0.0) {// 需要查银行流水
                                todayBankFlow = 0.0;
                                // Must be stored before requestBankFlow runs, since its callbacks
                                // read this field.
                                mBankFlowForHome = isHomeFrom;
                                requestBankFlow(context);
                            } else if (isHomeFrom && mReqDoneListener != null) {
                                mReqDoneListener.onHistoryAssetsReqFinish(true);
                            }
                        }
                    }

                    @Override
                    public void onFail(HistoryAssetParser result) {
                        yesterdayAsset = 0.0;
                        todayBankFlow = 0.0;
                    }
                }, new HistoryAssetParser());
    }

    /** 300203接口获得今日银行流水 */
    private void requestBankFlow(final Context context) {
        log("requestBankFlow", "");
        if (context == null) {
            return;
        }
        HashMap<String, String> bankflowMap = NetUtils.getTradeNormalParams(context);
        bankflowMap.put("funcNo", "300203");
        // Time range, money type and transfer direction are all sent empty.
        bankflowMap.put("begin_time", "");
        bankflowMap.put("end_time", "");
        bankflowMap.put("money_type", "");
        bankflowMap.put("transfer_direction", "");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), bankflowMap,
                new INetCallback<QueryFlowParser>() {
                    @Override
                    public void onOk(QueryFlowParser result) {
                        // Reset at the start of each response so repeated calls do not add onto an
                        // earlier total.
                        todayBankFlow = 0.0;
                        if (result.getCode() == 0) {
                            ArrayList<BankFlowBean> bankflowList = result.getResult();
                            if (bankflowList != null && bankflowList.size() > 0) {
                                int size = bankflowList.size();
                                for (int i = 0; i < size; i++) {
                                    BankFlowBean bean = bankflowList.get(i);
                                    if (bean != null) {
                                        // Only entries whose status is "2" or "7" count; direction
                                        // "0" adds the amount and "1" subtracts it, other
                                        // directions are ignored. Example: 5000 with direction "0"
                                        // and 2000 with direction "1" give todayBankFlow 3000.
                                        if ("2".equals(bean.getStatus()) || "7".equals(bean.getStatus())) {
                                            if ("0".equals(bean.getTransferDirection())) {
                                                todayBankFlow = BigDecimalUtil.add(todayBankFlow, Arith.toDouble(bean.getTranamt()));
                                            } else if ("1".equals(bean.getTransferDirection())) {
                                                todayBankFlow = BigDecimalUtil.sub(todayBankFlow, Arith.toDouble(bean.getTranamt()));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Fires with true even when the response code was non-zero, so the home
                        // flow continues with a flow of 0.
                        if (mBankFlowForHome && mReqDoneListener != null) {
                            mReqDoneListener.onHistoryAssetsReqFinish(true);
                        }
                    }

                    @Override
                    public void onFail(QueryFlowParser result) {
                        // Failure also reports true, leaving todayBankFlow at 0.
                        todayBankFlow = 0.0;
                        if (mBankFlowForHome && mReqDoneListener != null) {
                            mReqDoneListener.onHistoryAssetsReqFinish(true);
                        }
                    }
                }, new QueryFlowParser());
    }


    /** 301503接口获取持仓数据 */
    public void requestHoldingData(final Context context, final boolean withYDPrice) {
        // When withYDPrice is true, a successful holdings response is followed by
        // onReadyReqYDPrice so the caller can build the stock list for requestYesterdayPrice from
        // the holdings.
        log("requestHoldingData", withYDPrice ? "继续请求" : "停止请求");
        if (context == null) {
            return;
        }
        HashMap<String, String> holdingParams = NetUtils.getTradeNormalParams(context);
        holdingParams.put("funcNo", "301503");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), holdingParams,
                new INetCallback<HoldingParser>() {
                    @Override
                    public void onOk(HoldingParser result) {
                        if (result.getCode() == 0) {
                            // The list and the map come from the same parser, so both describe the
                            // same holdings.
                            holdingList = result.getTradeBeanList();
                            holdingMap = result.getTradeBeanMap();
                            if (mReqDoneListener != null) {
                                mReqDoneListener.onHoldingReqFinish(true);
                                // onReadyReqYDPrice only follows onHoldingReqFinish(true), never a
                                // failure.
                                if (withYDPrice) {
                                    mReqDoneListener.onReadyReqYDPrice();
                                }
                            }
                        } else {
                            holdingList = null;
                            holdingMap = null;
                            if (mReqDoneListener != null) {
                                mReqDoneListener.onHoldingReqFinish(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(HoldingParser result) {
                        holdingList = null;
                        holdingMap = null;
                        if (mReqDoneListener != null) {
                            mReqDoneListener.onHoldingReqFinish(false);
                        }
                    }
                }, new HoldingParser());
    }

    /**
     * Same as requesting holdings without the follow-up previous-close signal.
     */
    public void requestHoldingData(final Context context) {
        requestHoldingData(context, false);
    }

    public void requestDirecter(final Context context, final boolean isHomeFrom) {
        log("requestDirecter", "开始");
        if (context == null) {
            return;
        }
        // Without a login the device-side direction is chosen at once and no request is sent.
        if (!AccountInfoUtil.isMasterlLogin(context)) {
            if (mDirChangeListener != null) {
                mDirChangeListener.onChange(TodayYkHelper.RESULT_DIRECT.MY, isHomeFrom);
            }
        } else {
            JSONObject movableJson = new JSONObject();
            NetUtils.addTradeNormalParmas(movableJson, context);
            NetUtils.addToken(movableJson, context);
            try {
                // Customer code and trading password are read from preferences; a missing password
                // is sent as an empty string.
                movableJson.put("custid", PreferencesUtils.getString(context, "capital_cust_code"));
                movableJson.put("trdpwd", PreferencesUtils.getString(context, "login_capital_password", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Unlike the other trade requests this one posts a JSON body to the base URL path.
            String url = NetUtils.getBaseUrl() + "portfolio/holdings-profit-v2";
            NetUtils.doVolleyRequest(url, movableJson, new INetCallback<PortfolioServerParser>() {
                @Override
                public void onOk(PortfolioServerParser result) {
                    // Timing, last trade day, refresh flag and server holdings are copied whatever
                    // mode the server reports.
                    serverTime = result.serverTime;
                    tradeBeginTime = result.tradeBeginTime;
                    tradeEndTime = result.tradeEndTime;
                    lastTradeDay = result.lastTradeDay;
                    isAutoRefresh = result.isAutoRefresh;
                    serverHoldingMap = result.serverHoldingMap;
                    // A fresh HomeYKBean is built for every response, and only server mode fills
                    // its abs, rel and totalIncome values.
                    tradeHomeYKBean = new HomeYKBean();
                    if ("server".equals(result.mode)) {
                        tradeHomeYKBean.abs = result.absProfit;
                        tradeHomeYKBean.rel = result.relProfit;
                        tradeHomeYKBean.totalIncome = result.totalIncome;
                        if (mDirChangeListener != null) {
                            mDirChangeListener.onChange(TodayYkHelper.RESULT_DIRECT.SERVER, isHomeFrom);
                        }
                    } else if ("client".equals(result.mode)) {
                        if (mDirChangeListener != null) {
                            mDirChangeListener.onChange(TodayYkHelper.RESULT_DIRECT.MY, isHomeFrom);
                        }
                    } else {
                        if (mDirChangeListener != null) {
                            mDirChangeListener.onChange(TodayYkHelper.RESULT_DIRECT.MY, isHomeFrom);
                        }
                    }
                    try {
                        // 服务器未返回时间时，用本地时间计算交易时段
                        if (serverTime == null) {
                            serverTime = new Date();
                            // Formatting the date and parsing it back drops the time of day,
                            // giving today's midnight as the base for the fixed offsets; any
                            // exception is ignored and leaves the times as the server sent them.
                            String dateStrTmp = DateUtil.DateToString(serverTime, DateUtil.DateStyle.YYYY_MM_DD_MY1);
                            Date tmpDate = DateUtil.StringToDate(dateStrTmp, DateUtil.DateStyle.YYYY_MM_DD_MY1);
                            tradeBeginTime = DateUtil.addMinute(tmpDate, 555); //9:15
                            tradeEndTime = DateUtil.addMinute(tmpDate, 930);   //15:30
                        }
                    } catch (Exception e) {

                    }
                    // A code of 0 combined with errorCode -999 is handled as an expired capital
                    // token: the app is told and the refresh loop stops.
                    if (result.code == 0 && result.errorCode == -999) {
                        QuotationApplication.getApp().onCapitalTokenExpired("", false);
                        TodayYkHelper.getInstance().stopLoop();
                    } else {
                        // Otherwise the loop stops only when the server turns auto refresh off.
                        if (!isAutoRefresh) {
                            TodayYkHelper.getInstance().stopLoop();
                        }
                    }
                }

                @Override
                public void onFail(PortfolioServerParser result) {
                    // On failure the refresh flag is still taken from the parser and the
                    // device-side direction is reported; a -999 error code is reported as an
                    // expired token, but the loop is not stopped here.
                    isAutoRefresh = result.isAutoRefresh;
                    if (mDirChangeListener != null) {
                        mDirChangeListener.onChange(TodayYkHelper.RESULT_DIRECT.MY, isHomeFrom);
                    }
                    if (result.errorCode == -999) {
                        QuotationApplication.getApp().onCapitalTokenExpired("", false);
                    }
                }
            }, new PortfolioServerParser());
        }
    }

    public void requestYesterdayPrice(String stockString, final boolean isHomeRequest) {
        log("requestYesterdayPrice", isHomeRequest ? "首页" : "持仓");
        // An empty stock list sends nothing and leaves yesterdayPriceMap unchanged.
        if (TextUtils.isEmpty(stockString)) return;
        // Sent to the quotation server with its own parameters rather than the trade defaults.
        HashMap<String, String> map = new HashMap<>();
        map.put("funcno", "26000");
        map.put("version", "1");
        map.put("field", "22:23:24:21:12");
        map.put("stock_list", stockString);
        NetUtils.doVolleyRequest(NetUtils.getQuotationUrl(), map,
                new INetCallback<YesterdayPriceParser>() {
                    @Override
                    public void onOk(YesterdayPriceParser result) {
                        if (result.getCode() == 0) {
                            // The whole map is replaced by the parser's map, not merged with
                            // earlier prices.
                            yesterdayPriceMap = result.getYesterdayMap();
                            if (isHomeRequest && mReqDoneListener != null) {
                                mReqDoneListener.onYDPriceReqFinish(true);
                            }
                        } else {
                            // Readers must null-check this map, since a non-zero code or failure
                            // sets it to null.
                            yesterdayPriceMap = null;
                        }

                    }

                    @Override
                    public void onFail(YesterdayPriceParser result) {
                        yesterdayPriceMap = null;
                    }
                }, new YesterdayPriceParser());
    }

    /**
     * Resets asset, entrust, holding and previous-close state and the refresh flag; todayBankFlow,
     * fundAccountBean, serverHoldingMap, the trading times and the request-done listener are left
     * as they are.
     */
    public void clear() {
        yesterdayAsset = 0.0;
        if (yesterdayAmtMap != null) {
            yesterdayAmtMap = null;
        }
        if (yesterdayPriceMap != null) {
            // A null map stays null; a non-null one is emptied and swapped for a new empty map.
            yesterdayPriceMap.clear();
            yesterdayPriceMap = new HashMap<>();
        }
        if (todayYKBuyMap != null) {
            todayYKBuyMap = null;
        }
        if (todayYKSellMap != null) {
            todayYKSellMap = null;
        }
        if (holdingList != null) {
            holdingList = null;
        }
        if (holdingMap != null) {
            holdingMap = null;
        }
        isAutoRefresh = false;
        // After clear the direction listener must be registered again through onResDirChange
        // before requestDirecter can report anything.
        if (mDirChangeListener != null) {
            mDirChangeListener = null;
        }
    }

    public void onRequestDone(RequestDoneListener listener) {
        this.mReqDoneListener = listener;
    }

    /**
     * Holds one listener; a later call replaces it, and clear removes it.
     */
    public void onResDirChange(ResultDirChangeListener listener) {
        this.mDirChangeListener = listener;
    }

    /**
     * Callbacks fired from the network callbacks above; as the code stands the isSuccess argument
     * is false only for a failed holdings request.
     */
    interface RequestDoneListener {
        void onTodayEntrustReqFinish(boolean isSuccess);

        void onAssetReqFinish(boolean isSuccess);

        void onHistoryAssetsReqFinish(boolean isSuccess);

        void onYDPriceReqFinish(boolean isSuccess);

        void onHoldingReqFinish(boolean isSuccess);

        void onReadyReqYDPrice();
    }

    /**
     * Receives the chosen result direction and whether the request came from the home page.
     */
    interface ResultDirChangeListener {
        void onChange(TodayYkHelper.RESULT_DIRECT direct, boolean isHome);
    }

    /**
     * The body is empty, so every log call above has no effect.
     */
    private void log(String method, String msg) {
    }

}
