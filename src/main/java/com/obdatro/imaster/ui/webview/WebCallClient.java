package com.obdatro.imaster.ui.webview;

import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @ClassName: WebCallClient
 * @Description:  WebView会话响应集中类，监听并处理从h5页面跳转至原生界面事件
 */
public class WebCallClient extends WebViewClient {
	
	public static final String ERROR_PAGE = "file:///android_asset/www/common_error.html";
	private final String JS_CALL = "js-call://";
	/**
	 * Keyed by action code; registering the same code again replaces the earlier action.
	 */
	private Map<Integer,WebCallAction> actions = new HashMap<Integer,WebCallAction>();
	
	public WebCallClient(){
	}
	
	public void registerAction(int code,WebCallAction action){
		actions.put(code, action);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		view.loadUrl(ERROR_PAGE);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
		// js-call URLs always return true, so the WebView does not try to navigate to them.
		boolean result = true;
		if(urlStr.startsWith(JS_CALL)){
			// replaceAll treats the prefix as a regex and removes every occurrence, not only the
			// leading one.
			urlStr = urlStr.replaceAll(JS_CALL, "");
			try {
				// If decoding fails, the undecoded string is passed on.
				urlStr = URLDecoder.decode(urlStr, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.e("WebCallClient","=js-call=> length "+urlStr.length());
			handleWebViewCallback(view, urlStr);
		}else{
			result = super.shouldOverrideUrlLoading(view, urlStr);
		}
		return result;
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any certificate error aborts the load.
		handler.cancel();
	}

	/**
	 * @Description:处理从 js网页调回原生界面的回调
	 * @param urlStr 解码后的 json 消息
	 */
	private void handleWebViewCallback(WebView view, String urlStr) {
		if(!TextUtils.isEmpty(urlStr)){
			try {
				JSONObject json = new JSONObject(urlStr);
				// optInt returns 0 for missing keys, so a message without "action" looks up action
				// 0.
				int code = json.optInt("code");
				//检查后台返回结果，是否继续执行
				if(!errorInterrupt(code)){
					int action = json.optInt("action");
					WebCallAction callActionInte = actions.get(action);
					// Actions that are not registered are ignored without notice.
					if(null != callActionInte)
						callActionInte.handleWebAction(view, json);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * @Description: 检查后台返回错误码是否进行下步操作
	 * @param code 错误码
	 * @return 是否中断
	 */
	private boolean errorInterrupt(int code) {
		// Always false, so every parsed message is dispatched.
		return false;
	}

}
