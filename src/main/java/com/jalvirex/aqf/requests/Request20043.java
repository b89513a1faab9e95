/*
 * Requests K-line rows that carry a per-row minute value and turns them into a KLineBean for the
 * chart, tagging the bean with the response's "IsSame" string. The constructor adds the request
 * parameters to param and handler sends it through Request.getJsonData. The callback then runs
 * figureMinKLineDataParsing, which fills the bean and writes maxPrice, minPrice, maxTurnover and
 * parseError for the callback to read right after. Code 1 goes to mAction with the bean and
 * extremes in a Bundle. Code 3 goes with an empty Bundle when "results" is missing, and a network
 * or parse failure goes through RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.utils.RequestUtil;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request20043 extends RequestCache {

    /**
     * Key under which the parsed KLineBean is stored in the Bundle passed to mAction.
     */
    public static final String BUNDLE_KEY = "Request20043";
    public static final String SAME = "same";
    private Parameter param;
    private ResponseAction mAction;
    private int stockType;
    private float maxPrice;
    private float minPrice;
    private float maxTurnover;
    private Exception parseError;

    /**
     * 初始化K线的data
     */
    public Request20043(int stockType, Parameter param, ResponseAction action) {
        // Fixed version, function number and URL name are added to param before it is stored.
        param.addParameter("version", "1");
        param.addParameter("funcno", "20043");
        param.addParameter("urlName", "HQ_URL_HTTP");
        this.param = param;
        this.mAction = action;
        this.stockType = stockType;
    }

    @Override
    public void handler(final MessageAction pAction) {
        // 拿json发请求
        Request.getJsonData(param, new ResponseListener<JSONObject>() {

            @Override
            public void onResponse(JSONObject result) {
                // Read before the results check and stored in the bean unchanged through setSame.
                String isSame = result.optString("IsSame");
                JSONArray results = result.optJSONArray("results");

                Bundle bundle = new Bundle();
                if (results != null) {
                    KLineBean kLineBean = figureMinKLineDataParsing(results, isSame);
                    // The bean is built before this check but goes into the Bundle only when
                    // parsing succeeded.
                    if (parseError != null) {
                        RequestUtil.doErrorResponse(pAction, parseError, mAction);
                        return;
                    }
                    bundle.putParcelable(BUNDLE_KEY, kLineBean);
                    bundle.putFloat("max_price", maxPrice);
                    bundle.putFloat("min_price", minPrice);
                    bundle.putFloat("max_turnover", maxTurnover);
                    pAction.transferAction(1, bundle, mAction);
                } else {
                    pAction.transferAction(3, bundle, mAction);
                }
            }

            @Override
            public void onErrorResponse(Exception e) {
                RequestUtil.doErrorResponse(pAction, e, mAction);
            }
        });
    }

    /**
     * 转换数据
     */
    public final KLineBean figureMinKLineDataParsing(JSONArray results, String isSame) {
        KLineBean kLineBean = new KLineBean();
        kLineBean.setType(stockType);
        kLineBean.setSame(isSame);
        parseError = null;
        try {
            // A divisor of 1 leaves every value below unchanged, so prices and turnover are used
            // as sent.
            float f = 1f;
            maxPrice = 0;
            minPrice = 0;
            maxTurnover = 0;
            for (int i = 0; i < results.length(); i++) {
                JSONArray sameJsonArray = results.getJSONArray(i);

                CandleLine.CandleLineBean candle = new CandleLine.CandleLineBean();
                // Column 1 is cast to int before the minute conversion, so any fraction is
                // dropped.
                candle.setCandleTime(DateUtils.getTimeByMinute((int) sameJsonArray.getDouble(1)));
                // Row columns are 0 date, 1 minute value, 2 open, 3 close, 4 high, 5 low, 6
                // previous close, 7 turnover, 8 amount, and 11 to 13 and 15 averages; columns 9,
                // 10 and 14 are not read.
                candle.setOpenPrice((float) sameJsonArray.getDouble(2) / f);
                candle.setClosePrice((float) sameJsonArray.getDouble(3) / f);
                candle.setHeightPrice((float) sameJsonArray.getDouble(4) / f);
                candle.setLowPrice((float) sameJsonArray.getDouble(5) / f);
                candle.setLastClose((float) sameJsonArray.getDouble(6) / f);
                candle.setIndex(i);
                // getLong drops any fraction from column 7, while maxTurnover and the volume bar
                // read the same column as a double.
                candle.setTurnover(sameJsonArray.getLong(7) / f);

                // The first row seeds the extremes, even when its low is 0. Later rows lower
                // minPrice, or replace a seed of 0, only with a low above 0.
                if (i == 0) {
                    maxPrice = candle.getHeightPrice();
                    minPrice = candle.getLowPrice();
                    maxTurnover = (float) sameJsonArray.optDouble(7) / f;
                } else {
                    maxPrice = candle.getHeightPrice() > maxPrice ? candle.getHeightPrice() : maxPrice;
                    if (candle.getLowPrice() > 0) {
                        minPrice = (minPrice <= 0 || candle.getLowPrice() < minPrice) ? candle.getLowPrice() : minPrice;
                    }
                    maxTurnover = maxTurnover > (sameJsonArray.optDouble(7) / f) ? maxTurnover : (float) sameJsonArray.optDouble(7) / f;
                }

                // The date is added before the candle, so a row that fails between here and the
                // candle add leaves dates one entry longer than candles.
                kLineBean.getDates().add(i, sameJsonArray.getString(0));

                candle.setAmount((float) sameJsonArray.getDouble(8) / f);// 这是成交额
                kLineBean.getCandleLineDataList().add(i, candle);

                // ma数据
                kLineBean.getMa5DataList().add(i, "" + Float.valueOf(sameJsonArray.getString(11)) / f);
                kLineBean.getMa10DataList().add(i, "" + Float.valueOf(sameJsonArray.getString(12)) / f);
                kLineBean.getMa20DataList().add(i, "" + Float.valueOf(sameJsonArray.getString(13)) / f);
                kLineBean.getMa60DataList().add(i, "" + Float.valueOf(sameJsonArray.getString(15)) / f);

                // The cross-line label is characters 4 and 5 of the date, a slash, characters 6
                // and 7, a space and the candle time. A date shorter than 8 characters throws here
                // and becomes parseError.
                String time = (kLineBean.getDates().get(i)).substring(4, 6) + "/"
                        + (kLineBean.getDates().get(i)).substring(6, 8) + " "
                        + kLineBean.getCandleLineDataList().get(i).getCandleTime();
                (kLineBean.getCandleLineDataList().get(i)).setCrossLineDateTime(time);

                // k线柱处理
                if ((candle.getClosePrice() == candle.getOpenPrice()) && (i > 0)) {
                    CandleLine.CandleLineBean candlePre = kLineBean.getCandleLineDataList().get(i - 1);

                    if (candle.getOpenPrice() > candlePre.getClosePrice()) {
                        Histogram.HistogramBean his = new Histogram.HistogramBean(1.0, (float) sameJsonArray.getDouble(7) / f);
                        kLineBean.getTurnovers().add(i, his);
                    } else if (candle.getOpenPrice() < candlePre.getClosePrice()) {
                        Histogram.HistogramBean his = new Histogram.HistogramBean(-1.0, (float) sameJsonArray.getDouble(7) / f);
                        kLineBean.getTurnovers().add(i, his);
                    } else {
                        Histogram.HistogramBean his = new Histogram.HistogramBean(-1.0, (float) sameJsonArray.getDouble(7) / f);
                        kLineBean.getTurnovers().add(i, his);
                    }
                } else {
                    Histogram.HistogramBean his = new Histogram.HistogramBean(candle.getClosePrice() - candle.getOpenPrice(), (float) sameJsonArray.getDouble(7) / f);
                    kLineBean.getTurnovers().add(i, his);
                }
            }
        } catch (Exception e) {
            // A failed row ends the loop. parseError then makes the handler report the failure and
            // drop the partly filled bean.
            e.printStackTrace();
            parseError = e;
        }
        return kLineBean;
    }

}
