/*
 * Requests minute candlestick data (function 32004) and parses each row of the reply's results
 * array into a KLineBean for the chart. handler sends the Parameter prepared by the constructor.
 * When a reply arrives it calls figureMinKLineDataParsing, which fills the bean and writes the
 * price and turnover extremes and any exception into instance fields. handler reads those fields
 * straight after the call. A good parse goes out with code 1 and the extremes, a failed one goes
 * through RequestUtil.doErrorResponse, and a reply without results goes out with code 3.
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

/**
 * 获取分钟k线信息
 *
 */
public class Request32004 extends RequestCache {

    /**
     * Key of the KLineBean in the code 1 bundle; the extremes sit beside it under their own keys.
     */
    public static final String BUNDLE_KEY = "Request32004";
    public static final String SAME = "same";
    private Parameter param;
    private int stockType;
    private ResponseAction mAction;

    /**
     * Extremes of the latest parse, zeroed when it starts and read by handler right after it
     * returns.
     */
    private float maxPrice;
    private float minPrice;
    private float maxTurnover;
    /**
     * Exception from the latest parse, or null; it is cleared when each parse starts.
     */
    private Exception parseError;

    /**
     * 分钟K线柱状图数据
     * @param stockType
     * @param param
     * @param mAction
     */
    public Request32004(int stockType, Parameter param, ResponseAction mAction) {
        // The entries are added to the caller's own Parameter object, which handler later sends.
        param.addParameter("version","1");
        param.addParameter("funcno","32004");
        param.addParameter("urlName","HQ_URL_HTTP");
        this.param = param;
        this.mAction = mAction;
        this.stockType = stockType;
    }

    @Override
    public void handler(final MessageAction messageAction) {
        Request.getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                JSONArray array = jsonObject.optJSONArray("results");
                Bundle bundle = new Bundle();
                if (array != null) {
                    KLineBean result = figureMinKLineDataParsing(array, "false");
                    if (parseError != null) {
                        RequestUtil.doErrorResponse(messageAction, parseError, mAction);
                        return;
                    }
                    bundle.putParcelable(BUNDLE_KEY,result);
                    bundle.putFloat("max_price", maxPrice);
                    bundle.putFloat("min_price", minPrice);
                    bundle.putFloat("max_turnover", maxTurnover);
                    messageAction.transferAction(1,bundle,mAction);
                } else {
                    // With no results array, code 3 is sent with an empty bundle.
                    messageAction.transferAction(3,bundle,mAction);
                }
            }

            @Override
            public void onErrorResponse(Exception e) {
                RequestUtil.doErrorResponse(messageAction, e, mAction);
            }
        });
    }

    /**
     * 构建分钟K线数据
     *
     */
    public final KLineBean figureMinKLineDataParsing(JSONArray jsonArray, String same) {
        KLineBean kLineBean = new KLineBean();
        kLineBean.setType(stockType);
        kLineBean.setSame(same);
        parseError = null;
        // Any exception ends the loop at that row. The rows parsed before it, and the extremes
        // taken from them, are still returned; the handler reports the failure instead of them.
        try {
            //最 大 值
            maxPrice = 0f;
            minPrice = 0f;
            maxTurnover = 0f;

            for (int idx = 0; idx < jsonArray.length(); idx++) {
                JSONArray subJsonArray = jsonArray.getJSONArray(idx);
                CandleLine.CandleLineBean candleLineBean = new CandleLine.CandleLineBean();
                // Each row is a positional array: 0 is the date string, 1 is a minute value cast
                // to int and formatted by DateUtils.getTimeByMinute, then 2 open, 3 close, 4 high,
                // 5 low, 6 last close, 7 turnover, 8 amount, and 9 to 12 the 5, 10, 20 and 60
                // averages. Dividing by 1f leaves each value as read.
                candleLineBean.setCandleTime(DateUtils.getTimeByMinute((int) subJsonArray.getDouble(1)));
                candleLineBean.setOpenPrice((float) subJsonArray.getDouble(2) / 1f);
                candleLineBean.setClosePrice((float) subJsonArray.getDouble(3) / 1f);
                candleLineBean.setHeightPrice((float) subJsonArray.getDouble(4) / 1f);
                candleLineBean.setLowPrice((float) subJsonArray.getDouble(5) / 1f);
                candleLineBean.setLastClose((float) subJsonArray.getDouble(6) / 1f);
                candleLineBean.setIndex(idx);
                candleLineBean.setTurnover((float) subJsonArray.getLong(7) / 1f);// 成交额放大倍数

                //==========================最 大 值 处 理=============================//
                if (idx == 0) {
                    // The first row seeds all three extremes, even when its low is zero. Later
                    // rows skip lows of zero or less and replace a minimum that is still zero or
                    // below, so lows 0, 10.5, 10.2 give 0, then 10.5, then 10.2.
                    maxPrice = candleLineBean.getHeightPrice();
                    minPrice = candleLineBean.getLowPrice();
                    maxTurnover = (float) subJsonArray.optDouble(7) / 1f;
                } else {
                    maxPrice = candleLineBean.getHeightPrice() > maxPrice ? candleLineBean.getHeightPrice() : maxPrice;
                    //存在最低价为0的情况
                    if (candleLineBean.getLowPrice() > 0) {
                        minPrice = minPrice <= 0 || candleLineBean.getLowPrice() < minPrice ? candleLineBean.getLowPrice() : minPrice;
                    }
                    maxTurnover = maxTurnover > subJsonArray.optDouble(7) / 1f ? maxTurnover : (float) subJsonArray.optDouble(7) / 1f;
                }

                //========================data=============================//
                kLineBean.getDates().add(idx, subJsonArray.getString(0));

                candleLineBean.setAmount((float) subJsonArray.getDouble(8) / 1f);

                kLineBean.getCandleLineDataList().add(idx, candleLineBean);
                kLineBean.getMa5DataList().add(idx, Float.valueOf(subJsonArray.getString(9)) / 1f + "");
                kLineBean.getMa10DataList().add(idx, Float.valueOf(subJsonArray.getString(10)) / 1f + "");
                kLineBean.getMa20DataList().add(idx, Float.valueOf(subJsonArray.getString(11)) / 1f + "");
                kLineBean.getMa60DataList().add(idx, Float.valueOf(subJsonArray.getString(12)) / 1f + "");

                //十字线提示
                String crossLineDateTime = kLineBean.getDates().get(idx).substring(4, 6) + "/" + kLineBean.getDates().get(idx).substring(6, 8) + "_" + kLineBean.getCandleLineDataList().get(idx).getCandleTime();
                kLineBean.getCandleLineDataList().get(idx).setCrossLineDateTime(crossLineDateTime);

                //==========================成交量颜色处理=============================//
                //平盘 收盘与开盘一样
                if (candleLineBean.getClosePrice() == candleLineBean.getOpenPrice() && idx > 0) {
                    CandleLine.CandleLineBean closeBean = kLineBean.getCandleLineDataList().get(idx - 1);
                    if (candleLineBean.getOpenPrice() > closeBean.getClosePrice()) {
                        kLineBean.getTurnovers().add(idx, new Histogram.HistogramBean(1.0, (float) subJsonArray.getDouble(7) / 1f));
                        //red
                    } else if (candleLineBean.getOpenPrice() < closeBean.getClosePrice()) {
                        kLineBean.getTurnovers().add(idx, new Histogram.HistogramBean(-1.0, (float) subJsonArray.getDouble(7) / 1f));
                        //green
                    } else {
                        kLineBean.getTurnovers().add(idx, new Histogram.HistogramBean(-1.0, (float) subJsonArray.getDouble(7) / 1f));
                    }
                } else {
                    // Otherwise the value is close minus open, so a flat first row gets 0.
                    kLineBean.getTurnovers().add(idx, new Histogram.HistogramBean(candleLineBean.getClosePrice() - candleLineBean.getOpenPrice(), (float) subJsonArray.getDouble(7) / 1f));
                }

            }
        } catch (Exception e) {
            // The exception is printed and kept for the handler.
            e.printStackTrace();
            parseError = e;
        }
        return kLineBean;
    }
}
