/*
 * Connects a WebView page with native handler objects in both directions. JavaScript calls the
 * "android" object with JSON arrays: entries that have a handlerName are parsed into MessageStruct
 * and dispatched to a JavaScriptInterface, and entries without one are treated as replies to
 * earlier native calls. Handler objects are built by reflection from the class names in the
 * inherited mJavaScriptInterfaces and are cached by onlineId, callback id or method name. Native
 * calls go out through callHandler as JSON passed to _handleMessageFromObjC on the main thread,
 * and their callbacks are kept under generated ids until JavaScript answers with a matching
 * responseId. Callers drive the lifecycle in order: onWebViewPageStarted re-arms injection, the
 * first progress above the limit injects the bridge script from assets, show/hide calls send
 * onShow/onHide without repeats, and onWebviewPageRemove notifies and drops every cached handler
 * and the WebView.
 */
package com.evtanix.android.webviewjsinterface;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the inherited mJavaScriptInterfaces as the table that maps method names to the class names
 * instantiated for incoming calls.
 */
public class WebviewJavaScriptBridgePlus extends JavaScriptInterfaceFactory {
    /**
     * String handlerName : 消息handlerName
     * String callbackID：消息回调callbackID
     * String messageData：消息具体数据
     */
    public class MessageStruct {
        /**
         * Read from "handlerName"; an incoming message without one is not dispatched.
         */
        public String methodName;
        /**
         * Read from "callbackId" for calls, from "responseId" for replies, or set to a generated
         * "java_cb_N" for outgoing calls. A missing key yields "" rather than null because
         * optString is used.
         */
        public String callbackID;
        /**
         * Stays null unless the incoming JSON carries the key; any non-null value, even "", routes
         * the message to the online cache.
         */
        public String onlineId;//是否是在线方法
        /**
         * Outgoing payload or the raw reply value, which may be a JSONObject, string, number or
         * similar.
         */
        public Object msgData;//回调数据
        /**
         * The "data" field as text, passed unchanged to the handler.
         */
        public String messageData;//接口数据
    }

    /**
     * Carries a WebView and its script to the main looper, so that loadJavascript runs there when
     * a send starts on another thread.
     */
    public class CallbackTask implements Runnable {
        private WebView mWebView;
        private String mJavascript;

        public CallbackTask(WebView webView, String javascript) {
            mWebView = webView;
            mJavascript = javascript;
        }

        @Override
        public void run() {
            loadJavascript(mWebView, mJavascript);
        }
    }

    /**
     * Asset name used when the "JsBridgeScriptFile" config property is empty.
     */
    public static final String JSFILE_NAME = "WebViewJavascriptBridge.js";
    public static final String NATIVE_ACTION_NAME = "jsBridge";

    /**
     * Progress must exceed this value, so 11 or more, before the bridge script is injected.
     */
    public static final int LOAD_PAGE_PROGRESS_LIMIT = 10;

    /**
     * mNowAction holds one of these; a request equal to it is not sent again.
     */
    public static final String ACTION_ON_SHOW = "onShow";
    public static final String ACTION_ON_HIDE = "onHide";

    private WebView mWebView;

    /**
     * Script text loaded once from assets and reused for every later injection by this instance.
     */
    private String mJsString = null;

    /**
     * Webview页面所有的接口方法回调实例化对象
     */
    private Map<String, JavaScriptInterface> mJSInterfaceMappingCache = new ConcurrentHashMap<String, JavaScriptInterface>();

    /**
     * 缓存Webview所有在线接口实例对象，key：onlineId
     */
    private Map<String, JavaScriptInterface> mOnlineInterfaceMappingCache = new ConcurrentHashMap<String, JavaScriptInterface>();

    /**
     * Pre-incremented, so the first outgoing callback id is "java_cb_1".
     */
    private long uniqueId = 0;

    /**
     * Created on first use in sendData and read when a reply arrives.
     */
    private Map<String, WVJBResponseCallback> responseCallbacks = null;
    /**
     * Created lazily and dropped in clearInterfaces; a later off-main-thread send recreates it.
     */
    private Handler mCallbackHandler = null;

    //页面是否已经注入过js
    private boolean mHasRegisterJavaScriptBridge = false;
    //页面是否已经展现
    private boolean mIsOnShow = false;
    //当前页面Client端事件
    private String mNowAction = null;

    /**
     * With a null WebView, nothing is registered and every later WebView-dependent call returns
     * early.
     */
    public WebviewJavaScriptBridgePlus(WebView webView) {
        mWebView = webView;
        addJavascriptInterface();
    }

    /**
     * 根据各种缓存MessageStruct对应的接口实例对象，
     * 若无相应的实例对象，则根据methodName实例化相应的对象
     *
     * @param methodStruct
     * @return
     */
    private JavaScriptInterface getJavaScriptInterface(MessageStruct methodStruct) {
        if (null == methodStruct) {
            return null;
        }

        //根据方法是否是在线方法时，获取相应的接口对象
        JavaScriptInterface javaScriptInterface = getJsInterface(methodStruct.onlineId, methodStruct.methodName, methodStruct.callbackID);
        // A cached instance wins, so repeated messages with the same key reach the same object and
        // keep its state.
        if (javaScriptInterface != null) {
            return javaScriptInterface;
        }

        //当前对象实例化为null，则根据反射机制实例化相应对象
        Class<?> c;
        try {
            // Any exception from the class lookup or instantiation is swallowed, leaving
            // javaScriptInterface null and the message ignored.
            c = Class.forName(mJavaScriptInterfaces.get(methodStruct.methodName));
            javaScriptInterface = (JavaScriptInterface) c.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }

        if (null == javaScriptInterface) {
            return null;
        }

        /**
         * 将最终获取到的实例对象付给相应缓存对象
         */
        putJsInterface(methodStruct.onlineId, methodStruct.methodName, methodStruct.callbackID, javaScriptInterface);

        return javaScriptInterface;
    }

    /**
     * Key priority: non-null onlineId, then non-empty callbackID, then non-empty methodName. For
     * example, {"handlerName":"share","callbackId":"cb_3"} is keyed "cb_3", and without the
     * callbackId it is keyed "share". Callback ids and method names share one map.
     */
    private JavaScriptInterface getJsInterface(String onlineID, String methodName, String callbackID) {
        if (null != onlineID) {
            return mOnlineInterfaceMappingCache.get(onlineID);
        } else if (!TextUtils.isEmpty(callbackID)) {
            return mJSInterfaceMappingCache.get(callbackID);
        } else if (!TextUtils.isEmpty(methodName)) {
            return mJSInterfaceMappingCache.get(methodName);
        }
        return null;
    }

    private JSONObject message2JSONObject(MessageStruct message) {
        // Null fields are omitted. callHandler("getUser", d, cb) yields
        // {"callbackId":"java_cb_1","responseData":d,"handlerName":"getUser"}.
        JSONObject jo = new JSONObject();
        try {
            if (message.callbackID != null) {
                jo.put("callbackId", message.callbackID);
            }
            if (message.msgData != null) {
                jo.put("responseData", message.msgData);
            }
            if (message.methodName != null) {
                jo.put("handlerName", message.methodName);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jo;
    }

    /**
     * 根据从JS端过来的消息，解析为MessageStruct对象
     *
     * @param messageQueueString
     * @return
     */
    private ArrayList<MessageStruct> parseMessageQueue(String messageQueueString) {
        // Null input returns null, which onActionEvent treats like an empty queue.
        if (null == messageQueueString) {
            return null;
        }
        ArrayList<MessageStruct> queue = new ArrayList<MessageStruct>();
        try {
            // A parse error, or a non-object element, stops parsing at that point; only entries
            // read before it are returned.
            JSONArray jsonArray = new JSONArray(messageQueueString);
            JSONObject jsonObj = null;
            JSONObject jsonDataObject = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                if (jsonObj != null) {
                    MessageStruct message = new MessageStruct();
                    message.methodName = jsonObj.optString("handlerName");
                    message.callbackID = jsonObj.optString("callbackId");
                    message.messageData = jsonObj.optString("data");
                    if (jsonObj.has("onlineId")) {
                        // Present key only, so an absent onlineId stays null instead of becoming
                        // "".
                        message.onlineId = jsonObj.optString("onlineId");
                    }
                    jsonDataObject = jsonObj.optJSONObject("data");
                    // An onlineId inside the data object overrides the top-level one.
                    if (null != jsonDataObject && jsonDataObject.has("onlineId")) {
                        message.onlineId = jsonDataObject.optString("onlineId");
                    }

                    // Reply arrays have no handlerName, so they produce an empty list here, and
                    // onActionEvent falls through to parseResponseQueue.
                    if (!TextUtils.isEmpty(message.methodName)) {
                        queue.add(message);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return queue;
    }

    /**
     * 解析js端传递过来的在线方法onlineId
     *
     * @param messageOnlineIdString
     * @return
     */
    private List<String> parseOnlineId(String messageOnlineIdString) {
        // Expects {"onlineId":["a","b"]}. Empty input, a missing array or bad JSON all give an
        // empty list, never null.
        List<String> messageOnlineIds = new ArrayList<String>();
        if (!TextUtils.isEmpty(messageOnlineIdString)) {
            try {
                JSONObject jsonObj = new JSONObject(messageOnlineIdString);
                JSONArray jsonArray = jsonObj.optJSONArray("onlineId");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        messageOnlineIds.add(jsonArray.getString(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return messageOnlineIds;
    }

    /**
     * 解析js端的回调返回参数
     *
     * @param messageQueueString
     * @return
     */
    private ArrayList<MessageStruct> parseResponseQueue(String messageQueueString) {
        // Each entry is {"responseId":..., "responseData":...}; entries without a responseId are
        // dropped.
        if (TextUtils.isEmpty(messageQueueString)) {
            return null;
        }
        ArrayList<MessageStruct> queue = new ArrayList<MessageStruct>();
        try {
            JSONArray jsonArray = new JSONArray(messageQueueString);
            JSONObject jsonObj = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObj = jsonArray.getJSONObject(i);
                if (jsonObj != null) {
                    MessageStruct message = new MessageStruct();
                    message.callbackID = jsonObj.optString("responseId");
                    // opt keeps the value in its parsed JSON type instead of converting it to
                    // text.
                    message.msgData = jsonObj.opt("responseData");
                    if (!TextUtils.isEmpty(message.callbackID)) {
                        queue.add(message);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return queue;
    }

    /**
     * If all three keys are empty or null, nothing is cached, and each such message builds a fresh
     * instance.
     */
    private void putJsInterface(String onlineID, String methodName, String callbackID, JavaScriptInterface jsInterface) {
        if (null != onlineID) {
            mOnlineInterfaceMappingCache.put(onlineID, jsInterface);
        } else if (!TextUtils.isEmpty(callbackID)) {
            mJSInterfaceMappingCache.put(callbackID, jsInterface);
        } else if (!TextUtils.isEmpty(methodName)) {
            mJSInterfaceMappingCache.put(methodName, jsInterface);
        }
    }

    /**
     * Touches only the non-online map; online entries are removed through the online-cache
     * methods.
     */
    private void removeJsInterface(String key) {
        if (!TextUtils.isEmpty(key)) {
            mJSInterfaceMappingCache.remove(key);
        }
    }

    /**
     * 清除Webview页面在线缓存方法列表
     */
    private void removeOnlineCache() {
        if (null != mOnlineInterfaceMappingCache && !mOnlineInterfaceMappingCache.isEmpty()) {
            JavaScriptInterface jsInterface = null;
            // Each instance is notified before the map is emptied, so it can release its
            // resources.
            for (String key : mOnlineInterfaceMappingCache.keySet()) {
                jsInterface = mOnlineInterfaceMappingCache.get(key);
                if (null != jsInterface) {
                    jsInterface.onInterfaceRemoved();
                }
            }
            mOnlineInterfaceMappingCache.clear();
        }
    }

    /**
     * Client端向js端发送通知的方法
     *
     * @param webview
     * @param jsAction
     * @param jsData
     */
    public static void sendClientEventToWeb(WebView webview, String jsAction, String jsData) {
        if (webview == null || TextUtils.isEmpty(jsAction)) {
            Log.e("WebJavaScriptBridgePlus", "sendClientEventToWeb --> webView == null || TextUtils.isEmpty(action)");
            return;
        }
        // Backslashes are escaped before quotes so the added escapes are not doubled. For example,
        // a'b becomes a\'b inside the single-quoted argument. A null jsData is sent as the text
        // "null".
        String javascriptCommand = "javascript:window.WebViewJavascriptBridge._handleActionEventFromObjC('" + jsAction
                + "','" + String.valueOf(jsData).replace("\\", "\\\\").replace("'", "\\'") + "')";
        webview.evaluateJavascript(javascriptCommand, null);
    }

    private void sendData(String methodName, Object data, WVJBResponseCallback responseCallback) {
        // Returns only when there is neither data nor a method name; data alone is still sent.
        if (data == null && (methodName == null || methodName.length() == 0)) {
            return;
        }

        MessageStruct message = new MessageStruct();
        if (data != null) {
            message.msgData = data;
        }
        if (responseCallback != null) {
            // Registering the callback before sending ensures that a reply which comes back
            // quickly can find it.
            String callbackId = "java_cb_" + (++uniqueId);
            if (responseCallbacks == null) {
                responseCallbacks = new HashMap<String, WVJBResponseCallback>();
            }
            responseCallbacks.put(callbackId, responseCallback);
            message.callbackID = callbackId;
        }
        if (methodName != null) {
            message.methodName = methodName;
        }
        String jsonObject = message2JSONObject(message).toString();
        // The JSON text is escaped again by loadJavascript and delivered as a string argument.
        evaluateJavascript(jsonObject);
    }

    public <T> void callHandler(String methodName, Object data, WVJBResponseCallback<T> responseCallback) {
        sendData(methodName, data, responseCallback);
    }

    public void loadJavascript(WebView webview, String javascript) {
        if (webview == null || TextUtils.isEmpty(javascript)) {
            return;
        }
        // Same escaping as sendClientEventToWeb, so the JSON survives being embedded in a
        // single-quoted JS literal.
        String loadJSString = "javascript:window.WebViewJavascriptBridge._handleMessageFromObjC('" + javascript.replace("\\", "\\\\").replace("'", "\\'") + "')";

        webview.evaluateJavascript(loadJSString, null);
    }

    public void loadJavascriptOnMainThread(WebView webview, String javascript) {
        if (webview == null || TextUtils.isEmpty(javascript)) {
            return;
        }

        // WebView methods must be called on the UI thread, while @JavascriptInterface calls arrive
        // on a background thread, so off-main callers are posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadJavascript(webview, javascript);
        } else {
            if (mCallbackHandler == null) {
                mCallbackHandler = new Handler(Looper.getMainLooper());
            }
            mCallbackHandler.post(new CallbackTask(webview, javascript));
        }
    }

    /**
     * 向js端发送页面事件，与当前事件相同时不重复发送
     */
    public void onClientPageEvent(String actionEvent, String jsObject) {
        // Deduplicates events. A second onShow after an onShow is ignored, and mNowAction changes
        // only when an event is actually sent.
        if (!TextUtils.equals(actionEvent, mNowAction) && mWebView != null) {
            sendClientEventToWeb(mWebView, actionEvent, jsObject);
            mNowAction = actionEvent;
        }
    }

    public void onWebViewPageProgressChanged(WebView view, int progress) {
        // Called on every progress update; the flag in onClientInjectJavaScript keeps injection to
        // the first qualifying call per page start.
        if (progress > LOAD_PAGE_PROGRESS_LIMIT) {
            /**
             * 给客户端注入js，以方便web js注册事件监听
             */
            onClientInjectJavaScript();
        }
    }

    /**
     * 移除相应webview上实现的interface
     */
    public void onWebviewPageRemove() {
        // Afterwards mWebView is null, so sends, injection and incoming onActionEvent calls all
        // return early.
        clearInterfaces();
        //清除当前在线接口对象
        removeOnlineCache();
        //清除mWebView
        mWebView = null;
    }

    /**
     * 清除页面实例化的所有对象
     */
    private void clearInterfaces() {
        if (null != mJSInterfaceMappingCache && !mJSInterfaceMappingCache.isEmpty()) {
            JavaScriptInterface jsInterface = null;
            // ConcurrentHashMap iteration tolerates JS-thread inserts during this loop.
            for (String key : mJSInterfaceMappingCache.keySet()) {
                jsInterface = mJSInterfaceMappingCache.get(key);
                if (null != jsInterface) {
                    jsInterface.onInterfaceRemoved();
                }
            }

            mJSInterfaceMappingCache.clear();
            if (null != mCallbackHandler) {
                // Pending posted CallbackTasks are discarded, so queued deliveries to the old page
                // never run.
                mCallbackHandler.removeCallbacksAndMessages(null);
                mCallbackHandler = null;
            }
        }
    }

    /**
     * 将配置文件中的js文件读取为string并注入页面
     */
    private void injectClientJavaScript() {
        if (null == mWebView) {
            return;
        }
        Context context = mWebView.getContext();
        if (TextUtils.isEmpty(mJsString)) {
            try {
                String jsFileString = JsBridgeConfig.getProperty(context, "JsBridgeScriptFile");
                if (TextUtils.isEmpty(jsFileString)) {
                    jsFileString = JSFILE_NAME;
                }
                // Reads the whole asset in a single read sized by available(). new String decodes
                // it with the platform default charset.
                try (InputStream in = context.getAssets().open(jsFileString)) {
                    byte[] buffer = new byte[in.available()];
                    in.read(buffer);
                    mJsString = new String(buffer);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // If the asset cannot be read, nothing is injected and the caches are left as they are.
        if (TextUtils.isEmpty(mJsString)) {
            return;
        }

        // 清除现有的interface对象
        clearInterfaces();
        //清除所有缓存中的在线接口对象
        removeOnlineCache();
        mWebView.evaluateJavascript(mJsString, null);
    }

    /**
     * 注入jsbridge，在onWebViewPageStarted()重置之前只触发一次
     */
    public void onClientInjectJavaScript() {
        if (!mHasRegisterJavaScriptBridge) {
            injectClientJavaScript();
            mHasRegisterJavaScriptBridge = true;
            // Treats the freshly injected page as shown. A later onShow is suppressed, but the
            // onHide below still goes out because it differs.
            mNowAction = ACTION_ON_SHOW;

            // mIsOnShow records the latest show/hide call, so a page injected while in the
            // background is told onHide right away.
            if (!mIsOnShow) {
                //页面当前不在前台，通知js端onHide事件
                onClientPageEvent(ACTION_ON_HIDE, null);
            }

        }
    }

    /**
     * 页面隐藏时调用
     */
    public void onWebViewPageHided() {
        // The state is recorded before sending so that a later injection can replay it.
        mIsOnShow = false;
        onClientPageEvent(ACTION_ON_HIDE, null);
    }

    /**
     * 页面显示时调用
     */
    public void onWebViewPageShowed() {
        // The state is recorded before sending so that a later injection can replay it.
        mIsOnShow = true;
        onClientPageEvent(ACTION_ON_SHOW, null);
    }

    /**
     * 向js注册本地方法
     */
    public void addJavascriptInterface() {
        if (mWebView == null) {
            return;
        }
        // Exposed to JavaScript as window.android. Only the annotated methods are callable, and
        // each delegates to the outer bridge.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onActionEvent(String webString) throws JSONException {
                WebviewJavaScriptBridgePlus.this.onActionEvent(webString);
            }

            @JavascriptInterface
            public void onClearOnlineCache(String messageOnlineId) {
                WebviewJavaScriptBridgePlus.this.onClearOnlineCache(messageOnlineId);
            }
        }, "android");
    }

    /**
     * 页面加载完成时调用
     */
    public void onWebviewPageLoadFinish() {
        // Loads the script only when mJsString is null, and evaluates it on every finish without
        // checking or setting mHasRegisterJavaScriptBridge. Only the non-online cache is cleared,
        // so online handlers survive.
        if (mWebView == null) {
            return;
        }
        Context context = mWebView.getContext();

        if (mJsString == null) {
            try {
                String jsFileString = JsBridgeConfig.getProperty(context, "JsBridgeScriptFile");
                if (TextUtils.isEmpty(jsFileString)) {
                    jsFileString = JSFILE_NAME;
                }
                try (InputStream in = context.getAssets().open(jsFileString)) {
                    byte[] buffer = new byte[in.available()];
                    in.read(buffer);
                    mJsString = new String(buffer);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(mJsString)) {
            return;
        }
        clearInterfaces();
        mWebView.evaluateJavascript(mJsString, null);
    }

    /**
     * Routes outgoing JSON through the main thread; it does nothing once the WebView has been
     * removed.
     */
    private void evaluateJavascript(String jsonObject) {
        if (mWebView == null) {
            return;
        }
        loadJavascriptOnMainThread(mWebView, jsonObject);
    }

    /**
     * 处理js端发送过来的消息或回调返回数据
     */
    @JavascriptInterface
    public void onActionEvent(String webData) throws JSONException {
        // Copied to a local so that a concurrent onWebviewPageRemove cannot null the WebView
        // partway through the loop.
        WebView webView = mWebView;
        if (null == webData || webView == null) {
            return;
        }

        ArrayList<MessageStruct> results = parseMessageQueue(webData);
        if (results != null && results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                MessageStruct resultMessage = results.get(i);
                JavaScriptInterface javaScriptInterface = getJavaScriptInterface(resultMessage);
                if (javaScriptInterface != null) {
                    // An online message passes its onlineId along with the callback id, method
                    // name and data.
                    if (null != resultMessage.onlineId) {  //在线方法，默认调用
                        javaScriptInterface.onEventAction(webView, resultMessage.onlineId, resultMessage.callbackID, resultMessage.methodName, resultMessage.messageData);
                    } else if (TextUtils.isEmpty(resultMessage.callbackID)) { //无callbackID的methodName
                        // A call without a callback id passes the method name, so one cached
                        // instance can serve several methods.
                        javaScriptInterface.onEventAction(webView, resultMessage.callbackID, resultMessage.methodName, resultMessage.messageData);
                        removeJsInterface(resultMessage.callbackID);
                    } else {
                        //带callbackID的methodName
                        javaScriptInterface.onEventAction(webView, resultMessage.callbackID, resultMessage.messageData);
                    }
                }
            }
        } else {
            // For example, [{"responseId":"java_cb_1","responseData":{"ok":1}}] calls the callback
            // registered as java_cb_1 with the JSONObject {"ok":1}. Ids with no registered
            // callback are skipped.
            ArrayList<MessageStruct> responseQueue = parseResponseQueue(webData);
            if (null != responseQueue && responseQueue.size() > 0 && responseCallbacks != null) {
                for (int i = 0; i < responseQueue.size(); i++) {
                    MessageStruct methodStruct = responseQueue.get(i);
                    WVJBResponseCallback responseCallback = responseCallbacks.get(methodStruct.callbackID);
                    if (responseCallback != null) {
                        responseCallback.onResult(methodStruct.msgData);
                    }
                }
            }
        }
    }

    /**
     * js端调用此方法清除指定onlineId（或"all"）的在线接口对象，并通知其做回收动作
     */
    @JavascriptInterface
    public void onClearOnlineCache(String messageOnlineId) {
        if (null == messageOnlineId) {
            return;
        }

        // For example, {"onlineId":["a","b"]} removes a and b, and any list containing "all"
        // clears the whole online cache.
        List<String> onlineMethods = parseOnlineId(messageOnlineId);

        if (onlineMethods.isEmpty()) {
            return;
        }

        if (onlineMethods.contains("all")) {
            removeOnlineCache();
        } else {
            JavaScriptInterface jsInterface = null;
            for (String key : onlineMethods) {
                jsInterface = mOnlineInterfaceMappingCache.get(key);
                // Unknown ids are skipped; each known instance is notified before it is removed.
                if (null != jsInterface) {
                    jsInterface.onInterfaceRemoved();
                    mOnlineInterfaceMappingCache.remove(key);
                }
            }
        }

    }

    public boolean isHasRegisterJavaScriptBridge() {
        return mHasRegisterJavaScriptBridge;
    }

    /**
     * 页面开始加载时重置注入状态
     */
    public void onWebViewPageStarted() {
        // Re-arms injection, so the first progress update above the limit injects the bridge into
        // the new page.
        mHasRegisterJavaScriptBridge = false;
    }

    /**
     * Lets a caller mark the bridge as already injected, which skips the next injection, or clear
     * the flag to force it.
     */
    public void setHasRegisterJavaScriptBridge(boolean hasRegisterJavaScriptBridge) {
        mHasRegisterJavaScriptBridge = hasRegisterJavaScriptBridge;
    }
}
