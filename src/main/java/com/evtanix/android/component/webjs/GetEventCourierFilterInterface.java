/*
 * Bridge handler that, for either form of onEventAction, reads stored text through
 * FenShiExpressDerailUtil and returns it to the page as a JSON object. The incoming message and
 * handler name play no part in the reply.
 */
package com.evtanix.android.component.webjs;

import android.text.TextUtils;
import android.webkit.WebView;

import com.evtanix.android.webviewjsinterface.BaseJavaScriptInterface;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data.FenShiExpressDerailUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc:事件过滤js-api类
 */

public class GetEventCourierFilterInterface extends BaseJavaScriptInterface {

    @Override
    public void onEventAction(WebView webView, String callbackId, String message) throws JSONException {
        super.onEventAction(webView, callbackId, message);
        parseMessage();
    }

    @Override
    public void onEventAction(WebView webView, String callbackId, String handlerName, String message) {
        super.onEventAction(webView, callbackId, handlerName, message);
        parseMessage();
    }

    private void parseMessage() {
        String result = FenShiExpressDerailUtil.readDerailStart();
        // An empty or null read is replaced by a placeholder. That text, or any other text that is
        // not a JSON object, makes the parse throw, so resultResponse stays null and null is
        // passed to onActionCallBack.
        if (TextUtils.isEmpty(result)) {
            result = "read file err";
        }
        JSONObject resultResponse = null;
        try {
            resultResponse = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onActionCallBack(resultResponse);
    }
}
