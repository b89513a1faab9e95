/*
 * Handles "privacy_del" by blanking the two stored privacy preference keys and then asking the
 * IAccount service to exit the app.
 */
package com.obdatro.business.browser.action.privacy;

import android.content.Context;
import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.utils.PreferencesUtils;

/**
 * 删除之前的隐私协议签署信息
 */
public class DelAction implements IWebAction {

    @Override
    public void handleAction(WebView webView, String html) {
        // Both keys are overwritten with empty strings rather than removed. The writes run before
        // exitApp is called.
        PreferencesUtils.putString(webView.getContext(), "privacy_version", "");
        PreferencesUtils.putString(webView.getContext(), "privacy_policy_sign_info", "");
        exitApp(webView.getContext());
    }

    private void exitApp(Context context){
        // The service result is used without a null check, so a missing IAccount implementation
        // surfaces as a NullPointerException out of handleAction.
        AutoServiceUtil.getServiceImpl(IAccount.class).exitApp(context);
    }

    @Override
    public String getName() {
        return "privacy_del";
    }
}
