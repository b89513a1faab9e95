/*
 * Closes the current web page, then brings the main tab screen to the front through an implicit
 * intent action. Any exception from either step is printed, not propagated.
 */
package com.obdatro.business.browser.action.browser;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.obdatro.basics.web.bridge.interf.IWebAction;

public class CloseAllWebviewAction implements IWebAction {

    @Override
    public void handleAction(@NonNull WebView webView, @NonNull String data) {
        try {
            // Finishing first and launching after means the main screen is shown even when the
            // context is not an Activity and nothing was finished.
            if (webView.getContext() instanceof Activity) {
                ((Activity) webView.getContext()).finish();
            }
            Intent intent = new Intent();
            // NEW_TASK lets a non-Activity context start it; REORDER_TO_FRONT reuses a running
            // instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setAction("com.jalvirex.android.invest_master.ui.activitys.MainTabActivity");
            webView.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return "browser_closeAll";
    }

}
