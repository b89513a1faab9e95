/*
 * Answers a web page request to switch the main screen's tab by starting the main tab activity,
 * looked up by class name, with the requested index as the key_init_tab extra.
 */
package com.obdatro.imaster.ui.webview.webactions;

import android.content.Intent;
import android.webkit.WebView;

import com.obdatro.imaster.ui.webview.WebCallAction;

import org.json.JSONObject;

/**
 * 功能 ：切换首页tab
 * <p>
 * 使用场景：H5页面要求切换主页的tab
 */

public class Action87 implements WebCallAction {

    @Override
    public void handleWebAction(WebView webView, JSONObject args) {
        try {
            int tabIndex = args.optInt("tabindex");

            Class mainTabActivity = Class.forName("com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity");
            Intent intent = new Intent(webView.getContext(), mainTabActivity);

            // CLEAR_TOP finishes any screens above an existing instance so that it comes back on
            // top; a missing tabindex sends 0.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.putExtra("key_init_tab", tabIndex);
            webView.getContext().startActivity(intent);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
