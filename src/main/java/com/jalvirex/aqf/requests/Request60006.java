/*
 * Requests function 60006 from the HQ_NDO_URL address through the shared RequestCache.getJsonData
 * helper. It passes the reply's "results" array, as a JSON string under BUNDLE_KEY, to the
 * ResponseAction given at construction, and sends failures through RequestUtil.doErrorResponse to
 * the same action.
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

public class Request60006 extends RequestCache{
	//ResponseAction
	private ResponseAction mAction;
	private Parameter param;
	public static final String TOKEN="token";
	public static final String BUNDLE_KEY ="Request60006";
	
	/**
	 * 构造函数
	 * @param param 组合参数
	 * @param action 返回action
	 */
	public Request60006(Parameter param, ResponseAction action) {
		// The caller's Parameter is changed in place and that same object is kept, so these keys
		// stay in it for any later use by the caller.
		param.addParameter("funcno", "60006");
		param.addParameter("version", "1");
		param.addParameter("urlName", "HQ_NDO_URL");
		this.param = param;
		this.mAction = action;
	}

	@Override
	public void handler(final MessageAction messageAction) {
	    getJsonData(param, new ResponseListener<JSONObject>() {
		    
		    
		@Override
		public void onResponse(JSONObject json) {
		    JSONArray results = json.optJSONArray("results");
		    
		    // When the reply has no "results" array, nothing is passed on, so mAction receives
		    // neither data nor an error.
		    if (results != null) {
			Bundle bundle = new Bundle();
			bundle.putString(BUNDLE_KEY, results.toString());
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
