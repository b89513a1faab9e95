/*
 * Sends a function 20003 request to HQ_URL_HTTP and builds a single bean from the first entry of
 * the reply's "results" array, which goes to mAction as one Parcelable in a Bundle. The
 * constructor adds the request keys to the caller's Parameter and keeps the mapper and bean class.
 * handler posts the request, and the listener sends on the bean, a parse error or a network error
 * through the same mAction.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;
import android.os.Parcelable;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯详情
 *
 */
public class Request20003 extends Request {

	/**
	 * Key for the single Parcelable bean in the result Bundle.
	 */
	public static final String BUNDLE_KEY = "Request20003";
	private Map mMapper = new HashMap();
	private Class mClazz = null;
	private ResponseAction mAction;
	private Parameter param;

	@SuppressWarnings("unchecked")
	public Request20003(Parameter param,ResponseAction action,Map mapper,Class clazz) {
		param.addParameter("funcno", "20003");  // 功能号为20003
		param.addParameter("version", "1");   	 // 接口版本为1
		// This request goes to HQ_URL_HTTP, not to the HK_URL_SOCKET_HTTP address that the list
		// requests use.
		param.addParameter("urlName", "HQ_URL_HTTP");
		this.mAction = action;
		this.mMapper = mapper;
		this.mClazz = clazz;
		this.param = param;
	}

	@Override
	public void handler(final MessageAction messageAction) {

		Request.getJsonData(param, new ResponseListener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				JSONArray jsonArray = response.optJSONArray("results");
				// Without an array under "results", optJSONArray gives null and nothing is
				// delivered, not even an error.
				if(jsonArray != null){
					Object object = null;
					try {
						// Only element 0 is read, and it must itself be a JSON array. For example,
						// [[...],[...]] gives one bean from the first inner array, while [] or
						// [{...}] throws JSONException.
						object = BeanUtils.createBean(mMapper,mClazz, jsonArray.getJSONArray(0));
					} catch (JSONException e) {
						// After that failure the error goes through RequestUtil and nothing is
						// delivered under BUNDLE_KEY.
						e.printStackTrace();
						RequestUtil.doErrorResponse(messageAction, e, mAction);
						return;
					}

					Bundle resultBundle = new Bundle();
					// The cast needs the bean built from mClazz to be Parcelable, and any
					// ClassCastException here is thrown outside the try block.
					resultBundle.putParcelable(BUNDLE_KEY, (Parcelable) object);
					messageAction.transferAction(1, resultBundle, mAction);
				}
			}

			@Override
			public void onErrorResponse(Exception e) {
				// Failures from getJsonData go the same way as the JSONException above: to
				// RequestUtil with mAction.
				RequestUtil.doErrorResponse(messageAction, e, mAction);
			}
		});
	}

}
