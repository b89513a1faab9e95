/*
 * Requests K-line rows through Request.getJsonData and turns the response's "results" array into a
 * KLineBean of candles, dates, moving averages and volume bars for the chart. handler sends the
 * request. Its callback calls figureKLineDataParsing, which fills the bean and also writes
 * maxPrice, minPrice, maxTurnover and parseError. The callback reads those fields right after the
 * call returns. Success goes to mAction with code 1 and a Bundle holding the bean and the three
 * extremes. A response without "results" goes with code 3 and an empty Bundle, and a network or
 * parse failure goes through RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.bean.KLineBean;
import com.jalvirex.aqf.utils.RequestUtil;
import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request20041 extends Request {

    /**
     * Key under which the parsed KLineBean is stored in the Bundle passed to mAction.
     */
    public static final String BUNDLE_KEY = "Request20041";
    private Parameter param;
    private ResponseAction mAction;
    /**
     * Numeric market type; it is copied into the bean and selects the divisors for prices and
     * turnover in figureKLineDataParsing.
     */
    private int stockType;
    private float maxPrice;
    private float minPrice;
    private float maxTurnover;
    /**
     * Exception from the last parse, or null. figureKLineDataParsing sets it and the response
     * callback checks it to choose the error path.
     */
    private Exception parseError;

    /**
     * param is sent as given; this constructor adds no request parameters to it.
     */
    public Request20041(int stockType, Parameter param, ResponseAction action) {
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
                JSONArray results = result.optJSONArray("results");
                Bundle bundle = new Bundle();
                if (results != null) {
                    // The bean is put into the Bundle before parseError is checked, but on failure
                    // that Bundle is dropped and never reaches mAction.
                    bundle.putParcelable(BUNDLE_KEY, figureKLineDataParsing(results));
                    if (parseError != null) {
                        RequestUtil.doErrorResponse(pAction, parseError, mAction);
                        return;
                    }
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
     * 解析视图需要的数据
     */
    public final KLineBean figureKLineDataParsing(JSONArray results) {
        KLineBean kLineBean = new KLineBean();
        kLineBean.setType(stockType);
        parseError = null;
        // Turnover divisor is 1 for the listed types and 100 otherwise. For example, a raw 250000
        // becomes 2500 for type 1 and stays 250000 for type 6.
        float flag = 100f;
        if ((stockType == 5) || (stockType == 6) || (stockType == 7) || (stockType == 13)
                || (stockType == 14) || (stockType == 15) || (stockType == 21) || (stockType == 22)
                || (stockType == 23) || (stockType == 24) || (stockType == 25) || (stockType == 26)
                || (stockType == 27) || (stockType == 30)) {
            flag = 1f;
        }

        try {
            // Price divisor is 1000 for the listed types and 100 otherwise. Types 5 and 13 are in
            // both lists, so their prices divide by 1000 and their turnover by 1. For example, a
            // raw high of 12345 gives 12.345 for type 3 and 123.45 for type 1.
            float f = 100f;
            if ((stockType == 3) || (stockType == 4) || (stockType == 5) || (stockType == 10)
                    || (stockType == 11) || (stockType == 12) || (stockType == 13)
                    || (stockType == 19) || (stockType == 20)) {
                f = 1000f;
            }
            // Reset before the loop, so an empty results array leaves all three at 0 instead of
            // values from an earlier call.
            maxPrice = 0;
            minPrice = 0;
            maxTurnover = 0;
            for (int i = 0; i < results.length(); i++) {
                JSONArray sameJsonArray = results.getJSONArray(i);
                CandleLine.CandleLineBean candle = new CandleLine.CandleLineBean();
                // Row columns are 0 time, 1 open, 2 high, 3 close, 4 low, 8 turnover, 9 amount,
                // and 10 to 12 and 14 averages; column 13 is not read.
                candle.setOpenPrice((float) sameJsonArray.getDouble(1) / f);
                candle.setClosePrice((float) sameJsonArray.getDouble(3) / f);
                candle.setHeightPrice((float) sameJsonArray.getDouble(2) / f);
                candle.setLowPrice((float) sameJsonArray.getDouble(4) / f);
                candle.setIndex(i);

                // Read as a long, so any fraction in column 8 is cut before dividing, while
                // maxTurnover and the volume bar read the same column as a double.
                candle.setTurnover(sameJsonArray.getLong(8) / flag);
                // The first row seeds the extremes, even when its low is 0. After that, minPrice
                // can only be set by a low above 0, and a seeded 0 is replaced by the first such low.
                if (i == 0) {
                    maxPrice = candle.getHeightPrice();
                    minPrice = candle.getLowPrice();
                    maxTurnover = (float) sameJsonArray.optDouble(8) / flag;
                } else {
                    maxPrice = candle.getHeightPrice() > maxPrice ? candle.getHeightPrice() : maxPrice;
                    if (candle.getLowPrice() > 0) {
                        minPrice = (minPrice <= 0 || candle.getLowPrice() < minPrice) ? candle.getLowPrice() : minPrice;
                    }
                    maxTurnover = maxTurnover > (sameJsonArray.optDouble(8) / flag) ? maxTurnover : (float) sameJsonArray.optDouble(8) / flag;
                }
                String time = sameJsonArray.getString(0);
                // 存储日期
                kLineBean.getDates().add(i, time);
                candle.setAmount((float) sameJsonArray.getDouble(9) / f);// 这是成交额
                candle.setCrossLineDateTime(time);
                kLineBean.getCandleLineDataList().add(i, candle);

                // ma数据
                kLineBean.getMa5DataList().add(i, "" + Float.valueOf(sameJsonArray.getString(10)) / f);
                // Each average is stored as the String of the float after division; for example,
                // "12345" with f of 1000 gives "12.345". A non-numeric string throws and ends
                // parsing.
                kLineBean.getMa10DataList().add(i, "" + Float.valueOf(sameJsonArray.getString(11)) / f);
                kLineBean.getMa20DataList().add(i, "" + Float.valueOf(sameJsonArray.getString(12)) / f);
                kLineBean.getMa60DataList().add(i, "" + Float.valueOf(sameJsonArray.getString(14)) / f);

                // Bar value is normally close minus open. When they are equal on a later row it is
                // +1.0 if open is above the previous close, else -1.0, so an unchanged row counts
                // as negative. For example, open = close = 10.0 after a close of 9.8 gives +1.0,
                // while equal open and close on row 0 gives 0.
                if ((candle.getClosePrice() == candle.getOpenPrice()) && (i > 0)) {
                    CandleLine.CandleLineBean candlePre = kLineBean.getCandleLineDataList().get(i - 1);

                    if (candle.getOpenPrice() > candlePre.getClosePrice()) {
                        Histogram.HistogramBean his = new Histogram.HistogramBean(1.0, (float) sameJsonArray.getDouble(8) / flag);
                        kLineBean.getTurnovers().add(i, his);
                    } else if (candle.getOpenPrice() < candlePre.getClosePrice()) {
                        Histogram.HistogramBean his = new Histogram.HistogramBean(-1.0, (float) sameJsonArray.getDouble(8) / flag);
                        kLineBean.getTurnovers().add(i, his);
                    } else {
                        Histogram.HistogramBean his = new Histogram.HistogramBean(-1.0, (float) sameJsonArray.getDouble(8) / flag);
                        kLineBean.getTurnovers().add(i, his);
                    }
                } else {
                    Histogram.HistogramBean his = new Histogram.HistogramBean(candle.getClosePrice() - candle.getOpenPrice(), (float) sameJsonArray.getDouble(8)
                            / flag);
                    kLineBean.getTurnovers().add(i, his);
                }
            }
        } catch (Exception e) {
            // Any bad row stops the loop, and the rows parsed so far are returned with extremes
            // taken from those rows alone. A row that fails partway can leave dates one entry
            // ahead of candles. The handler then reports the failure instead of these rows.
            e.printStackTrace();
            parseError = e;
        }
        // Returned even after a failure, holding the rows parsed before it.
        return kLineBean;
    }
}
