/*
 * Fetches the latest trade ticks of one stock with function 20005, uncached, and passes the reply
 * on as text. The constructor adds the function keys to the caller's Parameter. handler sends that
 * Parameter and either relays the JSON string or hands the failure to RequestUtil.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.RequestUtil;

import org.json.JSONObject;

/**
 * 成交明细（增量）: the latest trade ticks of one stock.
 *
 */
public class Request20005 extends Request {

	public static final String BUNDLE_KEY = "Request20005";
	private ResponseAction mAction;
	private Parameter param;

	/**
	 * The reply is handed on whole (results and yesterdayClose) for the caller to parse.
	 */
	public Request20005(Parameter param, ResponseAction action) {
		param.addParameter("funcno", "20005"); // 功能号为20005
		param.addParameter("version", "1");    // 接口版本为1
		param.addParameter("urlName", "HQ_URL_HTTP");
		this.mAction = action;
		this.param = param;
	}

	@Override
	public void handler(final MessageAction messageAction) {

		// Calls the static fetch of Request, so the reply is never cached.
		Request.getJsonData(param, new ResponseListener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// A null reply produces no transfer at all.
				if (response != null) {
					Bundle resultBundle = new Bundle();
					// The result is stored as a String, not as beans, so no mapper or bean class
					// is involved.
					resultBundle.putString(BUNDLE_KEY, response.toString());
					messageAction.transferAction(
							1, resultBundle,
							mAction);
				}
			}

			@Override
			public void onErrorResponse(Exception e) {
				RequestUtil.doErrorResponse(messageAction, e, mAction);
			}
		});
	}

}
