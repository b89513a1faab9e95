/*
 * Supplies order-book and trade-tick data for one stock. getDataList(BasicServiceParameter,
 * ICallBack) reads the service type from a HandicapDetailsParam and dispatches to one of five
 * builders: five-level book, fixed-count ticks, incremental ticks, paged ticks, or buy/sell
 * pressure fields. Each builder starts a request on the shared scheduler and answers through the
 * callback. Tick responses go through parseDetailsData or parsePagesData into a DealDetailsBean,
 * which holds parallel time, price, volume and mark lists of at most COUNT_PER_PAGE rows. The last
 * query is kept in _param so the timer started in onResume can repeat it and push results to
 * observers, while mBeginPos and mLoadMode carry paging state between calls.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.DealDetailsBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.aqf.requests.Request20003;
import com.jalvirex.aqf.requests.Request20005;
import com.jalvirex.aqf.requests.Request20006;
import com.jalvirex.aqf.requests.Request20025;
import com.jalvirex.aqf.requests.Request26000;
import com.jalvirex.aqf.utils.PankouUtil;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealDetailsNewServiceImp extends BasicDetailService {

    /**
     * The same key starts the refresh timer in onResume and cancels it in onStop.
     */
    private static final String DEALDETAILS_TIMER         = "DEALDETAILS_TIMER";

    /**
     * These service-type codes are matched against HandicapDetailsParam.getServiceType() in
     * getDataList to choose the request.
     */
    public static final int GET_DEAL_FIVE             = 0;//获取五档数据
    public static final int GET_QUANTITATIVE_DEAL_DETAILS = 1;//定量成交明细
    public static final int GET_INCREMENTALDEAL_DETAILS = 2;//增量成交明细
    public static final int GET_STOCK_DETAILS = 3;//获取分时量价数据数据
    public static final int GET_PAGES_DEAL_DETAILS = 4;// 分页成交明细
    /**
     * This flag lets the first timer tick fetch regardless of trading hours. It is cleared after
     * that tick and not reset by onStop, so a later onResume goes straight to the trade-time
     * check.
     */
    private boolean isFirst = true;

    private  boolean isCrequest = false;   // 判断是ctom还是cJava

    /**
     * The number of rows per tick page: it is sent as count, and both parsers fill their lists up
     * to this row count.
     */
    public static final int COUNT_PER_PAGE = 16;
    /**
     * The context argument is unused. Any protocol value other than "1", including null, leaves
     * isCrequest false.
     */
    public DealDetailsNewServiceImp(Context context) {


        // 如果是ctom，港股为 code需要在前面添加0
        String isCrequestStr = QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL");
        if ("1".equals(isCrequestStr)) {
            isCrequest = true;
        } else if ("0".equals(isCrequestStr)) {
            isCrequest = false;
        } else {
            isCrequest = false;
        }

    }

    @Override
    public void onResume() {
        // Each tick re-runs the query stored in _param and reports the result to
        // notifyDataObserver under that query's service type. Failures are ignored.
        startTimer(DEALDETAILS_TIMER, mContext, "is_trade_date", new TimerTask() {
            @Override
            public void run() {
                if (isFirst) {
                    getDataList(_param, new ICallBack() {
                        @Override
                        public void successCallBack(Object o) {
                            notifyDataObserver(((HandicapDetailsParam)_param).getServiceType(), o);
                        }

                        @Override
                        public void failCallBack(String errorCode, String errorInfo) {

                        }
                    });
                    // After the first tick, refreshtime is set to the configured price refresh
                    // interval.
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                } else {
                    // Ticks after the first fetch only while TradeTimeUtils reports trading time.
                    if (TradeTimeUtils.isTradeTime(mContext)) {
                        getDataList(_param, new ICallBack() {
                            @Override
                            public void successCallBack(Object o) {
                                notifyDataObserver(((HandicapDetailsParam)_param).getServiceType(), o);
                            }

                            @Override
                            public void failCallBack(String errorCode, String errorInfo) {

                            }
                        });
                    }
                }
            }
        }, refreshtime);
    }



    @Override
    public void onStop() {
      // Only the timer stops. Paging state, _param and isFirst are kept.
      stopTimer(DEALDETAILS_TIMER);
    }

    @Override
    public void getDataList(final ICallBack callBack) {

    }

    @Override
    public void getDataList(final BasicServiceParameter param, final ICallBack callBack) {
        // The parameter is stored before the null check, so the timer and parsePagesData see the
        // latest query. A service type outside the five constants does nothing and never calls the
        // callback.
        this._param = param;
        HandicapDetailsParam detailsParam = (HandicapDetailsParam)param;
        if (detailsParam == null) {
            return;
        }
        switch (detailsParam.getServiceType()) {
            case GET_DEAL_FIVE:
                getHandicapData(callBack,detailsParam.getStockCode(),detailsParam.getMarket());
                break;
            case GET_QUANTITATIVE_DEAL_DETAILS:
                getQuantitativeDetailsData(callBack,detailsParam.getStockCode(),detailsParam.getMarket());
                break;
            case GET_INCREMENTALDEAL_DETAILS:
                getIncrementalDetailsData(callBack,detailsParam.getStockCode(),detailsParam.getMarket());
                break;
            case GET_STOCK_DETAILS:
                stockDetail(callBack,detailsParam.getStockCode(),detailsParam.getMarket());
                break;
            case GET_PAGES_DEAL_DETAILS:
                getPagesDetailsData(callBack,detailsParam);
                break;
        }
    }

    /**
     * 获取五档成交数据
     */
    private void getHandicapData(final ICallBack callBack, String code, String market) {
        // Under the isCrequest protocol, HK codes get a leading zero, for example "1234" is sent
        // as "HK:01234". Other markets are sent as given.
        if (market.equals("HK") && isCrequest) {
            code = "0" + code;
        }
        // Unlike the Request26000 maps, these values are comma-separated column lists. The ten
        // price columns run from sell five to buy five, with the ten volume columns in matching
        // order, and column 26 holds previous close.
        Map beanMap = new HashMap<>();
        beanMap.put("dealPriceList", "6,7,8,9,10,16,17,18,19,20");// 卖五价至买五价
        beanMap.put("dealAmountList", "11,12,13,14,15,21,22,23,24,25");// 卖五量至买五量
        beanMap.put("yesterdayPrice", 26);//昨日收盘价

        Parameter req = new Parameter();
        req.addParameter("stock_list", market+":"+code);
        Request20003 request20003 = new Request20003(req, new ResponseAction() {

            @Override
            protected void onOK(Context context, Bundle data) {
                // The raw bundle value is handed to the callback without a cast.
                callBack.successCallBack(data.get("Request20003"));
            }

            @Override
            protected void onServerError(Context context, Bundle data) {
                callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle data) {
                callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }, beanMap, DealDetailsBean.class);
        ThinkiveInitializer.getInstance().getScheduler().start(request20003);
    }


    /**
     * 获取增量成交明细数据
     */
    private void getIncrementalDetailsData(final ICallBack callBack,String code,String market) {
        if (market.equals("HK") && isCrequest) {
            code = "0" + code;
        }
        Parameter parameter = new Parameter();
        parameter.addParameter("stock_code", code);
        parameter.addParameter("market", market);
        Request20005 request = new Request20005(parameter,
                new ResponseAction() {

                    @Override
                    protected void onOK(Context context,
                                        Bundle data) {
                        try {
                            // A missing results array is replaced by an empty one, so
                            // parseDetailsData still delivers sixteen placeholder rows instead of
                            // failing.
                            JSONObject object = new JSONObject(data.getString("Request20005"));
                            JSONArray results = object.optJSONArray("results");
                            if (results == null) {
                                results = new JSONArray();
                            }
                            // optDouble yields NaN when yesterdayClose is absent from the
                            // response.
                            double yesterdayClose = object.optDouble("yesterdayClose");
                            parseDetailsData(results, callBack, yesterdayClose);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // "-999" marks a local parse failure, as opposed to a code returned by
                            // the server.
                            callBack.failCallBack("-999", "解析成交明细数据失败," + e.getMessage());
                        }
                    }

                    @Override
                    protected void onServerError(Context context,
                                                 Bundle data) {
                        callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                    }

                    @Override
                    protected void onNetError(Context context,
                                              Bundle data) {

                        callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context context,
                                                   Bundle data) {

                        callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                    }
                });
        ThinkiveInitializer.getInstance().getScheduler().start(request);
    }


    /**
     * 定量获取成交明细数据
     */
    private void getQuantitativeDetailsData(final ICallBack callBack,String code,String market) {
        if (market.equals("HK") && isCrequest) {
            code = "0" + code;
        }
        Parameter parameter = new Parameter();
        parameter.addParameter("stock_code", code);
        parameter.addParameter("market", market);
        // The request asks for exactly one page of COUNT_PER_PAGE ticks.
        parameter.addParameter("count", String.valueOf(COUNT_PER_PAGE));
        Request20006 getLSDealDetails = new Request20006(parameter,
                new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle data) {
                        try {
                            JSONObject object = new JSONObject(data.getString("Request20006"));
                            JSONArray results = object.optJSONArray("results");
                            if (results == null) {
                                results = new JSONArray();
                            }
                            // Previous close is taken from yesterdayClose, or else from
                            // fLastClose. If neither key exists, the last branch yields NaN.
                            double yesterdayClose = 0;
                            if (object.has("yesterdayClose")) {
                                yesterdayClose = object.optDouble("yesterdayClose");
                            } else if (object.has("fLastClose")){
                                yesterdayClose = object.optDouble("fLastClose");
                            } else {
                                yesterdayClose = object.optDouble("yesterdayClose");
                            }
                            parseDetailsData(results, callBack, yesterdayClose);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.failCallBack("-999", "解析定量成交明细数据失败," + e.getMessage());
                        }
                    }

                    @Override
                    protected void onServerError(Context context,
                                                 Bundle data) {
                        // A server error is turned into a successful callback with sixteen
                        // placeholder rows, so the list still renders. Network and internal errors
                        // still go to failCallBack.
                        detailsErrorCallback(callBack);

                    }

                    @Override
                    protected void onNetError(Context context,
                                              Bundle data) {

                        callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context context,
                                                   Bundle data) {

                        callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                    }
                });
        ThinkiveInitializer.getInstance().getScheduler().start(getLSDealDetails);
    }


    /**
     * The start position sent as begin_pos. It resets to 1 on page 1 and is replaced by the first
     * row's column 0 of each non-empty paged response.
     */
    private int mBeginPos = 1;
    public static final int MODE_LOAD_INIT = 1;
    public static final int MODE_LOAD_MORE = 2;

    /**
     * The load mode used when the caller passes 0. It starts as MODE_LOAD_INIT and becomes
     * MODE_LOAD_MORE after any paged response reaches onOK.
     */
    private int mLoadMode = MODE_LOAD_INIT;

    private void getPagesDetailsData(final ICallBack callBack, HandicapDetailsParam param) {
       String code = param.getStockCode();
       String market = param.getMarket();
       int loadMode = param.getmLoadMode();
        // Page 1 restarts paging: begin_pos returns to 1 and the mode is forced to initial load,
        // whatever the caller asked for.
        if (param.getCurPage() == 1) {
            mBeginPos = 1;
            loadMode = MODE_LOAD_INIT;
        }
        if (market.equals("HK") && isCrequest) {
            code = "0" + code;
        }
        Parameter parameter = new Parameter();
        parameter.addParameter("stock_code", code);
        parameter.addParameter("market", market);
        // 未指定加载模式时沿用上一次的模式
        parameter.addParameter("sh_mode", String.valueOf(loadMode==0?mLoadMode:loadMode));
        parameter.addParameter("begin_pos", String.valueOf(mBeginPos));
        parameter.addParameter("count", String.valueOf(COUNT_PER_PAGE));
        Request20025 getLSDealDetails = new Request20025(parameter,
                new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle data) {
                        // The mode is switched before parsing, so even a response that fails to
                        // parse moves later calls to load-more mode.
                        mLoadMode = MODE_LOAD_MORE;
                        JSONObject object = null;
                        try {
                            object = new JSONObject(data.getString("Request20025"));
                            JSONArray results = object.optJSONArray("results");
                            double yesterdayClose = 0;
                            if (object.has("yesterdayClose")) {
                                yesterdayClose = object.optDouble("yesterdayClose");
                            } else if (object.has("fLastClose")){
                                yesterdayClose = object.optDouble("fLastClose");
                            } else {
                                yesterdayClose = object.optDouble("yesterdayClose");
                            }
                            parsePagesData(results, callBack, yesterdayClose);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.failCallBack("-999", "解析成交明细数据失败," + e.getMessage());
                        }

                    }

                    @Override
                    protected void onServerError(Context context, Bundle data) {
                        detailsErrorCallback(callBack);
                    }

                    @Override
                    protected void onNetError(Context context, Bundle data) {
                        callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context context, Bundle data) {
                        callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                    }
                });
        ThinkiveInitializer.getInstance().getScheduler().start(getLSDealDetails);
    }

    /**
     * 行情异常或无数据返回callback
     */
    private void detailsErrorCallback(final ICallBack callBack) {
        // Builds COUNT_PER_PAGE rows with "--" as time and -1 as price, volume and mark, plus -1
        // previous close. The result is delivered through successCallBack.
        DealDetailsBean detailsBean = new DealDetailsBean();
        for (int i = 0; i < COUNT_PER_PAGE; i++) {
            detailsBean.getDealTimeList().add("--");
            detailsBean.getDealPriceList().add(Double.valueOf(-1));
            detailsBean.getDealHandAmountList().add(Long.valueOf(-1));
            detailsBean.getDealMarkList().add(Integer.valueOf(-1));
        }
        detailsBean.setYesterdayPrice(-1);
        callBack.successCallBack(detailsBean);
    }

    /**
     * 解析成交明细数据
     */
    private void parseDetailsData(JSONArray details, final ICallBack callBack, double yesterdayClose)
            throws JSONException
    {
        DealDetailsBean detailsBean = new DealDetailsBean();
        // index stays -1 for a full page and otherwise holds the row count. For example, with 5
        // rows index is 5 and COUNT_PER_PAGE - index is 11. Slots 0 to 10 become "-1" placeholders
        // and slots 11 to 15 take rows 0 to 4, so the real ticks sit at the bottom.
        int index = -1;
        if (details.length() < COUNT_PER_PAGE) {
            index = details.length();
        }
        // isHave becomes true only when 1 to 15 rows arrived. A full page never reaches slot 16 -
        // (-1) = 17, and an empty page never reaches slot 16, so both leave it false.
        boolean isHave = false;
        for (int i = 0; i < COUNT_PER_PAGE; i++) {
            if (COUNT_PER_PAGE - index == i) {
                isHave = true;
            }
            if (index == -1) {
                JSONArray object = details.optJSONArray(i);
                if (object == null) {
                    // A row that is not a JSON array is skipped, so the lists can end up shorter
                    // than COUNT_PER_PAGE.
                    continue;
                }
                // Rows are read by position: time at 0, price at 1, volume at 2 and mark at 3.
                detailsBean.getDealTimeList().add(object.optString(0));
                detailsBean.getDealPriceList().add(object.optDouble(1));
                detailsBean.getDealHandAmountList().add(object.optLong(2));
                detailsBean.getDealMarkList().add(object.optInt(3));
            } else {
                if (!isHave) {
                    detailsBean.getDealTimeList().add("-1");
                    detailsBean.getDealPriceList().add(Double.valueOf(-1));
                    detailsBean.getDealHandAmountList().add(Long.valueOf(-1));
                    detailsBean.getDealMarkList().add(Integer.valueOf(-1));
                } else {
                    JSONArray object = details.optJSONArray(i - (COUNT_PER_PAGE - index));
                    if (object == null) {
                        continue;
                    }
                    detailsBean.getDealTimeList().add(object.optString(0));
                    detailsBean.getDealPriceList().add(object.optDouble(1));
                    detailsBean.getDealHandAmountList().add(object.optLong(2));
                    detailsBean.getDealMarkList().add(object.optInt(3));
                }
            }
        }
        detailsBean.setYesterdayPrice(yesterdayClose);
        detailsBean.setIsHave(isHave);
        callBack.successCallBack(detailsBean);
    }


    /**
     * 解析分页成交明细数据
     */
    private void parsePagesData(JSONArray details, final ICallBack callBack, double preYesterdayClose)
            throws JSONException
    {
        DealDetailsBean detailsBean = new DealDetailsBean();
        // _param is the query that produced this response; only its current page is read here.
        HandicapDetailsParam detailsParam = (HandicapDetailsParam)_param;

        int index = -1;
        if (details.length() < COUNT_PER_PAGE) {
            index = details.length();
        }

        // The first row's column 0 becomes the next begin_pos. An empty page leaves mBeginPos
        // unchanged.
        if (details.length() > 0) {
            mBeginPos = details.optJSONArray(0).optInt(0);
        }
        boolean isHave = false;
        for (int i = 0; i< COUNT_PER_PAGE; i++) {
            if (COUNT_PER_PAGE - index == i) {
                isHave = true;
            }
            // Paged rows have one more leading column than the rows in parseDetailsData: time at
            // 1, price at 2, volume at 3, mark at 4 and previous close at 5.
            if (index == -1) {
                JSONArray object = details.optJSONArray(i);
                if (object == null) {
                    continue;
                }

                // 时间
                String time = object.optString(1);
                if (!StringUtils.isEmpty(time)) {
                    // A non-empty raw time is formatted by PankouUtil.getTime; an empty time is
                    // shown as "--".
                    detailsBean.getDealTimeList().add(PankouUtil.getTime(time));
                } else {
                    detailsBean.getDealTimeList().add("--");
                }
                // 价格
                detailsBean.getDealPriceList().add(object.optDouble(2));
                // 手
                detailsBean.getDealHandAmountList().add(object.optLong(3));
                // 模式
                detailsBean.getDealMarkList().add(object.optInt(4));

                try {
                    // Each row overwrites the previous close, so the last row read decides the
                    // value. A row without column 5 gives NaN.
                    preYesterdayClose = object.optDouble(5);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Padding happens only on page 1. On later short pages, i - (16 - index) is
                // negative for the leading slots, optJSONArray returns null and those slots are
                // skipped. Only the real rows are added, in order.
                if (!isHave && detailsParam!=null && detailsParam.getCurPage() == 1) {
                    detailsBean.getDealTimeList().add("--");
                    detailsBean.getDealPriceList().add(Double.valueOf(-1));
                    detailsBean.getDealHandAmountList().add(Long.valueOf(-1));
                    detailsBean.getDealMarkList().add(Integer.valueOf(-1));
                } else {
                    JSONArray object = details.optJSONArray(i - (COUNT_PER_PAGE - index));
                    if (object == null) {
                        continue;
                    }

                    // 时间
                    String time = object.optString(1);
                    if (!StringUtils.isEmpty(time)) {
                        detailsBean.getDealTimeList().add(PankouUtil.getTime(time));
                    } else {
                        detailsBean.getDealTimeList().add("--");
                    }
                    // 价格
                    detailsBean.getDealPriceList().add(object.optDouble(2));
                    // 手
                    detailsBean.getDealHandAmountList().add(object.optLong(3));
                    // 模式
                    detailsBean.getDealMarkList().add(object.optInt(4));

                    try {
                        preYesterdayClose = object.optDouble(5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }
        detailsBean.setYesterdayPrice(preYesterdayClose);
        detailsBean.setIsHave(isHave);
        callBack.successCallBack(detailsBean);
    }

    /**获取分时量价数据数据**/
    private void stockDetail(final ICallBack callBack,String code,String market) {
        // Properties map by position to the four field ids below: wb to 30, wc to 29, inside to 18
        // and outside to 19.
        Map<String, Integer> beanMap = new HashMap<String, Integer>();
        beanMap.put("wb", 0);//委比
        beanMap.put("wc", 1);//委差
        beanMap.put("inside", 2);//内盘
        beanMap.put("outside", 3);//外盘

        Parameter param = new Parameter();
        param.addParameter("field", "30:29:18:19");

        // The market check ignores case here. HK codes are sent without a market prefix, with a
        // leading "0" under isCrequest, while other markets are sent as market:code.
        if ("HK".equalsIgnoreCase(market)) {//港股
            if (isCrequest) {
                param.addParameter("stock_list", "0"+code);
            } else {
                param.addParameter("stock_list", code);
            }
            Request26000 request26000 = new Request26000(param,
                    new ResponseAction() {
                        @Override
                        protected void onOK(Context context, Bundle data) {
                            ArrayList<DealDetailsBean> stockDetailsBeans = data.getParcelableArrayList("Request26000");
                            try {
                                if (stockDetailsBeans != null) {
                                    DealDetailsBean dealDetailsBean;
                                    for (Iterator<DealDetailsBean> it = stockDetailsBeans.iterator(); it.hasNext(); ) {
                                        dealDetailsBean = it.next();
                                        // Each HK bean is tagged with market "HK" and type -2. A
                                        // null list skips the loop and reaches the callback as
                                        // null.
                                        dealDetailsBean.setMarket("HK");
                                        dealDetailsBean.setType(-2);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            callBack.successCallBack(stockDetailsBeans);
                        }

                        @Override
                        protected void onServerError(Context context,
                                                     Bundle data) {
                            callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                        }

                        @Override
                        protected void onNetError(Context context,
                                                  Bundle data) {

                            callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                        }

                        @Override
                        protected void onInternalError(Context context,
                                                       Bundle data) {

                            callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                        }
                    }, beanMap, DealDetailsBean.class);
            ThinkiveInitializer.getInstance().getScheduler().start(request26000);
        } else {//沪深
            param.addParameter("stock_list", market+":"+code);
            Request26000 request26000 = new Request26000(param,
                    new ResponseAction() {
                        @Override
                        protected void onOK(Context context, Bundle data) {
                            ArrayList<DealDetailsBean> stockDetailsBeans = data.getParcelableArrayList("Request26000");
                            callBack.successCallBack(stockDetailsBeans);
                        }

                        @Override
                        protected void onServerError(Context context,
                                                     Bundle data) {
                            callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                        }

                        @Override
                        protected void onNetError(Context context,
                                                  Bundle data) {

                            callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                        }

                        @Override
                        protected void onInternalError(Context context,
                                                       Bundle data) {

                            callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
                        }
                    }, beanMap, DealDetailsBean.class);
            ThinkiveInitializer.getInstance().getScheduler().start(request26000);
        }
    }
}
