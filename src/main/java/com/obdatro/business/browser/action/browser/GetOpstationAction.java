/*
 * Replies to the page with two device-identification strings from NetUtils, "opStation" and
 * "opStation_sign_agreement", wrapped with errorCode 0 and the callbackKey. Any exception is
 * printed and suppresses the reply.
 */
package com.obdatro.business.browser.action.browser;

import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.net.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:手机串号
 * OpStation
 * OpStation_sign_agreement
 */
public class GetOpstationAction implements IWebAction {

    @Override
    public void handleAction(WebView webview, String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            String callbackKey = jsonObj.optString("callbackKey");
            JsonObject params = new JsonObject();
            JsonObject result = new JsonObject();
            result.addProperty("errorCode", 0);
            // params is attached before it is filled; JsonObject.add stores the element itself, so
            // the properties added next still appear in the response.
            result.add("response", params);
            params.addProperty("opStation", NetUtils.getOpstation2(webview.getContext()));
            params.addProperty("opStation_sign_agreement", NetUtils.addOpration(webview.getContext()));
            result.addProperty("callbackKey", callbackKey);
            // The reply is sent only with a non-empty callbackKey and a SimpleWebView.
            if(!TextUtils.isEmpty(callbackKey) && webview instanceof SimpleWebView) {
                ((SimpleWebView) webview).eventCallback(result.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getName() {
        return "browser_getOpStation";
    }
}
