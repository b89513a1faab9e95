/*
 * Answers the browser_openMsgCenter call by asking the IMaster service, if one is found, to open
 * the message centre with the WebView's context. The message is ignored and no callback is sent.
 */
package com.obdatro.business.browser.action.browser;

import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.home.master.IMaster;

/**
 * @Description: 打开消息中心
 */

public class OpenMsgCenterAction implements IWebAction {

    @Override
    public void handleAction(WebView view, String message) {
        IMaster masterService = AutoServiceUtil.getServiceImpl(IMaster.class);
        if (masterService != null) {
            masterService.openMsgCenter(view.getContext());
        }
    }

    @Override
    public String getName() {
        return "browser_openMsgCenter";
    }

}
