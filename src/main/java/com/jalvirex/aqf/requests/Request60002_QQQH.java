/*
 * Asks the bond-futures server for function 60002 and forwards the "results" array unparsed. The
 * constructor puts the version, function number and URL name into the caller's Parameter. handler
 * has three outcomes: rows go on as JSON text with code 1. A reply without rows sends the server's
 * error fields with code 2. A failed request goes to RequestUtil.doErrorResponse.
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
 * 买卖五档 of a bond future (instrumentID): the "results" array is handed on as JSON text under
 * BUNDLE_KEY (its first element is the quote row).
 */
public class Request60002_QQQH extends RequestCache {

	public static final String BUNDLE_KEY = "Request60002_QQQH";
	private final ResponseAction mAction;
	private final Parameter param;

	public Request60002_QQQH(Parameter param, ResponseAction action) {
		param.addParameter("version", "1");
		param.addParameter("funcno", "60002");
		param.addParameter("urlName", "BOND_FUTURES_URL");
		this.param = param;
		this.mAction = action;
	}

	@Override
	public void handler(final MessageAction messageAction) {
		// Calling Request.getJsonData by class name uses its CacheType.NONE setting, so this reply
		// is fetched uncached although the class extends RequestCache.
		Request.getJsonData(param, new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				// The null check keeps a null reply on the error branch below.
				JSONArray results = json == null ? null : json.optJSONArray("results");
				Bundle bundle = new Bundle();
				if (results != null) {
					bundle.putString(BUNDLE_KEY, results.toString());
					messageAction.transferAction(1, bundle, mAction);
				} else {
					// A null reply has no error fields, so empty strings are sent for both.
					bundle.putString("errorCode", json == null ? "" : json.optString("error_no"));
					bundle.putString("errorInfo", json == null ? "" : json.optString("error_info"));
					// Code 2 marks a server-side failure, unlike the code 1 used for success
					// above.
					messageAction.transferAction(2, bundle, mAction);
				}
			}

			@Override
			public void onErrorResponse(Exception exception) {
				RequestUtil.doErrorResponse(messageAction, exception, mAction);
			}
		});
	}
}
