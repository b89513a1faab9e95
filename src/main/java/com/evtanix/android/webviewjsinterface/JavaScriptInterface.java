package com.evtanix.android.webviewjsinterface;

import android.webkit.WebView;

import org.json.JSONException;

public interface JavaScriptInterface {

	/**
	 * event action for a js message that carries a callback ID.
	 * @param webview owned rendering web page
	 * @param callbackID callback ID from js
	 * @param message message data from js
	 * @throws JSONException 
	 */
	public void onEventAction(WebView webview, String callbackID, String message) throws JSONException;

	public void onEventAction(WebView webview, String callbackID, String handlerName, String message);

	public void onEventAction(WebView webview, String onlineid, String callbackID, String handlerName, String message);

	public void onActionCallBack(final Object param);

	public void onInterfaceRemoved();
}
