/*
 * Requests function 20042 K-line rows from the quote server and converts them into a KLineBean,
 * plus the price and volume extremes the chart needs. handler sends the Parameter through the
 * inherited getJsonData. On a non-empty results array it runs figureKLineDataParsing, which fills
 * the bean and also sets maxPrice, minPrice, maxTurnover and parseError as side effects; handler
 * reads those fields right afterwards. A parse failure, a network error and an empty array each
 * lead to a different call on the ResponseAction. Because the parse state lives in instance
 * fields, two parses running on one instance at once would overwrite each other's results.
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

public class Request20042 extends Request {


    public final static String BUNDLE_KEY = "Request20042";
    private ResponseAction mAction;
    private Parameter param;
    /**
     * Security type from the constructor. It picks the volume and price divisors in
     * figureKLineDataParsing and is copied into the KLineBean.
     */
    private int stockType = 0;
    /**
     * Extremes of the most recent parse, already divided by the units; handler copies them into
     * the Bundle under max_price, min_price and max_turnover.
     */
    private float maxPrice;
    private float minPrice;
    private float maxTurnover;
    /**
     * Set when the most recent parse threw, null when it finished; handler checks it before
     * posting.
     */
    private Exception parseError;

    /**
     * 构造函数   
     * @param type 证券类型 
     */
    public Request20042(int type,Parameter param, ResponseAction action)
    {
        this.stockType = type;
        param.addParameter("version", "1");
        param.addParameter("funcno", "20042");
        param.addParameter("urlName", "HQ_URL_HTTP");
        this.param = param;
        mAction = action;

    }
    @Override
    public void handler(final MessageAction messageAction) {
        getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                JSONArray array = data.optJSONArray("results");
                Bundle data1 = new Bundle();
                if (array != null && array.length() > 0) {
                    KLineBean kLineBean = figureKLineDataParsing(array);
                    // figureKLineDataParsing catches its own exceptions, so a failure shows only
                    // through parseError. The partly filled bean is dropped and the error path is
                    // used instead.
                    if (parseError != null) {
                        RequestUtil.doErrorResponse(messageAction, parseError, mAction);
                        return;
                    }
                    data1.putParcelable(BUNDLE_KEY, kLineBean);
                    data1.putFloat("max_price", maxPrice);
                    data1.putFloat("min_price", minPrice);
                    data1.putFloat("max_turnover", maxTurnover);
                    messageAction.transferAction(1, data1, mAction);
                } else {
                    // A missing or empty results array is posted with code 3 and an empty Bundle,
                    // so the receiver can tell no data apart from success (1).
                    messageAction.transferAction(3, data1, mAction);
                }
            }
            @Override
            public void onErrorResponse(Exception error) {
                RequestUtil.doErrorResponse(messageAction, error, mAction);
            }
        });

    }


    /**
     * K数据解析
     * @param array
     * @return
     */
    public final KLineBean figureKLineDataParsing(JSONArray array){
        KLineBean kLineBean = new KLineBean();
        kLineBean.setType(stockType);
        // Cleared at the start of each parse, so an error from an earlier call cannot make this
        // one look failed.
        parseError = null;
        try {
            // 成交量单位
            float bishunit = 100;
            // Volume divisor: for these types the raw volume is kept as is (divisor 1), and every
            // other type divides it by 100. For example, a raw 12,300 gives 123 for type 1 and
            // 12,300 for type 5.
            if (stockType == 5
                    || stockType == 6
                    || stockType == 7
                    || stockType == 13
                    || stockType == 14
                    || stockType == 15
                    || stockType == 21
                    || stockType == 22
                    || stockType == 23
                    || stockType == 24
                    || stockType == 25
                    || stockType == 26
                    || stockType == 27
                    || stockType == 30) {
                bishunit = 1;
            }
            // 价格单位
            float priceUnit = 100;
            // Price divisor: 1000 for these types, 100 otherwise. A raw open of 12,345 becomes
            // 123.45 at 100 and 12.345 at 1000. The same divisor is applied to the amount and to
            // the moving averages. Types 5 and 13 are in both lists.
            if (stockType == 3
                    || stockType == 4
                    || stockType == 5
                    || stockType == 10
                    || stockType == 11
                    || stockType == 12
                    || stockType == 13
                    || stockType == 19
                    || stockType == 20) {
                priceUnit = 1000;
            }
            // 重置最大价格最小价格
            maxPrice = 0.00f;
            minPrice = 0.00f;
            maxTurnover = 0;
            for (int i = 0; i < array.length(); i++) {
                // getJSONArray throws if a row is not an array, which ends the whole parse through
                // the catch below.
                JSONArray itemArray = array.getJSONArray(i);
//                date;FRQ;0
//                open_price;KPJ;1
//                height_price;ZGJ;2
//                close_price;SPJ;3
//                low_price;ZDJ;4
//                turnover;CJL;8
//                amount;CJE;9
//                MA5;MA5;10
//                MA10;MA10;11
//                MA20;MA20;12
//                MA60;MA60;14
                CandleLine.CandleLineBean candleLineBean = new CandleLine.CandleLineBean();
                candleLineBean.setOpenPrice((float) itemArray.getDouble(1) / priceUnit);        // 开盘价
                candleLineBean.setClosePrice((float) itemArray.getDouble(3) / priceUnit);       //收盘价
                candleLineBean.setHeightPrice((float) itemArray.getDouble(2) / priceUnit);      // 最高价
                candleLineBean.setLowPrice((float) itemArray.getDouble(4) / priceUnit);         //最低价

                candleLineBean.setIndex(i);                                                     //索引
                // Volume is read with getLong, so a fractional value in column 8 is truncated
                // before the division. maxTurnover and the histograms below read the same column
                // as a double.
                candleLineBean.setTurnover(itemArray.getLong(8) / bishunit);                    // 成交量
                // Row 0 seeds the extremes as they stand. Only later rows skip a low of 0 or below
                // when updating minPrice, and a seed of 0 is replaced by the first low above 0.
                if (i == 0) {//第一条数据，给最大，最小的初始值
                    maxPrice = candleLineBean.getHeightPrice();//最高价
                    minPrice = candleLineBean.getLowPrice();//最低价
                    maxTurnover = (float) itemArray.optDouble(8) / bishunit;
                } else {
                    maxPrice = candleLineBean.getHeightPrice() > maxPrice ? candleLineBean.getHeightPrice() : maxPrice;
                    // Example: lows 0, 5.2 and 4.8 give minPrice 0 after row 0. After row 1 it is
                    // 5.2, because a seed of 0 or less is replaced. After row 2 it is 4.8.
                    if(candleLineBean.getLowPrice() > 0 && (minPrice <= 0 || candleLineBean.getLowPrice() < minPrice)){
                        minPrice = candleLineBean.getLowPrice();
                    }
                    // Keeps the larger of the running maximum and this row's volume divided by
                    // bishunit. Column 8 already parsed with getLong for this row, so the value is
                    // present here.
                    maxTurnover = maxTurnover > itemArray.optDouble(8) / bishunit ? maxTurnover : (float) itemArray.optDouble(8) / bishunit;
                }
                String dates = itemArray.getString(0);//日期
                // add(i, ...) inserts at index i; it acts as an append only while the list holds
                // exactly i entries, which holds when rows are added in order starting from an
                // empty list.
                kLineBean.getDates().add(i, dates);
                candleLineBean.setAmount( (float) itemArray.getDouble(9) / priceUnit); //成交额
                candleLineBean.setCrossLineDateTime (dates);//选中点的十字线事件日期
                kLineBean.getCandleLineDataList().add(i, candleLineBean);// 塞值
                // 均线数据
                kLineBean.getMa5DataList().add(i, "" + (Float.valueOf(itemArray.getString(10))) / priceUnit);//5日ma
                kLineBean.getMa10DataList().add(i, "" + (Float.valueOf(itemArray.getString(11))) / priceUnit);//10日ma
                kLineBean.getMa20DataList().add(i, "" + (Float.valueOf(itemArray.getString(12))) / priceUnit);//20日ma
                kLineBean.getMa60DataList().add(i, "" + (Float.valueOf(itemArray.getString(14))) / priceUnit);//60日ma
                // 开盘价等于收盘价
                if (candleLineBean.getClosePrice() == candleLineBean.getOpenPrice() && i > 0) {
                    CandleLine.CandleLineBean preBean = kLineBean.getCandleLineDataList().get(i - 1);
                    if(candleLineBean.getOpenPrice() > preBean.getClosePrice()){  //收盘价高于上一天收盘价
                        kLineBean.getTurnovers().add(i, new Histogram.HistogramBean(1, (float) itemArray.getDouble(8)  / bishunit));
                    }else if (candleLineBean.getOpenPrice() < preBean.getClosePrice()){ //收盘价低于上一天收盘价
                        kLineBean.getTurnovers().add(i, new Histogram.HistogramBean(-1, (float) itemArray.getDouble(8)  / bishunit));
                    }else{
                        kLineBean.getTurnovers().add(i, new Histogram.HistogramBean(-1, (float) itemArray.getDouble(8) / bishunit));
                    }
                } else {
                    kLineBean.getTurnovers().add(i, new Histogram.HistogramBean((candleLineBean.getClosePrice() - candleLineBean.getOpenPrice()),
                            (float) itemArray.getDouble(8) / bishunit));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            parseError = e;
        }
        return kLineBean;
    }
}
