/*
 * Fetches minute chart points with funcno 32001 and parses the "results" rows into a
 * TimeSharingBean. The parse matches the one in Request30029, reading column 1 for firstPrice, 2
 * for minute, 3 for price, 4 for average and 5 for volume. figureDataParsing resets and fills
 * dates, maxPrice, minPrice and maxTurnover, which onResponse puts in the bundle right after the
 * call, so that call must stay first. Code 1 sends the bean and bounds; code 3 sends an empty
 * bundle when "results" is absent.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.obdatro.imaster.utils.DateUtils;
import com.jalvirex.aqf.bean.TimeSharingBean;
import com.jalvirex.aqf.utils.RequestUtil;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 期指期权分时图图图图
 */
public class Request32001 extends Request {
	public static final String BUNDLE_KEY = "Request32001";
	private Parameter param;
	private ResponseAction mAction;
	private ArrayList<String> dates;
	private float maxPrice;
	private float minPrice;
	private float maxTurnover;

	/**
	 * A value of 0 adds only chart dates, 1 also keeps raw column 0 in dates, and other values add
	 * none.
	 */
	private int serviceType;

	public Request32001(int serviceType,Parameter param, ResponseAction action) {
		this.param = param;
		this.mAction = action;
		this.serviceType = serviceType;
		param.addParameter("funcno", "32001");
		param.addParameter("version", "1");
		param.addParameter("urlName", "HQ_URL_HTTP");
	}

	@Override
	public void handler(final MessageAction messagetAction) {
		Request.getJsonData(param, new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				JSONArray jsonArray = jsonObject.optJSONArray("results");
				Bundle bundle = new Bundle();
				if (jsonArray != null) {
					bundle.putParcelable(BUNDLE_KEY, figureDataParsing(jsonArray));
					bundle.putStringArrayList("dates", dates);
					bundle.putFloat("max_price", maxPrice);
					bundle.putFloat("min_price", minPrice);
					bundle.putFloat("max_turnover", maxTurnover);
					messagetAction.transferAction(1, bundle, mAction);
				} else {
					messagetAction.transferAction(3, bundle, mAction);
				}
			}

			@Override
			public void onErrorResponse(Exception e) {
				RequestUtil.doErrorResponse(messagetAction, e, mAction);
			}
		});
	}

	/**
	 * 解析图表所用数据结构
	 * 
	 * @param jsonArray
	 * @return beans
	 */
	private TimeSharingBean figureDataParsing(JSONArray jsonArray) {
		TimeSharingBean timeSharingBean = new TimeSharingBean();
		dates = new ArrayList<String>();
		try {
			maxPrice = 0;
			minPrice = 0;
			maxTurnover = 0;

			int length = jsonArray.length();
			if (length > 0) {
				// firstPrice stays 0 if no row has a nonzero column 1, and then every zero price
				// or average is drawn at 0.
				float firstPrice = 0;

				for (int i = 0; i < jsonArray.length(); i++) {// 找出第一个不为0的值当做昨收
					if (jsonArray.optJSONArray(i).optDouble(1) != 0) {
						firstPrice = (float) jsonArray.optJSONArray(i).optDouble(1);
						break;
					}
				}
				minPrice = firstPrice;

				for(int i = 0; i < jsonArray.length(); i++){
					JSONArray j = jsonArray.optJSONArray(i);
					if (j != null) {
						float beforePrice = 0;
						// Row 0 seeds max, min and the change base, using firstPrice when its
						// price is 0.
						if (i == 0) {
							if (j.optDouble(3) == 0) {
								beforePrice = firstPrice;
								maxPrice = firstPrice;
								minPrice = firstPrice;
							} else {
								beforePrice = (float) j.optDouble(3);// 价格
								minPrice = (float) j.optDouble(3);
								maxPrice = (float) j.optDouble(3);
							}
							maxTurnover = (float) j.optDouble(5);// 成交量
						} else {
							// 更新前一个价格
							beforePrice = (float) jsonArray.optJSONArray(i - 1).optDouble(3);
							maxPrice = jsonArray.optJSONArray(i).optDouble(3) > maxPrice ?
									(float) jsonArray.optJSONArray(i).optDouble(3) : maxPrice;
							// Zero prices are skipped for the minimum; e.g. prices 5.0, 0, 4.9
							// leave minPrice at 4.9 while maxPrice stays 5.0.
							minPrice = (jsonArray.optJSONArray(i).optDouble(3) < minPrice && jsonArray.optJSONArray(i).optDouble(3) > 0) ?
									(float) jsonArray.optJSONArray(i).optDouble(3) : minPrice;

							maxTurnover = maxTurnover > jsonArray.optJSONArray(i).optDouble(5) ?
									maxTurnover : (float) jsonArray.optJSONArray(i).optDouble(5);
						}
						switch(serviceType){
							case 0:
								timeSharingBean.getDates().add(DateUtils.getTimeByMinute(j.optInt(2)));//换成日期
								break;
							case 1:
								dates.add(j.optString(0));
								timeSharingBean.getDates().add(DateUtils.getTimeByMinute(j.optInt(2)));//换成日期
								break;
						}

						if (j.optDouble(3) == 0){
							timeSharingBean.getPrices().add(firstPrice+ "");
						} else {
							timeSharingBean.getPrices().add(j.optString(3));//现价
						}
						if (j.optDouble(4) == 0){
							timeSharingBean.getAverages().add(firstPrice + "");
						} else {
							timeSharingBean.getAverages().add(j.optString(4));//均价
						}
						// The first value is the price change from the previous row's raw column
						// 3, e.g. 5.1 after 5.0 gives about 0.1. The second value is the column 5
						// volume.
						timeSharingBean.getTurnovers().add(new Histogram.HistogramBean((float) j.optDouble(3) - beforePrice,
								(float) j.optDouble(5)));//成交量
					}
					// Repeats on each row with the same result, since it always reads row 0 column
					// 1.
					if (jsonArray.optJSONArray(0).optDouble(1) == 0){
						timeSharingBean.setYesterday(firstPrice + "");// 外盘昨收
					} else {
						timeSharingBean.setYesterday(jsonArray.optJSONArray(0).optString(1));// 外盘昨收
					}
				}
				return timeSharingBean;
			} else {
				return timeSharingBean;
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return timeSharingBean;
	}
}
