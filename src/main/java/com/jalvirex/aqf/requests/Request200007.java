/*
 * Sends a function 20007 request and turns the reply's "results" array into a list of beans, which
 * goes to mAction inside a Bundle. The constructor adds the request keys to the given Parameter
 * and keeps the mapper and bean class for later. handler posts through Request.getJsonData, and
 * the listener sends on either the list or the error.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**     
 * 推送列表
 *
 */
public class Request200007 extends Request {

	/**
	 * The bean list is stored under this key, and the receiving code reads it back with the same
	 * string.
	 */
	public static final String BUNDLE_KEY = "Request200007";
	private Map mMapper = new HashMap();
	private Class mClazz = null;
	private ResponseAction mAction;
	private Parameter param;

	@SuppressWarnings("unchecked")
	public Request200007(Parameter param,ResponseAction action,Map mapper,Class clazz) {
		// These keys are written into the caller's own Parameter object, which handler sends
		// unchanged.
		param.addParameter("version", "1");   	// 接口版本为1
		param.addParameter("funcno", "20007");  // 功能号为20007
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
				// optJSONArray returns null when "results" is missing or is not an array, and then
				// nothing is sent to mAction.
				if(jsonArray != null){
					// Each element becomes an mClazz bean through mMapper; the beans must be
					// Parcelable to be stored in the Bundle.
					ArrayList list = BeanUtils.createBeanList(mMapper,mClazz, jsonArray);
					Bundle resultBundle = new Bundle();
					resultBundle.putParcelableArrayList(BUNDLE_KEY, list);
					messageAction.transferAction(1, resultBundle, mAction);
				}
			}

			@Override
			public void onErrorResponse(Exception e) {
				// Errors from getJsonData go to RequestUtil along with mAction.
				RequestUtil.doErrorResponse(messageAction, e, mAction);
			}
		});
	}

}
