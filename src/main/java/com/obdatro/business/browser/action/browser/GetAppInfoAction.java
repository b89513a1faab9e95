/*
 * Returns the app version and device type to a web page. It reads the requested keys from the
 * message's "params", fills a Gson object for the two keys it knows, and calls back through
 * SimpleWebView with errorCode 0 and the caller's callbackKey. No reply is sent when "params" or
 * "keys" is missing, when callbackKey is empty, or when parsing fails.
 */
package com.obdatro.business.browser.action.browser;

import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description:App信息
 */
public class GetAppInfoAction implements IWebAction {

    @Override
    public void handleAction(WebView webview, String data) {
        try{
            //参数1  {"callbackKey":val}  params 非必有 请注意
            JSONObject jsonObj = new JSONObject(data);
            String callbackKey = jsonObj.optString("callbackKey");
            JSONObject jsonObjParams = jsonObj.optJSONObject("params");
            if(jsonObjParams != null) {
                JSONArray jsonParams = jsonObjParams.optJSONArray("keys");
                if (jsonParams != null) {
                    JsonObject params = new JsonObject();
                    // For example, keys ["app_version","foo"] produce a response holding only
                    // app_version, because unknown keys are dropped.
                    for (int i = 0; i < (jsonParams.length()); i++) {
                        String key = jsonParams.getString(i);
                        if ("app_version".equals(key)) {  //版本号
                            params.addProperty(key, AppUtils.getVersionName(webview.getContext()));
                        } else if (("device_type").equals(key)) { //设备类型
                            // The device type is always the literal "Android".
                            params.addProperty(key, "Android");
                        }
                    }

                    JsonObject result = new JsonObject();
                    result.addProperty("errorCode", 0);
                    result.add("response", params);
                    result.addProperty("callbackKey", callbackKey);

                    if(!TextUtils.isEmpty(callbackKey) && webview instanceof SimpleWebView) {
                        ((SimpleWebView) webview).eventCallback(result.toString());
                    }
                }
            }
        }catch (Exception e){
            // Errors are only printed, so the page receives no callback.
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "browser_getAppInfo";
    }
}
