/*
 * Opens a new web screen for the URL in the message's params through
 * SimpleWebViewActivity.openWeb, also passing the whole params object as a JSON string. Missing
 * params does nothing, and parse errors are only printed.
 */
package com.obdatro.business.browser.action.browser;

import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.basics.web.bridge.ui.SimpleWebViewActivity;

import org.json.JSONObject;

/**
 * @Description: H5打开新网页界面
 */
public class OpenWebAction implements IWebAction {

    @Override
    public void handleAction(WebView view, String message) {

        try {
            JSONObject jsonObject = new JSONObject(message);
            JSONObject paramsObject = jsonObject.optJSONObject("params");
            if(paramsObject != null) {
                String url = paramsObject.optString("url");
                SimpleWebViewActivity.openWeb(view.getContext(),url,paramsObject.toString());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public String getName() {
        return "browser_openWeb";
    }

}
