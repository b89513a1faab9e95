package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.RequestUtil;

import org.json.JSONObject;

/**
 * 分笔成交 of a bond future: the latest ticks (instrumentID, count); the whole reply is handed on as
 * JSON text under BUNDLE_KEY.
 */
public class Request60010_QQQH extends RequestCache {
	/**
	 * ResponseAction
	 */
	private ResponseAction mAction;
	/**
	 * Parameter
	 */
	private Parameter param;
	/**
	 * 通过此key传递结果
	 */
	public static final String BUNDLE_KEY = "Request60010_QQQH";

	/**
	 * 构造函数
	 * 
	 * @param param
	 *            组合参数
	 * @param action
	 *            返回action
	 */
	public Request60010_QQQH(Parameter param, ResponseAction action) {
		param.addParameter("version", "1");
		param.addParameter("funcno", "60010");
		param.addParameter("urlName", "BOND_FUTURES_URL");
		this.param = param;
		this.mAction = action;
	}

	/**
	 * 处理函数
	 * 
	 * @param messageAction
	 *            MessageAction
	 */
	@Override
	public void handler(final MessageAction messageAction) {
		// This calls Request.getJsonData, not the getJsonData inherited from RequestCache.
		Request.getJsonData(param, new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				// The whole response object is forwarded as a JSON string, not only "results", so
				// receivers must extract the array themselves. A null response sends nothing.
				if (json != null) {
					Bundle bundle = new Bundle();
					bundle.putString(BUNDLE_KEY, json.toString());
					messageAction.transferAction(1, bundle, mAction);
				}
			}

			@Override
			public void onErrorResponse(Exception exception) {
				RequestUtil.doErrorResponse(messageAction, exception, mAction);
			}
		});
	}
}
