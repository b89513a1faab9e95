/*
 * Fetches minute chart data in two layers. handler reads a header row from results[0] holding the
 * price bounds, a count and the nested point array at column 7, and figureDataParsing then turns
 * those points into a TimeSharingBean. Unlike the results-row parsers, maxPrice and minPrice come
 * from the server header rather than being recomputed, and only maxTurnover is reset per parse.
 * Code 1 carries the bean and bounds; code 3, with an empty bundle, is sent when no point array is
 * found.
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
 * 深证指数、上证指数、HS300指数分时图
 */
public class Request30189 extends Request {
	public static final String BUNDLE_KEY = "Request30189";

	private Parameter      param;
	private ResponseAction mAction;
	private ArrayList<String> dates;
	private float maxPrice;
	private float minPrice;
	private float maxTurnover;
	private int totalCount;

	private int serviceType;

	public Request30189(int serviceType,Parameter param, ResponseAction action) {
		this.param = param;
		this.mAction   = action;
		this.serviceType = serviceType;
		this.param.addParameter("funcno", "30189");
		this.param.addParameter("start", "0");
		this.param.addParameter("version", "1");
		this.param.addParameter("urlName", "HQ_URL_HTTP");
		this.param.addParameter("field", "1:2:4:5:6:7:8:10:9");
	}

	@Override
	public void handler(final MessageAction messagetAction) {
		Request.getJsonData(param, new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				JSONArray array=  jsonObject.optJSONArray("results");
				// An empty results array skips this block and stays non-null. The parse then gets
				// zero rows, and code 1 is sent with an empty bean and whatever bounds the fields
				// already hold.
				if(array != null && array.length() > 0){
					JSONArray j = array.optJSONArray(0);
					maxPrice = (float) j.optDouble(4);
					minPrice = (float) j.optDouble(5);
					totalCount = j.optInt(6);
					// array now points at the nested points. If row 0 has no array at column 7, it
					// becomes null and code 3 follows.
					array = j.optJSONArray(7);
				}

				Bundle bundle = new Bundle();
				if (array != null) {
					bundle.putParcelable(BUNDLE_KEY, figureDataParsing(array));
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
	 * 指数分时数据结构 某些字段获取不到
	 * 
	 * @param jsonArray
	 * @return beans
	 */
	private TimeSharingBean figureDataParsing(JSONArray jsonArray) {
		TimeSharingBean timeSharingBean = new TimeSharingBean();
		dates    = new ArrayList<String>();
		try {
			// maxPrice and minPrice are not reset here because handler has just set them from the
			// header row.
			maxTurnover = 0;
			int length = jsonArray.length();
			if (length > 0) {
				float firstPrice = 0;
				for (int i = 0; i < jsonArray.length(); i++) {// 找出第一个不为0的值当做昨收
					if (jsonArray.optJSONArray(i).optDouble(5) != 0) {
						firstPrice = (float) jsonArray.optJSONArray(i).optDouble(5);
						break;
					}
				}
				// Keeps the server minimum read in handler, lowered to the first nonzero column 5
				// value when that is smaller.
				minPrice = Math.min(minPrice, firstPrice);

				// Point columns used: 0 raw date, 1 minute value, 3 price, 5 value for
				// setYesterday, 6 volume, 7 average and 8 a third histogram value.
				for(int i = 0; i < jsonArray.length(); i++){
					JSONArray j = jsonArray.optJSONArray(i);
					if (j != null) {
						float beforePrice = 0;
						if (i == 0) {
							if (j.optDouble(3) == 0) {
								beforePrice = firstPrice;
							} else {
								beforePrice = (float) j.optDouble(3);// 价格
							}
							maxTurnover = (float) j.optDouble(6);// 成交量
						} else {
							// 更新前一个价格
							beforePrice = (float) jsonArray.optJSONArray(i - 1).optDouble(3);
							maxTurnover = maxTurnover > jsonArray.optJSONArray(i).optDouble(6) ?
									maxTurnover : (float) jsonArray.optJSONArray(i).optDouble(6);
						}
						// Both cases behave the same here, so dates fills for serviceType 0 and 1;
						// other values add no dates.
						switch(serviceType){
							case 0:
								dates.add(j.optString(0));
								timeSharingBean.getDates().add(DateUtils.getTimeByMinute(j.optInt(1)));//换成日期
								break;
							case 1:
								dates.add(j.optString(0));
								timeSharingBean.getDates().add(DateUtils.getTimeByMinute(j.optInt(1)));//换成日期
								break;
						}
						if (j.optDouble(3) == 0){
							timeSharingBean.getPrices().add(firstPrice + "");// 现价
						} else {
							timeSharingBean.getPrices().add(j.optString(3));// 现价
						}

						if (j.optDouble(7) == 0){
							timeSharingBean.getAverages().add(firstPrice + "");// 均价
						} else {
							timeSharingBean.getAverages().add(j.optString(7));// 均价
						}
						// Unlike the results-row parsers, the bar also gets column 8 as a third
						// value. The first argument is the change from the previous row's column
						// 3.
						timeSharingBean.getTurnovers().add(new Histogram.HistogramBean((float) j.optDouble(3) - beforePrice,
								(float) j.optDouble(6), (float) j.optDouble(8)));
						// Set on every valid row, so what remains is the last row's column 5, or
						// firstPrice when that is 0.
						if (j.optDouble(5) == 0){
							timeSharingBean.setYesterday(firstPrice + "");// 昨收
						} else {
							timeSharingBean.setYesterday(j.optDouble(5) + "");// 昨收
						}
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
