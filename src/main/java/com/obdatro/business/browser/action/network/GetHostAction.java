/*
 * Answers a page's request for a server base address. The params type picks which configured host
 * to return, and the result goes back through the web view's event callback, matched by
 * callbackKey. The reply is errorCode 0 with a response object holding the URL-encoded host.
 */
package com.obdatro.business.browser.action.network;

import android.text.TextUtils;
import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.net.NetUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class GetHostAction implements IWebAction {
    @Override
    public void handleAction(WebView view, String data) {
        try {
            JSONObject resultObject = new JSONObject(data);
            String callbackKey = resultObject.optString("callbackKey");
            JSONObject params = resultObject.optJSONObject("params");
            if (params != null) {
                String type = params.optString("type");
                // The base URL is the default, so an unknown or empty type still yields a host.
                String host = EnvironmentConfig.getBaseUrl();
                if ("php".equals(type)) {
                    host = EnvironmentConfig.getBaseUrl();
                } else if ("web".equals(type)) {
                    host = EnvironmentConfig.getWebUrl();
                } else if ("java".equals(type)) {
                    host = EnvironmentConfig.getJavaApiUrl();
                } else if ("trade".equals(type)) {
                    // Only the trade host has a trailing slash appended here; the other getters
                    // are returned as configured.
                    host = NetUtils.getBaseTradeUrl() + "/";
                } else if ("opening".equals(type)) {
                    host = EnvironmentConfig.getOpenApiUrl();
                }

                JSONObject response = new JSONObject();
                // The host is URL-encoded as UTF-8, so a slash becomes %2F and a colon %3A; the
                // page has to decode it.
                response.put("host", URLEncoder.encode(host, "UTF-8"));

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("errorCode", 0);
                jsonObject.put("response", response);
                jsonObject.put("callbackKey", callbackKey);
                // With no callbackKey, or with a plain WebView rather than a SimpleWebView, the
                // reply is built but never delivered.
                if (!TextUtils.isEmpty(callbackKey)) {
                    if (view instanceof SimpleWebView) {
                        ((SimpleWebView) view).eventCallback(jsonObject.toString());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "network_getHost";
    }
}
