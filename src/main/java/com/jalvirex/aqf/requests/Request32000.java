/*
 * Fetches a list of rows with funcno 32000 and maps them into beans through
 * BeanUtils.createBeanList, using the caller's mapper and class. It extends RequestCache and calls
 * the inherited getJsonData rather than Request.getJsonData. Code 1 carries the Parcelable list
 * under BUNDLE_KEY; both a missing "results" array and a transport error go through
 * RequestUtil.doErrorResponse.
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
 * 期指、、、图列表
 */
public class Request32000 extends RequestCache {
	public static final String BUNDLE_KEY = "Request32000";

	private Parameter      param;
	private ResponseAction mAction;
	private Map            mMapper = new HashMap();
	private Class          mClazz  = null;

	public Request32000(Parameter param, ResponseAction action, Map mapper, Class clazz) {
		this.param = param;
		this.mAction = action;
		this.mMapper = mapper;
		this.mClazz = clazz;
		// Adding parameters after storing param still affects the request, since the field refers
		// to the same object.
		param.addParameter("funcno", "32000");
		param.addParameter("version", "1");
		param.addParameter("urlName", "HQ_URL_HTTP");
	}

	@Override
	public void handler(final MessageAction messagetAction) {
		getJsonData(param, new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				JSONArray jsonArray = jsonObject.optJSONArray("results");
				// With no "results" array, mAction gets an error response.
				if (jsonArray != null) {
					ArrayList list = BeanUtils.createBeanList(mMapper, mClazz, jsonArray);
					Bundle bundle = new Bundle();
					// Every element from createBeanList must be Parcelable for this put.
					bundle.putParcelableArrayList(BUNDLE_KEY, list);
					messagetAction.transferAction(1, bundle, mAction);
				} else {
					RequestUtil.doErrorResponse(messagetAction, new Exception("No results in response"), mAction);
				}
			}

			@Override
			public void onErrorResponse(Exception e) {
				RequestUtil.doErrorResponse(messagetAction,e, mAction);
			}
		});
	}
}
