/*
 * Requests day, week, month and year candlestick data (function 32005) and parses each row of the
 * results array into a KLineBean. The constructor adds the call parameters to the caller's
 * Parameter, and handler sends it. figureKLineDataParsing fills the bean and writes price and
 * turnover extremes and a failure flag into instance fields, which handler reads right after the
 * call. A parse failure is sent as code 3 with an empty bundle, the same as a reply without
 * results, and a good parse goes out with code 1.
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

/**
 *日K线、周K线、月K线、年K数据
 */
public class Request32005 extends Request {

	/**
	 * Key of the KLineBean in the code 1 bundle; the extremes go under max_price, min_price and
	 * max_turnover.
	 */
	public static final String BUNDLE_KEY = "Request32005";
	private Parameter param;
	private int stockType;
	private ResponseAction mAction;

	private float maxPrice;
	private float minPrice;
	private float maxTurnover;
	/**
	 * Set when the latest parse threw; it is reset to false at the start of each parse.
	 */
	private boolean parseFailed;

	/**
	 * K线柱状图数据
	 * @param stockType
	 * @param param
	 * @param mAction
	 */
	public Request32005(int stockType, Parameter param, ResponseAction mAction) {
        param.addParameter("version","1");
        param.addParameter("funcno","32005");
        param.addParameter("urlName", "HQ_URL_HTTP");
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
                    // Parsing also sets maxPrice, minPrice, maxTurnover and parseFailed, which the
                    // following lines read.
                    KLineBean result = figureKLineDataParsing(array);
                    if (parseFailed) {
                        messageAction.transferAction(3,bundle,mAction);
                        return;
                    }
                    bundle.putParcelable(BUNDLE_KEY,result);
                    bundle.putFloat("max_price", maxPrice);
                    bundle.putFloat("min_price", minPrice);
                    bundle.putFloat("max_turnover", maxTurnover);
                    messageAction.transferAction(1,bundle,mAction);
                } else {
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
	 * 构建日K线、周K线、月K线数据集合
	 */
	public final KLineBean figureKLineDataParsing(JSONArray jsonArray){
		KLineBean kLineBean= new KLineBean();
		kLineBean.setType(stockType);
		parseFailed = false;
		try {
			//最 大 值
			maxPrice = 0f;
			minPrice = 0f;
			//成交额的最大值
			maxTurnover = 0f;
			for (int idx = 0; idx < jsonArray.length(); idx++) {			
				JSONArray subJsonArray = jsonArray.getJSONArray(idx);
				CandleLine.CandleLineBean candleLineBean = new CandleLine.CandleLineBean();
                //十字线提示日期
                String crossDateTime = subJsonArray.getString(0);
                kLineBean.getDates().add(idx, crossDateTime);
                candleLineBean.setCrossLineDateTime(crossDateTime);
                // The bean is added before its prices are set. The list holds the same object, so
                // the later setters still show in it and in the previous-close lookup of the next
                // row.
                kLineBean.getCandleLineDataList().add(idx, candleLineBean);
                //===================================================//
                candleLineBean.setOpenPrice((float) subJsonArray.getDouble(1));
                candleLineBean.setHeightPrice((float) subJsonArray.getDouble(2));
                candleLineBean.setClosePrice((float) subJsonArray.getDouble(3));
                candleLineBean.setLowPrice((float) subJsonArray.getDouble(4));
                candleLineBean.setHsl((float) subJsonArray.getDouble(6));
                candleLineBean.setIndex(idx);
                candleLineBean.setTurnover((float) subJsonArray.getLong(7));
                //===========================最 大 值 处 理=============================//
                if (idx == 0) {
                	// The first row seeds the extremes even if its low is zero. Later rows skip
                	// lows of zero or less and replace a minimum that is still zero or below, so
                	// lows 0, 8.2, 8.5 end with 8.2.
                	maxPrice = candleLineBean.getHeightPrice();
                	minPrice = candleLineBean.getLowPrice();
                	maxTurnover = (float) subJsonArray.optDouble(7);
				} else {
                	maxPrice = candleLineBean.getHeightPrice() > maxPrice ? candleLineBean.getHeightPrice() : maxPrice;
                	//存在最低价为0的情况
                	if (candleLineBean.getLowPrice() > 0) {
                        minPrice = (minPrice <= 0 || candleLineBean.getLowPrice() < minPrice) ? candleLineBean.getLowPrice() : minPrice;
                    }
                	maxTurnover = maxTurnover > subJsonArray.optDouble(7) ? maxTurnover : (float) subJsonArray.optDouble(7);
				}
                //==============================data===============================//
                candleLineBean.setAmount((float) subJsonArray.getDouble(8));

                kLineBean.getMa5DataList().add(idx, Float.valueOf(subJsonArray.getString(9)) + "");
                kLineBean.getMa10DataList().add(idx, Float.valueOf(subJsonArray.getString(10)) +"");
                kLineBean.getMa20DataList().add(idx, Float.valueOf(subJsonArray.getString(11)) +"");
                // Each average is parsed with Float.valueOf and stored back as text, so "12"
                // becomes "12.0". A non-numeric entry throws NumberFormatException and ends the
                // parse.
                kLineBean.getMa60DataList().add(idx, Float.valueOf(subJsonArray.getString(13)) +"");

                //==============================成交量颜色处理===============================//
                //平盘 收盘与开盘一样
                if (candleLineBean.getClosePrice() == candleLineBean.getOpenPrice() && idx > 0) {
                    CandleLine.CandleLineBean closeBean = kLineBean.getCandleLineDataList().get(idx - 1);
                    if (candleLineBean.getOpenPrice() > closeBean.getClosePrice()) {
                        kLineBean.getTurnovers().add(idx, new Histogram.HistogramBean(1.0, (float) subJsonArray.getDouble(7)));
                        //red
                    } else if (candleLineBean.getOpenPrice() < closeBean.getClosePrice()) {
                        kLineBean.getTurnovers().add(idx, new Histogram.HistogramBean(-1.0, (float) subJsonArray.getDouble(7)));
                        //green
                    } else {
                        kLineBean.getTurnovers().add(idx, new Histogram.HistogramBean(-1.0, (float) subJsonArray.getDouble(7)));
                    }
                } else {
                    kLineBean.getTurnovers().add(idx, new Histogram.HistogramBean(candleLineBean.getClosePrice() - candleLineBean.getOpenPrice(), (float) subJsonArray.getDouble(7)));
                }
			}
		} catch (Exception e) {
			// The exception is printed and the failure is recorded, so the handler does not
			// deliver the rows parsed so far with code 1.
			parseFailed = true;
			e.printStackTrace();
		}
		return kLineBean;
	}
}
