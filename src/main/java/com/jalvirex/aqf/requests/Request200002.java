/*
 * Sends a function 20002 request and hands the "results" array of the reply to mAction as a JSON
 * string inside a Bundle, without building beans. The constructor writes the request keys into the
 * caller's Parameter. handler posts that Parameter through Request.getJsonData, and the listener
 * sends on either the array text or the error.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户加入观点
 *
 */
public class Request200002 extends Request {

	/**
	 * The result Bundle stores the JSON text under this key, and readers must use the same key.
	 */
	public static final String BUNDLE_KEY = "Request200002";
	private Map mMapper = new HashMap();
	private Class mClazz = null;
	private ResponseAction mAction;
	private Parameter param;

	@SuppressWarnings("unchecked")
	public Request200002(Parameter param,ResponseAction action,Map mapper,Class clazz) {
		param.addParameter("version", "1");   	// 接口版本为1
		param.addParameter("funcno", "20002");  // 功能号为20002
		param.addParameter("urlName", "HK_URL_SOCKET_HTTP"); // 接口url路径
		this.param = param;
		this.mAction = action;
		this.mMapper = mapper;
		this.mClazz = clazz;
	}

	@Override
	public void handler(final MessageAction messageAction) {

		Request.getJsonData(param, new ResponseListener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				JSONArray jsonArray = response.optJSONArray("results");
				// optJSONArray returns null for a missing or non-array "results", and then mAction
				// receives nothing from this callback.
				if(jsonArray != null){
					Bundle resultBundle = new Bundle();
					// The whole array is turned into one compact JSON string, so the receiver has
					// to parse it again.
					resultBundle.putString(BUNDLE_KEY, jsonArray.toString());
					messageAction.transferAction(1, resultBundle, mAction);
				}
			}

			@Override
			public void onErrorResponse(Exception e) {
				// Failures are passed to RequestUtil with mAction, and no result Bundle is sent.
				RequestUtil.doErrorResponse(messageAction, e, mAction);
			}
		});
	}

}
