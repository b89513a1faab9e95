/*
 * Opens a page through the IWebPage service, using url and title from the message's params and the
 * WebView's context. Nothing is returned to the page.
 */
package com.obdatro.business.browser.action.browser;

import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.web_interface.IWebPage;

import org.json.JSONObject;

/**
 * @Description: 通过IWebPage打开网页
 */
public class OpenOldWebAction implements IWebAction {

    @Override
    public void handleAction(WebView view, String message) {

        // Missing params or a missing IWebPage implementation makes this a no-op. Absent url or
        // title keys become empty strings through optString, and parse errors are only printed.
        try {
            JSONObject jsonObject = new JSONObject(message);
            JSONObject paramsObject = jsonObject.optJSONObject("params");
            if (paramsObject != null) {
                String url = paramsObject.optString("url");
                String title = paramsObject.optString("title");
                IWebPage webPageService = AutoServiceUtil.getServiceImpl(IWebPage.class);
                if (webPageService != null) {
                    webPageService.start(view.getContext(), url, title);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getName() {
        return "browser_openOldWeb";
    }

}
