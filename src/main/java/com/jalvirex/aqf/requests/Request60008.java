/*
 * Requests option-contract K-line data as function 60008 on HQ_NDO_URL and forwards the "results"
 * rows as a JSON string. The constructor adds the version, function number and URL name to the
 * caller's Parameter. When the scheduler calls handler, it sends through Request.getJsonData with
 * no caching. Rows are delivered with code 1 under BUNDLE_KEY, plus the SAME key. Failures go to
 * RequestUtil.doErrorResponse.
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
 * Option contract K-line (function 60008 on HQ_NDO_URL, like the other NDO requests 60006 and
 * 60009): the "results" rows are passed on as a JSON string.
 */
@SuppressWarnings("unchecked")
public class Request60008 extends Request{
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
	public static final String BUNDLE_KEY = "Request60008";
	/**
	 * Bundle key that handler puts, with an empty value, beside every successful result.
	 */
	public static final String SAME =  "same";
	
	/**
	 * 构造函数
	 * 
	 * @param param
	 *            组合参数
	 * @param action
	 *            返回action
	 */
	public Request60008(Parameter param, ResponseAction action) {
		// These keys are added to the Parameter the caller passed in, and handler sends that same
		// object.
		param.addParameter("version", "1");
		param.addParameter("funcno", "60008");
		param.addParameter("urlName", "HQ_NDO_URL");
		this.param = param;
		this.mAction = action;
	}

	@Override
	public void handler(final MessageAction messageAction) {
		Request.getJsonData(param, new ResponseListener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				JSONArray results = json.optJSONArray("results");
				// Without "results", the action receives nothing for this reply.
				if (results != null) {
					Bundle bundle = new Bundle();
					bundle.putString(BUNDLE_KEY, results.toString());
					// This class never gives SAME any value other than an empty string.
					bundle.putString(SAME, "");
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
