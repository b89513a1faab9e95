/*
 * Requests function 60004 on HQ_NDO_URL and passes the results array on as its JSON text under
 * BUNDLE_KEY with code 1, leaving parsing to the receiver. A reply without results sends nothing,
 * and network errors go to RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.RequestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 期权期货
 *
 */
public class Request60004 extends RequestCache {

	/**
	 * The key ends with an underscore, so it differs from the class name; readers should use this
	 * constant.
	 */
	public static final String BUNDLE_KEY = "Request60004_";
	private ResponseAction mAction;
	private Parameter param;

	/**
	 * 
	 * 获取港股指数基础数据集合的构造方法
	 * @param param
	 * @param mAction
	 */
	public Request60004(Parameter param, ResponseAction mAction) {
		param.addParameter("funcno","60004");
		param.addParameter("version","1");
		param.addParameter("urlName","HQ_NDO_URL");
		this.param = param;
		this.mAction = mAction;
	}

	@Override
	public void handler(final MessageAction messageAction) {
		getJsonData(param, new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				JSONArray array = jsonObject.optJSONArray("results");
				if (array != null) {
					Bundle bundle = new Bundle();
					// array.toString() gives the compact JSON text of the whole array, including
					// an empty one.
					bundle.putString(BUNDLE_KEY, array.toString());
					messageAction.transferAction(1, bundle, mAction);
				}
			}

			@Override
			public void onErrorResponse(Exception e) {
				RequestUtil.doErrorResponse(messageAction, e, mAction);
			}
		});
	}
}
