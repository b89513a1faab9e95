/*
 * Requests K-line data with a fixed field list and turns it into a KLineBean with candles, per-row
 * zd, zdf and hsl values, moving averages and two further series. The constructor adds the request
 * parameters, and handler sends them through Request.getJsonData. The callback takes the row array
 * at results[0][4], passes it to figureKLineDataParsing, then reads the maxPrice, minPrice and
 * maxTurnover fields that the parse just wrote. figureKLineDataParsing throws on a bad row instead
 * of recording it, so the callback's catch turns both parse failures and a malformed results shape
 * into code 3 for mAction. Network errors go through RequestUtil.doErrorResponse.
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

public class Request20047 extends Request {

    /**
     * Key under which the parsed KLineBean is stored in the Bundle passed to mAction.
     */
    public static final String BUNDLE_KEY = "Request20047";

    private Parameter param;
    private ResponseAction mAction;
    /**
     * Numeric market type; here it is only copied into the bean and does not change any divisor.
     */
    private int stockType;
    private float maxPrice;
    private float minPrice;
    private float maxTurnover;

    public Request20047(int stockType, Parameter param, ResponseAction action) {

        param.addParameter("version", "1");
        // Fixed version, function number and URL name are added to param before it is stored.
        param.addParameter("funcno", "20047");
        param.addParameter("urlName", "HQ_URL_HTTP");
        // Column ids asked of the server. The parser then reads rows by position 0 to 17, not by
        // these ids.
        param.addParameter("field", "1:2:3:4:5:6:7:8:9:10:11:12:13:14:15:16:18:19:24");
        this.param = param;
        this.mAction = action;
        this.stockType = stockType;
    }

    // 通过网络请求得到数据放到handler里面
    @Override
    public void handler(final MessageAction pAction) {

        // 拿json发请求
        Request.getJsonData(param, new ResponseListener<JSONObject>() {

            @Override
            public void onResponse(JSONObject result) {

                JSONArray results = result.optJSONArray("results");
                Bundle bundle = new Bundle();
                if (results != null) {
                    try {
                        // Only the first element of results is used, and its element 4 holds the
                        // rows. A shorter or differently shaped array throws here and ends in code
                        // 3.
                        JSONArray array = results.getJSONArray(0);
                        JSONArray array1 = array.getJSONArray(4);
                        // The parse runs before the putFloat calls, so the three extremes come
                        // from these rows.
                        bundle.putParcelable(BUNDLE_KEY, figureKLineDataParsing(array1));
                        bundle.putFloat("max_price", maxPrice);
                        bundle.putFloat("min_price", minPrice);
                        bundle.putFloat("max_turnover", maxTurnover);
                        pAction.transferAction(1, bundle, mAction);
                    } catch (Exception e) {
                        // A failure here is printed and reported to mAction with code 3.
                        e.printStackTrace();
                        pAction.transferAction(3, bundle, mAction);
                    }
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
    public final KLineBean figureKLineDataParsing(JSONArray results1) {
        KLineBean kLineBean = new KLineBean();
        kLineBean.setType(stockType);
        try {
            // Reset so an empty row array yields 0 for all three.
            maxPrice = 0;
            minPrice = 0;
            maxTurnover = 0;
            for (int i = 0; i < results1.length(); i++) {
                JSONArray sameJsonArray = results1.getJSONArray(i);
                CandleLine.CandleLineBean candle = new CandleLine.CandleLineBean();
                // Values are used as sent with no divisor. Columns are 0 time, 1 open, 2 high, 3
                // close, 4 low, 5 previous close, 6 turnover, 7 amount, 8 zd, 9 zdf, 10 hsl, 11 to
                // 14 averages, and 16 and 17 the extra series; column 15 is not read.
                candle.setOpenPrice((float) (sameJsonArray.getDouble(1)));
                candle.setHeightPrice((float) (sameJsonArray.getDouble(2)));
                candle.setClosePrice((float) (sameJsonArray.getDouble(3)));
                candle.setLowPrice((float) (sameJsonArray.getDouble(4)));
                candle.setLastClose((float) (sameJsonArray.getDouble(5)));
                // Turnover is read as a double here, so its fraction is kept on the candle as well
                // as in the bar and maxTurnover.
                candle.setTurnover((float) (sameJsonArray.getDouble(6)));
                candle.setAmount((float) (sameJsonArray.getDouble(7)));
                candle.setZd((float) (sameJsonArray.getDouble(8)));
                candle.setZdf((float) (sameJsonArray.getDouble(9)));
                candle.setHsl((float) (sameJsonArray.getDouble(10)));
                candle.setIndex(i);
                // The first row seeds the extremes, even when its low is 0. Later rows lower
                // minPrice, or replace a seed of 0, only with a low above 0.
                if (i == 0) {
                    maxPrice = candle.getHeightPrice();
                    minPrice = candle.getLowPrice();
                    maxTurnover = (float) (sameJsonArray.optDouble(6));
                } else {
                    maxPrice = candle.getHeightPrice() > maxPrice ? candle.getHeightPrice() : maxPrice;
                    if (candle.getLowPrice() > 0) {
                        minPrice = (candle.getLowPrice() < minPrice || minPrice <= 0) ? candle.getLowPrice() : minPrice;
                    }
                    maxTurnover = maxTurnover > (sameJsonArray.optDouble(6)) ? maxTurnover : (float) sameJsonArray.optDouble(6);
                }
                String time = sameJsonArray.getString(0);
                // 存储日期
                kLineBean.getDates().add(i, time);
                candle.setAmount((float) (sameJsonArray.getDouble(7)));// 这是成交额
                candle.setCrossLineDateTime(time);
                kLineBean.getCandleLineDataList().add(i, candle);

                // ma数据
                kLineBean.getMa5DataList().add(i, "" + Float.valueOf(sameJsonArray.getString(11)));
                // Each average is stored as the String of the parsed float; for example, "12.30"
                // becomes "12.3". A non-numeric string throws NumberFormatException and ends
                // parsing.
                kLineBean.getMa10DataList().add(i, "" + Float.valueOf(sameJsonArray.getString(12)));
                kLineBean.getMa20DataList().add(i, "" + Float.valueOf(sameJsonArray.getString(13)));
                kLineBean.getMa60DataList().add(i, "" + Float.valueOf(sameJsonArray.getString(14)));

                // Columns 16 and 17 go into the two extra lists at the same index as the candle.
                kLineBean.getPhAmount().add(i, "" + Float.valueOf(sameJsonArray.getString(16)));
                kLineBean.getPhVolume().add(i, "" + Float.valueOf(sameJsonArray.getString(17)));

                // For equal open and close on a later row, the bar is +1.0 only when open is above
                // the previous close, otherwise -1.0. For example, open = close = 5.0 after a
                // close of 5.0 gives -1.0, and on row 0 the bar is close minus open.
                if ((candle.getClosePrice() == candle.getOpenPrice()) && (i > 0)) {
                    CandleLine.CandleLineBean candlePre = kLineBean.getCandleLineDataList().get(i - 1);

                    if (candle.getOpenPrice() > candlePre.getClosePrice()) {
                        Histogram.HistogramBean his = new Histogram.HistogramBean(1.0, (float) sameJsonArray.getDouble(6));
                        kLineBean.getTurnovers().add(i, his);
                    } else if (candle.getOpenPrice() < candlePre.getClosePrice()) {
                        Histogram.HistogramBean his = new Histogram.HistogramBean(-1.0, (float) sameJsonArray.getDouble(6));
                        kLineBean.getTurnovers().add(i, his);
                    } else {
                        Histogram.HistogramBean his = new Histogram.HistogramBean(-1.0, (float) sameJsonArray.getDouble(6));
                        kLineBean.getTurnovers().add(i, his);
                    }
                } else {
                    Histogram.HistogramBean his = new Histogram.HistogramBean(candle.getClosePrice() - candle.getOpenPrice(), (float) sameJsonArray
                                                                                                                                             .getDouble(6));
                    kLineBean.getTurnovers().add(i, his);
                }
            }
        } catch (Exception e) {
            // A bad row stops parsing and the failure is passed on to the caller.
            e.printStackTrace();
            // Wrapped as unchecked, so the method declares nothing, and the handler's catch of
            // Exception still receives it.
            throw new RuntimeException(e);
        }
        // Reached only when every row parsed; otherwise the throw above skips it.
        return kLineBean;
    }

}
