/*
 * Base handler for bridge messages. Each onEventAction overload records the WebView through a soft
 * reference, along with the callback id and, in the four- and five-argument forms, the handler
 * name. A later onActionCallBack wraps its argument in a JSON object with responseId, handlerName
 * and responseData. It escapes that JSON text and hands it to the page's _handleMessageFromObjC
 * function, on the main thread. An onEventAction call must come before a callback, or nothing is
 * sent, and each new event overwrites the stored state. onInterfaceRemoved drops the reference,
 * any pending posts and the callback id.
 */
package com.evtanix.android.webviewjsinterface;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJavaScriptInterface implements JavaScriptInterface {

	private static final String TAG = "BaseJavaScriptInterface";

	private SoftReference<WebView> mWebViewRef = null;

	private String mCallBackId = null;

	private String mHandlerName = null;

	private Handler mCallbackHandler = null;

	/**
	 * Escapes text for use inside a single-quoted JavaScript string literal; null or empty input
	 * is returned unchanged. For example, a"b becomes a\"b, and a line break becomes the two
	 * characters \n.
	 */
	private String escapeString(String param){
		String result = param;
		if(!TextUtils.isEmpty(param)){
			if(param.contains("\\")){
				// Backslashes must be doubled first; otherwise the backslashes added for quotes
				// and control characters below would be doubled again.
				result = result.replace("\\", "\\\\");
			}
			if(param.contains("\"")){
				result = result.replace("\"", "\\\"");
			}
			if(param.contains("\'")){
				result = result.replace("\'", "\\\'");
			}
			if(param.contains("\n")){
				result = result.replace("\n", "\\n");
			}
			if(param.contains("\r")){
				result = result.replace("\r", "\\r");
			}
			if(param.contains("\f")){
				result = result.replace("\f", "\\f");
			}
			if(param.contains("\u2028")){
				// U+2028 and U+2029 end a line inside a JavaScript string literal, so they are
				// written as escape sequences.
				result = result.replace("\u2028", "\\u2028");
			}
			if(param.contains("\u2029")){
				result = result.replace("\u2029", "\\u2029");
			}
		}
		return result;
	}

	@Override
	public void onActionCallBack(final Object data) {
		// A null id makes the two-argument overload fall back to the id stored by the last
		// onEventAction.
		onActionCallBack(data, null);
	}

	@Override
	public void onEventAction(WebView webview, String callbackId, String message) throws JSONException {
		if(webview != null && callbackId != null){
			mWebViewRef =
					new SoftReference<WebView>(webview);
			mCallBackId = callbackId;
		}
	}

	/**
	 * Records state the same way as onEventAction and always returns false.
	 */
	public boolean onInterceptEventAction(WebView webview, String callbackId) {
		if(webview != null && callbackId != null){
			mWebViewRef =
				new SoftReference<WebView>(webview);
			mCallBackId = callbackId;
		}
		return false;
	}

	public void onActionCallBack(final Object param, String callBackId) {
		if (null != mWebViewRef && null != mWebViewRef.get()) {
			synchronized (mWebViewRef) {
				JSONObject jsonObject = new JSONObject();
				String jsonString = null;
				try {
					// A null or empty callBackId falls back to the stored id, so a reply answers
					// the last recorded request.
					jsonObject.put("responseId", TextUtils.isEmpty(callBackId)?mCallBackId:callBackId);
					jsonObject.put("handlerName", mHandlerName);
					jsonObject.put("responseData", param);
					jsonString = jsonObject.toString();
					// Escaping is required because the JSON text is placed inside single quotes in
					// loadJavascript.
					jsonString = escapeString(jsonString);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if(jsonString != null){
					// The WebView is read again because the soft reference may have been cleared
					// since the check above.
					if (null != mWebViewRef && null != mWebViewRef.get()) {
						WebView webView = mWebViewRef.get();
						if (null != webView) {
							loadJavascriptOnMainThread(webView, jsonString);
						}
					}
				}
			}
		}
	}

	@Override
	public void onInterfaceRemoved() {
		if(mWebViewRef != null){
			synchronized(mWebViewRef){
				mWebViewRef.clear();
				mWebViewRef = null;
			}
		}
		if(mCallbackHandler != null){
			// Removes CallbackTask posts that have not run yet, so no reply script runs after
			// removal.
			mCallbackHandler.removeCallbacksAndMessages(null);
			mCallbackHandler = null;
		}
		mCallBackId = null;
	}

	@Override
	public void onEventAction(WebView webview, String onlineId,
			String callbackId, String handlerName, String message) {
		if(webview != null){
			mWebViewRef =
					new SoftReference<WebView>(webview);
			mCallBackId = callbackId;
			mHandlerName = handlerName;
		}
	}

	@Override
	public void onEventAction(WebView webview, String callbackId,
			String handlerName, String message) {
		if(webview != null){
			mWebViewRef =
					new SoftReference<WebView>(webview);
			mCallBackId = callbackId;
			mHandlerName = handlerName;
		}
	}
	
	public void loadJavascript(WebView webView, String message) {
		if (null != webView && !TextUtils.isEmpty(message)) {
			// The message is wrapped in single quotes, which is why callers pass text escaped by
			// escapeString.
			String param = "javascript:window.WebViewJavascriptBridge._handleMessageFromObjC('" + message + "')";
			webView.evaluateJavascript(param, null);
		} else {
			Log.e(TAG, "loadJavascript --> webView == null || TextUtils.isEmpty(javascript)");
		}
	}

	public void loadJavascriptOnMainThread(WebView webView, String message) {
		if (null != webView && !TextUtils.isEmpty(message)) {
			// WebView methods must be called on the UI thread. On any other thread the call is
			// posted to a main-looper Handler, which is created on first need.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				loadJavascript(webView, message);
			} else {
				if (mCallbackHandler == null) {
					mCallbackHandler = new Handler(Looper.getMainLooper());
				}
				mCallbackHandler.post(new CallbackTask(webView, message));
			}
		}
	}

	public String getInterfaceVersion(){
		return JavaScriptInterfaceFactory.DEFAULT_INTERFACE_VERSION;
	}

	/**
	 * Holds a strong reference to the WebView until the posted task runs.
	 */
	public class CallbackTask implements Runnable {
		private WebView mWebView;

		private String mJavascript;

		public CallbackTask(WebView webView, String javascript) {
			mWebView = webView;
			mJavascript = javascript;
		}

		public void run() {
			loadJavascript(mWebView, mJavascript);
		}
	}

	public void onActionCallBack(final Object param,boolean isUseInterfaceHandlerName) {
		if (null != mWebViewRef && null != mWebViewRef.get()) {
			synchronized (mWebViewRef) {
				JSONObject jsonObject = new JSONObject();
				String jsonString = null;
				try {
					// When the flag is true, the null value makes JSONObject.put drop responseId,
					// so the page gets a message with no response id.
					jsonObject.put("responseId", (isUseInterfaceHandlerName)?null:mCallBackId);
					jsonObject.put("handlerName", mHandlerName);
					jsonObject.put("responseData", param);
					jsonString = jsonObject.toString();
					jsonString = escapeString(jsonString);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if(jsonString != null){
					if (null != mWebViewRef && null != mWebViewRef.get()) {
						WebView webView = mWebViewRef.get();
						if (null != webView) {
							loadJavascriptOnMainThread(webView, jsonString);
						}
					}
				}
			}
		}
	}
}
