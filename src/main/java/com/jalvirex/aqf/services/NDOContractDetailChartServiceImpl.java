/*
 * Fetches option-contract chart data, parses it into chart beans and keeps the latest bean per
 * chart type. getDataList reads the service type from the detail parameter and starts either an
 * intraday request (Request60006) or a K-line request (Request60008) on the framework scheduler.
 * The reply is parsed, axis labels and value ranges are computed, and the bean is passed to the
 * caller's callback and then cached in mCacheMap. onResume starts a named polling timer that
 * repeats the fetch and posts results to data observers, and onStop cancels the timers by name.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.NDOContractDetailChartServiceParam;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.requests.Request60006;
import com.jalvirex.aqf.requests.Request60008;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 期权合约图表
 *
 */
public class NDOContractDetailChartServiceImpl extends BasicDetailService{
    /**
     * Chart type codes, matched against the parameter's service type by getDataList and
     * calacTimeChartCoordinatesValues; the service type is also the key used in mCacheMap.
     */
    public static final int NOW_TIME_SHARINGPLAN = 0; //当日
    public static final int FIVE_TIME_SHARINGPLAN = 1; //五日
    public static final int DAY_K_LINE = 2; //日K
    public static final int WEEK_K_LINE = 3;  //周K
    public static final int MONTH_K_LINE = 4;  //月K
    /**
     * Stride between bottom-axis labels in the five-day chart: label i reads the date at index i *
     * 240, so labels 0, 1, 2 use entries 0, 240, 480, and an index past the data gets an empty
     * label.
     */
    public static final int HS_POINT = 240;
    private static final String CHART_TIMER_NAME = "NDOContractChartServiceImplTimer";
    private static final String TIME_QUOTES_NAME = "timeQuotesNametimer";
    /**
     * True until the first timer tick has run; it is never set back, so after onStop and a later
     * onResume only trading-time ticks fetch.
     */
    private boolean isFirst = true;

    /**
     * Last successfully parsed bean per service type; a newer result for the same type replaces
     * the older one, and getCachList reads it.
     */
    private Map<Integer, StockDetailChartBean> mCacheMap = new HashMap<Integer, StockDetailChartBean>();

    public NDOContractDetailChartServiceImpl(Context context) {
    }

    @Override
    public void getDataList(ICallBack callBack) {
        NDOContractDetailChartServiceParam ndoContractDetailChartServiceParam = (NDOContractDetailChartServiceParam) getDetailParam();
        int serviceType = ndoContractDetailChartServiceParam.getServiceType();
        switch (serviceType) {
            case NOW_TIME_SHARINGPLAN:
                getTimeSharingData(callBack, ndoContractDetailChartServiceParam.getSecurityID());
                break;
            case FIVE_TIME_SHARINGPLAN:
                break;
            case DAY_K_LINE:
                getKLineData(callBack, ndoContractDetailChartServiceParam.getSecurityID(), "day", ndoContractDetailChartServiceParam.getCount());
                break;
            case WEEK_K_LINE:
                getKLineData(callBack, ndoContractDetailChartServiceParam.getSecurityID(), "week", ndoContractDetailChartServiceParam.getCount());
                break;
            case MONTH_K_LINE:
                getKLineData(callBack, ndoContractDetailChartServiceParam.getSecurityID(), "month", ndoContractDetailChartServiceParam.getCount());
                break;
            default:
                break;
        }
    }

    @Override
    public void getDataList(BasicServiceParameter param, ICallBack callBack) {

    }

    /**
     * Builds the SecurityID, type and count parameters and starts Request60008 on the shared
     * scheduler; the method returns at once and the callback fires later from the ResponseAction.
     */
    private void getKLineData(final ICallBack callBack, String securityID, String type, String count) {
        Parameter parameter = new Parameter();
        parameter.addParameter("SecurityID", securityID);
        parameter.addParameter("type", type);
        parameter.addParameter("count", count);
        Request60008 request = new Request60008(parameter, new ResponseAction() {
            // The reply is read from the "Request60008" bundle key; if it is not valid JSON the
            // error is only printed and neither callback is invoked. The "same" string is copied
            // onto the bean unchanged.
            @Override
            protected void onOK(Context context, Bundle result) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(result.getString("Request60008"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(jsonArray != null) {
                    figureKLineDataParsing(jsonArray, result.getString("same"), callBack);
                }
            }

            // Server, network and internal errors all forward the bundle's errorCode and errorInfo
            // to failCallBack unchanged.
            @Override
            protected void onServerError(Context mContext, Bundle result) {
                callBack.failCallBack(result.getString("errorCode"), result.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context mContext, Bundle result) {
                callBack.failCallBack(result.getString("errorCode"), result.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context mContext, Bundle result) {
                callBack.failCallBack(result.getString("errorCode"), result.getString("errorInfo"));
            }
        });
        ThinkiveInitializer.getInstance().getScheduler().start(request);
    }

    /**
     * Same flow as getKLineData, but only SecurityID is sent, and the reply under "Request60006"
     * goes to figureDataParsing.
     */
    private void getTimeSharingData(final ICallBack callBack, String securityID) {
        Parameter parameter = new Parameter();
        parameter.addParameter("SecurityID", securityID);
        Request60006 request = new Request60006(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle result) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(result.getString("Request60006"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if(jsonArray != null) {
                    figureDataParsing(jsonArray, callBack);
                }
            }

            @Override
            protected void onServerError(Context mContext, Bundle result) {
                callBack.failCallBack(result.getString("errorCode"), result.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context mContext, Bundle result) {
                callBack.failCallBack(result.getString("errorCode"), result.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context mContext, Bundle result) {
                callBack.failCallBack(result.getString("errorCode"), result.getString("errorInfo"));
            }
        });
        ThinkiveInitializer.getInstance().getScheduler().start(request);
    }

    /**
     * Each row is an array read by position: 0 date, 1 open, 2 high, 3 close, 4 low, 5 turnover,
     * and 7, 8, 9 the MA5, MA10 and MA20 values kept as strings. A missing or non-numeric field
     * throws, and any exception, including one from the caller's successCallBack, ends in
     * failCallBack with "-999" and nothing cached.
     */
    public final void figureKLineDataParsing(JSONArray jsonArray, String same, ICallBack callBack) {
        StockDetailChartServiceParam stockDetailChartServiceParam = (StockDetailChartServiceParam) getDetailParam();
        KLineBean kLineBean = new KLineBean();
        kLineBean.setSame(same);
        float highPrice = 0.0F;  //最高价
        float lowPrice = 0.0F;  //最低价
        float maxTurnover = 0.0F;  // 最大成交额
        CandleLine.CandleLineBean candleLineBean;
        JSONArray array;
        try {
            for(int x = 0; x < jsonArray.length(); x++) {
                array = jsonArray.getJSONArray(x);

                candleLineBean = new CandleLine.CandleLineBean();
                candleLineBean.setOpenPrice((float)array.getDouble(1));
                candleLineBean.setClosePrice((float)array.getDouble(3));
                candleLineBean.setHeightPrice((float)array.getDouble(2));
                candleLineBean.setLowPrice((float)array.getDouble(4));
                candleLineBean.setIndex(x);
                // Integer division on the raw long, so 12345 is stored as 123; the range and bar
                // values below use float division and keep the fraction (123.45).
                candleLineBean.setTurnover(array.getLong(5)/100);

                kLineBean.getDates().add(array.getString(0));

                if(x == 0) {
                    highPrice = candleLineBean.getHeightPrice();
                    lowPrice = candleLineBean.getLowPrice();
                    maxTurnover = (float)array.optDouble(5)/100;
                } else {
                    if(candleLineBean.getHeightPrice() > highPrice) {
                        highPrice = candleLineBean.getHeightPrice();
                    }

                    // After row 0 only a positive low can lower the minimum, so a low of 0 in row
                    // 0 is kept.
                    if(candleLineBean.getLowPrice() < lowPrice && candleLineBean.getLowPrice() > 0) {
                        lowPrice = candleLineBean.getLowPrice();
                    }

                    // Written as not-greater-than, so an equal value also replaces the maximum;
                    // the result is the largest turnover divided by 100.
                    if(!(maxTurnover > (array.optDouble(5))/100)) {
                        maxTurnover = (float)array.optDouble(5)/100;
                    }
                }

                kLineBean.getCandleLineDataList().add(candleLineBean);
                kLineBean.getMa5DataList().add(array.getString(7));
                kLineBean.getMa10DataList().add(array.getString(8));
                kLineBean.getMa20DataList().add(array.getString(9));
                // The bar height is the turnover divided by 100, and its first value is close
                // minus open; for example, open 10.2 and close 10.5 give 0.3.
                kLineBean.getTurnovers().add(new Histogram.HistogramBean(candleLineBean.getClosePrice()-candleLineBean.getOpenPrice(), (float)array.getDouble(5)/100));
            }

            calacCandleChartCoordinatesValues(kLineBean, highPrice, lowPrice, maxTurnover);
            callBack.successCallBack(kLineBean);
            // Caching happens only after successCallBack returns, under the parameter's current
            // service type.
            mCacheMap.put(stockDetailChartServiceParam.getServiceType(), kLineBean);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.failCallBack("-999","计算K线数据错误," + e.getMessage());
        }
    }

    /**
     * Fills the price labels top-down from highPrice to lowPrice in equal steps and picks evenly
     * spaced date labels. Example: high 12, low 10 and latitudeNums 5 give a step of 0.5 and
     * labels 12, 11.5, 11, 10.5, 10, formatted by NumberUtils for the stock type. latitudeNums
     * must be at least 2, because 1 makes the divisor zero.
     */
    public final void calacCandleChartCoordinatesValues(KLineBean kLineBean, float highPrice, float lowPrice, float maxTurnover){

        StockDetailChartServiceParam stockDetailChartServiceParam = (StockDetailChartServiceParam) getDetailParam();
        kLineBean.getLeftScale().clear();
        kLineBean.getBottomScale().clear();

        int latitudeNums = stockDetailChartServiceParam.getLatitudeNums();
        float step = (highPrice - lowPrice)/ (latitudeNums - 1);

        for(int i = 0; i < latitudeNums; ++i) {
            String leftScale = NumberUtils.format(highPrice - (float)i * step, stockDetailChartServiceParam.getStockType());
            kLineBean.getLeftScale().add(leftScale);
        }

        int longitudeNums = stockDetailChartServiceParam.getLongitudeNums();
        for(int i = 0; i < longitudeNums; ++i) {
            // Evenly spaced positions: 100 dates and 5 labels give 0, 20, 40, 60, and the last
            // label is forced to 99 so the newest date is shown.
            int position = kLineBean.getDates().size()*i/longitudeNums;
            if(i == longitudeNums-1){
                position = kLineBean.getDates().size()-1;
            }

            // With no dates the final position is -1, which passes this check and makes get throw;
            // figureKLineDataParsing catches that and reports failure.
            if(position < kLineBean.getDates().size()){
                String dateKey = kLineBean.getDates().get(position);
                try{
                    // Keeps the first four characters, a dash, then characters five and six; a key
                    // shorter than six characters throws, and the empty catch leaves it unchanged.
                    dateKey = dateKey.substring(0,4)+"-"+dateKey.substring(4,6);
                }catch (Exception e){
                }

                kLineBean.getBottomScale().add(dateKey);
            }else{
                kLineBean.getBottomScale().add("");
            }
        }

        // The turnover axis runs from 0 to the largest turnover; the price limits are the first
        // and last left labels, that is, highPrice and lowPrice after formatting.
        kLineBean.setYMaxTurnover(maxTurnover+"");
        kLineBean.setYMinTurnover("0");
        kLineBean.setYMaxPrice(kLineBean.getLeftScale().get(0));
        kLineBean.setYMinPrice(kLineBean.getLeftScale().get(kLineBean.getLeftScale().size() - 1));
    }

    /**
     * Each row is read by position: 0 time, 1 price, 2 average, 3 turnover, 4 previous close. The
     * price range and the largest turnover are tracked over the rows, then the axes are built and
     * the bean is delivered and cached; any exception on that path ends in failCallBack with
     * "-999".
     */
    private void figureDataParsing(JSONArray jsonArray, ICallBack callBack){
        StockDetailChartServiceParam stockDetailChartServiceParam = (StockDetailChartServiceParam) getDetailParam();

        // An empty reply is reported as a failure at once, so the code below sees at least one
        // row.
        if(jsonArray.length() == 0) {
            callBack.failCallBack("-999", "暂时无分时数据！");
            return;
        }

        try {
            TimeSharingBean timeSharingBean = new TimeSharingBean();
            if(jsonArray.length() > 0) {
                float highPrice = 0.0F;
                float lowPrice = 0.0F;
                float maxTurnover = 0.0F;
                for(int x = 0; x < jsonArray.length(); ++x) {
                    // Holds the previous row's price: row 0 uses its own price, so its bar value
                    // is 0, and a row 1 after prices 10.0 then 10.2 gets 0.2.
                    float yesterdayClosePrice = 0.0F;
                    final JSONArray array = jsonArray.optJSONArray(x);
                    if(array != null){
                        if(x == 0) {
                            yesterdayClosePrice = (float)array.optDouble(1);
                            highPrice = (float)array.optDouble(1);
                            lowPrice = (float)array.optDouble(1);
                            maxTurnover = (float)array.optDouble(3);
                        } else {
                            yesterdayClosePrice = (float)jsonArray.optJSONArray(x - 1).optDouble(1);

                            if(jsonArray.optJSONArray(x).optDouble(1) > highPrice) {
                                highPrice = (float)jsonArray.optJSONArray(x).optDouble(1);
                            }

                            if(jsonArray.optJSONArray(x).optDouble(1) < lowPrice && jsonArray.optJSONArray(x).optDouble(1) > 0) {
                                lowPrice = (float)jsonArray.optJSONArray(x).optDouble(1);
                            }

                            // Not-greater-than, so an equal value, or a missing one that optDouble
                            // returns as NaN, also replaces the maximum.
                            if(!(maxTurnover > (jsonArray.optJSONArray(x).optDouble(3)))) {
                                maxTurnover = (float)jsonArray.optJSONArray(x).optDouble(3);
                            }
                        }

                        timeSharingBean.getDates().add(array.optString(0));
                        timeSharingBean.getPrices().add(array.optString(1));
                        timeSharingBean.getAverages().add(array.optString(2));
                        timeSharingBean.getTurnovers().add(new Histogram.HistogramBean((float)array.optDouble(1) - yesterdayClosePrice, (float)array.optDouble(3)));
                        // Overwritten on every row, so the previous close of the last valid row is
                        // the one the axes are centred on; a non-numeric value makes the parse in
                        // calacTimeChartCoordinatesValues throw.
                        timeSharingBean.setYesterday(array.optString(4));
                    }
                }

                calacTimeChartCoordinatesValues(timeSharingBean, highPrice, lowPrice, maxTurnover);
                callBack.successCallBack(timeSharingBean);
                mCacheMap.put(stockDetailChartServiceParam.getServiceType(), timeSharingBean);
            } else {
                List<Integer> fieldList = new ArrayList<Integer>();
                fieldList.add(12);
                StockDetailPanKouServiceParam stockDetailChartServiceParam1 = new StockDetailPanKouServiceParam();
                stockDetailChartServiceParam1.setStockCode(stockDetailChartServiceParam.getStockCode());
                stockDetailChartServiceParam1.setStockMarket(stockDetailChartServiceParam.getStockMarket());
                StockPanKouServiceImpl stockPanKouService = new StockPanKouServiceImpl(mContext);
                stockDetailChartServiceParam1.setFieldList(fieldList);
                stockPanKouService.setDetailParam(stockDetailChartServiceParam1);
                stockPanKouService.getDataList(new ICallBack() {
                    @Override
                    public void successCallBack(Object result) {
                        List<StockDetailPanKouBean> panKouBeans = (ArrayList<StockDetailPanKouBean>)result;
                        if(panKouBeans.size() > 0) {
                            String yesterday = panKouBeans.get(0).getDataMap().get("12")+"";
                            timeSharingBean.setYesterday(yesterday);
                            float highPrice = Float.valueOf(yesterday)+0.2f;
                            float lowPrice = Float.valueOf(yesterday)-0.2f;
                            float maxTurnover = 0.0F;
                            calacTimeChartCoordinatesValues(timeSharingBean, highPrice, lowPrice, maxTurnover);
                            callBack.successCallBack(timeSharingBean);
                            mCacheMap.put(stockDetailChartServiceParam.getServiceType(), timeSharingBean);
                        }
                    }

                    @Override
                    public void failCallBack(String errorCode, String errorInfo) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.failCallBack("-999","计算分时数据错误," + e.getMessage());
        }
    }

    /**
     * Builds symmetric percentage labels around the previous close, price labels derived from
     * them, and time labels for the bottom axis. Example: previous close 10, high 10.5 and low 9.8
     * give +5% and -2%; the larger magnitude becomes -5, and with latitudeNums 5 the loop yields
     * 5, 2.5, 0, -2.5, -5 percent and prices 10.5, 10.25, 10, 9.75, 9.5 before formatting.
     */
    public final void calacTimeChartCoordinatesValues(TimeSharingBean timeSharingBean, float highPrice, float lowPrice, float maxTurnover){
        StockDetailChartServiceParam detailChartServiceParam = (StockDetailChartServiceParam) getDetailParam();
        int totalHSPoints = HS_POINT;
        timeSharingBean.getLeftScale().clear();
        timeSharingBean.getRightScale().clear();
        timeSharingBean.getBottomScale().clear();

        float yesterday = Float.parseFloat(timeSharingBean.getYesterday());
        float hightDisNumber = (highPrice - yesterday)/yesterday*100f;
        float nowDisNumber = (lowPrice - yesterday)/yesterday*100f;

        // Keeps whichever percentage distance is larger in magnitude; on a tie the low side is
        // used.
        if(!(Math.abs(hightDisNumber) > Math.abs(nowDisNumber))){
            hightDisNumber = nowDisNumber;
        }

        if(hightDisNumber > 0){  //刻度以昨收为中心上下对称，取负值作为下限
            hightDisNumber = -hightDisNumber;
        }


        int longitudeNums = detailChartServiceParam.getLongitudeNums();
        int latitudeNums = detailChartServiceParam.getLatitudeNums();

        // latitudeNums must be at least 2 here too; the loop counts i down from temp to 0, so the
        // top label is added first.
        int temp = latitudeNums - 1;

        for(int i = latitudeNums-1; i >= 0; --i) {
            String rightPercentScale = NumberUtils.format(String.valueOf(hightDisNumber -2*hightDisNumber/temp*i),4,true);
            timeSharingBean.getRightScale().add(rightPercentScale+"%");
            // The price label is derived from the already formatted percent string, so any
            // rounding in the percent carries into the price.
            String leftPriceScale = String.valueOf(Float.parseFloat(rightPercentScale)*yesterday/100+yesterday);
            leftPriceScale = NumberUtils.format(leftPriceScale,4, true);
            timeSharingBean.getLeftScale().add(leftPriceScale);
        }

        switch (detailChartServiceParam.getServiceType()){
            case NOW_TIME_SHARINGPLAN: {
                String dateKey = "";
                // Only the first position, the middle one (when there are more than two labels)
                // and the last get text; for example, 5 labels put text at 0, 2 and 4 and empty
                // strings at 1 and 3. A stock type of -2 uses the other set of times.
                for(int i= 0; i < longitudeNums; ++i) {
                    if(detailChartServiceParam.getStockType() == -2) {
                        dateKey = "9:30";
                        if(i != 0) {
                            if(i == longitudeNums / 2 && longitudeNums > 2) {
                                dateKey = "12:00/13:00";
                            } else if(i == longitudeNums - 1) {
                                dateKey = "16:00";
                            } else {
                                dateKey = "";
                            }
                        }
                    } else{
                        dateKey = "9:30";
                        if(i != 0) {
                            if(i == longitudeNums / 2 && longitudeNums > 2) {
                                dateKey = "11:30/13:00";
                            } else if(i == longitudeNums - 1) {
                                dateKey = "15:00";
                            } else {
                                dateKey = "";
                            }
                        }
                    }
                    timeSharingBean.getBottomScale().add(dateKey);
                }
                break;
            }
            // The dates at multiples of HS_POINT supply the labels as characters five and six, a
            // dash, then characters seven and eight; a shorter key throws, and the exception
            // reaches the caller's catch.
            case FIVE_TIME_SHARINGPLAN:
                for(int i = 0; i < longitudeNums; ++i) {
                    int position = i * totalHSPoints;
                    if(position < timeSharingBean.getDates().size()) {
                        String dateKey = timeSharingBean.getDates().get(position);
                        dateKey = dateKey.substring(4,6)+"-"+dateKey.substring(6,8);
                        timeSharingBean.getBottomScale().add(dateKey);
                    } else{
                        timeSharingBean.getBottomScale().add("");
                    }
                }
                break;
            default:
                break;
        }

        timeSharingBean.setYMaxTurnover(maxTurnover+"");
        timeSharingBean.setYMinTurnover("0");
        // The maximum and minimum prices are the first and last left labels, which the loop above
        // added top first.
        timeSharingBean.setYMaxPrice(timeSharingBean.getLeftScale().get(0));
        timeSharingBean.setYMinPrice(timeSharingBean.getLeftScale().get(timeSharingBean.getLeftScale().size() - 1));
    }

    /**
     * Returns the bean last cached for that type, either a KLineBean or a TimeSharingBean, or null
     * if no fetch of that type has succeeded yet.
     */
    public final StockDetailChartBean getCachList(int type){
        return mCacheMap.get(type);
    }

    @Override
    public void onResume() {
        // refreshtime is read when onResume calls startTimer, so the interval assigned inside the
        // task only applies to a later onResume.
        startTimer(CHART_TIMER_NAME, mContext, "is_trade_date", new TimerTask() {
            @Override
            public void run() {
                // The first tick fetches whatever the trading hours; later ticks fetch only while
                // TradeTimeUtils reports trading time. Results are always posted under
                // NOW_TIME_SHARINGPLAN, whatever chart type was fetched, and failures are dropped.
                if(isFirst) {
                    getDataList(new ICallBack() {
                        @Override
                        public void successCallBack(Object result) {
                            notifyDataObserver(NOW_TIME_SHARINGPLAN, result);
                        }

                        @Override
                        public void failCallBack(String errorCode, String errorInfo) {

                        }
                    });
                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                    isFirst = false;
                } else {
                    if (TradeTimeUtils.isTradeTime(mContext)) {
                        getDataList(new ICallBack() {
                            @Override
                            public void successCallBack(Object result) {
                                notifyDataObserver(NOW_TIME_SHARINGPLAN, result);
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


        // Both timers are cancelled by name; stopping resets neither isFirst nor the cache.
        stopTimer(CHART_TIMER_NAME);
        stopTimer(TIME_QUOTES_NAME);
    }

}
