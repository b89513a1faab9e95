/*
 * Passes the JSON string from either event entry point, with or without a handler name, to
 * FenShiExpressDerailUtil.saveDerailStart, skipping null or empty input.
 */
package com.evtanix.android.component.webjs;

import android.text.TextUtils;
import android.webkit.WebView;

import com.evtanix.android.webviewjsinterface.BaseJavaScriptInterface;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data.FenShiExpressDerailUtil;

import org.json.JSONException;

public class SetEventCourierFilterInterface extends BaseJavaScriptInterface {

	@Override
	public void onEventAction(WebView webView, String callBackId, String jsonString)
			throws JSONException {
		super.onEventAction(webView, callBackId, jsonString);
		parseMessage(jsonString);
	}

	@Override
	public void onEventAction(WebView webView, String callBackId,String handlerName,
			String jsonString) {
		super.onEventAction(webView, callBackId, handlerName, jsonString);
		parseMessage(jsonString);
	}

	/**
	 * Both onEventAction overloads end here, so this one empty check covers both, and no callback
	 * is sent to the page.
	 */
	private void parseMessage(String jsonString) {
		if(TextUtils.isEmpty(jsonString)){
			return ;
		}
		FenShiExpressDerailUtil.saveDerailStart(jsonString);
	}

}
