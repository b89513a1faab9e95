/*
 * Handles a web page's request to go back. Type "component" leaves the current frame through a
 * back action, and type "webpage" steps back in the WebView's history, using the frame back action
 * when there is no history. The success reply goes out before the navigation, which is posted to
 * the WebView and then sent through a main-looper Handler. Null input, bad JSON, an unknown type,
 * or a false HqCoreUtils.isActivityState4 all reply -1.
 */
package com.evtanix.android.component.webjs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.evtanix.android.webviewjsinterface.BaseJavaScriptInterface;
import com.evtanix.app.event.action.EQBackAction;
import com.evtanix.lib.log.Logger;
import com.evtanix.util.HqCoreUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HXGobackBrowser extends BaseJavaScriptInterface {

    private static final String TYPE = "type";
    private static final String COMPONENT = "component";
    private static final String WEBPAGE = "webpage";
    private static final int HANDLER_COMPONENT_WHAT = 1;
    private static final String RESPONSE_CODE = "responsecode";
    private static final String RESPONSE_MSG = "responsemsg";
    private static final int RESPONSE_VALUE_ERROR = -1;
    private static final int RESPONSE_VALUE_OK = 0;
    private static final String RESPONSE_MSG_ERROR = "请求失败";
    private static final String RESPONSE_MSG_OK = "请求成功";


    /**
     * Bound to the main looper, so the back action runs on the UI thread; messages other than
     * HANDLER_COMPONENT_WHAT are ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_COMPONENT_WHAT) {
                HqCoreUtils.gotoAction(new EQBackAction(1));
            }
        }

    };

    private void callBack(int code, String msg) {
        JSONObject object = new JSONObject();
        try {
            object.put(RESPONSE_CODE, code);
            object.put(RESPONSE_MSG, msg);
            onActionCallBack(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEventAction(final WebView webView, String callbackId, String message) throws JSONException {
        super.onEventAction(webView, callbackId, message);
        Logger.log("HXGobackBrowser", "onEventAction message=" + message);
        if (webView == null || callbackId == null || message == null) {
            callBack(RESPONSE_VALUE_ERROR, RESPONSE_MSG_ERROR);
            return;
        }

        try {
            JSONObject object = new JSONObject(message);
            // getString throws when "type" is missing, which lands in the catch below and replies
            // -1.
            String type = object.getString(TYPE);
            if (HqCoreUtils.isActivityState4()) {
                if (COMPONENT.equals(type)) {
                    // OK is sent before the back step is queued, so the page hears of success
                    // before navigation happens.
                    callBack(RESPONSE_VALUE_OK, RESPONSE_MSG_OK);
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(HANDLER_COMPONENT_WHAT);
                        }
                    });
                } else if (WEBPAGE.equals(type)) {
                    callBack(RESPONSE_VALUE_OK, RESPONSE_MSG_OK);
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // canGoBack is checked when the posted runnable runs, not when the
                            // request arrived; with no history the frame back action is posted
                            // instead.
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                webView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        handler.sendEmptyMessage(HANDLER_COMPONENT_WHAT);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    callBack(RESPONSE_VALUE_ERROR, RESPONSE_MSG_ERROR);
                }
            } else {
                callBack(RESPONSE_VALUE_ERROR, RESPONSE_MSG_ERROR);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            callBack(RESPONSE_VALUE_ERROR, RESPONSE_MSG_ERROR);
        }
    }
}
