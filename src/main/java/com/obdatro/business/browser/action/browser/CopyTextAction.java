/*
 * Copies params.text to the clipboard through AppUtils, then reports success to the page when a
 * callbackKey is present and the view is a SimpleWebView. Errors, including malformed JSON, are
 * swallowed, so the page gets no reply in that case.
 */
package com.obdatro.business.browser.action.browser;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.utils.AppUtils;

import org.json.JSONObject;

public class CopyTextAction implements IWebAction {

    @Override
    public void handleAction(@NonNull WebView webView, @NonNull String data) {
        try {
            JSONObject json = new JSONObject(data);
            JSONObject params = json.optJSONObject("params");
            // Missing params or missing text leaves "", and the empty string is still copied.
            String text = "";
            if (params != null) {
                text = params.optString("text");
            }
            AppUtils.copyText(text, webView.getContext());

            // 返回前端copy成功消息
            String callbackKey = json.optString("callbackKey");
            JsonObject result = new JsonObject();
            JsonObject errorJson = new JsonObject();
            result.addProperty("errorCode", 0);
            result.add("response", errorJson);
            // The inner object is filled after being added; Gson keeps the reference, so the field
            // still appears in the output.
            errorJson.addProperty("success", "success");
            // The success reply is reported unconditionally. Example: key "k" sends
            // {"errorCode":0,"response":{"success":"success"},"callbackKey":"k"}.
            if (!TextUtils.isEmpty(callbackKey)) {
                result.addProperty("callbackKey", callbackKey);
                if (webView instanceof SimpleWebView) {
                    ((SimpleWebView) webView).eventCallback(result.toString());
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public String getName() {
        return "browser_copyText";
    }

}
