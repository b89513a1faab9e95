/*
 * Brings the main tab screen forward when the page asks, by starting an implicit intent whose
 * action names the main tab activity. Nothing happens unless the WebView's context is an Activity.
 */
package com.obdatro.business.browser.action.browser;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.obdatro.basics.web.bridge.interf.IWebAction;

/**
 * Description:跳转主页Tab
 */
public class JumpMainTabAction implements IWebAction {

    @Override
    public void handleAction(WebView webview, String data) {
        if (webview.getContext() instanceof Activity) {
            Intent intent = new Intent();
            // REORDER_TO_FRONT moves an existing instance of the target activity to the top of the
            // task instead of creating another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
            // If no activity matches the action, startActivity throws ActivityNotFoundException,
            // and nothing here catches it.
            webview.getContext().startActivity(intent);
        }
    }

    @Override
    public String getName() {
        return "jumptab";
    }
}
