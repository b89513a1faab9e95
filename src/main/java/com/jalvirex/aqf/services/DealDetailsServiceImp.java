/*
 * Fetches trade-detail data for one stock over the network and hands the result to an ICallBack.
 * getDataList stores the request parameter, then dispatches on its service type to one of five
 * fetchers. Each fetcher builds a Parameter, wraps a numbered request with a ResponseAction and
 * starts it on the framework scheduler; replies arrive later through onOK or one of the error
 * hooks. Detail replies are shaped into a 16-row DealDetailsBean by parseDetailsData or
 * parsePagesData. mBeginPos and mLoadMode carry paging state between page requests, and onResume
 * polls getDataList on a named timer with the stored parameter, so getDataList must have run once
 * first.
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
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealDetailsServiceImp extends BasicDetailService {

    /**
     * Service-type codes read from HandicapDetailsParam.getServiceType() in getDataList; any other
     * value makes the call do nothing.
     */
    public static final int GET_DEAL_FIVE = 0;
    public static final int GET_QUANTITATIVE_DEAL_DETAILS = 1;
    public static final int GET_INCREMENTALDEAL_DETAILS = 2;
    public static final int GET_STOCK_DETAILS = 3;
    public static final int GET_PAGES_DEAL_DETAILS = 4;

    /**
     * Values sent as sh_mode by getPagesDetailsData; a load mode of 0 in the parameter means use
     * the stored mLoadMode, which starts at MODE_LOAD_INIT and becomes MODE_LOAD_MORE after the
     * first page reply reaches onOK.
     */
    public static final int MODE_LOAD_INIT = 1;
    public static final int MODE_LOAD_MORE = 2;

    /**
     * Row count of every detail bean built here and the count sent with quantitative and paged
     * requests; the parsers read at most this many reply rows and pad short replies up to it.
     */
    private static final int COUNT_PER_PAGE = 16;
    /**
     * True until the timer's first tick; that tick fetches unconditionally, later ticks only in
     * trading time. Nothing here sets it back to true.
     */
    private boolean isFirst = true;
    /**
     * When true, Hong Kong codes get a leading "0" before being sent; set from configuration in
     * the constructor.
     */
    private boolean isCrequest = false;
    /**
     * begin_pos for the next paged request; starts at 1 and is overwritten from column 0 of reply
     * row 0 in each parsed page.
     */
    private int mBeginPos = 1;
    private int mLoadMode = MODE_LOAD_INIT;
    private static final String DEALDETAILS_TIMER = "DEALDETAILS_TIMER";

    public DealDetailsServiceImp(Context context) {
        super();
        // Only the value "1" enables isCrequest; "0", any other value or a missing one leaves it
        // false.
        if("1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))){
            isCrequest=true;
        }else if("0".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))){
            isCrequest=false;
        }else{
            isCrequest=false;
        }
    }

    /**
     * No-op: fetching needs a HandicapDetailsParam, so only the two-argument overload sends a
     * request.
     */
    @Override
    public void getDataList(ICallBack callBack) {

    }

    @Override
    public void getDataList(BasicServiceParameter pparam, ICallBack callBack) {
        // Stored before the null check so onResume re-polls with the latest parameter; a null
        // parameter clears it and returns without a request. A parameter of another type makes the
        // cast below throw.
        this._param = pparam;
        final HandicapDetailsParam param = (HandicapDetailsParam) pparam;
        if (param == null) {
            return;
        }
        final String stockCode = param.getStockCode();
        final String stockMarket = param.getMarket();
        switch (param.getServiceType()) {
            case GET_DEAL_FIVE:
                getHandicapData(callBack, stockCode, stockMarket);
                break;

            case GET_QUANTITATIVE_DEAL_DETAILS:
                getQuantitativeDetailsData(callBack, stockCode, stockMarket);
                break;

            case GET_INCREMENTALDEAL_DETAILS:
                getIncrementalDetailsData(callBack, stockCode, stockMarket);
                break;

            case GET_STOCK_DETAILS:
                stockDetail(callBack, stockCode, stockMarket);
                break;

            case GET_PAGES_DEAL_DETAILS:
                getPagesDetailsData(callBack, param);
                break;
            default:
                break;
        }

    }

    /**
     * Requests quote data for one stock with Request20003; stock_list is "market:code", e.g.
     * market HK and code 700 with isCrequest on give "HK:0700". The reply object under key
     * Request20003 is passed to successCallBack as is, and every error hook forwards errorCode and
     * errorInfo to failCallBack.
     */
    private void getHandicapData(final ICallBack callBack, String stockCode, String stockMarket) {
        // 判断是否是港股
        if (stockMarket.equals("HK") && isCrequest) {
            stockCode = "0" + stockCode;
        }

        // Map of names to position lists, handed to Request20003 together with
        // DealDetailsBean.class.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("dealPriceList", "6,7,8,9,10,16,17,18,19,20");
        param.put("dealAmountList", "11,12,13,14,15,21,22,23,24,25");
        param.put("yesterdayPrice", 26);

        Parameter parameter = new Parameter();
        parameter.addParameter("stock_list", stockMarket + ":"
                + stockCode);

        Request20003 customerRequest = new Request20003(parameter,
                new ResponseAction() {

                    @Override
                    protected void onOK(Context context, Bundle b) {
                        callBack.successCallBack(b.get("Request20003"));
                    }

                    @Override
                    protected void onServerError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),
                                b.getString("errorInfo"));
                    }

                    @Override
                    protected void onNetError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),
                                b.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),
                                b.getString("errorInfo"));
                    }

                }, param, DealDetailsBean.class);

        // The request runs asynchronously: this returns at once and the callback fires later from
        // one of the ResponseAction hooks.
        ThinkiveInitializer.getInstance().getScheduler().start(customerRequest);

    }

    /**
     * Requests incremental detail rows with Request20005 by stock_code and market, then feeds the
     * reply's results array and yesterdayClose to parseDetailsData. Unlike the quantitative and
     * paged fetches, server errors here go to failCallBack instead of the placeholder bean.
     */
    private void getIncrementalDetailsData(final ICallBack callBack,
                                           String stockCode, String stockMarket) {
        // 判断是否是港股
        if (stockMarket.equals("HK") && isCrequest) {
            stockCode = "0" + stockCode;
        }

        Parameter param = new Parameter();
        param.addParameter("stock_code", stockCode);
        param.addParameter("market", stockMarket);

        Request20005 customerRequest = new Request20005(param,
                new ResponseAction() {

                    @Override
                    protected void onOK(Context context, Bundle b) {
                        String json = b.getString("Request20005");
                        try {
                            JSONObject obj = new JSONObject(json);
                            JSONArray jArray = obj.optJSONArray("results");
                            // optDouble gives NaN when yesterdayClose is absent; no fallback key
                            // is tried here.
                            double yesterdayPrice = obj
                                    .optDouble("yesterdayClose");
                            parseDetailsData(jArray, callBack, yesterdayPrice);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.failCallBack("-999",
                                    "解析成交明细数据失败," + e.getMessage());
                        }
                    }

                    @Override
                    protected void onServerError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),
                                b.getString("errorInfo"));
                    }

                    @Override
                    protected void onNetError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),
                                b.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),
                                b.getString("errorInfo"));
                    }

                });

        ThinkiveInitializer.getInstance().getScheduler().start(customerRequest);
    }

    /**
     * Requests the latest COUNT_PER_PAGE detail rows with Request20006 and shapes them through
     * parseDetailsData.
     */
    private void getQuantitativeDetailsData(final ICallBack callBack,
                                            String stockCode, String stockMarket) {
        // 判断是否是港股
        if (stockMarket.equals("HK") && isCrequest) {
            stockCode = "0" + stockCode;
        }

        Parameter param = new Parameter();
        param.addParameter("stock_code", stockCode);
        param.addParameter("market", stockMarket);
        param.addParameter("count", String.valueOf(COUNT_PER_PAGE));

        Request20006 customerRequest = new Request20006(param,
                new ResponseAction() {

                    @Override
                    protected void onOK(Context context, Bundle b) {
                        String json = b.getString("Request20006");
                        try {
                            JSONObject obj = new JSONObject(json);

                            // Prefers yesterdayClose, then fLastClose; if neither key exists the
                            // last branch reads yesterdayClose again and optDouble returns NaN.
                            double yesterdayPrice = obj.has("yesterdayClose") ? obj.optDouble("yesterdayClose") : obj.has("fLastClose") ? obj.optDouble("fLastClose") : obj.optDouble("yesterdayClose");
                            JSONArray jArray = obj.optJSONArray("results");
                            parseDetailsData(jArray, callBack, yesterdayPrice);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.failCallBack("-999",
                                    "解析定量成交明细数据失败," + e.getMessage());
                        }
                    }

                    @Override
                    protected void onServerError(Context context, Bundle b) {
                        // A server error becomes a successful callback carrying the 16-row
                        // placeholder bean from detailsErrorCallback, while network and internal
                        // errors still reach failCallBack.
                        detailsErrorCallback(callBack);
                    }

                    @Override
                    protected void onNetError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),
                                b.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context context, Bundle b) {
                        callBack.failCallBack(b.getString("errorCode"),
                                b.getString("errorInfo"));
                    }

                });

        ThinkiveInitializer.getInstance().getScheduler().start(customerRequest);
    }

    /**
     * Requests one page of detail rows with Request20025, sending the stored begin position and
     * load mode, and parses the reply with parsePagesData, which moves mBeginPos on for the next
     * call.
     */
    private void getPagesDetailsData(final ICallBack callBack,
                                     HandicapDetailsParam param) {
        String stockCode = param.getStockCode();
        String stockMarket = param.getMarket();
        int isInit = param.getmLoadMode();

        int loadMode = 0;
        // 判断是否是港股
        if (stockMarket.equals("HK") && isCrequest) {
            stockCode = "0" + stockCode;
        }

        // A load mode of 0 in the parameter defers to mLoadMode; any other value is sent as given,
        // e.g. MODE_LOAD_INIT asks for a first load again.
        if (0 == isInit) {
            loadMode = mLoadMode;
        } else {
            loadMode = isInit;
        }

        // 封装查询参数
        Parameter p = new Parameter();
        p.addParameter("stock_code", stockCode);
        p.addParameter("market", stockMarket);
        p.addParameter("sh_mode", String.valueOf(loadMode));
        p.addParameter("begin_pos", String.valueOf(mBeginPos));
        p.addParameter("count", String.valueOf(COUNT_PER_PAGE));

        Request20025 customerRequest = new Request20025(p, new ResponseAction() {

            @Override
            protected void onOK(Context context, Bundle b) {
                // Set before parsing, so even a reply that fails to parse switches later
                // default-mode requests to MODE_LOAD_MORE.
                mLoadMode = MODE_LOAD_MORE;
                String jsonString = b.getString("Request20025");
                try {
                    JSONObject obj = new JSONObject(jsonString);
                    double yesterdayPrice = obj.has("yesterdayClose") ? obj.optDouble("yesterdayClose") : obj.has("fLastClose") ? obj.optDouble("fLastClose") : obj.optDouble("yesterdayClose");
                    JSONArray jArray = obj.optJSONArray("results");
                    parsePagesData(jArray, callBack, yesterdayPrice);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.failCallBack("-999", "解析成交明细数据失败,"
                            + e.getMessage());
                }
            }

            @Override
            protected void onServerError(Context context, Bundle b) {
                // As in the quantitative fetch, a server error yields the placeholder bean through
                // successCallBack.
                detailsErrorCallback(callBack);
            }

            @Override
            protected void onNetError(Context context, Bundle b) {
                callBack.failCallBack(b.getString("errorCode"),
                        b.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle b) {
                callBack.failCallBack(b.getString("errorCode"),
                        b.getString("errorInfo"));
            }

        });
        ThinkiveInitializer.getInstance().getScheduler().start(customerRequest);
    }

    /**
     * Builds a bean of COUNT_PER_PAGE rows with -1 in every list and yesterday price -1, and
     * delivers it through successCallBack; isHave is left at the bean's default.
     */
    private void detailsErrorCallback(ICallBack callBack) {
        DealDetailsBean dealDetailsBean = new DealDetailsBean();
        for (int i = 0; i < COUNT_PER_PAGE; i++) {
            dealDetailsBean.getDealTimeList().add("-1");
            dealDetailsBean.getDealPriceList().add((double) -1);
            dealDetailsBean.getDealHandAmountList().add((long) -1);
            dealDetailsBean.getDealMarkList().add(-1);
        }
        dealDetailsBean.setYesterdayPrice(-1);
        callBack.successCallBack(dealDetailsBean);
    }

    /**
     * Turns rows of [time, price, hand amount, mark] into a right-aligned 16-row bean. With 16 or
     * more rows index stays -1, tempI is 17 and never matches, so the first 16 rows are copied and
     * isHave stays false. With 10 rows index is 10 and tempI is 6: positions 0 to 5 get -1
     * placeholders, isHave turns true at i = 6, and rows 0 to 9 fill positions 6 to 15. With no
     * rows tempI is 16, so all 16 positions are placeholders.
     */
    private void parseDetailsData(JSONArray jArray, ICallBack callBack,
                                  double yesterdayPrice) throws JSONException {
        // A missing results array is treated as empty, which gives 16 placeholders.
        if (jArray == null) {
            jArray = new JSONArray();
        }
        DealDetailsBean dealDetailsBean = new DealDetailsBean();
        int index = -1;
        if (jArray.length() < COUNT_PER_PAGE) {
            index = jArray.length();
        }

        boolean isHave = false;
        for (int i = 0; i < COUNT_PER_PAGE; i++) {
            int tempI = COUNT_PER_PAGE - index;// 替换的开始位置
            if (tempI == i) {
                isHave = true;
            }
            if (index == -1) {
                JSONArray jObj = jArray.optJSONArray(i);
                // A row that is not itself a JSON array adds nothing, so the bean's lists can end
                // up shorter than 16.
                if (jObj != null) {
                    dealDetailsBean.getDealTimeList().add(jObj.optString(0));
                    dealDetailsBean.getDealPriceList().add(jObj.optDouble(1));
                    dealDetailsBean.getDealHandAmountList().add(
                            jObj.optLong(2));
                    dealDetailsBean.getDealMarkList().add(jObj.optInt(3));
                }
            } else {
                if (!isHave) {
                    dealDetailsBean.getDealTimeList().add("-1");
                    dealDetailsBean.getDealPriceList().add((double) -1);
                    dealDetailsBean.getDealHandAmountList().add((long) -1);
                    dealDetailsBean.getDealMarkList().add(-1);
                } else {
                    // i - tempI maps position tempI to reply row 0.
                    JSONArray jObj = jArray.optJSONArray(i - tempI);
                    if (jObj != null) {
                        dealDetailsBean.getDealTimeList().add(
                                jObj.optString(0));
                        dealDetailsBean.getDealPriceList().add(
                                jObj.optDouble(1));
                        dealDetailsBean.getDealHandAmountList().add(
                                jObj.optLong(2));
                        dealDetailsBean.getDealMarkList().add(
                                jObj.optInt(3));
                    }
                }
            }
        }
        dealDetailsBean.setYesterdayPrice(yesterdayPrice);
        // isHave ends true only when the reply had between 1 and 15 rows.
        dealDetailsBean.setIsHave(isHave);
        callBack.successCallBack(dealDetailsBean);
    }

    /**
     * Same right-aligned fill as parseDetailsData, but rows are [position, time, price, hand
     * amount, mark, yesterday price], times go through PankouUtil.getTime with "--" for empty
     * ones, and mBeginPos is taken from column 0 of reply row 0. Front padding with placeholders
     * happens only when the stored parameter's current page is 1.
     */
    private void parsePagesData(JSONArray jArray, ICallBack callBack, double yesterdayPrice)
            throws JSONException {
        if (jArray == null) {
            jArray = new JSONArray();
        }
        DealDetailsBean dealDetailsBean = new DealDetailsBean();
        int index = -1;
        HandicapDetailsParam param = (HandicapDetailsParam) _param;
        if (jArray.length() < COUNT_PER_PAGE) {
            index = jArray.length();
        }
        boolean isHave = false;
        for (int i = 0; i < COUNT_PER_PAGE; i++) {
            int tempI = COUNT_PER_PAGE - index;// 替换的开始位置
            if (tempI == i) {
                isHave = true;
            }
            if (index == -1) {
                JSONArray jObj = jArray.optJSONArray(i);
                if (i == 0) {
                    // The first row's position becomes begin_pos for the next page request.
                    mBeginPos = jArray.optJSONArray(0).optInt(0);
                }
                if (jObj != null) {
                    String time = jObj.optString(1);
                    if (!StringUtils.isEmpty(time)) {
                        dealDetailsBean.getDealTimeList().add(PankouUtil.getTime(time));
                    } else {
                        dealDetailsBean.getDealTimeList().add("--");
                    }
                    dealDetailsBean.getDealPriceList().add(jObj.optDouble(2));
                    dealDetailsBean.getDealHandAmountList().add(jObj.optLong(3));
                    dealDetailsBean.getDealMarkList().add(jObj.optInt(4));
                    try {
                        // Each parsed row replaces yesterdayPrice, so the last row's sixth column
                        // wins over the top-level value.
                        yesterdayPrice = jObj.optDouble(5);
                    } catch (Exception e) {
                    }

                }
            } else {
                // On page 1 a short reply is padded at the front. On other pages the else branch
                // runs for every position; for i below tempI the index i - tempI is negative,
                // optJSONArray returns null and nothing is added. E.g. 5 rows on page 2: tempI is
                // 11, positions 0 to 10 add nothing and 11 to 15 add rows 0 to 4.
                if (!isHave && param != null && param.getCurPage() == 1) {
                    if (jArray.optJSONArray(0) != null) {
                        // getInt throws JSONException if column 0 is not numeric; it propagates to
                        // the caller's catch and becomes failure -999.
                        mBeginPos = jArray.optJSONArray(0).getInt(0);
                    }
                    dealDetailsBean.getDealTimeList().add("--");
                    dealDetailsBean.getDealPriceList().add((double) -1);
                    dealDetailsBean.getDealHandAmountList().add((long) -1);
                    dealDetailsBean.getDealMarkList().add(-1);
                } else {
                    JSONArray jObj = jArray.optJSONArray(i - tempI);
                    if (jObj != null) {
                        mBeginPos = jArray.optJSONArray(0).getInt(0);
                        String time = jObj.optString(1);
                        if (!StringUtils.isEmpty(time)) {
                            dealDetailsBean.getDealTimeList().add(PankouUtil.getTime(time));
                        } else {
                            dealDetailsBean.getDealTimeList().add("--");
                        }
                        dealDetailsBean.getDealPriceList().add(jObj.optDouble(2));
                        dealDetailsBean.getDealHandAmountList().add(jObj.optLong(3));
                        dealDetailsBean.getDealMarkList().add(jObj.optInt(4));
                        try {
                            yesterdayPrice = jObj.optDouble(5);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        dealDetailsBean.setYesterdayPrice(yesterdayPrice);
        dealDetailsBean.setIsHave(isHave);
        callBack.successCallBack(dealDetailsBean);
    }

    /**
     * Requests the listed fields for one stock with Request26000 and delivers the parcelable list
     * under key Request26000, which may be null, to successCallBack. The map passed with
     * DealDetailsBean.class names positions 0 to 3.
     */
    private void stockDetail(final ICallBack callBack, String stockCode,
                             String stockMarket) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("wb", 0);
        param.put("wc", 1);
        param.put("inside", 2);
        param.put("outside", 3);

        Parameter parameter = new Parameter();
        parameter.addParameter("field", "30:29:18:19");

        // Hong Kong, matched here without regard to case, sends the bare code (with a leading "0"
        // when isCrequest is set) and tags each result with market HK and type -2; other markets
        // send "market:code" and pass the list through untouched.
        if ("HK".equalsIgnoreCase(stockMarket)) {
            if (isCrequest) {
                parameter.addParameter("stock_list", "0" + stockCode);
            } else {
                parameter.addParameter("stock_list", stockCode);
            }
            Request26000 customerRequest = new Request26000(parameter,
                    new ResponseAction() {

                        @Override
                        protected void onOK(Context context, Bundle b) {
                            ArrayList list = b.getParcelableArrayList("Request26000");
                            if (list != null) {
                                // An element that is not a DealDetailsBean throws
                                // ClassCastException, which is printed and stops tagging the
                                // remaining elements; the list is still delivered.
                                try {
                                    for (int i = 0, size = list.size(); i < size; i++) {
                                        DealDetailsBean info = (DealDetailsBean) list.get(i);
                                        info.setMarket("HK");
                                        info.setType(-2);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            callBack.successCallBack(list);
                        }

                        @Override
                        protected void onServerError(Context context, Bundle b) {
                            callBack.failCallBack(b.getString("errorCode"),
                                    b.getString("errorInfo"));
                        }

                        @Override
                        protected void onNetError(Context context, Bundle b) {
                            callBack.failCallBack(b.getString("errorCode"),
                                    b.getString("errorInfo"));
                        }

                        @Override
                        protected void onInternalError(Context context, Bundle b) {
                            callBack.failCallBack(b.getString("errorCode"),
                                    b.getString("errorInfo"));
                        }

                    }, param, DealDetailsBean.class);
            ThinkiveInitializer.getInstance().getScheduler().start(customerRequest);
        } else {
            parameter.addParameter("stock_list", stockMarket + ":"
                    + stockCode);
            Request26000 customerRequest = new Request26000(parameter,
                    new ResponseAction() {

                        @Override
                        protected void onOK(Context context, Bundle b) {
                            ArrayList list = b
                                    .getParcelableArrayList("Request26000");
                            callBack.successCallBack(list);
                        }

                        @Override
                        protected void onServerError(Context context, Bundle b) {
                            callBack.failCallBack(b.getString("errorCode"),
                                    b.getString("errorInfo"));
                        }

                        @Override
                        protected void onNetError(Context context, Bundle b) {
                            callBack.failCallBack(b.getString("errorCode"),
                                    b.getString("errorInfo"));
                        }

                        @Override
                        protected void onInternalError(Context context, Bundle b) {
                            callBack.failCallBack(b.getString("errorCode"),
                                    b.getString("errorInfo"));
                        }

                    }, param, DealDetailsBean.class);
            ThinkiveInitializer.getInstance().getScheduler().start(customerRequest);
        }
    }

    /**
     * Starts the named polling timer; each tick re-fetches with the stored _param and passes the
     * result to notifyDataObserver keyed by its service type, while fetch failures are ignored.
     */
    @Override
    public void onResume() {
        startTimer(DEALDETAILS_TIMER, mContext, "is_trade_date", new TimerTask() {
            public void run() {
                // The first tick fetches even outside trading time, then switches refreshtime to
                // the configured price interval. That new value only matters to a later startTimer
                // call, because this call already received the old value.
                if (isFirst) {
                    getDataList(_param, new ICallBack() {
                        @Override
                        public void successCallBack(Object param) {
                            notifyDataObserver(((HandicapDetailsParam) _param).getServiceType(), param);
                        }

                        @Override
                        public void failCallBack(String errorNo, String errorMsg) {
                        }
                    });
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                    return;
                }
                // Later ticks fetch only while TradeTimeUtils reports trading time.
                if (TradeTimeUtils.isTradeTime(mContext)) {
                    getDataList(_param, new ICallBack() {
                        @Override
                        public void successCallBack(Object param) {
                            notifyDataObserver(((HandicapDetailsParam) _param).getServiceType(), param);
                        }

                        @Override
                        public void failCallBack(String errorNo, String errorMsg) {
                        }
                    });
                }
            }
        }, refreshtime);
    }

    @Override
    public void onStop() {
        // Stops the timer started by onResume, matched by the same name.
        stopTimer(DEALDETAILS_TIMER);
    }
}
