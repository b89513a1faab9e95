/*
 * Fetches candlestick rows for function 20049 and turns them into a KLineBean for a chart. The
 * constructor adds fixed keys to the caller's Parameter, and handler sends it through getJsonData.
 * On a reply, figureKLineDataParsing walks the "results" rows, filling the bean and the price and
 * turnover extremes kept in fields. handler then reads those fields and parseError, so the parse
 * must finish first. A reply with results goes out with code 1, one without with code 3, and a
 * parse failure or network error goes to RequestUtil.doErrorResponse.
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

public class Request20049 extends Request {
    public static final String BUNDLE_KEY = "Request20049";
    private Parameter param;
    private ResponseAction mAction;
    private int stockType;
    /**
     * Highest high, lowest low and largest column-8 turnover from the latest parse; each parse
     * resets them to 0, so an empty results array sends all three as 0.
     */
    private float maxPrice;
    private float minPrice;
    private float maxTurnover;
    /**
     * Cleared at the start of each parse and set if any row throws; handler checks it right after
     * parsing.
     */
    private Exception parseError;

    public Request20049(int stockType,Parameter param, ResponseAction action) {
        // The keys are written into the Parameter object passed in, not into a copy.
        param.addParameter("version", "1");
        param.addParameter("funcno", "20049");
        param.addParameter("urlName","HQ_URL_HTTP");
        this.param = param;
        this.mAction = action;
        this.stockType = stockType;
    }

    @Override
    public void handler(final MessageAction messageAction) {
        getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                JSONArray array = jsonObject.optJSONArray("results");

                Bundle bundle = new Bundle();
                if (array != null) {
                    // The bean is stored before the error check; on a parse error this bundle is
                    // dropped and only the error is reported.
                    bundle.putParcelable(BUNDLE_KEY, figureKLineDataParsing(array));
                    if (parseError != null) {
                        RequestUtil.doErrorResponse(messageAction, parseError, mAction);
                        return;
                    }
                    bundle.putFloat("max_price", maxPrice);
                    bundle.putFloat("min_price", minPrice);
                    bundle.putFloat("max_turnover", maxTurnover);
                    messageAction.transferAction(1, bundle, mAction);
                } else {
                    // No "results" array: an empty bundle goes out with code 3.
                    messageAction.transferAction(3, bundle, mAction);
                }
            }

            @Override
            public void onErrorResponse(Exception e) {
                RequestUtil.doErrorResponse(messageAction, e, mAction);
            }
        });
    }

    /**
     * Reads each row by position: 0 date, 1 open, 2 high, 3 close, 4 low, 5 zdf, 6 zd, 8 turnover,
     * 9 amount, 10-12 and 14 averages, 15 last close, 16 hsl, 17-18 phAmount and phVolume; a
     * missing or non-numeric cell throws and ends the loop.
     */
    public final KLineBean figureKLineDataParsing(JSONArray jArray) {
        // 返回页面的bean
        KLineBean kLineBean = new KLineBean();
        kLineBean.setType(stockType);
        parseError = null;
        try {
            CandleLine.CandleLineBean candleLineBean;
            maxPrice = 0;
            minPrice = 0;
            maxTurnover = 0;
            for (int i = 0; i < jArray.length(); i++) {

                JSONArray arr = jArray.getJSONArray(i);

                candleLineBean = new CandleLine.CandleLineBean();

                candleLineBean.setOpenPrice((float) arr.getDouble(1));
                candleLineBean.setClosePrice((float) arr.getDouble(3));
                candleLineBean.setHeightPrice((float) arr.getDouble(2));
                candleLineBean.setLowPrice((float) arr.getDouble(4));
                candleLineBean.setZdf((float) arr.getDouble(5));
                candleLineBean.setZd((float) arr.getDouble(6));
                candleLineBean.setLastClose((float) arr.getDouble(15));//lastclose
                candleLineBean.setHsl((float) arr.getDouble(16));//hsl
                candleLineBean.setIndex(i);
                // getLong truncates a fractional value, so a turnover of 1200.7 is stored here as
                // 1200, while maxTurnover and the histogram read it as 1200.7.
                candleLineBean.setTurnover(arr.getLong(8));

                if (i == 0) {
                    maxPrice = candleLineBean.getHeightPrice();
                    minPrice = candleLineBean.getLowPrice();
                    maxTurnover = (float) arr.optDouble(8);
                } else {
                    maxPrice = candleLineBean.getHeightPrice() > maxPrice ? candleLineBean.getHeightPrice() : maxPrice;
                    // Later rows lower the minimum, or replace a first-row low of 0, only with a
                    // positive low, so a 0 low is skipped; the first row's low is taken as it is.
                    minPrice = candleLineBean.getLowPrice() > 0 && (minPrice <= 0 || candleLineBean.getLowPrice() < minPrice) ? candleLineBean.getLowPrice() : minPrice;
                    maxTurnover = maxTurnover > arr.optDouble(8) ? maxTurnover : (float) arr.optDouble(8);
                }

                String date = arr.getString(0);
                // add(i, …) appends only while each list holds exactly i items at row i; otherwise
                // it throws and is caught below as a parse error.
                kLineBean.getDates().add(i, date);
                candleLineBean.setAmount((float) arr.getDouble(9));
                candleLineBean.setCrossLineDateTime(date);
                kLineBean.getCandleLineDataList().add(i, candleLineBean);
                // Float.valueOf and concatenation normalise the text, e.g. "12.50" becomes "12.5";
                // a non-numeric cell throws NumberFormatException.
                kLineBean.getMa5DataList().add(i, "" + Float.valueOf(arr.getString(10)));
                kLineBean.getMa10DataList().add(i, "" + Float.valueOf(arr.getString(11)));
                kLineBean.getMa20DataList().add(i, "" + Float.valueOf(arr.getString(12)));
                kLineBean.getMa60DataList().add(i, "" + Float.valueOf(arr.getString(14)));

                kLineBean.getPhAmount().add(i,"" + Float.valueOf(arr.getString(17)));
                kLineBean.getPhVolume().add(i,"" + Float.valueOf(arr.getString(18)));

                // For a flat bar after row 0, the first histogram value is a sign from open versus
                // previous close: open 10 after close 9.8 gives 1; lower or equal gives -1.
                if (candleLineBean.getClosePrice() == candleLineBean.getOpenPrice() && i > 0) {
                    CandleLine.CandleLineBean beforeBean = kLineBean.getCandleLineDataList().get(i - 1);
                    if (candleLineBean.getOpenPrice() > beforeBean.getClosePrice()) {
                        kLineBean.getTurnovers().add(i, new Histogram.HistogramBean(1, (float) arr.getDouble(8)));
                    } else if (candleLineBean.getOpenPrice() < beforeBean.getClosePrice()) {
                        kLineBean.getTurnovers().add(i, new Histogram.HistogramBean(-1, (float) arr.getDouble(8)));
                    } else {
                        kLineBean.getTurnovers().add(i, new Histogram.HistogramBean(-1, (float) arr.getDouble(8)));
                    }

                } else {
                    // Otherwise it is close minus open, e.g. open 10 and close 10.5 give 0.5; a
                    // flat row 0 lands here with 0.
                    kLineBean.getTurnovers().add(i, new Histogram.HistogramBean((candleLineBean.getClosePrice() - candleLineBean.getOpenPrice()), (float) arr.getDouble(8)));
                }
            }

        } catch (Exception e) {
            // The bean is still returned with the rows parsed so far.
            parseError = e;
            e.printStackTrace();
        }
        return kLineBean;
    }
}
