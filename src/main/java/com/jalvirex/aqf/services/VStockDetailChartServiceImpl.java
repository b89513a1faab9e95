/*
 * Fetches and shapes chart data for a stock or sector detail screen: intraday and five-day
 * time-sharing, day/week/month/quarter/year K-lines with or without price adjustment, and minute
 * K-lines. getDataList reads the service type from the detail parameter, picks one request per
 * chart kind and starts it on the framework scheduler. Each success handler turns the reply into
 * axis labels and Y bounds before it calls the caller's ICallBack. K-line replies share the
 * kLineBean field: paging prepends older bars to it, a refresh merges newer bars into its tail,
 * and any other load replaces it. Indicator helpers (MA, RSI, OBV, WR, DMI, MACD, KDJ, BOLL) and
 * dividend/split adjustment work on a KLineBean's candles, and a named timer started in onResume
 * repeats the fetch.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.ExDividendExRightBean;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.requests.Request;
import com.jalvirex.aqf.requests.Request20043;
import com.jalvirex.aqf.requests.Request20047;
import com.jalvirex.aqf.requests.Request20049;
import com.jalvirex.aqf.requests.Request30000;
import com.jalvirex.aqf.requests.Request30029;
import com.jalvirex.aqf.requests.Request32004;
import com.jalvirex.aqf.requests.Request32005;
import com.jalvirex.aqf.requests.RequestCache;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;
import com.jalvirex.quotation_chart.viewbeans.CandleLine.CandleLineBean;
import com.jalvirex.quotation_chart.viewbeans.Histogram.HistogramBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * Depends on members inherited from BasicDetailService: getDetailParam, mContext, refreshtime,
 * startTimer, stopTimer and notifyDataObserver. The detail parameter must be a
 * StockDetailChartServiceParam, because every request method casts it to that type.
 */
public class VStockDetailChartServiceImpl extends BasicDetailService {

    /**
     * Service-type codes come back from StockDetailChartServiceParam.getServiceType(). getDataList
     * dispatches on them, and calacCandleChartCoordinatesValues uses them to choose a date-only or
     * date-and-time bottom label.
     */
    public static final int NOW_TIME_SHARINGPLAN = 0;
    public static final int FIVE_TIME_SHARINGPLAN = 1;
    public static final int DAY_K_LINE = 2;
    public static final int WEEK_K_LINE = 3;
    public static final int MONTH_K_LINE = 4;
    /**
     * getDataList starts no request for this code, so a callback passed with it is never invoked.
     */
    public static final int PANKOU = 5;
    /**
     * The ROR variants send the parameter's fqtype as the adjustment type. The matching plain
     * K-line codes send a fixed value instead.
     */
    public static final int DAY_K_ROR = 6;
    public static final int WEEK_K_ROR = 7;
    public static final int MONTH_K_ROR = 8;
    public static final int FIVE_MIN_LINE = 9;
    public static final int FIF_MIN_LINE = 10;
    public static final int THIRTY_MIN_LINE = 11;
    public static final int SIXTY_MIN_LINE = 12;
    public static final int QUARTER_K_LINE = 13;
    public static final int YEAR_K_LINE = 14;
    public static final int QUARTER_K_ROR = 15;
    public static final int YEAR_K_ROR = 16;

    /**
     * Adjustment kinds accepted by getExData and complexRight. Before and after trigger a fetch of
     * ex-dividend records, and none answers at once with a null success.
     */
    public static final int TYPE_COMPLEX_BEFORE_RIGHT = 0;
    public static final int TYPE_COMPLEX_AFTER_RIGHT = 1;
    public static final int TYPE_COMPLEX_NO_RIGHT = 2;

    /**
     * The first timer tick fetches whatever the trade time is and then clears this flag. Every
     * later tick fetches only during trade time.
     */
    private boolean isFirst = true;

    /**
     * Stock type code. StockBean.isPlate(type) chooses between the sector and individual-stock
     * request for each K-line kind. The same value goes to every request constructor and, through
     * getType, to NumberUtils.format for time-chart labels.
     */
    private int type = 0;
    /**
     * Day list from the last time-sharing reply. calacTimeChartCoordinatesValues reads it to build
     * the five-day bottom labels, so it must be assigned before that call runs.
     */
    protected List<String> dates;

    /**
     * 是否横屏
     */
    private boolean isHorizon = false;

    /**
     * 接口通讯协议配置为"1"时为true，港股代码需补"0"
     */
    private boolean isCrequest = false;

    /**
     * The context argument is not kept. The constructor only records the orientation flag and
     * derives isCrequest from configuration.
     */
    public VStockDetailChartServiceImpl(Context context, boolean isHorizon) {
        this.isHorizon = isHorizon;
        // The config value is looked up each time it is compared. Only "1" turns the flag on; "0",
        // any other value and a missing value all leave it false.
        if ("1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
            isCrequest = true;
        } else if ("0".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
            isCrequest = false;
        } else {
            isCrequest = false;
        }
    }

    /**
     * Each branch starts an asynchronous request and returns at once, so the callback fires later
     * from the response handler. Minute K-lines read code, market and counts from the parameter
     * themselves, while the other kinds get them passed in here.
     */
    @Override
    public void getDataList(ICallBack callBack) {
        StockDetailChartServiceParam param = (StockDetailChartServiceParam) getDetailParam();
        switch (param.getServiceType()) {
            case NOW_TIME_SHARINGPLAN:
                //当日分时
                getTimeSharingData(callBack, param.getStockCode(), param.getStockMarket(), "1");
                break;
            case FIVE_TIME_SHARINGPLAN:
                //五日分时
                getTimeSharingData(callBack, param.getStockCode(), param.getStockMarket(), "5");
                break;
            // No request and no callback for this service type.
            case PANKOU:
                break;
            // For the plain day, week and month lines the period is "1", "2" or "3" and the
            // adjustment type is fixed at "1". The ROR cases below send the same periods with the
            // parameter's fqtype instead.
            case DAY_K_LINE:
                //日K
                getROR_KLineData(callBack, param.getStockCode(), param.getStockMarket(), "1", "1", param.getCount(), param.getLastCount());
                break;
            case WEEK_K_LINE:
                //周K
                getROR_KLineData(callBack, param.getStockCode(), param.getStockMarket(), "2", "1", param.getCount(), param.getLastCount());
                break;
            case MONTH_K_LINE:
                //月K
                getROR_KLineData(callBack, param.getStockCode(), param.getStockMarket(), "3", "1", param.getCount(), param.getLastCount());
                break;
            case DAY_K_ROR:
                //日K复权
                getROR_KLineData(callBack, param.getStockCode(), param.getStockMarket(), "1", param.getFqtype()
                        + "", param.getCount(), param.getLastCount());
                break;
            case WEEK_K_ROR:
                //周K复权
                getROR_KLineData(callBack, param.getStockCode(), param.getStockMarket(), "2", param.getFqtype()
                        + "", param.getCount(), param.getLastCount());
                break;
            case MONTH_K_ROR:
                //月K复权
                getROR_KLineData(callBack, param.getStockCode(), param.getStockMarket(), "3", param.getFqtype()
                        + "", param.getCount(), param.getLastCount());
                break;
            case FIVE_MIN_LINE:
                //5分钟
                get_MIN_KLineData(callBack, "5");
                break;
            case FIF_MIN_LINE:
                //15分钟
                get_MIN_KLineData(callBack, "15");
                break;
            case THIRTY_MIN_LINE:
                //30分钟
                get_MIN_KLineData(callBack, "30");
                break;
            case SIXTY_MIN_LINE:
                //60分钟
                get_MIN_KLineData(callBack, "60");
                break;
            // Quarter uses period "6" and year uses "5". The plain lines send adjustment "2", and
            // the adjusted lines send fqtype plus one, so an fqtype of 0 is sent as "1".
            case QUARTER_K_LINE:
                //季K
                get_YEAR_KLineData(callBack, param.getStockCode(), param.getStockMarket(), "6", "2", param.getCount(), param.getLastCount(), param.getDate());
                break;
            case YEAR_K_LINE:
                //年K
                get_YEAR_KLineData(callBack, param.getStockCode(), param.getStockMarket(), "5", "2", param.getCount(), param.getLastCount(), param.getDate());
                break;
            case QUARTER_K_ROR:
                //季K复权
                get_YEAR_KLineData(callBack, param.getStockCode(), param.getStockMarket(), "6", (param.getFqtype() + 1) + "", param.getCount(), param.getLastCount(), param.getDate());
                break;
            case YEAR_K_ROR:
                //年K复权
                get_YEAR_KLineData(callBack, param.getStockCode(), param.getStockMarket(), "5", (param.getFqtype() + 1) + "", param.getCount(), param.getLastCount(), param.getDate());
                break;
        }
    }


    /**
     * Builds a request for time-sharing quotes over dayitems days: "1" for today, "5" for five
     * days. On success it derives the scales, then passes the TimeSharingBean to the callback.
     * Every failure path reports code "-999".
     */
    private void getTimeSharingData(final ICallBack callBack, String stockCode, String stockMarket, String dayitems) {
        Parameter parameter = new Parameter();
        String codetemp = stockCode;
        // When the protocol flag is on, Hong Kong codes get a leading zero, so "1234" is sent as
        // "01234". Other markets are sent unchanged.
        if(stockMarket.equals("HK") && isCrequest){
            codetemp = "0" + stockCode;
        }
        parameter.addParameter("dayitems", dayitems);
        parameter.addParameter("stock_code", codetemp);
        parameter.addParameter("market", stockMarket);
        parameter.addParameter("funcno", "30029");
        parameter.addParameter("version", "1");
        parameter.addParameter("urlName", "HQ_URL_HTTP");

        // The service type is captured when the request is built. The reply is then judged by the
        // chart that asked for it, even if the parameter has changed by the time it arrives.
        final int serviceType = ((StockDetailChartServiceParam) getDetailParam()).getServiceType();
        ThinkiveInitializer.getInstance().getScheduler().start(new Request30029(serviceType, parameter, (ResponseAction) new ResponseAction() {

            @Override
            protected void onOK(Context context, Bundle resBundle) {
                TimeSharingBean timeSharingBean = ((TimeSharingBean) resBundle.getParcelable("Request30029"));
                // The field must be set before the scale calculation below, because the five-day
                // branch of that calculation reads it.
                dates = resBundle.getStringArrayList("dates");
                float price_max = resBundle.getFloat("max_price");
                float price_min = resBundle.getFloat("min_price");
                float max_turnover = resBundle.getFloat("max_turnover");
                // If the reply's max or min price is 0, this call returns without touching the
                // scales or Y bounds, and the bean is still passed on.
                calacTimeChartCoordinatesValues(timeSharingBean, price_max, price_min, max_turnover);
                // Only the two time-sharing service types reach the callback. Any other captured
                // type drops the reply silently.
                switch (serviceType){
                    case NOW_TIME_SHARINGPLAN:
                            callBack.successCallBack(timeSharingBean);
                        break;
                    case FIVE_TIME_SHARINGPLAN:
                            callBack.successCallBack(timeSharingBean);
                        break;
                    default:
                        break;
                }


            }

            // Server, network and internal errors all report the same fixed code and message. The
            // bundle's own error fields are not read here.
            @Override
            protected void onServerError(Context context, Bundle resBundle) {
                callBack.failCallBack("-999", "date is null");

            }

            @Override
            protected void onNetError(Context context, Bundle resBundle) {
                callBack.failCallBack("-999", "date is null");

            }

            @Override
            protected void onInternalError(Context context, Bundle resBundle) {
                callBack.failCallBack("-999", "date is null");
            }
        }));
    }


    /**
     * <p>
     * 获取日K、周K、月K数据
     * </p>
     * 个股请求20049，板块请求32005
     *
     * @param callBack
     * @param stockCode
     * @param stockMarket
     * @param klineType
     * @param fqType
     */
    public void getROR_KLineData(final ICallBack callBack, final String stockCode, final String stockMarket, String klineType, String fqType, String count, String lastCount) {
        // The sector branch sends Request32005 and the stock branch sends Request20049. Their
        // success handlers apply the same three modes to the held kLineBean: MORE prepends older
        // bars, REFRASH_MERGE merges newer bars into a held bean that is not empty, and any other
        // case replaces the held bean.
        final StockDetailChartServiceParam param = (StockDetailChartServiceParam) getDetailParam();
        Parameter parameter = new Parameter();

        String code = stockCode;
        // Same leading-zero rule for Hong Kong codes as the time-sharing request, applied only
        // when isCrequest is true.
        if("HK".equals(stockMarket) && isCrequest){
            code = "0" + stockCode;
        }


        parameter.addParameter("stock_code", code);
        parameter.addParameter("market", stockMarket);
        //周期
        parameter.addParameter("type", klineType);
        // count and lastcount are passed through as the caller's strings, with no check or
        // default.
        parameter.addParameter("lastcount", lastCount);
        //查询数据条数
        parameter.addParameter("count", count);

        // Only individual stocks send an adjustment type. Sector requests leave fqtype out
        // entirely.
        if (!StockBean.isPlate(type)) {
            //板块不传复权类型
            parameter.addParameter("fqtype", fqType);
        }

        // The request's class name doubles as the bundle key under which the parsed KLineBean is
        // read back in onOK.
        final String request = StockBean.isPlate(type) ? "Request32005" : "Request20049";
        Request request1;
        if (StockBean.isPlate(type)) {
            //板块详情
             request1 = new Request32005(type,parameter, new ResponseAction() {
                @Override
                protected void onOK(Context context, Bundle bundle) {
                    // The reply carries its own price and turnover extremes. These become the Y
                    // bounds, whichever mode then merges the bars.
                    KLineBean kLineBean = bundle.getParcelable(request);
                    float max_price = bundle.getFloat("max_price");
                    float min_price = bundle.getFloat("min_price");
                    float max_turnover = bundle.getFloat("max_turnover");
                    // Paging to the left: older bars are inserted at index 0 of all nine parallel
                    // lists, so index i still names the same bar in every list. The label window
                    // then covers the last 300 bars of the combined bean. For example, 250 held
                    // bars plus 200 new ones give 450, left is 150, and labels are built for
                    // indexes 150 to 449.
                    if (param.getDataType == StockDetailChartServiceParam.GET_DATA_TYPE.MORE) {//左加载数据
                        // An empty page adds nothing, but the labels are still rebuilt and the
                        // callback still receives the held bean.
                        if (!kLineBean.getCandleLineDataList().isEmpty()) {
                            VStockDetailChartServiceImpl.this.kLineBean.getDates().addAll(0, kLineBean.getDates());
                            VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().addAll(0, kLineBean.getCandleLineDataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa5DataList().addAll(0, kLineBean.getMa5DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa10DataList().addAll(0, kLineBean.getMa10DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa20DataList().addAll(0, kLineBean.getMa20DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa60DataList().addAll(0, kLineBean.getMa60DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getTurnovers().addAll(0, kLineBean.getTurnovers());
                            VStockDetailChartServiceImpl.this.kLineBean.getPhVolume().addAll(0, kLineBean.getPhVolume());
                            VStockDetailChartServiceImpl.this.kLineBean.getPhAmount().addAll(0, kLineBean.getPhAmount());
                        }
                        int left = Math.max(0, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size() - 300);
                        calacCandleChartCoordinatesValues(left, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size(), VStockDetailChartServiceImpl.this.kLineBean, max_price, min_price, max_turnover);
                        callBack.successCallBack(VStockDetailChartServiceImpl.this.kLineBean);
                    } else if (param.getDataType == StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH_MERGE && !VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().isEmpty()) {//刷新数据
                        //合并重复的数据项目
                        List<String> dates = kLineBean.getDates();
                        // Merge for a refresh. The anchor is the held bean's last date. Walking
                        // back from the newest new bar, each bar dated after the anchor is skipped
                        // over and kept for appending. A bar with the anchor's date overwrites the
                        // held last bar, and the first bar that is not newer stops the walk. For
                        // example, with new dates A before the anchor, D equal to it and E and F
                        // after it, the walk passes F and E, overwrites with D and stops, and E
                        // and F are appended.
                        int leftOld = VStockDetailChartServiceImpl.this.kLineBean.getDates().size() - 1;
                        int left = dates.size() - 1;
                        // The fixed earliest-date string is used only if the held date list is
                        // empty. Every new date then compares as newer and the whole reply is
                        // appended.
                        String compDate = leftOld < 0 ? "19700101" : VStockDetailChartServiceImpl.this.kLineBean.getDates().get(leftOld);
                        while (left >= 0) {
                            int compDate2 = DateUtils.compareDate(kLineBean.getDates().get(left), compDate);
                            if (compDate2 > 0) {
                                left--;
                            } else {
                                if (compDate2 == 0) {
                                    // Replacing the last held bar at the same index keeps the nine
                                    // lists aligned while taking the server's latest values for a
                                    // bar that may still be forming.
                                    VStockDetailChartServiceImpl.this.kLineBean.getDates().set(leftOld, kLineBean.getDates().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().set(leftOld, kLineBean.getCandleLineDataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa5DataList().set(leftOld, kLineBean.getMa5DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa10DataList().set(leftOld, kLineBean.getMa10DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa20DataList().set(leftOld, kLineBean.getMa20DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa60DataList().set(leftOld, kLineBean.getMa60DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getTurnovers().set(leftOld, kLineBean.getTurnovers().get(left));
                                    if (!StockBean.isPlate(type)) {
                                        VStockDetailChartServiceImpl.this.kLineBean.getPhVolume().set(leftOld, kLineBean.getPhVolume().get(left));
                                        VStockDetailChartServiceImpl.this.kLineBean.getPhAmount().set(leftOld, kLineBean.getPhAmount().get(left));
                                    }
                                }
                                break;
                            }
                        }

                        // left now points just past the matched or older bar. If the walk went
                        // past index 0, left is -1 and becomes 0, so every new bar is appended.
                        left = Math.max(0, left + 1);
                        for (int i = left; i < dates.size(); ++i) {
                            VStockDetailChartServiceImpl.this.kLineBean.getDates().add(kLineBean.getDates().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().add(kLineBean.getCandleLineDataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa5DataList().add(kLineBean.getMa5DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa10DataList().add(kLineBean.getMa10DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa20DataList().add(kLineBean.getMa20DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa60DataList().add(kLineBean.getMa60DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getTurnovers().add(kLineBean.getTurnovers().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getPhVolume().add(kLineBean.getPhVolume().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getPhAmount().add(kLineBean.getPhAmount().get(i));
                        }
                        // Labels are rebuilt starting at the previous last index, so the
                        // bottom-label offsets are relative to leftOld, not to a 300-bar window.
                        // For example, 300 held bars with two appended give a loop over indexes
                        // 299 to 301.
                        calacCandleChartCoordinatesValues(leftOld, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size(), VStockDetailChartServiceImpl.this.kLineBean, max_price, min_price, max_turnover);
                        callBack.successCallBack(VStockDetailChartServiceImpl.this.kLineBean);
                    } else {
                        // Used for a first load, and also for REFRASH_MERGE when the held bean is
                        // empty. Labels cover at most the last 300 bars, then the reply becomes
                        // the held bean for later paging and merges.
                        int left = Math.max(0, kLineBean.getCandleLineDataList().size() - 300);
                        calacCandleChartCoordinatesValues(left, kLineBean.getCandleLineDataList().size(), kLineBean, max_price, min_price, max_turnover);
                        // From here on, the returned bean and the held bean are the same object,
                        // so later MORE or merge calls change what the caller already holds.
                        VStockDetailChartServiceImpl.this.kLineBean = kLineBean;
                        callBack.successCallBack(kLineBean);
                    }
                }

                @Override
                protected void onServerError(Context context, Bundle bundle) {
                    // Error paths forward the server's errorCode and errorInfo strings from the
                    // bundle unchanged.
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onNetError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onInternalError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }
            });
        } else {
            //个股详情
            request1 = new Request20049(type,parameter, new ResponseAction() {
                @Override
                protected void onOK(Context context, Bundle bundle) {
                    // The individual-stock reply is read under the "Request20049" key. The steps
                    // below match the sector handler: prepend on MORE, tail merge on
                    // REFRASH_MERGE, and otherwise replace with a 300-bar label window.
                    KLineBean kLineBean = bundle.getParcelable(request);
                    float max_price = bundle.getFloat("max_price");
                    float min_price = bundle.getFloat("min_price");
                    float max_turnover = bundle.getFloat("max_turnover");
                    // Both PhVolume and PhAmount are prepended along with the other seven lists,
                    // so all nine stay the same length.
                    if (param.getDataType == StockDetailChartServiceParam.GET_DATA_TYPE.MORE) {//左加载数据
                        if (!kLineBean.getCandleLineDataList().isEmpty()) {
                            VStockDetailChartServiceImpl.this.kLineBean.getDates().addAll(0, kLineBean.getDates());
                            VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().addAll(0, kLineBean.getCandleLineDataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa5DataList().addAll(0, kLineBean.getMa5DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa10DataList().addAll(0, kLineBean.getMa10DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa20DataList().addAll(0, kLineBean.getMa20DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa60DataList().addAll(0, kLineBean.getMa60DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getTurnovers().addAll(0, kLineBean.getTurnovers());
                            VStockDetailChartServiceImpl.this.kLineBean.getPhVolume().addAll(0, kLineBean.getPhVolume());
                            VStockDetailChartServiceImpl.this.kLineBean.getPhAmount().addAll(0, kLineBean.getPhAmount());
                        }
                        int left = Math.max(0, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size() - 300);
                        calacCandleChartCoordinatesValues(left, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size(), VStockDetailChartServiceImpl.this.kLineBean, max_price, min_price, max_turnover);
                        callBack.successCallBack(VStockDetailChartServiceImpl.this.kLineBean);
                    } else if (param.getDataType == StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH_MERGE && !VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().isEmpty()) {//刷新数据
                        //合并重复的数据项目
                        List<String> dates = kLineBean.getDates();
                        // The anchor is again the held bean's last date. Only dates are compared,
                        // so at most one held bar, the last one, is ever overwritten per refresh.
                        int leftOld = VStockDetailChartServiceImpl.this.kLineBean.getDates().size() - 1;
                        int left = dates.size() - 1;
                        String compDate = leftOld < 0 ? "19700101" : VStockDetailChartServiceImpl.this.kLineBean.getDates().get(leftOld);
                        while (left >= 0) {
                            int compDate2 = DateUtils.compareDate(kLineBean.getDates().get(left), compDate);
                            if (compDate2 > 0) {
                                left--;
                            } else {
                                if (compDate2 == 0) {
                                    VStockDetailChartServiceImpl.this.kLineBean.getDates().set(leftOld, kLineBean.getDates().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().set(leftOld, kLineBean.getCandleLineDataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa5DataList().set(leftOld, kLineBean.getMa5DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa10DataList().set(leftOld, kLineBean.getMa10DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa20DataList().set(leftOld, kLineBean.getMa20DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa60DataList().set(leftOld, kLineBean.getMa60DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getTurnovers().set(leftOld, kLineBean.getTurnovers().get(left));
                                    if (!StockBean.isPlate(type)) {
                                        VStockDetailChartServiceImpl.this.kLineBean.getPhVolume().set(leftOld, kLineBean.getPhVolume().get(left));
                                        VStockDetailChartServiceImpl.this.kLineBean.getPhAmount().set(leftOld, kLineBean.getPhAmount().get(left));
                                    }
                                }
                                break;
                            }
                        }

                        // Appending starts after the matched or older new bar. If every new bar
                        // was newer, it starts at 0.
                        left = Math.max(0, left + 1);
                        for (int i = left; i < dates.size(); ++i) {
                            VStockDetailChartServiceImpl.this.kLineBean.getDates().add(kLineBean.getDates().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().add(kLineBean.getCandleLineDataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa5DataList().add(kLineBean.getMa5DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa10DataList().add(kLineBean.getMa10DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa20DataList().add(kLineBean.getMa20DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa60DataList().add(kLineBean.getMa60DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getTurnovers().add(kLineBean.getTurnovers().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getPhVolume().add(kLineBean.getPhVolume().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getPhAmount().add(kLineBean.getPhAmount().get(i));
                        }
                        // The label range starts at the pre-merge last index, as in the sector
                        // handler.
                        calacCandleChartCoordinatesValues(leftOld, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size(), VStockDetailChartServiceImpl.this.kLineBean, max_price, min_price, max_turnover);
                        callBack.successCallBack(VStockDetailChartServiceImpl.this.kLineBean);
                    } else {
                        // A first load or a replacement keeps labels for the last 300 bars at
                        // most. With 120 bars, left is 0 and all are labelled.
                        int left = Math.max(0, kLineBean.getCandleLineDataList().size() - 300);
                        calacCandleChartCoordinatesValues(left, kLineBean.getCandleLineDataList().size(), kLineBean, max_price, min_price, max_turnover);
                        VStockDetailChartServiceImpl.this.kLineBean = kLineBean;
                        callBack.successCallBack(kLineBean);
                    }
                }

                @Override
                protected void onServerError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onNetError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onInternalError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }
            });
        }
        // Requests are handled asynchronously, so this method returns before any callback runs.
        ThinkiveInitializer.getInstance().getScheduler().start(request1);
    }

    /**
     * <p>
     * 获取分钟K线数据
     * </p>
     * 个股请求20043，板块请求32004
     *
     * @param callBack
     * @param klineType
     */
    public void get_MIN_KLineData(final ICallBack callBack, final String klineType) {
        // Minute K-lines: Request32004 for sectors and Request20043 for stocks. The code is taken
        // straight from the parameter, with no leading zero added and no adjustment type. Only
        // seven parallel lists are kept here; the Ph lists are left alone.
        final StockDetailChartServiceParam param = (StockDetailChartServiceParam) getDetailParam();
        Parameter parameter = new Parameter();
        parameter.addParameter("stock_code", param.getStockCode());
        parameter.addParameter("market", param.getStockMarket());
        parameter.addParameter("type", klineType);
        //查询数据条数
        parameter.addParameter("count", param.getCount());
        parameter.addParameter("lastcount", param.getLastCount());
        // The bundle key for the parsed bean is the request's class name, as in the day K-line
        // method.
        final String request = StockBean.isPlate(type) ? "Request32004" : "Request20043";
        RequestCache requestCache;
        if (StockBean.isPlate(type)) {
            //板块详情
            requestCache = new Request32004(type, parameter, new ResponseAction() {
                @Override
                protected void onOK(Context context, Bundle bundle) {
                    KLineBean kLineBean = bundle.getParcelable(request);
                    float max_price = bundle.getFloat("max_price");
                    float min_price = bundle.getFloat("min_price");
                    float max_turnover = bundle.getFloat("max_turnover");
                    // Paging prepends to seven lists only, so PhVolume and PhAmount are not
                    // extended by minute data.
                    if (param.getDataType == StockDetailChartServiceParam.GET_DATA_TYPE.MORE) {//左加载数据
                        if (!kLineBean.getCandleLineDataList().isEmpty()) {
                            // Logs only when a non-empty page arrived.
                            Logger.info("stock horizontal get results");
                            VStockDetailChartServiceImpl.this.kLineBean.getDates().addAll(0, kLineBean.getDates());
                            VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().addAll(0, kLineBean.getCandleLineDataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa5DataList().addAll(0, kLineBean.getMa5DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa10DataList().addAll(0, kLineBean.getMa10DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa20DataList().addAll(0, kLineBean.getMa20DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa60DataList().addAll(0, kLineBean.getMa60DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getTurnovers().addAll(0, kLineBean.getTurnovers());
                        }
                        int left = Math.max(0, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size() - 300);
                        calacCandleChartCoordinatesValues(left, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size(), VStockDetailChartServiceImpl.this.kLineBean, max_price, min_price, max_turnover);
                        callBack.successCallBack(VStockDetailChartServiceImpl.this.kLineBean);
                    } else if (param.getDataType == StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH_MERGE && !VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().isEmpty()) {//刷新数据
                        //合并重复的数据项目
                        List<String> dates = kLineBean.getDates();
                        // Minute bars are matched on a combined "date time" string compared with
                        // compareDateTime, because many bars share one date. The anchor starts at
                        // the held bean's last bar.
                        int leftOld = VStockDetailChartServiceImpl.this.kLineBean.getDates().size() - 1;
                        int left = dates.size() - 1;
                        String compDate = leftOld < 0 ? "19700101 00:00" : VStockDetailChartServiceImpl.this.kLineBean.getDates().get(leftOld) + " " + VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().get(leftOld).getCandleTime();
                        // index is the new bar being compared with the anchor, and left is the
                        // candidate cut position. Both start at the newest new bar and move back
                        // together while new bars are later than the anchor.
                        int index = left;
                        while (true) {
                            if (left >= 0) {
                                int compDate2 = DateUtils.compareDateTime(kLineBean.getDates().get(index) + " " + kLineBean.getCandleLineDataList().get(index).getCandleTime(), compDate);
                                if (compDate2 > 0) {
                                    index = left - 1;
                                    left--;
                                    continue;
                                }
                                // An exact date-time match ends the search, with left at the
                                // matching new bar.
                                if (compDate2 == 0) {
                                    break;
                                }
                                //与上一条旧数据比较，从新数据末尾重新查找
                                if (--leftOld >= 0) {
                                    compDate = leftOld < 0 ? "19700101 00:00" : VStockDetailChartServiceImpl.this.kLineBean.getDates().get(leftOld) + " " + VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().get(leftOld).getCandleTime();
                                    index = dates.size() - 1;
                                    left = index - 1;
                                    continue;
                                }
                            }
                            // Reached when left drops below 0 or the held bars run out. The cut
                            // position becomes the last compared index.
                            left = index;
                            break;
                        }

                        left = Math.max(0, left);
                        // The held bars from the cut position to the end are removed first, then
                        // the new bars from the same position are appended. Removing before adding
                        // keeps the seven lists the same length.
                        remove(VStockDetailChartServiceImpl.this.kLineBean, left);
                        add(VStockDetailChartServiceImpl.this.kLineBean, kLineBean, left);
                        // Labels are rebuilt from leftOld as it stands after the search, which may
                        // have moved back past the original last index.
                        calacCandleChartCoordinatesValues(leftOld, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size(), VStockDetailChartServiceImpl.this.kLineBean, max_price, min_price, max_turnover);
                        callBack.successCallBack(VStockDetailChartServiceImpl.this.kLineBean);
                    } else {
                        // The label window for minute data is the last 100 bars, not 300 as for
                        // the longer periods. With 80 bars, left is 0.
                        int left = Math.max(0, kLineBean.getCandleLineDataList().size() - 100);
                        calacCandleChartCoordinatesValues(left, kLineBean.getCandleLineDataList().size(), kLineBean, max_price, min_price, max_turnover);
                        VStockDetailChartServiceImpl.this.kLineBean = kLineBean;
                        callBack.successCallBack(kLineBean);
                    }
                }

                @Override
                protected void onServerError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onNetError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onInternalError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }
            });
        } else {
            //个股详情
            requestCache = new Request20043(type, parameter, new ResponseAction() {
                @Override
                protected void onOK(Context context, Bundle bundle) {

                    // The individual-stock minute reply is read under "Request20043", and the same
                    // three modes follow.
                    KLineBean kLineBean = bundle.getParcelable(request);
                    float max_price = bundle.getFloat("max_price");
                    float min_price = bundle.getFloat("min_price");
                    float max_turnover = bundle.getFloat("max_turnover");
                    if (param.getDataType == StockDetailChartServiceParam.GET_DATA_TYPE.MORE) {//左加载数据
                        if (!kLineBean.getCandleLineDataList().isEmpty()) {
                            Logger.info("stock horizontal get results");
                            VStockDetailChartServiceImpl.this.kLineBean.getDates().addAll(0, kLineBean.getDates());
                            VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().addAll(0, kLineBean.getCandleLineDataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa5DataList().addAll(0, kLineBean.getMa5DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa10DataList().addAll(0, kLineBean.getMa10DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa20DataList().addAll(0, kLineBean.getMa20DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa60DataList().addAll(0, kLineBean.getMa60DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getTurnovers().addAll(0, kLineBean.getTurnovers());
                        }
                        int left = Math.max(0, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size() - 300);
                        calacCandleChartCoordinatesValues(left, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size(), VStockDetailChartServiceImpl.this.kLineBean, max_price, min_price, max_turnover);
                        callBack.successCallBack(VStockDetailChartServiceImpl.this.kLineBean);
                    } else if (param.getDataType == StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH_MERGE && !VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().isEmpty()) {//刷新数据
                        //合并重复的数据项目
                        List<String> dates = kLineBean.getDates();
                        int leftOld = VStockDetailChartServiceImpl.this.kLineBean.getDates().size() - 1;
                        int left = dates.size() - 1;
                        // For the date-time anchor, each candle must carry a candle time. A null
                        // time is turned into the text "null" by the concatenation.
                        String compDate = leftOld < 0 ? "19700101 00:00" : VStockDetailChartServiceImpl.this.kLineBean.getDates().get(leftOld) + " " + VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().get(leftOld).getCandleTime();
                        int index = left;
                        while (true) {
                            if (left >= 0) {
                                int compDate2 = DateUtils.compareDateTime(kLineBean.getDates().get(index) + " " + kLineBean.getCandleLineDataList().get(index).getCandleTime(), compDate);
                                if (compDate2 > 0) {
                                    index = left - 1;
                                    left--;
                                    continue;
                                }
                                if (compDate2 == 0) {
                                    break;
                                }
                                //与上一条旧数据比较，从新数据末尾重新查找
                                if (--leftOld >= 0) {
                                    compDate = leftOld < 0 ? "19700101 00:00" : VStockDetailChartServiceImpl.this.kLineBean.getDates().get(leftOld) + " " + VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().get(leftOld).getCandleTime();
                                    index = dates.size() - 1;
                                    left = index - 1;
                                    continue;
                                }
                            }
                            left = index;
                            break;
                        }

                        // A negative cut is clamped to 0 before the held bean is cut and refilled.
                        left = Math.max(0, left);
                        remove(VStockDetailChartServiceImpl.this.kLineBean, left);
                        add(VStockDetailChartServiceImpl.this.kLineBean, kLineBean, left);
                        calacCandleChartCoordinatesValues(leftOld, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size(), VStockDetailChartServiceImpl.this.kLineBean, max_price, min_price, max_turnover);
                        callBack.successCallBack(VStockDetailChartServiceImpl.this.kLineBean);
                    } else {
                        // Same 100-bar label window as the sector minute handler.
                        int left = Math.max(0, kLineBean.getCandleLineDataList().size() - 100);
                        calacCandleChartCoordinatesValues(left, kLineBean.getCandleLineDataList().size(), kLineBean, max_price, min_price, max_turnover);
                        VStockDetailChartServiceImpl.this.kLineBean = kLineBean;
                        callBack.successCallBack(kLineBean);
                    }
                }

                @Override
                protected void onServerError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onNetError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onInternalError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }
            });
        }
        // The request runs asynchronously. Only the success and error handlers touch the held
        // kLineBean.
        ThinkiveInitializer.getInstance().getScheduler().start(requestCache);
    }

    /**
     * <p>
     * 获取季K、年K数据
     * </p>
     * 个股请求20047，板块请求32005
     *
     * @param callBack
     * @param stockCode
     * @param stockMarket
     * @param klineType
     * @param fqType
     */
    public void get_YEAR_KLineData(final ICallBack callBack, String stockCode, final String stockMarket, String klineType, String fqType, String count, String lastCount, final String date) {
        // Quarter and year K-lines. Sectors reuse Request32005 with the same fields as day
        // K-lines. Individual stocks use Request20047 with a different field set, and its replies
        // go through the same prepend, merge or replace handling.
        final StockDetailChartServiceParam param = (StockDetailChartServiceParam) getDetailParam();
        Parameter parameter = new Parameter();
        String code = stockCode;
        // The padded code is used only in the sector branch's stock_code. The stock branch builds
        // stock_list from the original stockCode.
        if("HK".equals(stockMarket) && isCrequest){
            code = "0" + stockCode;
        }
        // Sector parameters mirror the day K-line request and include lastcount.
        if (StockBean.isPlate(type)) {
            //板块详情
            parameter.addParameter("stock_code", code);
            parameter.addParameter("market", stockMarket);
            //周期
            parameter.addParameter("type", klineType);
            parameter.addParameter("lastcount", lastCount);
            //查询数据条数
            parameter.addParameter("count", count);
        } else {
            //个股详情
            parameter.addParameter("type", klineType);
            // The individual-stock form sends the adjustment type as "FQType" and adds a date
            // field. It sends no lastcount.
            parameter.addParameter("FQType", fqType);
            parameter.addParameter("date", date);
            // Market and code are joined with a colon, so market "A" and code "123" give "A:123".
            parameter.addParameter("stock_list", stockMarket + ":" + stockCode);
            parameter.addParameter("count", count);
        }

        // Key used to read the parsed bean back from the bundle.
        final String request = StockBean.isPlate(type) ? "Request32005" : "Request20047";
        Request request1;
        if (StockBean.isPlate(type)) {
            //板块详情
             request1 = new Request32005(type,parameter, new ResponseAction() {
                @Override
                protected void onOK(Context context, Bundle bundle) {
                    // Sector quarter/year replies use the same three modes and 300-bar label
                    // window as day K-lines.
                    KLineBean kLineBean = bundle.getParcelable(request);
                    float max_price = bundle.getFloat("max_price");
                    float min_price = bundle.getFloat("min_price");
                    float max_turnover = bundle.getFloat("max_turnover");
                    if (param.getDataType == StockDetailChartServiceParam.GET_DATA_TYPE.MORE) {//左加载数据
                        if (!kLineBean.getCandleLineDataList().isEmpty()) {
                            VStockDetailChartServiceImpl.this.kLineBean.getDates().addAll(0, kLineBean.getDates());
                            VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().addAll(0, kLineBean.getCandleLineDataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa5DataList().addAll(0, kLineBean.getMa5DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa10DataList().addAll(0, kLineBean.getMa10DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa20DataList().addAll(0, kLineBean.getMa20DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa60DataList().addAll(0, kLineBean.getMa60DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getTurnovers().addAll(0, kLineBean.getTurnovers());
                            VStockDetailChartServiceImpl.this.kLineBean.getPhVolume().addAll(0, kLineBean.getPhVolume());
                            VStockDetailChartServiceImpl.this.kLineBean.getPhAmount().addAll(0, kLineBean.getPhAmount());
                        }
                        int left = Math.max(0, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size() - 300);
                        calacCandleChartCoordinatesValues(left, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size(), VStockDetailChartServiceImpl.this.kLineBean, max_price, min_price, max_turnover);
                        callBack.successCallBack(VStockDetailChartServiceImpl.this.kLineBean);
                    } else if (param.getDataType == StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH_MERGE && !VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().isEmpty()) {//刷新数据
                        //合并重复的数据项目
                        List<String> dates = kLineBean.getDates();
                        int leftOld = VStockDetailChartServiceImpl.this.kLineBean.getDates().size() - 1;
                        int left = dates.size() - 1;
                        // Quarter and year bars are matched on the date string alone, so a
                        // matching last bar is overwritten in place.
                        String compDate = leftOld < 0 ? "19700101" : VStockDetailChartServiceImpl.this.kLineBean.getDates().get(leftOld);
                        while (left >= 0) {
                            int compDate2 = DateUtils.compareDate(kLineBean.getDates().get(left), compDate);
                            if (compDate2 > 0) {
                                left--;
                            } else {
                                if (compDate2 == 0) {
                                    VStockDetailChartServiceImpl.this.kLineBean.getDates().set(leftOld, kLineBean.getDates().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().set(leftOld, kLineBean.getCandleLineDataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa5DataList().set(leftOld, kLineBean.getMa5DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa10DataList().set(leftOld, kLineBean.getMa10DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa20DataList().set(leftOld, kLineBean.getMa20DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa60DataList().set(leftOld, kLineBean.getMa60DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getTurnovers().set(leftOld, kLineBean.getTurnovers().get(left));
                                    if (!StockBean.isPlate(type)) {
                                        VStockDetailChartServiceImpl.this.kLineBean.getPhVolume().set(leftOld, kLineBean.getPhVolume().get(left));
                                        VStockDetailChartServiceImpl.this.kLineBean.getPhAmount().set(leftOld, kLineBean.getPhAmount().get(left));
                                    }
                                }
                                break;
                            }
                        }

                        // Appending starts just after the matched or older position, or at 0 when
                        // every new bar is newer.
                        left = Math.max(0, left + 1);
                        for (int i = left; i < dates.size(); ++i) {
                            VStockDetailChartServiceImpl.this.kLineBean.getDates().add(kLineBean.getDates().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().add(kLineBean.getCandleLineDataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa5DataList().add(kLineBean.getMa5DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa10DataList().add(kLineBean.getMa10DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa20DataList().add(kLineBean.getMa20DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa60DataList().add(kLineBean.getMa60DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getTurnovers().add(kLineBean.getTurnovers().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getPhVolume().add(kLineBean.getPhVolume().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getPhAmount().add(kLineBean.getPhAmount().get(i));
                        }
                        calacCandleChartCoordinatesValues(leftOld, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size(), VStockDetailChartServiceImpl.this.kLineBean, max_price, min_price, max_turnover);
                        callBack.successCallBack(VStockDetailChartServiceImpl.this.kLineBean);
                    } else {
                        int left = Math.max(0, kLineBean.getCandleLineDataList().size() - 300);
                        calacCandleChartCoordinatesValues(left, kLineBean.getCandleLineDataList().size(), kLineBean, max_price, min_price, max_turnover);
                        VStockDetailChartServiceImpl.this.kLineBean = kLineBean;
                        callBack.successCallBack(kLineBean);
                    }
                }

                @Override
                protected void onServerError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onNetError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onInternalError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }
            });
        } else {
            //个股详情
             request1 = new Request20047(type, parameter, new ResponseAction() {
                @Override
                protected void onOK(Context context, Bundle bundle) {
                    // The individual-stock quarter/year reply is read under "Request20047". Its
                    // handling is identical to the day K-line stock handler.
                    KLineBean kLineBean = bundle.getParcelable(request);
                    float max_price = bundle.getFloat("max_price");
                    float min_price = bundle.getFloat("min_price");
                    float max_turnover = bundle.getFloat("max_turnover");
                    if (param.getDataType == StockDetailChartServiceParam.GET_DATA_TYPE.MORE) {//左加载数据
                        if (!kLineBean.getCandleLineDataList().isEmpty()) {
                            VStockDetailChartServiceImpl.this.kLineBean.getDates().addAll(0, kLineBean.getDates());
                            VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().addAll(0, kLineBean.getCandleLineDataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa5DataList().addAll(0, kLineBean.getMa5DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa10DataList().addAll(0, kLineBean.getMa10DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa20DataList().addAll(0, kLineBean.getMa20DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getMa60DataList().addAll(0, kLineBean.getMa60DataList());
                            VStockDetailChartServiceImpl.this.kLineBean.getTurnovers().addAll(0, kLineBean.getTurnovers());
                            VStockDetailChartServiceImpl.this.kLineBean.getPhVolume().addAll(0, kLineBean.getPhVolume());
                            VStockDetailChartServiceImpl.this.kLineBean.getPhAmount().addAll(0, kLineBean.getPhAmount());
                        }
                        int left = Math.max(0, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size() - 300);
                        calacCandleChartCoordinatesValues(left, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size(), VStockDetailChartServiceImpl.this.kLineBean, max_price, min_price, max_turnover);
                        callBack.successCallBack(VStockDetailChartServiceImpl.this.kLineBean);
                    } else if (param.getDataType == StockDetailChartServiceParam.GET_DATA_TYPE.REFRASH_MERGE && !VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().isEmpty()) {//刷新数据
                        //合并重复的数据项目
                        List<String> dates = kLineBean.getDates();
                        int leftOld = VStockDetailChartServiceImpl.this.kLineBean.getDates().size() - 1;
                        int left = dates.size() - 1;
                        // The anchor is the held bean's last date, and the fixed fallback applies
                        // only to an empty date list.
                        String compDate = leftOld < 0 ? "19700101" : VStockDetailChartServiceImpl.this.kLineBean.getDates().get(leftOld);
                        while (left >= 0) {
                            int compDate2 = DateUtils.compareDate(kLineBean.getDates().get(left), compDate);
                            if (compDate2 > 0) {
                                left--;
                            } else {
                                if (compDate2 == 0) {
                                    VStockDetailChartServiceImpl.this.kLineBean.getDates().set(leftOld, kLineBean.getDates().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().set(leftOld, kLineBean.getCandleLineDataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa5DataList().set(leftOld, kLineBean.getMa5DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa10DataList().set(leftOld, kLineBean.getMa10DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa20DataList().set(leftOld, kLineBean.getMa20DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getMa60DataList().set(leftOld, kLineBean.getMa60DataList().get(left));
                                    VStockDetailChartServiceImpl.this.kLineBean.getTurnovers().set(leftOld, kLineBean.getTurnovers().get(left));
                                    if (!StockBean.isPlate(type)) {
                                        VStockDetailChartServiceImpl.this.kLineBean.getPhVolume().set(leftOld, kLineBean.getPhVolume().get(left));
                                        VStockDetailChartServiceImpl.this.kLineBean.getPhAmount().set(leftOld, kLineBean.getPhAmount().get(left));
                                    }
                                }
                                break;
                            }
                        }

                        // left plus one skips the overwritten bar, so that bar is not appended a
                        // second time.
                        left = Math.max(0, left + 1);
                        for (int i = left; i < dates.size(); ++i) {
                            VStockDetailChartServiceImpl.this.kLineBean.getDates().add(kLineBean.getDates().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().add(kLineBean.getCandleLineDataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa5DataList().add(kLineBean.getMa5DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa10DataList().add(kLineBean.getMa10DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa20DataList().add(kLineBean.getMa20DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getMa60DataList().add(kLineBean.getMa60DataList().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getTurnovers().add(kLineBean.getTurnovers().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getPhVolume().add(kLineBean.getPhVolume().get(i));
                            VStockDetailChartServiceImpl.this.kLineBean.getPhAmount().add(kLineBean.getPhAmount().get(i));
                        }
                        calacCandleChartCoordinatesValues(leftOld, VStockDetailChartServiceImpl.this.kLineBean.getCandleLineDataList().size(), VStockDetailChartServiceImpl.this.kLineBean, max_price, min_price, max_turnover);
                        callBack.successCallBack(VStockDetailChartServiceImpl.this.kLineBean);
                    } else {
                        int left = Math.max(0, kLineBean.getCandleLineDataList().size() - 300);
                        calacCandleChartCoordinatesValues(left, kLineBean.getCandleLineDataList().size(), kLineBean, max_price, min_price, max_turnover);
                        VStockDetailChartServiceImpl.this.kLineBean = kLineBean;
                        callBack.successCallBack(kLineBean);
                    }
                }

                @Override
                protected void onServerError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onNetError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }

                @Override
                protected void onInternalError(Context context, Bundle bundle) {
                    callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
                }
            });
        }
        // The request is started only after the handler and parameters are fully built.
        ThinkiveInitializer.getInstance().getScheduler().start(request1);
    }


    /**
     * 将report中从leftIndex开始的数据追加到persist中
     *
     * @param persist
     * @param report
     * @param leftIndex
     */
    private void add(KLineBean persist, KLineBean report, int leftIndex) {
        // Appends report's bars from leftIndex to the end onto seven of persist's lists; PhVolume
        // and PhAmount are not touched. report's lists must be at least as long as its date list.
        // A leftIndex at or past the end appends nothing.
        for (int i = leftIndex; i < report.getDates().size(); ++i) {
            persist.getDates().add(report.getDates().get(i));
            persist.getCandleLineDataList().add(report.getCandleLineDataList().get(i));
            persist.getMa5DataList().add(report.getMa5DataList().get(i));
            persist.getMa10DataList().add(report.getMa10DataList().get(i));
            persist.getMa20DataList().add(report.getMa20DataList().get(i));
            persist.getMa60DataList().add(report.getMa60DataList().get(i));
            persist.getTurnovers().add(report.getTurnovers().get(i));
        }
    }

    /**
     * 移除从start开始的数据
     *
     * @param start
     */
    private void remove(KLineBean persist, int start) {
        // Walks from the last index down to start, so the indexes still to be removed stay valid.
        // A start at or past the size removes nothing. Callers clamp start to 0 or more before
        // calling.
        for (int i = persist.getDates().size() - 1; i >= start; --i) {
            persist.getDates().remove(i);
            persist.getCandleLineDataList().remove(i);
            persist.getMa5DataList().remove(i);
            persist.getMa10DataList().remove(i);
            persist.getMa20DataList().remove(i);
            persist.getMa60DataList().remove(i);
            persist.getTurnovers().remove(i);
        }
    }

    /**
     * 计算均线值（k线值）
     *
     * @param ma_length 均线周期
     */
    public List<String> getMADate(KLineBean kLineBean, int ma_length) {
        // Returns one average close per candle as strings. Each of the first ma_length bars gets
        // the average of all bars so far; later bars get a window of ma_length ending at that bar.
        // For example, with ma_length 5 and closes 10 to 15, index 4 gives 12.0 and index 5 gives
        // 13.0.
        List<String> listback = new ArrayList<String>();
        for (int i = 0; i < kLineBean.getCandleLineDataList().size(); i++) {
            float newClose = 0.0f;
            // Short history still gets a value: index 1 averages bars 0 and 1 instead of waiting
            // for a full window.
            if (i < ma_length) {
                if (i == 0) {
                    listback.add("" + kLineBean.getCandleLineDataList().get(i).getClosePrice());
                } else {
                    for (int j = 0; j < i + 1; j++) {
                        newClose += kLineBean.getCandleLineDataList().get(j).getClosePrice();
                    }
                    listback.add(newClose / (i + 1) + "");
                }
            } else {
                for (int j = i; j > i - ma_length; j--) {
                    newClose += kLineBean.getCandleLineDataList().get(j).getClosePrice();
                }
                listback.add(newClose / ma_length + "");
            }
        }
        return listback;
    }

    /**
     * 计算最新MA指标数值
     *
     * @param K_line_bean
     * @param ma_length
     * @param stockType   股票类型
     */
    public String getLastMa(KLineBean K_line_bean, int ma_length, int stockType) {
        // Returns "0.0" when there are fewer candles than the period. Otherwise it averages the
        // last ma_length closes and formats the result for the stock type. For example, closes 10,
        // 20 and 30 with period 2 give 25 before formatting.
        if (K_line_bean.getCandleLineDataList().size() < ma_length) {
            return "0.0";
        }
        int newsizes = K_line_bean.getCandleLineDataList().size() - 1;
        float newClose = 0.0f;

        for (int j = newsizes; j > newsizes - ma_length; j--) {
            newClose += K_line_bean.getCandleLineDataList().get(j).getClosePrice();
        }
        return NumberUtils.format(newClose / ma_length, stockType) + "";
    }


    /**
     * 计算K线数据的坐标值
     *
     * @param count
     * @param left
     */
    public final void calacCandleChartCoordinatesValues(int left, int count, KLineBean kLineBean, float price_max, float price_min, float max_turnover) {
        // Rebuilds the price labels, bottom labels and Y bounds of kLineBean for the bar range
        // starting at left. Earlier labels are cleared first, so each call fully replaces them.
        StockDetailChartServiceParam param = (StockDetailChartServiceParam) getDetailParam();

        kLineBean.getLeftScale().clear();
        kLineBean.getBottomScale().clear();
        kLineBean.getBottomScaleindex().clear();
        // Takes getLatitudeNums() evenly spaced price labels from max down to min. For example,
        // max 12, min 8 and 5 labels give a step of 1 and labels 12, 11, 10, 9, 8 after
        // formatting. The count must be at least 2 for the step and at least 1 for the get(0)
        // calls at the end.
        int xaxisLatitudeNums = param.getLatitudeNums();
        float range = price_max - price_min;
        float per = range / (xaxisLatitudeNums - 1);
        for (int i = 0; i < xaxisLatitudeNums; i++) {
            String format = NumberUtils.format(price_max - i * per, param.getStockType());
            kLineBean.getLeftScale().add(format);
        }

        int serviceType = param.getServiceType();
        // The loop runs from left up to left + count. Callers pass the full size as count, so
        // indexes past the end are skipped by the guard below rather than stopping the loop.
        for (int i = left; i < left + count; i++) {
            // Skipping a missing or short date list means a trimmed window never reads past the
            // end.
            if (kLineBean.getDates() == null || i >= kLineBean.getDates().size()) continue;
            String date = kLineBean.getDates().get(i);
            // For day and longer periods, an eight-character date becomes a year/month/day label.
            // Its position is stored as i - left, so it counts from the start of the window.
            if (serviceType == MONTH_K_LINE ||
                    serviceType == DAY_K_ROR ||
                    serviceType == WEEK_K_LINE ||
                    serviceType == WEEK_K_ROR ||
                    serviceType == DAY_K_LINE ||
                    serviceType == MONTH_K_ROR ||
                    serviceType == QUARTER_K_LINE ||
                    serviceType == QUARTER_K_ROR ||
                    serviceType == YEAR_K_LINE ||
                    serviceType == YEAR_K_ROR) {
                // A date of any other length gets no label and no fallback candle time.
                if (date.length() == 8) {
                    String value = date.substring(0, 4)
                            + "/" + date.substring(4, 6)
                            + "/" + date.substring(6, 8);
                    // A label text is added only once. The first bar carrying it keeps the
                    // position, so duplicates do not create extra ticks.
                    if (!kLineBean.getBottomScale().contains(value)) {
                        //日K.周K.月K.季K.年K 显示 年/月/日
                        kLineBean.getBottomScale().add(value);
                        kLineBean.getBottomScaleindex().add((float) i - left);
                    }
                    // A blank or null candle time is filled with a dash-separated form of the same
                    // date, so day-based candles always carry a readable time.
                    if (kLineBean.getCandleLineDataList().get(i).getCandleTime() == null || kLineBean.getCandleLineDataList().get(i).getCandleTime().equals(""))
                        kLineBean.getCandleLineDataList().get(i).setCandleTime(date.substring(0, 4)
                                + "-" + date.substring(4, 6)
                                + "-" + date.substring(6, 8));
                }
            }
            else if (serviceType == FIF_MIN_LINE
                    || serviceType == FIVE_MIN_LINE
                    || serviceType == THIRTY_MIN_LINE
                    || serviceType == SIXTY_MIN_LINE) {
                // Minute lines label each bar as month/day plus its candle time, deduplicated the
                // same way. Service types outside both groups get no bottom labels.
                if (date.length() == 8) {
                    //分钟K线显示 月/日 时间
                    String value = date.substring(4, 6)
                            + "/" + date.substring(6, 8)
                            + " " + kLineBean.getCandleLineDataList().get(i).getCandleTime();
                    if (!kLineBean.getBottomScale().contains(value)) {
                        kLineBean.getBottomScale().add(value);
                        kLineBean.getBottomScaleindex().add((float) i - left);
                    }
                }
            }
        }

        // The turnover axis always starts at 0. The price bounds are the first and last formatted
        // scale labels, not the raw max and min.
        kLineBean.setYMaxTurnover(max_turnover + "");
        kLineBean.setYMinTurnover("0");
        kLineBean.setYMaxPrice(kLineBean.getLeftScale().get(0));
        kLineBean.setYMinPrice(kLineBean.getLeftScale().get(kLineBean.getLeftScale().size() - 1));

    }

    /**
     * 在11:29之后插入12:59，并将所有时间后移一分钟
     */
    public TimeSharingBean moveMintoNext(TimeSharingBean resultBean) {
        // Edits the three lists of resultBean in place and returns the same bean. The lists must
        // be mutable and the same length.
        List<String> dates = resultBean.getDates();
        List<String> prices = resultBean.getPrices();
        List<String> averages = resultBean.getAverages();
        for (int i = 0; i < dates.size(); i++) {
            // Only the first entry whose getIntDate value equals 689 triggers the insertion. The
            // inserted "12:59" copies that entry's price and average, so the line stays flat
            // across the added point. Without a match, only the shift below happens.
            if (DateUtils.getIntDate(dates.get(i)) == 689) {
                int index = i + 1;
                dates.add(index, "12:59");
                averages.add(index, averages.get(i));
                prices.add(index, prices.get(i));
                break;
            }
        }
        // Every time, including the inserted one, is moved one minute later by converting through
        // getIntDate and getTimeByMinute. The insertion must come first, or the inserted value
        // would escape the shift.
        for (int i = 0; i < dates.size(); i++) {
            int minute = DateUtils.getIntDate(dates.get(i)) + 1;
            dates.remove(i);
            dates.add(i, DateUtils.getTimeByMinute(minute));

        }
        return resultBean;
    }


    /**
     * 计算股票分时数据的坐标值
     *
     * @param resultBean
     * @param price_max
     * @param price_min
     * @param price_min_max_turnover
     */

    public final void calacTimeChartCoordinatesValues(TimeSharingBean resultBean, float price_max, float price_min, float price_min_max_turnover) {
        // If the max or min price is 0 the method returns at once. The scales keep their old
        // contents and the Y bounds are not set.
        if (price_max == 0.0f || price_min == 0.0f) return;
        StockDetailChartServiceParam param = (StockDetailChartServiceParam) getDetailParam();

        resultBean.getLeftScale().clear();
        resultBean.getRightScale().clear();
        resultBean.getBottomScale().clear();

        // Yesterday's close is the reference price. It must parse as a float, and the percentages
        // below are taken against it.
        float cloed_price = Float.parseFloat(resultBean.getYesterday());
        float p_price_max = (price_max - cloed_price) / cloed_price * 100;
        float p_price_min = (price_min - cloed_price) / cloed_price * 100;
        // The axis is made symmetric around yesterday's close. The larger of the two percentage
        // moves is chosen and forced negative. For example, yesterday 10, max 10.5 and min 9.8
        // give +5% and -2%, so the chosen bound is -5.
        p_price_max = Math.abs(p_price_max) > Math.abs(p_price_min) ? p_price_max : p_price_min;
        p_price_max = p_price_max > 0 ? -p_price_max : p_price_max;
        float p_price_min2 = p_price_max;
        //纵轴刻画数据初始化
        int xaxisLatitudeNums = param.getLatitudeNums() - 1;
        // Steps run from the top label down. With bound -5 and 5 latitude lines (4 steps), the
        // percents are 5, 2.5, 0, -2.5 and -5. The matching prices are 10.5, 10.25, 10, 9.75 and
        // 9.5 for a close of 10.
        for (int i = xaxisLatitudeNums; i >= 0; i--) {
            String format1 = String.valueOf(p_price_min2 - 2 * p_price_min2 / xaxisLatitudeNums * i);
            String per = NumberUtils.format(format1, getType());
            resultBean.getRightScale().add(per + "%");
            // Each price label is worked out from the already formatted percent, so rounding in
            // the percent carries into the price label.
            String per2 = NumberUtils.format(String.valueOf(Float.parseFloat(per) * cloed_price / 100 + cloed_price), getType());
            resultBean.getLeftScale().add(per2);
        }
        //横轴刻画数据初始化
        int longtitude_nums = param.getLongitudeNums();


        int serviceType = param.getServiceType();
        switch (serviceType) {
            case NOW_TIME_SHARINGPLAN:
                // Today's chart gets getLongitudeNums() slots. The first slot holds the open time,
                // the middle slot (index nums/2, only when nums is above 2) holds the break label,
                // the last slot holds the close time, and the rest are empty. For example, 5 slots
                // label indexes 0, 2 and 4.
                for (int i = 0; i < longtitude_nums; i++) {
                    String datebottom = "";
                    // Stock types that StockTypeHelper.isGGTStock accepts use the later break and
                    // close labels.
                    if (!StockTypeHelper.isGGTStock(getType())) {
                        datebottom = i == 0 ? "9:30" : (
                                (i == longtitude_nums / 2 && longtitude_nums > 2) ? "11:30/13:00"
                                        : (
                                        i == longtitude_nums - 1 ? "15:00" : ""
                                )
                        );
                    } else {
                        datebottom = i == 0 ? "9:30" : (
                                (i == longtitude_nums / 2 && longtitude_nums > 2) ? "12:00/13:00"
                                        : (
                                        i == longtitude_nums - 1 ? "16:00" : ""
                                )
                        );
                    }

                    resultBean.getBottomScale().add(datebottom);
                }
                break;
            case FIVE_TIME_SHARINGPLAN:
                // The five-day labels come from the dates field set by the last time-sharing
                // reply. Each entry of at least eight characters gives characters 4-5 and 6-7
                // joined with a dash, and each distinct label is kept once. Null dates leave the
                // bottom scale empty.
                if (dates != null) {
                    for (int i = 0; i < dates.size(); i++) {
                        String value = dates.get(i);
                        if (value.length() >= 8) {
                            value = value.substring(4, 6)
                                    + "-" + value.substring(6, 8);
                            if (i == 0) {
                                resultBean.getBottomScale().add(value);
                            } else if (!resultBean.getBottomScale().contains(value)) {
                                resultBean.getBottomScale().add(value);
                            }
                        }
                    }
                    // Empty strings pad the labels up to the longitude count, so the view always
                    // gets at least that many slots.
                    int fiveTimeScaleSize = resultBean.getBottomScale().size();
                    for (int i = fiveTimeScaleSize; i < longtitude_nums; i++) {
                        resultBean.getBottomScale().add("");
                    }
                }
                break;
        }
        // Same bound rules as the candle chart: turnover starts at 0 and price bounds come from
        // the first and last left-scale labels.
        resultBean.setYMaxTurnover(price_min_max_turnover + "");
        resultBean.setYMinTurnover("0");
        resultBean.setYMaxPrice(resultBean.getLeftScale().get(0));
        resultBean.setYMinPrice(resultBean.getLeftScale().get(resultBean.getLeftScale().size() - 1));
    }

    /**
     * 计算RSI值
     */
    public final KLineBean calcRSI(KLineBean kLineBean) {
        // The candle list must actually be an ArrayList, or the cast throws. RSI is computed over
        // closing prices for periods 6, 12 and 24 and stored as string arrays with one entry per
        // candle.
        ArrayList<CandleLineBean> candleLines = (ArrayList<CandleLineBean>) kLineBean.getCandleLineDataList();
        int length = candleLines.size();
        float[] price = new float[length];
        for (int i = 0; i < length; i++) {
            price[i] = candleLines.get(i).getClosePrice();
        }

        //计算6, 12, 24三种周期值
        String[] rsi6 = rsi(price, 6);
        String[] rsi12 = rsi(price, 12);
        String[] rsi24 = rsi(price, 24);

        kLineBean.setRsi6(rsi6);
        kLineBean.setRsi12(rsi12);
        kLineBean.setRsi24(rsi24);
        return kLineBean;
    }

    /**
     * 计算RSI值
     *
     * @param data
     * @param n
     */
    private String[] rsi(float[] data, int n) {
        // Returns all "0.0" when there are fewer than n + 1 prices. Otherwise each value from the
        // start index plus n onward is up / (up + |down|) * 100, summed over n + 1 consecutive
        // price changes. For example, changes +2, -1 and +1 give 3 / 4 * 100 = 75. Earlier entries
        // stay 0.
        int length = data.length;
        if (length < n + 1) {
            return floatToString(new float[length]);
        }
        float[] f_rsi = new float[length];
        //第一个交易日数据可以排除之
        int start = 0;
        // The start is the first index from 1 on with a positive price, so leading zero prices are
        // left out of the windows.
        for (int i = 1; i < length; i++) {
            if (data[i] > 0) {
                start = i;
                break;
            }
        }
        for (int i = start + n; i < length; i++) {
            int end = i;
            float uu = 0;
            float dd = 0;
            for (int j = end - n; j <= end; j++) {
                float f_3 = data[j] - data[j - 1];
                if (f_3 > 0) {
                    uu += f_3;
                } else {
                    dd += f_3;
                }
            }
            f_rsi[i] = uu / (-dd + uu) * 100;
        }

        return floatToString(f_rsi);
    }

    /**
     * Converts each float with string concatenation, so 0 becomes "0.0".
     */
    private static String[] floatToString(float[] data) {
        String[] value = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            value[i] = data[i] + "";
        }
        return value;
    }

    public final KLineBean calcOBV(KLineBean kLineBean) {
        // Copies closes and turnovers into parallel arrays, then builds cumulative on-balance
        // volume. The candle list must be a non-empty ArrayList.
        ArrayList<CandleLineBean> candleLines = (ArrayList<CandleLineBean>) kLineBean.getCandleLineDataList();
        int length = candleLines.size();
        float[] price = new float[length];
        float[] volume = new float[length];
        for (int i = 0; i < length; i++) {
            CandleLineBean candleLineBean = candleLines.get(i);
            price[i] = candleLineBean.getClosePrice();
            volume[i] = candleLineBean.getTurnover();
        }

        KLineBean obv = obv(kLineBean, volume, price);
        return obv;
    }

    /**
     * 计算OBV值
     */
    private KLineBean obv(KLineBean kLineBean, float[] volume, float[] price) {

        // OBV starts at the first bar's volume. Each later bar adds its volume when its close is
        // at or above the previous close and subtracts it otherwise. For example, volumes 100, 50,
        // 30 with closes 10, 11, 10 give 100, 150, 120.
        int length = volume.length;
        String[] data_obv = new String[length];

        //从第一个有效价格开始累计
        int index = 0;
        data_obv[0] = volume[0] + "";
        for (int i = 1; i < length; i++) {
            if (price[i] > 0) {
                index = i;
                break;
            }
        }
        for (int i = Math.max(index, 1); i < length; i++) {
            int operator = 1;
            if (price[i] >= price[i - 1]) {
                operator = 1;
            } else {
                operator = -1;
            }
            data_obv[i] = Float.valueOf(data_obv[i - 1])
                    + (operator * volume[i]) + "";
        }

        kLineBean.setObv(data_obv);
        return kLineBean;
    }

    /**
     * 计算MA值
     */
    private KLineBean MA(KLineBean kLineBean, float[] data, int n) {

        // Returns the bean unchanged when there are at most n values. Averages are filled from the
        // first positive index after 0; entries before it stay null.
        int length = data.length;
        if (length <= n) {
            return kLineBean;
        }
        String[] data_MA = new String[length];

        //第一个交易日数据可以排除之
        int index = 0;
        for (int i = 1; i < length; i++) {
            if (data[i] > 0) {
                index = i;
                break;
            }
        }

        //保存MA数据
        for (int i = index; i < length; i++) {
            data_MA[i] = calMa(data, i, n) + "";
        }

        kLineBean.setObv(data_MA);

        return kLineBean;
    }

    /**
     * Positions below n give 0. Otherwise the result is the sum of the n values ending at _pos,
     * divided by n. For example, n 2 at position 3 averages data[2] and data[3].
     */
    private float calMa(float[] data, int _pos, int n) {
        if (_pos < n) return 0f;
        return sum(data, _pos, n) / n;
    }

    /**
     * 计算WR值
     */
    public final KLineBean calcWR(KLineBean kLineBean) {
        // Williams %R over a period of 10, built from the close, high and low of each candle.
        // Copying into plain arrays lets maxn and minn scan windows by index.
        ArrayList<CandleLineBean> candleLines = (ArrayList<CandleLineBean>) kLineBean.getCandleLineDataList();
        int length = candleLines.size();
        float[] price = new float[length];
        float[] highPrice = new float[length];
        float[] lowPrice = new float[length];
        for (int i = 0; i < length; i++) {
            CandleLineBean candleLineBean = candleLines.get(i);
            price[i] = candleLineBean.getClosePrice();
            highPrice[i] = candleLineBean.getHeightPrice();
            lowPrice[i] = candleLineBean.getLowPrice();
        }

        KLineBean wr = wr(kLineBean, price, highPrice, lowPrice, 10);
        return wr;
    }

    /**
     * 计算WR值
     */
    private KLineBean wr(KLineBean kLineBean, float[] data, float[] highPrice, float[] lowPrice, int n) {
        // With more than n bars, every bar gets (window high - close) / (window high - window low)
        // * 100. For example, high 12, low 8 and close 9 give 75. With n or fewer bars the bean is
        // returned unchanged.
        int length = data.length;
        if (length <= n) {
            return kLineBean;
        }
        String[] data_wr = new String[length];


        for (int i = 0; i < length; i++) {
            int end = i;
            //N日内最高价
            float max_n = maxn(highPrice, end, n);
            float min_n = minn(lowPrice, end, n);
            data_wr[i] = (max_n - data[end]) / (max_n - min_n) * 100 + "";
        }

        kLineBean.setWr(data_wr);
        return kLineBean;
    }

    /**
     * 计算DMI,ADX,ADXR值
     */
    public final KLineBean calcDMI(KLineBean kLineBean) {
        // Directional movement with n = 14, using the close, high and low of each candle.
        ArrayList<CandleLineBean> candleLines = (ArrayList<CandleLineBean>) kLineBean.getCandleLineDataList();
        int length = candleLines.size();
        float[] price = new float[length];
        float[] highPrice = new float[length];
        float[] lowPrice = new float[length];
        for (int i = 0; i < length; i++) {
            CandleLineBean candleLineBean = candleLines.get(i);
            price[i] = candleLineBean.getClosePrice();
            highPrice[i] = candleLineBean.getHeightPrice();
            lowPrice[i] = candleLineBean.getLowPrice();
        }

        KLineBean dmi = dmi(kLineBean, price, highPrice, lowPrice, 14);
        return dmi;
    }

    /**
     * 计算DMI,ADX,ADXR值
     */
    private KLineBean dmi(KLineBean kLineBean, float[] price, float[] highPrice, float[] lowPrice, int n) {

        // Returns unchanged when there are n or fewer bars. index is the first bar with a positive
        // close, and every series starts counting from it.
        int length = price.length;
        if (length <= n) {
            return kLineBean;
        }

        float[] data_TR = new float[length];//真实波幅
        float[] data_HD = new float[length];//上升动向
        float[] data_LD = new float[length];//下降动向

        //第一个交易日数据可以排除之
        int index = 0;
        for (int i = 0; i < length; i++) {
            if (price[i] > 0) {
                index = i;
                break;
            }
        }

        //计算TR(True Range)日回报和DM(向上和向下变动值)
        for (int i = index + 1; i < length; i++) {
            data_TR[i] = TR(price, highPrice, lowPrice, i);
            data_HD[i] = highPrice[i] - highPrice[i - 1];
            if (data_HD[i] < 0) {
                data_HD[i] = 0;
            }
            data_LD[i] = lowPrice[i - 1] - lowPrice[i];
            if (data_LD[i] < 0) {
                data_LD[i] = 0;
            }
        }

        String[] data_PDI = new String[length];//+DI（上升指标值）
        String[] data_MDI = new String[length];//-DI（下降指标值）
        String[] data_ADX = new String[length];//ADX
        String[] data_ADXR = new String[length];//ADXR
        float[] data_DX = new float[length];//DX
        //计算PDI(上升指标值),MDI(下降指标值)和DX(动向指数)
        for (int i = index + n; i < length; i++) {
            int end = i;

            float tr_n = sum(data_TR, end, n);//TR(n)
            float hd_n = sum(data_HD, end, n);//HD(n)
            float ld_n = sum(data_LD, end, n);//LD(n)

            //+DI = HD(n)/TR(n)
            data_PDI[i] = hd_n / tr_n + "";
            //-DI = LD(n)/TR(n)
            data_MDI[i] = ld_n / tr_n + "";
            float di_sum = Float.valueOf(data_PDI[i]) + Float.valueOf(data_MDI[i]);
            data_DX[i] = Math.abs(Float.valueOf(data_PDI[i]) - Float.valueOf(data_MDI[i])) / di_sum;
        }

        //计算ADX(动向平均数）
        float adx_temp = 0;
        // The first ADX, at index + 2n - 1, is the plain mean of the first n DX values. It is
        // written only when that index exists.
        for (int i = index + n; i < Math.min(index + 2 * n, length); i++) {
            adx_temp += data_DX[i];
        }
        if (index + 2 * n - 1 < length) {
            data_ADX[index + 2 * n - 1] = adx_temp / n + "";
        }
        // Later ADX values smooth with fixed weights of 6/7 old and 1/7 new, whatever n is.
        for (int i = index + 2 * n; i < length; i++) {
            //ADX = (前一日ADX * 6 + 当日DX) / 7
            data_ADX[i] = (Float.valueOf(data_ADX[i - 1]) * 6 + data_DX[i])
                    / 7.0 + "";
        }

        //计算ADXR（平均动向指数评估数）=（当日ADX+前（n-1）日ADX）÷2
        for (int i = index + 3 * n - 1; i < length; i++) {
            data_ADXR[i] = (Float.valueOf(data_ADX[i]) + Float.valueOf(data_ADX[i - n + 1]))
                    / 2.0 + "";
        }

        kLineBean.setPdi(data_PDI);
        kLineBean.setMdi(data_MDI);
        kLineBean.setAdx(data_ADX);
        kLineBean.setAdxr(data_ADXR);

        return kLineBean;
    }

    /**
     * 计算真实波幅值
     */
    private float TR(float[] price, float[] highPrice, float[] lowPrice, int i) {
        // Sorting the three absolute ranges leaves the largest last. For example, high 11, low 9
        // and previous close 12 give 2, 1 and 3, so TR is 3. The index must be at least 1.
        float[] f_4 = new float[3];
        f_4[0] = Math.abs(highPrice[i] - lowPrice[i]);//H-L
        f_4[1] = Math.abs(highPrice[i] - price[i - 1]);//H-C1
        f_4[2] = Math.abs(lowPrice[i] - price[i - 1]);//L-C1
        Arrays.sort(f_4);

        //TR取以上3个数值的最大值
        return f_4[2];
    }

    /**
     * Adds data from i - n + 1 through i. The start is clamped at 0 and the loop stops at the
     * array end, so i 1 with n 3 sums only data[0] and data[1].
     */
    private float sum(float[] data, int i, int n) {
        int start = i - n + 1;
        if (start < 0) {
            start = 0;
        }
        float sumMD = 0;
        for (int j = start; j <= i; j++) {
            if (j < data.length) {
                sumMD += data[j];
            } else {
                break;
            }
        }
        return sumMD;
    }


    /**
     * 计算macd值
     */
    public final KLineBean calcMACD(KLineBean kLineBean) {
        // An empty candle list returns the bean unchanged. This also keeps EMA from reading
        // element 0 of an empty array.
        ArrayList<CandleLineBean> candleLines = (ArrayList<CandleLineBean>) kLineBean.getCandleLineDataList();
        int length = candleLines.size();
        if (length == 0) {
            return kLineBean;
        }
        float[] price = new float[length];
        for (int i = 0; i < length; i++) {
            price[i] = candleLines.get(i).getClosePrice();
        }

        //计算macd
        KLineBean macd = macd(kLineBean, price, 12, 26, 9);
        return macd;
    }

    /**
     * DIF is the short EMA minus the long EMA, DEA is the middle-period EMA of DIF, and each
     * histogram bar is 2 * (DIF - DEA). For example, DIF 0.5 and DEA 0.3 give 0.4. Every array has
     * one entry per price.
     */
    private KLineBean macd(KLineBean kLineBean, float[] price, int short_n,
                           int long_n, int middle_n) {

        float[] data_diff = DIF(price, short_n, long_n);
        float[] data_dea = EMA(data_diff, middle_n);

        //保存DIF数据
        String[] difData = new String[data_diff.length];
        String[] deaData = new String[data_dea.length];
        int lengthTemp = -1;
        lengthTemp = data_diff.length;
        for (int i = 0; i < lengthTemp; i++) {
            difData[i] = data_diff[i] + "";
        }
        //保存DEA数据
        int length = -1;
        length = data_dea.length;
        for (int i = 0; i < length; i++) {
            deaData[i] = data_dea[i] + "";
        }

        //计算macd
        length = price.length;
        String[] data_macd = new String[length];
        ArrayList<HistogramBean> macdTurnovers = new ArrayList<HistogramBean>();
        for (int i = 0; i < length; i++) {
            data_macd[i] = 2 * (data_diff[i] - data_dea[i]) + "";
            // Each histogram bean gets the MACD value both as its direction input and as its
            // height.
            HistogramBean histogramBean = new HistogramBean();
            histogramBean.setIsUp(Double.valueOf(data_macd[i]));
            histogramBean.setTurnover(Float.valueOf(data_macd[i]));
            macdTurnovers.add(histogramBean);
        }

        kLineBean.setDIF(difData);
        kLineBean.setEMA(deaData);
        kLineBean.setMACD(data_macd);
        kLineBean.setMacdTurnoversList(macdTurnovers);
        return kLineBean;
    }

    private float[] DIF(float[] data, int short_n, int long_n) {
        float[] dif = null;//存储diff
        dif = EMA(data, short_n);
        float[] ema_long = null;
        ema_long = EMA(data, long_n);

        // Both EMA arrays have the input's length, so they line up index by index.
        int length = dif.length;
        float[] data_ema = new float[length];
        for (int i = 0; i < length; i++) {
            data_ema[i] = dif[i] - ema_long[i];
        }

        return data_ema;
    }


    /**
     * Seeded with the first value, then smoothed with factor 2 / (n + 1). For n 9 that factor is
     * 0.2, so inputs 10 and 20 give 10 and 12. The array must not be empty.
     */
    private float[] EMA(float[] data, int n) {
        int length = data.length;
        float[] data_ema = new float[length];
        data_ema[0] = data[0];
        for (int i = 1; i < length; i++) {
            data_ema[i] = (float) ((data_ema[i - 1] * (1 - 2.0 / (n + 1.0)) + data[i] * 2.0 / (n + 1.0)));
        }
        return data_ema;
    }


    /**
     * 计算KDJ值
     */
    public final KLineBean calcKDJ(KLineBean kLineBean) {
        // Calculation KDJ
        ArrayList<CandleLineBean> kLineData = (ArrayList<CandleLineBean>) kLineBean.getCandleLineDataList();
        // An empty list returns unchanged. Otherwise close, high and low feed KDJ with n = 9.
        int length = kLineData.size();
        if (length == 0) {
            return kLineBean;
        }
        float[] price = new float[length];
        float[] highPrice = new float[length];
        float[] lowPrice = new float[length];
        for (int i = 0; i < length; i++) {
            CandleLineBean candleLineBean = kLineData.get(i);
            price[i] = candleLineBean.getClosePrice();
            highPrice[i] = candleLineBean.getHeightPrice();
            lowPrice[i] = candleLineBean.getLowPrice();
        }

        KLineBean KDJ = KDJ(kLineBean, price, highPrice, lowPrice, 9);
        return KDJ;
    }

    /**
     * The low and high are taken with n - 1 passed to minn and maxn. RSV is (close - low) / (high
     * - low) * 100, or 0 when high equals low. For example, close 9, low 8 and high 12 give 25.
     */
    private KLineBean KDJ(KLineBean kLineBean, float[] data_close, float[] data_high,
                          float[] data_low, int n) {
        // n day culculation
        int length = data_high.length;

        String[] data_K = new String[length];
        String[] data_D = new String[length];
        String[] data_J = new String[length];

        for (int i = 0, nIndex = 0; i < length; i++, nIndex++) {

            float min_n = minn(data_low, i, n - 1);
            float max_n = maxn(data_high, i, n - 1);

            // RSV(n) = (C-Ln)/(Hn-Ln)*100
            // Cn收盘价
            // Ln对应周期内最低值
            // Hn对应周期内最高值
            float RSV = 0;
            if (max_n - min_n != 0) {
                RSV = (float) (((data_close[i] - min_n) / (max_n - min_n)) * 100.0);
            }

            // The first bar sets K, D and J to its RSV. After that, K = 2/3 previous K + 1/3 RSV,
            // D = 2/3 previous D + 1/3 K, and J = 3K - 2D. For example, previous K and D of 50
            // with RSV 80 give K 60, D 53.33 and J 73.33.
            if (nIndex == 0) {
                data_K[nIndex] = RSV + "";
                data_D[nIndex] = RSV + "";
                data_J[nIndex] = RSV + "";
            } else {
                data_K[nIndex] = Float.parseFloat(data_K[nIndex - 1]) * 2 / 3.0
                        + RSV * 1 / 3.0 + "";
                data_D[nIndex] = Float.parseFloat(data_D[nIndex - 1]) * 2 / 3.0
                        + Float.parseFloat(data_K[nIndex]) * 1 / 3.0 + "";
                data_J[nIndex] = 3 * Float.parseFloat(data_K[nIndex])
                        - 2 * Float.parseFloat(data_D[nIndex]) + "";
            }
        }
        kLineBean.setK(data_K);
        kLineBean.setD(data_D);
        kLineBean.setJ(data_J);
        return kLineBean;
    }

    /**
     * Largest value in data[i-n .. i], clamped at 0, and an n of 0 means the whole array. Leading
     * NaN values are skipped. An all-NaN tail returns Integer.MIN_VALUE.
     */
    private float maxn(float[] data, int i, int n) {
        // An n of 0 becomes the full length, which pushes the window start below 0 and so clamps
        // it to 0.
        n = (n == 0) ? data.length : n;

        float max;
        if (data == null || data.length == 0) {
            return Integer.MIN_VALUE;
        }
        //近i个交易日内最大值
        int start = i - n;
        start = start < 0 ? 0 : start;
        max = data[start];
        //第一个交易日数据可能为无效数据,需排除之
        while (Double.isNaN(max)) {
            if (start >= data.length - 1) {
                return Integer.MIN_VALUE;
            }
            ++start;
            max = data[start];
        }

        //计算近i个交易日内最大值
        for (int j = start + 1; j <= i; j++) {
            if (data[j] > max) {
                max = data[j];
            }
        }
        return max;
    }

    /**
     * Smallest value in data from i - n + 1 through i, clamped at 0. For example, i 5 and n 3 scan
     * data[3] through data[5]. NaN handling mirrors maxn, with Integer.MAX_VALUE as the sentinel.
     */
    private float minn(float[] data, final int i, int n) {
        float min;
        n = (n == 0) ? data.length : n;

        if (data == null || data.length == 0) {
            return Integer.MAX_VALUE;
        }
        //近i个交易日内最小值
        int start = i - n + 1;
        start = start < 0 ? 0 : start;
        min = data[start];
        //第一个交易日数据可能为无效数据,需排除之
        while (Double.isNaN(min)) {
            if (start >= data.length - 1) {
                return Integer.MAX_VALUE;
            }
            ++start;
            min = data[start];
        }

        //计算近i个交易日内最小值
        for (int j = start + 1; j <= i; j++) {
            if (data[j] < min) {
                min = data[j];
            }
        }
        return min;
    }

    /**
     * 计算标准差
     *
     * @param vector
     * @param md
     * @param n
     * @param i
     */
    public static double calcStandardDeviation(List<CandleLineBean> vector, List<String> md, int n, int i) {
        // Population standard deviation of the closes in the window ending at i, taken around the
        // mean string md.get(i). For example, closes 1, 2, 3 with mean "2", n 3 and i 2 give
        // sqrt(2 / 3), about 0.816. A window cut short at index 0 divides by its real size.
        double dblAmount = 0;
        int pastDays = i - n + 1; //向前天数
        int endDay = i; //当前天数

        if (pastDays <= 0) {
            pastDays = 0;
        }
        for (int j = pastDays; j <= endDay; j++) {
            dblAmount += Math.pow(vector.get(j).getClosePrice() - Float.valueOf(md.get(i)), 2);
        }
        return Math.sqrt(dblAmount / (endDay - pastDays + 1));
    }

    /**
     * Calculation boll data
     */
    public final KLineBean calcBOLL(KLineBean kLineBean, int n, int d) {
        // A non-positive period defaults to 20 and a non-positive width to 2. The middle band
        // comes from calcMA, which already rounds to two decimals.
        if (n <= 0) {
            n = 20;
        }

        if (d <= 0) {
            d = 2;
        }

        String[] data_up = new String[kLineBean.getCandleLineDataList().size()];
        String[] data_mb = new String[kLineBean.getCandleLineDataList().size()];
        String[] data_dn = new String[kLineBean.getCandleLineDataList().size()];

        double ma = 0;

        List<String> list = calcMA(kLineBean.getCandleLineDataList(), n);

        // The middle band at i uses the previous bar's average (its own at i 0), while the
        // deviation is measured around the average at i. With middle 10, deviation 0.5 and width
        // 2, the bands are 11 and 9.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                ma = Double.valueOf(list.get(i));
            } else {
                ma = Double.valueOf(list.get(i - 1));
            }

            double md = calcStandardDeviation(kLineBean.getCandleLineDataList(), list, n, i);
            double up = ma + d * md;
            double dn = ma - d * md;

            data_up[i] = String.valueOf(up);
            data_mb[i] = String.valueOf(ma);
            data_dn[i] = String.valueOf(dn);
        }

        kLineBean.setUp(data_up);
        kLineBean.setMiddle(data_mb);
        kLineBean.setDown(data_dn);

        return kLineBean;

    }


    /**
     * timer task name
     */
    private static final String CHART_TIMER_NAME = "StockDetailChartServiceImplTimer";

    /**
     * Name of a second timer. onStop stops it along with the chart timer.
     */
    private static final String TIME_QUOTES_NAME = "timeQuotesNametimer";

    /**
     * Starts the named chart timer with refreshtime as its period. refreshtime is read when
     * startTimer is called, so the interval set inside the task only takes effect at the next
     * onResume. Each successful fetch is passed to observers with code 0, and failures are
     * ignored.
     */
    @Override
    public void onResume() {
        //启动定时器
        startTimer(CHART_TIMER_NAME, mContext, "is_trade_date", new TimerTask() {
            @Override
            public void run() {
                if (isFirst) {
                    getDataList(new ICallBack() {
                        //成功回调
                        @Override
                        public void successCallBack(Object success) {
                            notifyDataObserver(0, success);
                        }

                        //失败回调
                        @Override
                        public void failCallBack(String eCode, String eMsg) {

                        }
                    });
                    // The interval comes from configuration after the first run, and the next run
                    // only fetches during trade time.
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                } else {
                    // 是否是交易时间
                    if (TradeTimeUtils.isTradeTime(mContext)) {
                        // Clearing the held K-line bean before each periodic fetch sends
                        // REFRASH_MERGE replies to the full-replace branch, and MORE replies
                        // prepend onto an empty bean.
                        VStockDetailChartServiceImpl.this.setNewKlineBean(new KLineBean());//重置K线数据
                        getDataList(new ICallBack() {
                            //成功回调
                            @Override
                            public void successCallBack(Object success) {
                                notifyDataObserver(0, success);
                            }

                            //失败回调
                            @Override
                            public void failCallBack(String eCode, String eMsg) {

                            }
                        });
                    }
                }
            }
        }, refreshtime);
    }



    @Override
    public void onStop() {
        // Both timer names are stopped, so neither periodic task outlives the screen.
        stopTimer(CHART_TIMER_NAME);
        stopTimer(TIME_QUOTES_NAME);
    }

    /**
     * 复权入口<br>
     *
     * @param exRightType
     * @param fetchKlineCallBack
     * @param stockGid
     * @param str_MarketCode
     */
    public void getExData(final int exRightType, final ICallBack fetchKlineCallBack, final String stockGid, final String str_MarketCode) {
        // Before and after adjustment fetch ex-dividend records for the code and market, and the
        // none case answers at once with a null success. Any other exRightType gets no callback at
        // all.
        switch (exRightType) {
            case TYPE_COMPLEX_BEFORE_RIGHT: //前复权
            case TYPE_COMPLEX_AFTER_RIGHT:   //后复权
                //1.获取除权除息数据，字段与列序号的映射
                Map<String, Integer> dbcolMap = new HashMap<String, Integer>();
                dbcolMap.put("market", 0);
                dbcolMap.put("code", 1);
                dbcolMap.put("exDividendDate", 2);
                dbcolMap.put("donateShares", 3);
                dbcolMap.put("rationedShares", 4);
                dbcolMap.put("sharePrice", 5);
                dbcolMap.put("dividend", 6);
                Parameter param = new Parameter();
                param.addParameter("code", stockGid);//代码
                param.addParameter("market", str_MarketCode);//市场
                ThinkiveInitializer.getInstance().getScheduler().start(new Request30000(param, new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle resBundle) {
                        // The parsed records are read under the "Request30000" key. An empty or
                        // missing list ends the handler without calling the callback.
                        ArrayList<ExDividendExRightBean> exList = resBundle.getParcelableArrayList("Request30000");
                        if (exList != null && exList.size() > 0) {
                            //2.对K线数据进行复权
                            KLineBean kch = null;
                            if (kch != null && kch.getCandleLineDataList() != null && kch.getCandleLineDataList().size() > 0) {
                                try {
                                    // Adjustment runs before figureKLineDataParsingFromKLineBean,
                                    // so moving averages and scales are computed from the adjusted
                                    // prices. A parse or clone exception is only printed and does
                                    // not reach the callback.
                                    KLineBean complex = kch.clone();
                                    //2.1 复权代码执行
                                    complexRight(exRightType, exList, complex);
                                    //2.2 复权后的数据放回到K线中去
                                    figureKLineDataParsingFromKLineBean(complex, fetchKlineCallBack);
                                } catch (Exception e) {//数据解析异常
                                    e.printStackTrace();
                                }
                            }
                        }
                    }


                    @Override
                    protected void onServerError(Context context, Bundle resBundle) {
                        fetchKlineCallBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onNetError(Context context, Bundle resBundle) {
                        fetchKlineCallBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context context, Bundle resBundle) {
                        fetchKlineCallBack.failCallBack(resBundle.getString("errorCode"), resBundle.getString("errorInfo"));
                    }
                }, dbcolMap, ExDividendExRightBean.class));
                break;
            case TYPE_COMPLEX_NO_RIGHT: //不复权
                // Callers must accept a null success value for the unadjusted case.
                fetchKlineCallBack.successCallBack(null);
                break;
        }
    }

    /**
     * 复权处理<br>
     *
     * @param exRightType  复权类型（前复权、后复权以及不复权）
     * @param baseStockRun 代表：源CANDLELINE的副本
     * @param spExSharesList 除权除息数据
     */
    public void complexRight(int exRightType, List<ExDividendExRightBean> spExSharesList, KLineBean baseStockRun) throws ParseException {

        // 复权
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        // For each record, every candle's date is compared with the record's ex-date. Both are
        // parsed as yyyyMMdd, and a bad string throws ParseException to the caller. Candles are
        // changed in place, so adjustments from several records pile up on the same candle.
        for (int j = 0; j < spExSharesList.size(); j++) {

            for (int i = 0; i < baseStockRun.getCandleLineDataList().size(); i++) {

                Date date = sdf.parse(spExSharesList.get(j).getExDividendDate());
                Date date1 = sdf.parse(baseStockRun.getDates().get(i));

                switch (exRightType) {
                    // 前复权
                    case TYPE_COMPLEX_BEFORE_RIGHT:
                        // Forward adjustment: record 0 adjusts every earlier candle. A later
                        // record adjusts the candles before its date only when its date is after
                        // the previous record's. A candle that comes before two such records is
                        // therefore adjusted twice.
                        if (j == 0) {// 第一条除权除息数据

                            if (date1.compareTo(date) < 0) {
                                baseStockRun.getCandleLineDataList().set(i, complexBeforeRight(spExSharesList.get(j), baseStockRun.getCandleLineDataList().get(i))); // 复权
                            }


                        } else if (j > 0 && j <= spExSharesList.size() - 1) {
                            Date date2 = sdf.parse(spExSharesList.get(j - 1).getExDividendDate());
                            if (date1.compareTo(date) < 0 && date.compareTo(date2) > 0) { // 如果在当前的除权除息日前
                                baseStockRun.getCandleLineDataList().set(i, complexBeforeRight(spExSharesList.get(j), baseStockRun.getCandleLineDataList().get(i))); // 复权
                            }
                        }

                        break;
                    // 后复权
                    case TYPE_COMPLEX_AFTER_RIGHT:
                        // Backward adjustment: a candle dated on or after record j and before
                        // record j + 1 is adjusted with records j back to 0. For the last record,
                        // every candle on or after its date qualifies.
                        if (j < spExSharesList.size() - 1) {
                            Date date2 = sdf.parse(spExSharesList.get(j + 1).getExDividendDate());
                            if (date1.compareTo(date) >= 0 && date1.compareTo(date2) < 0) { // 如果在当前的除权除息日后
                                baseStockRun.getCandleLineDataList().set(i, complexAfterRight(spExSharesList,
                                        baseStockRun.getCandleLineDataList().get(i), j)); // 复权
                            }
                        } else if (j == spExSharesList.size() - 1) {
                            if (date1.compareTo(date) >= 0) { // 如果是当前的除权除息日后
                                baseStockRun.getCandleLineDataList().set(i, complexAfterRight(spExSharesList,
                                        baseStockRun.getCandleLineDataList().get(i), j)); // 复权
                            }
                        }
                        break;
                    case TYPE_COMPLEX_NO_RIGHT: // 如果是不复权
                }
            }
        }
    }

    /**
     * 前复权<br>
     *
     * @param spExDividendExRightBean 除权除息实体类
     * @param current_kChartBean k线实体类
     * @return CandleLineBean
     */
    public CandleLineBean complexBeforeRight(
                                             ExDividendExRightBean spExDividendExRightBean,
                                             CandleLineBean current_kChartBean) {
        // (旧值-分红)/(1+送股)
        current_kChartBean.setOpenPrice((float) ((current_kChartBean.getOpenPrice() - spExDividendExRightBean.getDividend())
                / (1.0 + spExDividendExRightBean.getDonateShares())));
        // Each price becomes (price - dividend) / (1 + donated shares), and the same candle object
        // is changed and returned. For example, 10.5 with dividend 0.5 and donation 0.25 gives 8.
        current_kChartBean.setClosePrice((float) ((current_kChartBean.getClosePrice() - spExDividendExRightBean.getDividend())
                / (1.0 + spExDividendExRightBean.getDonateShares())));
        current_kChartBean.setHeightPrice((float) ((current_kChartBean.getHeightPrice() - spExDividendExRightBean.getDividend())
                / (1.0 + spExDividendExRightBean.getDonateShares())));
        current_kChartBean.setLowPrice((float) ((current_kChartBean.getLowPrice() - spExDividendExRightBean.getDividend())
                / (1.0 + spExDividendExRightBean.getDonateShares())));
        return current_kChartBean;
    }

    /**
     * 后复权<br>
     *
     * @param spExDividendExRightList               需要除权除息的list
     * @param current_kChartBean 当前的K线数据
     * @param num 当前除权除息数据的序号
     *
     * @return CandleLineBean 更新后的K线数据
     */
    public CandleLineBean complexAfterRight(
                                            List<ExDividendExRightBean> spExDividendExRightList,
                                            CandleLineBean current_kChartBean, int num) {
        // Each price becomes price * (1 + donated shares) + dividend for record num. For num above
        // 0, reSetExList then applies records num - 1 down to 0 in turn. For example, record 1 (no
        // donation, dividend 0.1) then record 0 (donation 0.5, dividend 0.2) take 10 to 10.1 and
        // then 15.35.
        if (num > 0) {
            // 依次叠加之前各次除权除息
            current_kChartBean.setOpenPrice(reSetExList(spExDividendExRightList,
                    (current_kChartBean.getOpenPrice() * (1.0 + spExDividendExRightList.get(num)
                            .getDonateShares()) + spExDividendExRightList.get(num).getDividend()),
                    num));
            current_kChartBean.setClosePrice(reSetExList(spExDividendExRightList,
                    current_kChartBean.getClosePrice() * (1.0 + spExDividendExRightList.get(num)
                            .getDonateShares()) + spExDividendExRightList.get(num).getDividend(),
                    num));

            current_kChartBean.setHeightPrice(reSetExList(spExDividendExRightList,
                    current_kChartBean.getHeightPrice() * (1.0 + spExDividendExRightList.get(num)
                            .getDonateShares()) + spExDividendExRightList.get(num).getDividend(),
                    num));
            current_kChartBean.setLowPrice(reSetExList(spExDividendExRightList,
                    current_kChartBean.getLowPrice() * (1.0 + spExDividendExRightList.get(num)
                            .getDonateShares()) + spExDividendExRightList.get(num).getDividend(),
                    num));
        } else {
            // With num 0 only the first record is applied. Record 0 must exist.
            current_kChartBean.setOpenPrice((float) (current_kChartBean.getOpenPrice() * (1.0 + spExDividendExRightList.get(num)
                    .getDonateShares()) + spExDividendExRightList.get(num).getDividend()));
            current_kChartBean.setClosePrice((float) (current_kChartBean.getClosePrice() * (1.0 + spExDividendExRightList.get(num)
                    .getDonateShares()) + spExDividendExRightList.get(num).getDividend()));
            current_kChartBean.setHeightPrice((float) (current_kChartBean.getHeightPrice() * (1.0 + spExDividendExRightList.get(num)
                    .getDonateShares()) + spExDividendExRightList.get(num).getDividend()));
            current_kChartBean.setLowPrice((float) (current_kChartBean.getLowPrice() * (1.0 + spExDividendExRightList.get(num)
                    .getDonateShares()) + spExDividendExRightList.get(num).getDividend()));
        }

        return current_kChartBean;
    }

    /**
     * Applies record num - 1 and recurses while num - 1 is above 0, so record 0 is the last one
     * applied. num must be at least 1.
     */
    private float reSetExList(List<ExDividendExRightBean> spExDividendExRightBean, double value,
                              int num) {
        double rvalue = value * (1.0 + spExDividendExRightBean.get(num - 1)
                .getDonateShares()) + spExDividendExRightBean.get(num - 1).getDividend();
        if (num - 1 > 0) {
            return reSetExList(spExDividendExRightBean, rvalue, num - 1);
        }
        return (float) rvalue;
    }

    /**
     * 图表数据渲染
     *
     * @param kLineBean
     */
    public final void figureKLineDataParsingFromKLineBean(KLineBean kLineBean, ICallBack fetchKlineCallBack) {
        // The stock-type code chooses the ratio turnover is divided by: 1 for the first set of
        // codes, 100 for the long listed set, and 10 for everything else. For example, a ratio of
        // 100 turns a turnover of 5000 into 50.
        float kRatio = 0;
        int market = ((StockDetailChartServiceParam) getDetailParam()).getStockType();
        if (market == 7 || market == 15 || StockTypeHelper.isGGTStock(market)) {
            kRatio = 1.0f;
        } else if (market == 0 || market == 1 || market == 2 || market == 9 || market == 10
                || market == 18 || market == 17 || market == 3 || market == 4 || market == 11
                || market == 12 || market == 19 || market == 20) {
            kRatio = 100.0f;
        } else {
            kRatio = 10.0f;// other K's turnover ratio
        }
        float max_price = 0, min_price = 0, max_turnover = 0;
        try {
            // The first candle seeds the extremes. Later lows count toward the minimum only when
            // they are above 0, so zero lows cannot pull the axis down. An empty list leaves all
            // three at 0.
            for (int i = 0; i < kLineBean.getCandleLineDataList().size(); i++) {
                CandleLineBean score = kLineBean.getCandleLineDataList().get(i);
                if (i == 0) {
                    max_price = score.getHeightPrice();
                    min_price = score.getLowPrice();
                    max_turnover = score.getTurnover() / kRatio;
                } else {
                    if (score.getHeightPrice() > max_price) {
                        max_price = score.getHeightPrice();
                    }

                    if (score.getLowPrice() < min_price && score.getLowPrice() > 0) {
                        min_price = score.getLowPrice();
                    }

                    max_turnover = max_turnover > score.getTurnover() / kRatio ? max_turnover : score.getTurnover() / kRatio;
                }
            }
            // The 5, 10, 20 and 60 averages are recomputed from the current closes, then labels
            // are built over all candles from index 0. Any exception along the way is reported as
            // code "-999" with its message.
            kLineBean.setMa5DataList(calcMA(kLineBean.getCandleLineDataList(), 5));
            kLineBean.setMa10DataList(calcMA(kLineBean.getCandleLineDataList(), 10));
            kLineBean.setMa20DataList(calcMA(kLineBean.getCandleLineDataList(), 20));
            kLineBean.setMa60DataList(calcMA(kLineBean.getCandleLineDataList(), 60));
            calacCandleChartCoordinatesValues(0, kLineBean.getCandleLineDataList().size(), kLineBean, max_price, min_price, max_turnover);
            fetchKlineCallBack.successCallBack(kLineBean);
        } catch (Exception e) {
            e.printStackTrace();
            fetchKlineCallBack.failCallBack("-999", e.getMessage());
        }
    }

    /**
     * Periods below 2 return null. A running sum gives the first n bars the average so far and
     * later bars a sliding n-bar average, each formatted to two decimals. For example, n 3 and
     * closes 1, 2, 3, 4 give 1.00, 1.50, 2.00 and 3.00.
     */
    public static List<String> calcMA(List<CandleLineBean> list, int n) {
        if (n < 2) return null;
        List<String> ma_datalist = new ArrayList<String>();
        float newValue = 0.0f;
        float value = 0.0f;
        for (int i = 0; i < list.size(); i++) {
            // A null candle is skipped and adds no entry, so the result can be shorter than the
            // candle list.
            if (list.get(i) == null) {
                continue;
            }
            newValue = list.get(i).getClosePrice();
            String back_ma;
            if (i < n) {
                value += newValue;
                back_ma = NumberUtils.format(value / (i + 1), 2, true);

            } else {
                // The sliding sum adds the new close and drops the close from n bars back, instead
                // of summing the whole window again.
                value = value + newValue - list.get(i - n).getClosePrice();// 计算新的m日和
                back_ma = NumberUtils.format(value / n, 2, true);

            }

            ma_datalist.add(back_ma + "");
        }
        return ma_datalist;
    }

    public final StockDetailChartBean getCachList(int type) {
        // Always returns null for any type.
        return null;
    }

    /**
     * Does nothing. Requests are driven by the no-argument-parameter overload, which reads
     * getDetailParam().
     */
    @Override
    public void getDataList(BasicServiceParameter param, ICallBack callBack) {

    }

    /**
     * Stock type used by the plate checks and by label formatting in the time chart.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * K线图渲染数据的实体类
     */
    private KLineBean kLineBean = new KLineBean();

    /**
     * 设置新的k线数据
     *
     * @param kLineBean
     */
    public final void setNewKlineBean(KLineBean kLineBean) {
        // Later K-line replies build on the bean given here: MORE mode prepends to it, and an
        // empty bean sends REFRASH_MERGE replies to the full-replace branch.
        this.kLineBean = kLineBean;
    }
}
