/*
 * Singleton that routes JSON message queues from page script to native JavaScriptInterface
 * handlers. onWebviewShow records the current WebView, and addJavascriptInterface exposes an
 * object named android whose onActionEvent forwards to the singleton. Each queue entry is parsed
 * into a MessageStruct. Its handlerName selects a handler class from mJavaScriptInterfaces, which
 * is created by reflection and cached. onWebviewPageLoadFinish injects the bridge script from
 * assets after clearing cached handlers, and onWebviewPageRemove clears them and forgets the
 * WebView. Events that arrive before onWebviewShow, or after the WebView is released, are dropped.
 */
package com.evtanix.android.webviewjsinterface;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebviewJavaScriptBridge extends JavaScriptInterfaceFactory{

	//common js interface  
	public static final String NATIVE_ACTION_NAME = "jsBridge";

	public static final String JSFILE_NAME = "WebViewJavascriptBridge.js";

	private String mJsString = null;

	/**
	 * Cache keyed by handler name, so each name keeps one handler instance, with its stored
	 * callback state, until clearInterfaces.
	 */
	private Hashtable<String, JavaScriptInterface> mJSInterfaceMappingCache =
			new Hashtable<String, JavaScriptInterface>();

	private static WebviewJavaScriptBridge mWebviewJavaScriptBridge; 

	private SoftReference<WebView> mWebviewRef = null;

	private WebviewJavaScriptBridge() {
	}

	private JavaScriptInterface getJavaScriptInterface(MessageStruct struct){

		if(struct == null){
			return null;
		}

		JavaScriptInterface jsInterface = mJSInterfaceMappingCache.get(struct.methodName);

		if(jsInterface != null){
			return jsInterface;
		}

		try {
			Class clazz = Class.forName(mJavaScriptInterfaces.get(struct.methodName));
			// Needs an accessible no-argument constructor; any failure to load or create the class
			// leaves jsInterface null, and nothing is cached.
			jsInterface = (JavaScriptInterface) clazz.newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}

		if(jsInterface == null){
			return null;
		}

		mJSInterfaceMappingCache.put(struct.methodName, jsInterface);

		return jsInterface;
	}

	public class MessageStruct{
		public String methodName;
		public String callbackID;
		public String messageData;
	}


	private ArrayList<MessageStruct> parseMessageQueue(String messageQue){
		if(messageQue == null){
			return null;
		}
		ArrayList<MessageStruct> array_sturct = new ArrayList<WebviewJavaScriptBridge.MessageStruct>();
		try {
			// If the text is not a JSON array, an empty list is returned. If a later element is
			// not an object, the entries parsed before it are kept.
			JSONArray array = new JSONArray(messageQue);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				if(object != null){
					MessageStruct sturct = new MessageStruct();
					// optString returns an empty string for a missing key, so a missing callbackId
					// becomes "".
					sturct.methodName = object.optString("handlerName");
					sturct.callbackID = object.optString("callbackId");
					sturct.messageData = object.optString("data");
					if(sturct.methodName != null){
						array_sturct.add(sturct);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
		}
		return array_sturct;
	}
	public void addJavascriptInterface(WebView webview){
		if(webview == null){
			return;
		}
		// Every WebView given this object forwards to the same singleton, and messages are handled
		// against the WebView last recorded by onWebviewShow.
		webview.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void onActionEvent(String obj) throws JSONException {
				WebviewJavaScriptBridge.getInstance().onActionEvent(obj);
			}
		}, "android");
	}

	@JavascriptInterface
	public void onActionEvent(String messageString) throws JSONException {
		if(messageString == null){
			return;
		}
		ArrayList<MessageStruct> arrayList = parseMessageQueue(messageString);
		if(arrayList == null || arrayList.size() == 0){
			return;
		}
		// A local copy keeps the reference stable if onWebviewPageRemove nulls the field during
		// handling.
		SoftReference<WebView> webviewRef = mWebviewRef;
		WebView webview = webviewRef == null ? null : webviewRef.get();
		if(webview == null){
			return;
		}
		for (int i = 0; i < arrayList.size(); i++) {
			MessageStruct struct = arrayList.get(i);
			JavaScriptInterface jsInterface = getJavaScriptInterface(struct);
			if(jsInterface != null){
				// A non-empty callback id uses the three-argument overload; otherwise the handler
				// name is passed. For example, {"handlerName":"share","data":"x"} has callbackID
				// "", so it takes the four-argument path.
				if(struct.callbackID != null && !"".equals(struct.callbackID)){
					jsInterface.onEventAction(webview, struct.callbackID, struct.messageData);
				}else{
					jsInterface.onEventAction(webview, struct.callbackID, struct.methodName, struct.messageData);
				}
			}
		}
	}

	/**
	 * 页面加载完毕后注入native接口方法
	 */
	public void onWebviewPageLoadFinish(){
		if(mWebviewRef == null || mWebviewRef.get() == null){
			return;
		}
		Context context = mWebviewRef.get().getContext();
		// The script is read once and kept for the singleton's lifetime; if reading fails, it
		// stays null and is tried again on the next page load.
		if(mJsString == null){
			try {
				String scriptFile = JsBridgeConfig.getProperty(context, JsBridgeConfig.KEY_SCRIPT_FILE);
				if(TextUtils.isEmpty(scriptFile)){
					scriptFile = JSFILE_NAME;
				}
				try (InputStream is = context.getAssets().open(scriptFile)) {
					// available() is taken as the whole file size, and the file is read with a
					// single read call.
					int size = is.available();
					byte[] buffer = new byte[size];
					is.read(buffer);
					mJsString = new String(buffer);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(mJsString == null || "".equals(mJsString)){
			return;
		}
		// Handlers are cleared before injection so that the new page gets fresh instances, and
		// each old one receives onInterfaceRemoved.
		clearInterfaces();
		mWebviewRef.get().evaluateJavascript(mJsString, null);
	}

	/**
	 * 页面移除时移除native注入方法
	 */
	public void onWebviewPageRemove(WebView webview){
		// Handlers are cleared for any WebView, but the stored reference is dropped only when it
		// belongs to the given WebView.
		clearInterfaces();
		if(mWebviewRef != null && webview == mWebviewRef.get()){
			if(mWebviewRef != null){
				mWebviewRef.clear();
				mWebviewRef = null;
			}
		}
	}

	private void clearInterfaces(){
		if(mJSInterfaceMappingCache != null && !mJSInterfaceMappingCache.isEmpty()){
			Enumeration<String> keys = mJSInterfaceMappingCache.keys();
			while(keys.hasMoreElements()){
				String key = keys.nextElement();
				JavaScriptInterface jsInterface = mJSInterfaceMappingCache.get(key);
				if(jsInterface != null){
					jsInterface.onInterfaceRemoved();
				}
			}
			mJSInterfaceMappingCache.clear();
		}
	}
	/**
	 * Synchronized lazy creation, so concurrent first calls share one instance.
	 */
	public static synchronized WebviewJavaScriptBridge getInstance(){
		if(mWebviewJavaScriptBridge == null){
			mWebviewJavaScriptBridge = new WebviewJavaScriptBridge();
		}
		return mWebviewJavaScriptBridge;
	}

	/**
	 * 页面展示时记录webview
	 * @param webview
	 */
	public void onWebviewShow(WebView webview){
		if(mWebviewRef != null){
			mWebviewRef.clear();
			mWebviewRef = null;
		}
		
		// A null webview yields a reference holding null, which the other methods treat as no
		// WebView.
		mWebviewRef = new SoftReference<WebView>(webview);
	}
}
