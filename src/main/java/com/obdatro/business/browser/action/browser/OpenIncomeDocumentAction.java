/*
 * Hands the "url" param to CommonUtil.openSchema with the WebView's context. It returns quietly
 * without params, and a missing url is passed as "".
 */
package com.obdatro.business.browser.action.browser;

import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.utils.CommonUtil;

import org.json.JSONObject;

public class OpenIncomeDocumentAction implements IWebAction {
    @Override
    public void handleAction(WebView webview, String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            JSONObject jsonObjParams = jsonObj.optJSONObject("params");
            if (jsonObjParams == null) {
                return;
            }
            String feature = jsonObjParams.optString("url");
            CommonUtil.openSchema(webview.getContext(), feature);
        } catch (Exception e) {
            // Parse and open failures are rethrown unchecked and propagate to the caller.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getName() {
        return "browser_openNativeBusiness";
    }
}
