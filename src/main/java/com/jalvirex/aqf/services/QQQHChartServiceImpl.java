/*
 * Fetches chart data for one instrument and turns it into view beans for intraday time-sharing
 * charts and day, week or month K-line charts; it also computes technical indicators and ex-right
 * price adjustment on a KLineBean. getDataList reads the service type from the detail parameter
 * and starts a request on the framework scheduler. Each request's onOK parses the JSON payload in
 * a figure…Parsing method, which fills a bean and calls a calac…CoordinatesValues method to build
 * axis labels before reporting success. The kLineBean field is shared by every network K-line
 * parse, so onResume's timer swaps in a fresh bean with setNewKlineBean before each refresh after
 * the first. The indicator methods (calcRSI, calcMACD and the rest) read a bean's candle list and
 * write their results back onto that same bean. complexRight rewrites candle prices in place, and
 * figureKLineDataParsingFromKLineBean then rebuilds the averages and scales without a request.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.DateUtils;
import com.obdatro.imaster.utils.TradeTimeUtils;
import com.jalvirex.aqf.bean.ExDividendExRightBean;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.bean.StockDetailChartBean;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.StockDetailChartServiceParam;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.requests.Request60006_QQQH;
import com.jalvirex.aqf.requests.Request60008_QQQH;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StockTypeHelper;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QQQHChartServiceImpl extends BasicDetailService {

    /**
     * Lets the first timer tick fetch data whatever the trading time. onResume clears it after
     * that tick. onStop does not reset it, so after a later onResume every tick is gated by
     * trading time from the start.
     */
    private boolean isFirst = true;
    /**
     * Service type codes compared with getServiceType() in getDataList, figureDataParsing and
     * calacTimeChartCoordinatesValues. In getDataList the five-day and PANKOU codes start no
     * request and never call the callback.
     */
    public static final int NOW_TIME_SHARINGPLAN = 0;
    public static final int FIVE_TIME_SHARINGPLAN = 1;
    public static final int DAY_K_LINE = 2;
    public static final int WEEK_K_LINE = 3;
    public static final int MONTH_K_LINE = 4;
    public static final int PANKOU = 5;
    /**
     * Adjustment modes that complexRight takes as complexType. The no-adjust mode leaves every
     * candle untouched.
     */
    public static final int TYPE_COMPLEX_BEFORE_RIGHT = 0;// 前复权
    public static final int TYPE_COMPLEX_AFTER_RIGHT = 1;// 后复权
    public static final int TYPE_COMPLEX_NO_RIGHT = 2;// 不复权

    /**
     * Recreated on every figureDataParsing call. It is filled only for the five-day type, with the
     * raw first column of each row.
     */
    protected List<String> dates;
    /**
     * Optional minute-of-day strings. When set, the first and last bottom labels of the intraday
     * chart come from the first and last entries, through changeTimeToMin.
     */
    private String[] times;
    /**
     * onResume starts the timer under this name and onStop stops it under the same name, so the
     * two calls must keep matching.
     */
    private static final String CHART_TIMER_NAME = "StockDetailChartServiceImplTimer";
    private long token = 0L;
    /**
     * Target of every network K-line parse, which adds each row's entries to its lists at the
     * row's index. It must be replaced with a fresh bean before parsing a new response.
     */
    private KLineBean kLineBean = new KLineBean();

    /**
     * The context argument is not stored here; the mContext used later comes from the base class.
     */
    public QQQHChartServiceImpl(Context context) {
    }

    @Override
    public void getDataList(ICallBack callBack) {
        // The detail parameter must be a StockDetailChartServiceParam, or this cast throws. Day,
        // week and month differ only in the frequency string sent as the request's "type".
        StockDetailChartServiceParam mParam = (StockDetailChartServiceParam) getDetailParam();
        switch (mParam.getServiceType()) {
            case NOW_TIME_SHARINGPLAN:
                getTimeSharingData(mParam.getId(), callBack);
                break;
            case FIVE_TIME_SHARINGPLAN:

                break;
            case DAY_K_LINE:
                getKLineData(callBack, mParam.getId(), "day", mParam.getCount(), mParam.getLastCount());
                break;
            case WEEK_K_LINE:
                getKLineData(callBack, mParam.getId(), "week", mParam.getCount(), mParam.getLastCount());
                break;
            case MONTH_K_LINE:
                getKLineData(callBack, mParam.getId(), "month", mParam.getCount(), mParam.getLastCount());
                break;
            case PANKOU:
                break;
        }
    }

    public final StockDetailChartBean getCachList(int whichPage) {
        return null;
    }

    @Override
    public void getDataList(BasicServiceParameter serviceParameter, ICallBack callBack) {

    }

    /**
     * Sends the instrument id, frequency, count and lastCount as request parameters. The internal,
     * network and server error handlers all pass the bundle's errorCode and errorInfo straight to
     * failCallBack. The "same" value from the response bundle is handed on so the parse can store
     * it on the bean.
     */
    private void getKLineData(final ICallBack callBack, String id
            , String frequency, String number, String lastCount) {
        Parameter parameter = new Parameter();
        parameter.addParameter("instrumentID", id);
        parameter.addParameter("type", frequency);
        parameter.addParameter("count", number);
        parameter.addParameter("lastCount", lastCount);
        ThinkiveInitializer.getInstance().getScheduler().start(new Request60008_QQQH(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle bundle) {
                // If the payload is not a valid JSON array, mArray stays null and the callback
                // receives neither success nor failure.
                JSONArray mArray = null;
                try {
                    mArray = new JSONArray(bundle.getString("Request60008_QQQH"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mArray != null) {
                    figureKLineDataParsing(mArray, bundle.getString("same"), callBack);// 解析数据
                }
            }
        }));
    }

    /**
     * Requests intraday rows, always with start "1", and forwards errors just as the K-line
     * request does. A successful payload is read as a JSON object and handed to figureDataParsing.
     * Malformed JSON is printed and ends without any callback.
     */
    private void getTimeSharingData(String id, final ICallBack callBack) {
        Parameter parameter = new Parameter();
        parameter.addParameter("instrumentID", id);
        parameter.addParameter("start", "1");
        ThinkiveInitializer.getInstance().getScheduler().start(new Request60006_QQQH(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle bundle) {
                JSONObject mObject = null;
                try {
                    mObject = new JSONObject(bundle.getString("Request60006_QQQH"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mObject != null) {
                    figureDataParsing(mObject, callBack);// 解析数据
                }
            }
        }));
    }

    /**
     * k线图数据解析
     *
     * @param mArray
     * @param same
     */
    public final void figureKLineDataParsing(JSONArray mArray, String same, ICallBack callBack) {
        // Each row is an array: 0 date string, 1 open, 2 high, 3 close, 4 low, 5 volume, and 7 to
        // 10 four moving averages. Prices and averages are divided by 100 before storing. The loop
        // tracks the highest high, the lowest positive low and the largest volume, then builds the
        // axis labels and reports the shared bean. Any exception, such as a short row or a
        // non-numeric average, goes to failCallBack with a null code and the exception message.
        StockDetailChartServiceParam mParam = (StockDetailChartServiceParam) getDetailParam();
        // Scale for prices in the payload: a raw open of 1234 is stored as 12.34.
        int divide = 100;

        float maxGPPrice = 0.0F;
        float minGPPrice = 0.0F;
        float maxValue = 0.0F;

        kLineBean.setSame(same);
        try {
            for (int i = 0; i < mArray.length(); i++) {
                JSONArray mSubArray = mArray.getJSONArray(i);
                CandleLine.CandleLineBean bean = new CandleLine.CandleLineBean();
                bean.setOpenPrice((float) mSubArray.getDouble(1) / divide);//Open
                bean.setClosePrice((float) mSubArray.getDouble(3) / divide);//Close
                bean.setHeightPrice((float) mSubArray.getDouble(2) / divide);//Hiegh
                bean.setLowPrice((float) mSubArray.getDouble(4) / divide);//Low
                bean.setIndex(i);
                bean.setTurnover(mSubArray.getLong(5));
                kLineBean.getDates().add(i, mSubArray.getString(0));

                // The first row seeds all three extremes. Later lows of zero or below are skipped,
                // so an empty bar cannot pull the price axis down to zero.
                if (i == 0) {
                    maxGPPrice = bean.getHeightPrice();
                    minGPPrice = bean.getLowPrice();
                    maxValue = (float) mSubArray.optDouble(5);
                } else {
                    if (bean.getHeightPrice() > maxGPPrice) {
                        maxGPPrice = bean.getHeightPrice();
                    }
                    if (bean.getLowPrice() < minGPPrice && bean.getLowPrice() > 0) {
                        minGPPrice = bean.getLowPrice();
                    }
                    maxValue = (maxValue > mSubArray.optDouble(5)) ? maxValue : (float) mSubArray.optDouble(5);
                }

                kLineBean.getCandleLineDataList().add(i, bean);//K线数据

                // Averages arrive as strings. They are parsed, divided by 100 and turned back into
                // strings, so "1500" becomes "15.0".
                kLineBean.getMa5DataList().add(i, (float) Float.valueOf(mSubArray.getString(7)) / divide + "");
                kLineBean.getMa10DataList().add(i, (float) Float.valueOf(mSubArray.getString(8)) / divide + "");
                kLineBean.getMa20DataList().add(i, (float) Float.valueOf(mSubArray.getString(9)) / divide + "");
                kLineBean.getMa60DataList().add(i, (float) Float.valueOf(mSubArray.getString(10)) / divide + "");
                // A bar whose close equals its open gets its volume bar direction by comparing its
                // open with the previous bar's close: higher gives +1, while lower or equal gives
                // -1. Every other bar passes close minus open, so the histogram direction follows
                // the sign of the candle body.
                if (bean.getClosePrice() == bean.getOpenPrice() && i > 0) {//截取前一根实体
                    CandleLine.CandleLineBean candleLineBean = kLineBean.getCandleLineDataList().get(i - 1);

                    if (bean.getOpenPrice() > candleLineBean.getClosePrice()) {//实体的收盘价高于前一实体收盘价，实体为阳，和前一实体一样。
                        kLineBean.getTurnovers().add(i, new Histogram.HistogramBean(1, (float) mSubArray.getDouble(5)));
                    } else if (bean.getOpenPrice() < candleLineBean.getClosePrice()) {//实体的收盘价低于前一实体收盘价，实体为阴，和前一实体一样
                        kLineBean.getTurnovers().add(i, new Histogram.HistogramBean(-1, (float) mSubArray.getDouble(5)));
                    } else {//和前一根实体一样
                        kLineBean.getTurnovers().add(i, new Histogram.HistogramBean(-1, (float) mSubArray.getDouble(5)));
                    }
                } else {
                    //每日由opentprice和closeprice计算是涨还是跌，每日一个bean，然后保存在turnovers-list中
                    kLineBean.getTurnovers().add(i, new Histogram.HistogramBean((bean.getClosePrice() - (bean.getOpenPrice())), (float) mSubArray.getDouble(5)));
                }

            }

            // Labels are built over the whole list, from index 0 to its size, using the extremes
            // gathered above.
            calacCandleChartCoordinatesValues(0, kLineBean.getCandleLineDataList().size(), kLineBean, maxGPPrice, minGPPrice, maxValue);
            callBack.successCallBack(kLineBean);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.failCallBack(null, e.getMessage());
        }
    }

    // 计算玩k线数据需要显示的各个坐标的值     底部坐标值要改成特定的
    public final void calacCandleChartCoordinatesValues(int fromIndex, int visibleSize,
                                                        KLineBean kLineBean, float maxGPPrice, float minGPPrice, float maxValue) {
        // Builds the price labels for the left axis and the month labels along the bottom for the
        // bars in the range from fromIndex to fromIndex plus visibleSize. getLatitudeNums() must
        // be at least 2: with 1 the step divides by zero and the labels become infinite or NaN,
        // and with 0 the leftScale stays empty and the get(0) near the end throws.
        StockDetailChartServiceParam mParam = (StockDetailChartServiceParam) getDetailParam();
        kLineBean.getLeftScale().clear();
        kLineBean.getBottomScale().clear();
        int latitude = mParam.getLatitudeNums();
        // 左边价格坐标判断
        float stepValue = (maxGPPrice - minGPPrice) / (latitude - 1);
        String price;
        for (int i = 0; i < latitude; i++) {
            price = NumberUtils.format(maxGPPrice - i * stepValue, mParam.getStockType());
            kLineBean.getLeftScale().add(price);
        }

        // Dates are read as year then month digits. Any date longer than five characters gives a
        // "yyyy-MM" key, and a label is added only when that key differs from the previous one. So
        // consecutive bars in the same month produce one label, and shorter date strings are
        // skipped.
        String lastDate = "";
        for (int i = fromIndex; i < fromIndex + visibleSize; i++) {
            if (i < kLineBean.getDates().size()) {
                String date = kLineBean.getDates().get(i);
                if (date.length() > 5) {
                    String mDate = date.substring(0, 4) + "-" + date.substring(4, 6);
                    if (!lastDate.equals(mDate)) {
                        lastDate = date.substring(0, 4) + "-" + date.substring(4, 6);
                        kLineBean.getBottomScale().add(lastDate);
                    }
                }
            }
        }

        // Narrows the month labels to first, middle and last. The middle label is kept only when
        // there are more than 29 bars, or 49 when count is 62 or more. The last is kept only
        // beyond 59 bars, or 99, and an empty string stands in otherwise. For example, count "60",
        // 40 bars and two month labels give [first, second, ""]. getCount() must parse as an
        // integer.
        int middleIndex = kLineBean.getBottomScale().size() / 2;
        List<String> dates = new ArrayList<String>();

        for (int i = 0; i < kLineBean.getBottomScale().size(); i++) {
            if (i == 0) {//开始
                dates.add(kLineBean.getBottomScale().get(i));
            }
            if (i == middleIndex && kLineBean.getDates().size() > (Integer.valueOf(mParam.getCount()) < 62 ? 29 : 49)) {//中间
                dates.add(kLineBean.getBottomScale().get(middleIndex));
            }
            if (i == kLineBean.getBottomScale().size() - 1) {//结束
                if (kLineBean.getDates().size() > (Integer.valueOf(mParam.getCount()) < 62 ? 59 : 99)) {
                    dates.add(kLineBean.getBottomScale().get(i));
                } else {
                    dates.add("");
                }
            }
        }
        // Writes back up to three of the chosen labels, in order.
        kLineBean.getBottomScale().clear();
        if (dates.size() > 0) {
            kLineBean.getBottomScale().add(dates.get(0));
        }
        if (dates.size() > 1) {
            kLineBean.getBottomScale().add(dates.get(1));
        }
        if (dates.size() > 2) {
            kLineBean.getBottomScale().add(dates.get(2));
        }
        // The volume axis always starts at 0. The price bounds are the top and bottom left labels,
        // so they follow NumberUtils formatting rather than the raw extremes.
        kLineBean.setYMaxTurnover(maxValue + "");
        kLineBean.setYMinTurnover("0");
        kLineBean.setYMaxPrice(kLineBean.getLeftScale().get(0));
        kLineBean.setYMinPrice(kLineBean.getLeftScale().get(kLineBean.getLeftScale().size() - 1));

    }

    /**
     * 分时，五日分时图数据解析
     */
    private void figureDataParsing(JSONObject mObject, final ICallBack callBack) {
        // Each row of "results" holds 0 the minute, 1 the price, 2 the average, 3 the volume and 4
        // the previous close. MinLen and cha50_ExchangeTime are copied over unchanged. With rows
        // present, the method builds the series and reports success. With none, it asks a pankou
        // service for the previous close and centres the scale on it. A missing results array, or
        // any other exception, is printed and no callback is made.
        dates = new ArrayList<>();
        StockDetailChartServiceParam mParam = (StockDetailChartServiceParam) getDetailParam();
        try {
            final TimeSharingBean timeSharingBean = new TimeSharingBean();
            String MinLen = mObject.optString("MinLen");
            String cha50_ExchangeTime = mObject.optString("cha50_ExchangeTime");
            timeSharingBean.setMinLen(MinLen);
            timeSharingBean.setCha50_ExchangeTime(cha50_ExchangeTime);
            JSONArray mArray = mObject.optJSONArray("results");
            float maxValue = 0;//量的最大值

            float maxPrice = 0;
            float minPrice = 0;
            float minValue = 0;
            // 取第一个不为0的昨收
            for (int i = 0; i < mArray.length(); i++) {
                if (mArray.optJSONArray(i).optDouble(4) != 0) {
                    minValue = (float) ((mArray.optJSONArray(i).optDouble(4)));
                    break;
                }
            }
            if (mArray.length() > 0) {

                for (int i = 0; i < mArray.length(); i++) {
                    JSONArray mSubArray = mArray.optJSONArray(i);
                    if (mSubArray != null) {
                        float previousPrice;
                        // The first row seeds previousPrice and the price range. A zero price
                        // falls back to minValue, so the range starts at the previous close rather
                        // than at 0.
                        if (0 == i) {// 第一个点要取昨收
                            // 无成交价暂时开始先设置为昨收
                            if (mSubArray.optDouble(1) == 0) {
                                previousPrice = minValue;
                                maxPrice = minValue;
                                minPrice = minValue;
                            } else {
                                previousPrice = (float) mSubArray.optDouble(1);
                                maxPrice = (float) mSubArray.optDouble(1);
                                minPrice = (float) mSubArray.optDouble(1);
                            }
                            maxValue = (float) mSubArray.optDouble(3);
                        } else {
                            // For later rows, previousPrice is the prior row's raw price, even
                            // when that price was 0. The maximum takes any higher price, while the
                            // minimum ignores zeros so that bars with no trade do not flatten the
                            // scale.
                            previousPrice = (float) mArray.optJSONArray(i - 1).optDouble(1);
                            maxPrice = (mArray.optJSONArray(i).optDouble(1) > maxPrice)
                                    ? (float) mArray.optJSONArray(i).optDouble(1) : maxPrice;
                            minPrice = (mArray.optJSONArray(i).optDouble(1) < minPrice
                                    && mArray.optJSONArray(i).optDouble(1) > 0)
                                    ? (float) mArray.optJSONArray(i).optDouble(1) : minPrice;
                            maxValue = (maxValue > mArray.optJSONArray(i).optDouble(3))
                                    ? maxValue : (float) mArray.optJSONArray(i).optDouble(3);
                        }
                        // Both types turn the minute column into a time label with
                        // DateUtils.getTimeByMinute. Only the five-day type also keeps the raw
                        // column in dates.
                        switch (mParam.getServiceType()) {
                            case NOW_TIME_SHARINGPLAN:
                                timeSharingBean.getDates().add(DateUtils.getTimeByMinute(mSubArray.optInt(0)));
                                break;
                            case FIVE_TIME_SHARINGPLAN:
                                dates.add(mSubArray.optString(0));
                                timeSharingBean.getDates()
                                        .add(DateUtils.getTimeByMinute(mSubArray.optInt(0)));// 这里是为了后面标题显示日期，便于切换时显示
                                break;
                        }
                        // Zero prices and averages are replaced with minValue, so the lines stay
                        // level instead of dropping to the bottom of the chart.
                        if (mSubArray.optDouble(1) == 0) {// 成交价-------
                            timeSharingBean.getPrices().add(minValue + "");
                        } else {
                            timeSharingBean.getPrices().add(mSubArray.optString(1));// 成交价
                        }
                        if (mSubArray.optDouble(2) == 0) {// 均价
                            timeSharingBean.getAverages().add(minValue + "");
                        } else {
                            timeSharingBean.getAverages().add(mSubArray.optString(2));
                        }
                        // The sign of each volume bar is the raw price minus previousPrice. On the
                        // first row, a zero price makes this 0 minus minValue, which is negative.
                        timeSharingBean.getTurnovers()
                                .add(new Histogram.HistogramBean((float) mSubArray.optDouble(1) - previousPrice,
                                        (float) mSubArray.optDouble(3)));
                    }
                    // Sets the same value on every pass. It must be set before the scale
                    // calculation, which parses getYesterday() as a float.
                    if (mArray.optJSONArray(0).optDouble(4) == 0) {
                        timeSharingBean.setYesterday(minValue + "");//昨收
                    } else {
                        timeSharingBean.setYesterday((mArray.optJSONArray(0).optString(4)));//昨收
                    }
                }

                // If maxPrice or minPrice is still 0 here, the scale method returns early. Success
                // is still reported, but the bean's scales stay empty.
                calacTimeChartCoordinatesValues(timeSharingBean, maxPrice, minPrice, maxValue);//修要得到Yes和Yesterday的值，才能正确计算值
                callBack.successCallBack(timeSharingBean);
            } else {

                // With no rows, this asks QQQHPanKouServiceImpl for field 4 of the same stock code
                // and market. The first bean's map entry "4" becomes the previous close, and the
                // price range is that value plus or minus 0.2, with zero volume. A failure, or an
                // empty list, produces no callback for the caller.
                List<Integer> fidList = new ArrayList<Integer>();
                fidList.add(4);
                StockDetailPanKouServiceParam mPankouServiceParam = new StockDetailPanKouServiceParam();
                mPankouServiceParam.setStockCode(mParam.getStockCode());
                mPankouServiceParam.setStockMarket(mParam.getStockMarket());

                QQQHPanKouServiceImpl mServiceImpl = new QQQHPanKouServiceImpl(mContext);
                mPankouServiceParam.setFieldList(fidList);
                mServiceImpl.setDetailParam(mPankouServiceParam);
                mServiceImpl.getDataList(new ICallBack() {
                    @Override
                    public void successCallBack(Object data) {
                        List<StockDetailPanKouBean> beanList = (ArrayList<StockDetailPanKouBean>) data;
                        if (beanList.size() > 0) {
                            String yesterday = beanList.get(0).getDataMap().get("4") + "";
                            timeSharingBean.setYesterday(yesterday);
                            calacTimeChartCoordinatesValues(timeSharingBean, Float.valueOf(yesterday) + 0.2f, Float.valueOf(yesterday) - 0.2f, 0);
                            callBack.successCallBack(timeSharingBean);
                        }
                    }

                    @Override
                    public void failCallBack(String errorNo, String errorInfo) {
                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 计算分时，五日分时图数据需要显示的各个坐标的值
    public final void calacTimeChartCoordinatesValues(TimeSharingBean timeSharingBean,
                                                      float maxPrice, float minPrice, float maxValue) {
        // Returns without touching any scale if either bound is 0. The percent axis is symmetric
        // around the previous close: the larger of the two moves is made negative and the labels
        // run from its magnitude down to its negative. For example, previous close 10, max 10.5,
        // min 9.8 and latitude 5 give +5%, +2.5%, 0%, -2.5% and -5%, with prices 10.5, 10.25, 10,
        // 9.75 and 9.5. Latitude must be at least 2, or the step becomes 0/0.
        if (maxPrice == 0 || minPrice == 0) return;
        StockDetailChartServiceParam mParam = (StockDetailChartServiceParam) getDetailParam();
        timeSharingBean.getLeftScale().clear();
        timeSharingBean.getRightScale().clear();
        timeSharingBean.getBottomScale().clear();
        float preValue = Float.parseFloat(timeSharingBean.getYesterday());
        float newMaxZhangDieFu = ((maxPrice - preValue) / preValue) * 100;
        float newMinZhangDieFu = ((minPrice - preValue) / preValue) * 100;
        float newZhangDieFu = Math.abs(newMaxZhangDieFu) > Math.abs(newMinZhangDieFu) ? newMaxZhangDieFu : newMinZhangDieFu;
        newZhangDieFu = newZhangDieFu > 0 ? -newZhangDieFu : newZhangDieFu;
        int divide = mParam.getLatitudeNums();
        String newzhangdieFu;
        String newPrice;

        int maxIndex = divide - 1;
        for (int i = maxIndex; i >= 0; i--) {
            newzhangdieFu = NumberUtils.format(String.valueOf(newZhangDieFu - 2.0f * newZhangDieFu / maxIndex * i), mParam.getStockType());
            timeSharingBean.getRightScale().add(newzhangdieFu + "%");

            // Each price label is computed from the percent label after formatting, so the
            // rounding of the percent carries over into the price.
            newPrice = NumberUtils.format(String.valueOf(Float.parseFloat(newzhangdieFu) * preValue / 100 + preValue), mParam.getStockType());
            timeSharingBean.getLeftScale().add(newPrice);
        }

        // Bottom labels are built only for the intraday type. Ticks are empty strings except the
        // first and last, plus the middle tick when the defaults are used. The five-day chart
        // leaves bottomScale empty.
        int scale = mParam.getLongitudeNums();

        if (mParam.getServiceType() == NOW_TIME_SHARINGPLAN) {
            for (int i = 0; i < scale; i++) {
                String preString = "";
                // With times set, the first and last ticks come from its first and last entries.
                // Otherwise the fixed session labels are used, and the middle label appears only
                // when there are more than two ticks.
                if (getTimes() != null) {
                    if (i == 0) {//开始
                        preString = changeTimeToMin(Integer.parseInt(getTimes()[0]));
                    } else if (i == scale - 1) {//结束
                        preString = changeTimeToMin(Integer.parseInt(getTimes()[getTimes().length - 1]));
                    }
                } else {
                    if (i == 0) {//开始9.15
                        preString = "9:15";
                    } else if (i == scale / 2 && scale > 2) {//中间
                        preString = "11:30/13:00";
                    } else if (i == scale - 1) {//结束
                        preString = "15:15";
                    }
                }
                timeSharingBean.getBottomScale().add(preString);
            }
        }
        // As with the K-line chart, the volume axis starts at 0 and the price bounds are the top
        // and bottom left labels.
        timeSharingBean.setYMaxTurnover(maxValue + "");
        timeSharingBean.setYMinTurnover("0");
        timeSharingBean.setYMaxPrice(timeSharingBean.getLeftScale().get(0));
        timeSharingBean.setYMinPrice(timeSharingBean.getLeftScale().get(timeSharingBean.getLeftScale().size() - 1));
    }

    /**
     * Turns minutes since midnight into H:MM, padding the minutes to two digits. For example, 555
     * gives "9:15" and 780 gives "13:00".
     */
    private String changeTimeToMin(int min) {
        String hourString = min / 60 + "";
        String minString = min % 60 + "";
        if ((min % 60) < 10) {
            minString = "0" + (min % 60);
        }
        return hourString + ":" + minString;
    }

    @Override
    public void onResume() {
        // Starts the chart timer under "is_trade_date" with the current refreshtime from the base
        // class. The first tick always fetches, then stores the configured price refresh interval
        // in refreshtime. Later ticks fetch only during trading time. Successes go to
        // notifyDataObserver with code 0, and failures are dropped.
        startTimer(CHART_TIMER_NAME, mContext, "is_trade_date", new TimerTask() {
            @Override
            public void run() {
                    if(isFirst){
                        getDataList(new ICallBack() {
                            @Override
                            public void successCallBack(Object o) {
                                notifyDataObserver(0,o);
                            }

                            @Override
                            public void failCallBack(String errorNo, String errorInfo) {

                            }
                        });
                        refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                        isFirst = false;
                    }else if (TradeTimeUtils.isTradeTime(mContext)) {//休息日或者交易结束，使其不进行数据更新，如分时这种
                        // A fresh bean is needed because each K-line parse adds its rows to the
                        // shared bean's lists.
                        setNewKlineBean(new KLineBean());
                        getDataList(new ICallBack() {
                            @Override
                            public void successCallBack(Object o) {
                                notifyDataObserver(0,o);
                            }

                            @Override
                            public void failCallBack(String errorNo, String errorInfo) {
                            }
                        });
                    }
            }
        },refreshtime);
    }

    @Override
    public void onStop() {
        // Stops both named timers. This file starts only the chart timer.
        stopTimer(CHART_TIMER_NAME);
        stopTimer(TIME_QUOTES_NAME);
    }


    private static final String TIME_QUOTES_NAME = "timeQuotesNametimer";

    /**
     * Collects the closes and stores RSI for periods 6, 12 and 24 as string arrays aligned with
     * the candles. Positions that cannot be computed stay null.
     */
    public final KLineBean calcRSI(KLineBean kLineBean) {
        List<CandleLine.CandleLineBean> candleLines = kLineBean.getCandleLineDataList();
        int size = candleLines.size();
        float closes[] = new float[size];
        for (int i = 0; i < size; i++) {
            closes[i] = candleLines.get(i).getClosePrice();
        }
        // RSI(6)
        String rsi6[] = rsi(closes, 6);
        // RSI(12)
        String rsi12[] = rsi(closes, 12);
        // RSI(24)
        String rsi24[] = rsi(closes, 24);
        kLineBean.setRsi6(rsi6);
        kLineBean.setRsi12(rsi12);
        kLineBean.setRsi24(rsi24);

        return kLineBean;
    }

    /**
     * RSI=A/(A+B)
     ***A:在N日中升格数总和的平均值
     ***B:在N日中跌格数总和的平均值
     ***上列公式中，分母是表示买卖双方的力量总和，分子则是表示买方的力量。
     */
    private String[] rsi(float[] closes, int value) {
        // With fewer than value+1 closes, the result is all null. Otherwise each point sums gains
        // into a and other changes into b, which is zero or negative, over value+1 consecutive
        // differences. The result is 100*a/(a-b). For example, value 2 and closes 10, 11, 10.5, 12
        // give differences 1, -0.5 and 1.5, so 2.5/3 gives 83.33 at index 3. A window with no
        // changes yields NaN.
        int length = closes.length;
        if (length < value + 1)
            return new String[length];

        // The window starts after index, the first position from 1 on with a positive close, so
        // leading zero closes are not counted as moves.
        int index = 0;
        String[] rsi = new String[length];
        for (int i = 1; i < length; i++) {
            if (closes[i] > 0) {
                index = i;
                break;
            }
        }
        for (int i = value + index; i < length; i++) {
            float a = 0, b = 0;
            for (int j = i - value; j <= i; j++) {
                float difference = closes[j] - closes[j - 1];
                if (difference > 0) {
                    a = a + difference;
                } else {
                    b = b + difference;
                }
            }
            float rsida = a / (a - b);
            rsi[i] = 100 * rsida + "";
        }
        return rsi;
    }

    /**
     * Copies the close and the volume (getTurnover) of each candle and hands them to obv, which
     * stores the series on the bean.
     */
    public final KLineBean calcOBV(KLineBean kLineBean) {
        List<CandleLine.CandleLineBean> candleLines = kLineBean.getCandleLineDataList();
        int length = candleLines.size();
        float close[] = new float[length];
        float turnovers[] = new float[length];
        CandleLine.CandleLineBean candleLine;
        for (int i = 0; i < length; i++) {
            candleLine = candleLines.get(i);
            close[i] = candleLine.getClosePrice();
            turnovers[i] = candleLine.getTurnover();
        }
        return obv(kLineBean, turnovers, close);
    }

    /**
     * The bean must have at least one candle, since the first volume seeds the series. Each later
     * point adds the volume when the close is at or above the previous close and subtracts it
     * otherwise. For example, volumes 100, 50 and 30 with closes 10, 11 and 10.5 give 100, 150 and
     * 120.
     */
    private KLineBean obv(KLineBean kLineBean, float[] volumes, float[] close) {
        int length = volumes.length;
        String[] obv = new String[length];
        obv[0] = volumes[0] + "";
        int index = 0;
        for (int j = 1; j < length; j++) {
            if (close[j] > 0) {
                index = j;
                break;
            }
        }
        int flag; // 正负值标志
        for (int i = Math.max(index, 1); i < length; i++) {
            flag = (close[i] >= close[i - 1]) ? 1 : -1;
            obv[i] = Float.valueOf(obv[i - 1]) + flag * volumes[i] + "";
        }
        kLineBean.setObv(obv);
        return kLineBean;
    }

    private KLineBean MA(KLineBean kLineBean, float[] close, int n) {
        int length = close.length;
        if (length <= n)
            return kLineBean;

        int index = 0;
        String[] ma = new String[length];
        for (int i = 1; i < length; i++) {
            if (close[i] > 0) {
                index = i;
                break;
            }
        }
        for (int i = index; i < length; i++) {
            ma[i] = calMa(close, i, n) + "";
        }
        kLineBean.setObv(ma);
        return kLineBean;
    }

    private float calMa(float[] value, int index, int n) {
        float m = 0f;
        if (index < n) {
            return m;
        }
        float sum = sum(value, index, n);
        m = sum / n;
        return m;
    }

    /**
     * Williams %R over the default 10-bar period, built from each candle's close, high and low.
     */
    public final KLineBean calcWR(KLineBean kLineBean) {
        List<CandleLine.CandleLineBean> candleLines = kLineBean.getCandleLineDataList();
        int length = candleLines.size();
        float close[] = new float[length];
        float high[] = new float[length];
        float low[] = new float[length];
        CandleLine.CandleLineBean candleLine;
        for (int i = 0; i < length; i++) {
            candleLine = candleLines.get(i);
            close[i] = candleLine.getClosePrice();
            high[i] = candleLine.getHeightPrice();
            low[i] = candleLine.getLowPrice();
        }
        return wr(kLineBean, close, high, low, 10); // 默认日参数是10
    }

    /**
     * Returns the bean unchanged when there are no more than n bars. Each point is 100 times the
     * highest high minus the close, divided by the high-low range from maxn and minn. For example,
     * high 12, low 10 and close 11.5 give 25. A flat range gives NaN or infinity.
     */
    private KLineBean wr(KLineBean kLineBean, float[] close, float[] high, float[] low, int n) {
        int length = close.length;
        if (length <= n)
            return kLineBean;
        String[] wr = new String[length];
        float max;
        float min;
        for (int j = 0; j < length; j++) {
            max = maxn(high, j, n);
            min = minn(low, j, n);
            wr[j] = 100 * ((max - close[j]) / (max - min)) + "";
        }
        kLineBean.setWr(wr);
        return kLineBean;
    }

    /**
     * DMI over the default 14-bar period, built from each candle's close, high and low.
     */
    public final KLineBean calcDMI(KLineBean kLineBean) {
        List<CandleLine.CandleLineBean> candleLines = kLineBean.getCandleLineDataList();
        int length = candleLines.size();
        float close[] = new float[length];
        float high[] = new float[length];
        float low[] = new float[length];
        CandleLine.CandleLineBean candleLine;
        for (int i = 0; i < length; i++) {
            candleLine = candleLines.get(i);
            close[i] = candleLine.getClosePrice();
            high[i] = candleLine.getHeightPrice();
            low[i] = candleLine.getLowPrice();
        }
        return dmi(kLineBean, close, high, low, 14);
    }

    /**
     * Returns the bean unchanged when there are no more than n bars. The true range and the up and
     * down moves, each clamped at 0, are computed from the bar after the first positive close.
     * They are then summed over n bars with sum.
     */
    private KLineBean dmi(KLineBean kLineBean, float[] close, float[] high, float[] low, int n) {
        int length = close.length;
        if (length <= n)
            return kLineBean;
        float[] TR = new float[length];
        float[] HD = new float[length];
        float[] LD = new float[length];
        int index = 0;
        for (int j = 0; j < length; j++) {
            if (close[j] > 0) {
                index = j;
                break;
            }
        }
        for (int i = 1 + index; i < length; i++) {
            TR[i] = TR(close, high, low, i);
            // +DM=TODAY'SHIGHT-YESTERDAY'SHIGHT
            HD[i] = high[i] - high[i - 1];
            if (HD[i] < 0)
                HD[i] = 0;
            // -DM=YESTERDAY'SLOW-TODAY'SLOW
            LD[i] = low[i - 1] - low[i];
            if (LD[i] < 0)
                LD[i] = 0;
        }
        String[] PDI = new String[length];
        String[] MDI = new String[length];
        float[] DX = new float[length];
        String[] ADX = new String[length];
        String[] ADXR = new String[length];
        float ATR, HDM, LDM;
        float DI1, DI2;
        // PDI and MDI are stored as ratios of the summed moves to the summed true range, not as
        // percentages. DX is the absolute difference of the two ratios divided by their sum.
        for (int i = n + index; i < length; i++) {
            // N日内的真波幅总和
            ATR = sum(TR, i, n);
            // N日内的+DM总和
            HDM = sum(HD, i, n);
            // N日内的-DM总和
            LDM = sum(LD, i, n);
            DI1 =(HDM/ATR);
            DI2 =(LDM/ATR);
            PDI[i] = DI1+"";
            MDI[i] = DI2+"";
            DX[i]= Math.abs(DI1 - DI2) / (DI1 + DI2);
        }


        // ADX is seeded at position 2n+index-1 with the mean of the first n DX values, then
        // smoothed as (6 times the previous value plus DX) divided by 7. ADXR averages ADX[i] with
        // ADX[i-n+1]. With n 14 and index 0, the seed is at 27 and ADXR starts at 41, using
        // ADX[41] and ADX[28].
        float sum = 0f;
        for (int i = n + index; i < 2 * n + index && i < length; i++) {
            sum += DX[i];
        }
        if (2 * n + index <= length)
            ADX[2 * n + index - 1] = sum / n + "";
        for (int i = 2 * n + index; i < length; i++) {
            double v = ((6 * Float.valueOf(ADX[i - 1]) + DX[i]) / 7.0);
            ADX[i] = v + "";
        }

        for (int i = 3 * n + index - 1; i < length; i++) {
            ADXR[i] = (Float.valueOf(ADX[i]) + Float.valueOf(ADX[i - n + 1])) / 2.0 + "";
        }
        kLineBean.setPdi(PDI);
        kLineBean.setMdi(MDI);
        kLineBean.setAdx(ADX);
        kLineBean.setAdxr(ADXR);
        return kLineBean;
    }

    /**
     * True range is the largest of high minus low, high minus the previous close, and low minus
     * the previous close, all taken as absolute values. The index must be at least 1.
     */
    private float TR(float[] close, float[] high, float[] low, int index) {
        float ytc = close[index];
        float tlw = low[index];
        float thi = high[index];
        float tyc = close[index - 1];
        float hhy = Math.abs(thi - tlw);
        float hl = Math.abs(thi - tyc);
        float lhy = Math.abs(tlw - tyc);
        float max[] = new float[]{hhy, hl, lhy};
        Arrays.sort(max); // 由小到大排序
        return max[2]; // 取它们之间的最大值
    }

    /**
     * Adds up to n values ending at index, starting no earlier than 0 and stopping at the end of
     * the array. For example, index 2 with n 14 sums entries 0 to 2.
     */
    private float sum(float[] value, int index, int n) {
        int start = (index - n + 1 < 0) ? 0 : (index - n + 1);
        float ret = 0f;
        for (int i = start; i <= index; i++) {
            if (i < value.length) {
                ret += value[i];
            } else {
                break;
            }
        }
        return ret;
    }

    /**
     * MACD with the usual 12 and 26 EMAs and a 9-bar signal line, built from the closes.
     */
    public final KLineBean calcMACD(KLineBean kLineBean) {
        List<CandleLine.CandleLineBean> candleLines = kLineBean.getCandleLineDataList();
        int size = candleLines.size();
        float closes2[] = new float[size];
        for (int i = 0; i < size; i++) {
            closes2[i] = candleLines.get(i).getClosePrice();
        }
        return macd(kLineBean, closes2, 12, 26, 9);
    }

    /**
     * DIF is the short EMA minus the long EMA, and the signal is a 9-bar EMA of DIF. Each bar
     * value is 2 times (DIF minus signal), and it sets both the histogram's direction and its
     * height. At least one close is needed, because EMA reads the first value.
     */
    private KLineBean macd(KLineBean kLineBean, float closes[], int sPeriod, int lPeriod, int m) {
        float[] dif = DIF(closes, sPeriod, lPeriod); // dif
        float[] ema = EMA(dif, m); // ema
        // 计算dif、ema等
        String[] difs = new String[dif.length];
        String[] emas = new String[ema.length];
        int length;
        length = dif.length;
        for (int i = 0; i < length; i++) {
            difs[i] = dif[i] + "";
        }
        length = ema.length;
        for (int i = 0; i < length; i++) {
            emas[i] = ema[i] + "";
        }
        length = closes.length;
        String[] macds = new String[length];
        ArrayList<Histogram.HistogramBean> turnovers = new ArrayList<Histogram.HistogramBean>();
        for (int i = 0; i < length; i++) {
            macds[i] = (dif[i] - ema[i]) * 2 + "";
            Histogram.HistogramBean histogramBean = new Histogram.HistogramBean();
            histogramBean.setIsUp(Double.valueOf(macds[i]));
            histogramBean.setTurnover(Float.valueOf(macds[i]));
            turnovers.add(histogramBean);
        }
        kLineBean.setDIF(difs);
        kLineBean.setEMA(emas);
        kLineBean.setMACD(macds);
        kLineBean.setMacdTurnoversList(turnovers);
        return kLineBean;
    }

    private float[] DIF(float[] closes, int sPeriod, int lPeriod) {
        float[] ema1 = EMA(closes, sPeriod);
        float[] ema2 = EMA(closes, lPeriod);
        int length = closes.length;
        float[] dif = new float[length];
        for (int i = 0; i < length; i++) {
            dif[i] = ema1[i] - ema2[i];
        }
        return dif;
    }

    /**
     * Seeded with the first value, then smoothed with a weight of 2/(m+1) on each new value. For
     * example, with m 9 the weight is 0.2, so 10 followed by 15 gives 10*0.8 + 15*0.2 = 11.
     */
    private float[] EMA(float[] closes, int m) {
        int length = closes.length;
        float[] ema = new float[length];
        ema[0] = closes[0];
        for (int i = 1; i < length; i++) {
            ema[i] = (float) (ema[i - 1] * (1.0 - 2.0 / (m + 1.0)) + closes[i] * 2.0F / (m + 1.0));
        }
        return ema;
    }

    /**
     * RSV:=(CLOSE-LLV(LOW,N))/(HHV(HIGH,N)-LLV(LOW,N))*100; K: SMA(RSV,M1,1);
     * D: SMA(K,M2,1); J:3*K-2*D;
     */
    public final KLineBean calcKDJ(KLineBean kLineBean) {
        // KDJ with a period of 9, built from each candle's close, high and low.
        List<CandleLine.CandleLineBean> candleLines = kLineBean.getCandleLineDataList();
        int size = candleLines.size();
        float[] closes = new float[size];
        float[] highs = new float[size];
        float[] lows = new float[size];
        CandleLine.CandleLineBean candleLineBean;
        for (int i = 0; i < size; i++) {
            candleLineBean = candleLines.get(i);
            closes[i] = candleLineBean.getClosePrice();
            highs[i] = candleLineBean.getHeightPrice();
            lows[i] = candleLineBean.getLowPrice();
        }
        return KDJ(kLineBean, closes, highs, lows, 9); // 默认周期为9
    }

    /**
     * Starts at the first positive close. RSV uses minn and maxn with a window of n-1. The first
     * point sets K, D and J all equal to RSV. Later points take K as 2/3 of the previous K plus
     * 1/3 of RSV, D the same way from K, and J as 3K minus 2D.
     */
    private KLineBean KDJ(KLineBean kLineBean, float[] closes, float[] highs, float[] lows, int n) {
        int length = highs.length;
        String[] K = new String[length];
        String[] D = new String[length];
        String[] J = new String[length];
        int index = 0;
        int k = 0;
        for (int j = 0; j < length; j++) {
            if (closes[j] > 0) {
                index = j;
                break;
            }
        }
        for (int i = index; i < length; i++) {
            float rsv = (float) ((closes[i] - minn(lows, i, n - 1)) / (maxn(highs, i, n - 1) - minn(lows, i, n - 1)) * 100.0);
            if (k == 0) {
                K[k] = rsv + "";
                D[k] = rsv + "";
                J[k] = rsv + "";
            } else {
                K[k] = (Float.valueOf(K[k - 1]) * 2.0F / 3.0 + rsv * 1.0F / 3.0) + "";
                D[k] = (Float.valueOf(D[k - 1]) * 2.0F / 3.0 + Float.valueOf(K[k]) * 1.0F / 3.0) + "";
                J[k] = 3 * Float.valueOf(K[k]) - 2 * Float.valueOf(D[k]) + "";
            }
            k++;
        }
        kLineBean.setK(K);
        kLineBean.setD(D);
        kLineBean.setJ(J);
        return kLineBean;
    }

    // 获取要显示的历史数据里的最高价格
    private float maxn(float[] value, int index, int n) {
        // Index 0 returns the first value. Otherwise the maximum is taken over the entries from
        // start+1 to index, where start is index-n clamped at 0, so for an index of n or more it
        // spans the last n entries. An n of 0 means the whole array. The sentinel is returned when
        // start is at or beyond the last element.
        if (index == 0)
            return value[0];
        if (n == 0)
            n = value.length;
        float m = -2147483648f; //int_min：-2147483648
        if (value == null || value.length == 0)
            return m;
        int start = index - n;
        if (start < 0)
            start = 0;
        if (start >= value.length - 1)
            return m;
        m = value[start + 1]; // 至少要保证有两个数才能比较，否则直接返回m
        float x;
        for (int i = start + 2; i <= index; i++) {
            x = value[i];
            if (x > m) {
                m = x;
            }
        }
        return m;
    }

    // 获取要显示的历史数据里的最低价格
    private float minn(float[] value, int index, int n) {
        // Minimum of the entries from index-n+1 (clamped at 0) to index, where an n of 0 means the
        // whole array. If the window would start at or after the last element, the sentinel
        // 2147483648f is returned instead of a value.
        if (n == 0)
            n = value.length;
        float m = 2147483648f;
        if (value == null || value.length == 0)
            return m;
        int start = index - n + 1;
        if (start < 0)
            start = 0;
        if (start >= value.length - 1)
            return m;
        m = value[start]; // 至少要保证有两个数才能比较，否则直接返回m
        float x;
        for (int i = start + 1; i <= index; i++) {
            x = value[i];
            if (x < m) {
                m = x;
            }
        }
        return m;
    }

    /**
     * 标准差
     * MA-- 平均指针
     * period -- 时间长度
     * index-- list中的索引
     */
    public static double calcStandardDeviation(List<CandleLine.CandleLineBean> list, List<String> MA, int period, int index) {
        // Spread of the closes over up to period bars ending at index, all measured around the
        // single average MA.get(index). The sum is divided by the number of bars in the window.
        // For example, closes 9 and 11 with an average of 10 give sqrt((1+1)/2) = 1.
        int start;
        start = index - period + 1;
        if (start <= 0) {
            start = 0;
        }
        double N = 0;
        for (int i = start; i <= index; i++) {
            N += Math.pow(list.get(i).getClosePrice() - Float.valueOf(MA.get(index)), 2);
        }
        return Math.sqrt(N / (index - start + 1));
    }

    /*
         * 计算移动平均线 list --k线数据 N -- 天数 MA5 MA10 MA20 MA30 MA60 ~~*
         */
    public static List<String> calcMA(List<CandleLine.CandleLineBean> candleList, int N) {
        // Returns null when N is below 2. A running sum gives partial averages over the first N
        // bars, then a sliding window of N. For example, N 3 and closes 1, 2, 3, 4 give 1, 1.5, 2
        // and 3. Values are formatted by NumberUtils.format with 2 as the digit argument.
        if (N < 2) {
            return null;
        }
        List<String> MA = new ArrayList<String>();
        float TODAY = 0;
        for (int i = 0; i < candleList.size(); i++) {
            if (candleList.get(i) != null) {
                CandleLine.CandleLineBean candleLineBean = candleList.get(i);
                float v = candleLineBean.getClosePrice();
                float ma;
                if (i < N) {
                    TODAY = TODAY + v;
                    ma = TODAY / (i + 1);
                } else {
                    TODAY = TODAY + v - candleList.get(i - N).getClosePrice();
                    ma = TODAY / N;
                }
                String str = NumberUtils.format(ma, 2, true);
                MA.add(str + "");
            }
        }
        return MA;
    }

    public final KLineBean calcBOLL(KLineBean kLineBean, int N, int P) {
        // N and P default to 20 and 2 when zero or negative. At bar i, the middle band takes
        // calcMA's value from bar i-1 (bar 0 uses its own). The spread is measured around the
        // average at bar i, and the upper and lower bands are the middle band plus or minus P
        // times that spread.
        if (N <= 0)
            N = 20;// 周期默认为20
        if (P <= 0)
            P = 2;// 系数默认为2
        String[] Ups = new String[kLineBean.getCandleLineDataList().size()];// 上轨
        String[] Mas = new String[kLineBean.getCandleLineDataList().size()];// 中轨
        String[] Downs = new String[kLineBean.getCandleLineDataList().size()];// 下轨
        double ma;
        List<String> calcMA = calcMA(kLineBean.getCandleLineDataList(), N);//需要传入closePrice,所以ma只保存各个的MA和标准差
        for (int i = 0; i < calcMA.size(); i++) {
            if (i == 0) {
                ma = Double.valueOf(calcMA.get(i));////此处的ma应该是从MA里取
            } else {
                ma = Double.valueOf(calcMA.get(i - 1));//此处的ma应该是从MA里取
            }
            double md = calcStandardDeviation(kLineBean.getCandleLineDataList(), calcMA, N, i);
            Ups[i] = String.valueOf(ma + P * md);// 上轨=MA+P倍N日标准差
            Mas[i] = String.valueOf(ma);// 中轨=MA
            Downs[i] = String.valueOf(ma - P * md); // 下轨=MA-P倍N日标准差
        }
        kLineBean.setUp(Ups);
        kLineBean.setMiddle(Mas);
        kLineBean.setDown(Downs);
        return kLineBean;
    }


    public final void setNewKlineBean(KLineBean kLineBean) {
        // The next network K-line parse fills the bean set here. onResume sets a new one before
        // each refresh during trading.
        this.kLineBean = kLineBean;
    }

    public String[] getTimes() {
        return times;
    }

    public void setTimes(String[] times) {
        // Read by calacTimeChartCoordinatesValues. Entries must parse as integer minute counts.
        this.times = times;
    }

    /**
     * 复权
     *
     * @param complexType 国内  0 前复权，1 后复权
     *                    国外：目前没有
     * @param exList:     后台返回的除权除息数据
     * @param kLineBean:  原生的kline数据
     */
    public void complexRight(final int complexType, final List<ExDividendExRightBean> exList,
                             KLineBean kLineBean) throws ParseException {
        // Dates on both lists use yyyyMMdd, and parse errors propagate to the caller. Records
        // should be in ascending order of ex-date. In before-adjust mode, a bar dated before a
        // record's date is adjusted for that record. A record after the first applies only when
        // its date is later than the previous record's. So a bar before several ex-dates is
        // adjusted once for each, compounding. In after-adjust mode, a bar is adjusted once, for
        // the last record dated on or before it.
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyyMMdd");
        int size = exList.size();
        int beanSize = kLineBean.getCandleLineDataList().size();

        for (int i = 0; i < size; i++) {
            for (int j = 0; j < beanSize; j++) {

                Date mdate = sdformat.parse(exList.get(i).getExDividendDate());
                Date afterDate = sdformat.parse(kLineBean.getDates().get(j));
                switch (complexType) {
                    case TYPE_COMPLEX_BEFORE_RIGHT:
                        if (i == 0) {
                            if (afterDate.compareTo(mdate) < 0) {
                                kLineBean.getCandleLineDataList().set(j, complexBeforeRight(exList.get(i), kLineBean.getCandleLineDataList().get(j)));
                            }
                        } else if (i > 0 && i <= size - 1) {
                            Date mPreDate = sdformat.parse(exList.get(i - 1).getExDividendDate());
                            if (afterDate.compareTo(mdate) < 0 && mdate.compareTo(mPreDate) > 0) {
                                kLineBean.getCandleLineDataList().set(j
                                        , complexBeforeRight(exList.get(i), kLineBean.getCandleLineDataList().get(j)));
                            }
                        }
                        break;
                    case TYPE_COMPLEX_AFTER_RIGHT:
                        if (i < size - 1) {
                            Date mNextDate = sdformat.parse(exList.get(i + 1).getExDividendDate());
                            if (afterDate.compareTo(mdate) >= 0 && afterDate.compareTo(mNextDate) < 0) {
                                kLineBean.getCandleLineDataList().set(j
                                        , complexAfterRight(exList, kLineBean.getCandleLineDataList().get(j), i));

                            }
                        } else if (i == size - 1) {
                            if (afterDate.compareTo(mdate) >= 0) {
                                kLineBean.getCandleLineDataList().set(j
                                        , complexAfterRight(exList, kLineBean.getCandleLineDataList().get(j), i));

                            }
                        }
                        break;
                    case TYPE_COMPLEX_NO_RIGHT:

                        break;
                }
            }
        }


    }

    /**
     * 前复权
     */
    public CandleLine.CandleLineBean complexBeforeRight(final ExDividendExRightBean exEntity, CandleLine.CandleLineBean candleLineBean) {
        // Changes the given bean in place and returns it. For example, a dividend of 0.5 and
        // donated shares of 0.2 give a divisor of 1.2, so a close of 12.5 becomes (12.5-0.5)/1.2 =
        // 10.
        double stocknum = exEntity.getDonateShares() + 1;
        candleLineBean.setOpenPrice((float) ((candleLineBean.getOpenPrice() - exEntity.getDividend()) / stocknum));
        candleLineBean.setClosePrice((float) ((candleLineBean.getClosePrice() - exEntity.getDividend()) / stocknum));
        candleLineBean.setHeightPrice((float) ((candleLineBean.getHeightPrice() - exEntity.getDividend()) / stocknum));
        candleLineBean.setLowPrice((float) ((candleLineBean.getLowPrice() - exEntity.getDividend()) / stocknum));
        return candleLineBean;
    }

    /**
     * 后复权
     */
    public CandleLine.CandleLineBean complexAfterRight(final List<ExDividendExRightBean> exList
            , CandleLine.CandleLineBean candleLineBean, int position) {
        // Multiplies each price by (donated shares + 1) for the record at position and adds its
        // dividend. For a later record, reSetExList then applies each earlier record in turn, down
        // to the first. For example, record 0 with dividend 0.5 and no shares and record 1 with
        // dividend 0.2 and one share turn a close of 5 at position 1 into 10.2, then 10.7.
        double stocknum = exList.get(position).getDonateShares() + 1;
        if (position > 0) {
            candleLineBean.setOpenPrice(reSetExList(exList, candleLineBean.getOpenPrice() * stocknum + exList.get(position).getDividend(), position));
            candleLineBean.setClosePrice(reSetExList(exList, candleLineBean.getClosePrice() * stocknum + exList.get(position).getDividend(), position));
            candleLineBean.setHeightPrice(reSetExList(exList, candleLineBean.getHeightPrice() * stocknum + exList.get(position).getDividend(), position));
            candleLineBean.setLowPrice(reSetExList(exList, candleLineBean.getLowPrice() * stocknum + exList.get(position).getDividend(), position));
        } else {
            candleLineBean.setOpenPrice((float) ((candleLineBean.getOpenPrice() * stocknum + exList.get(position).getDividend())));
            candleLineBean.setClosePrice((float) ((candleLineBean.getClosePrice() * stocknum + exList.get(position).getDividend())));
            candleLineBean.setHeightPrice((float) ((candleLineBean.getHeightPrice() * stocknum + exList.get(position).getDividend())));
            candleLineBean.setLowPrice((float) ((candleLineBean.getLowPrice() * stocknum + exList.get(position).getDividend())));
        }


        return candleLineBean;
    }

    private float reSetExList(final List<ExDividendExRightBean> exList, double value, int posotion) {
        // Applies record posotion-1 and recurses until record 0 has been applied. posotion must be
        // at least 1.
        value = (value * (exList.get(posotion - 1).getDonateShares() + 1)) + exList.get(posotion - 1).getDividend();
        if (posotion - 1 > 0) {
            value = reSetExList(exList, value, posotion - 1);
        }

        return (float) value;
    }

    /**
     * 描述：不调用接口，在复权的时候直接调用，进行本地数据处理
     */
    public final void figureKLineDataParsingFromKLineBean(KLineBean kLineBean,
                                                          ICallBack callBack) {
        // Rebuilds the scales from a bean that is already filled, for example after complexRight,
        // without any request. Turnover is divided by a factor chosen from the stock type: 1, 100
        // or 10. For example, 50000 with a factor of 100 gives 500 as the volume axis top.
        // Exceptions are printed and no callback is made.
        StockDetailChartServiceParam mParam = (StockDetailChartServiceParam) getDetailParam();
        int changeRate = mParam.getStockType();

        // 成交量换算比例，按股票类型区分
        float maxValue;
        if (changeRate == 7 || changeRate == 15
                || StockTypeHelper.isGGTStock(changeRate)) {
            maxValue = 1;
        } else if (changeRate == 0 || changeRate == 1
                || changeRate == 2 || changeRate == 9
                || changeRate == 10 || changeRate == 18
                || changeRate == 17 || changeRate == 3
                || changeRate == 4 || changeRate == 11
                || changeRate == 12 || changeRate == 19 || changeRate == 20) {
            maxValue = 100;
        } else {
            maxValue = 10;
        }

        float maxGPPrice = 0.0F;
        float minGPPrice = 0.0F;
        float maxValue1 = 0.0F;

        try {
            for (int i = 0; i < kLineBean.getCandleLineDataList().size(); i++) {
                CandleLine.CandleLineBean bean = kLineBean.getCandleLineDataList().get(i);

                if (i == 0) {
                    maxGPPrice = bean.getHeightPrice();
                    minGPPrice = bean.getLowPrice();
                    maxValue1 = bean.getTurnover() / maxValue;

                } else {
                    if (bean.getHeightPrice() > maxGPPrice) {
                        maxGPPrice = bean.getHeightPrice();
                    }
                    if (bean.getLowPrice() < minGPPrice && bean.getLowPrice() > 0) {
                        minGPPrice = bean.getLowPrice();
                    }
                    maxValue1 = (maxValue1 > bean.getTurnover() / maxValue) ? maxValue1 : bean.getTurnover() / maxValue;
                }
            }

            //计算更新所用均线
            kLineBean.setMa5DataList(calcMA(kLineBean.getCandleLineDataList(), 5));
            kLineBean.setMa10DataList(calcMA(kLineBean.getCandleLineDataList(), 10));
            kLineBean.setMa20DataList(calcMA(kLineBean.getCandleLineDataList(), 20));
            kLineBean.setMa60DataList(calcMA(kLineBean.getCandleLineDataList(), 60));

            calacCandleChartCoordinatesValues(0, kLineBean.getCandleLineDataList().size(),
                    kLineBean, maxGPPrice, minGPPrice, maxValue1);
            callBack.successCallBack(kLineBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
