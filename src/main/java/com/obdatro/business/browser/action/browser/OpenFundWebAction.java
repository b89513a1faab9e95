/*
 * Opens the "url" param in OpenFundWebViewActivity. It does nothing when params is missing, passes
 * "" when url is missing, and only prints parse errors.
 */
package com.obdatro.business.browser.action.browser;

import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.basics.web.bridge.ui.OpenFundWebViewActivity;

import org.json.JSONObject;

public class OpenFundWebAction implements IWebAction {
    @Override
    public void handleAction(WebView webview, String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            JSONObject jsonObjParams = jsonObj.optJSONObject("params");

            if(jsonObjParams != null){
                String openUrl = jsonObjParams.optString("url");
                OpenFundWebViewActivity.open(webview.getContext(),openUrl);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        // Action name this handler reports through IWebAction.getName.
        return "browser_openNewWeb";
    }
}
