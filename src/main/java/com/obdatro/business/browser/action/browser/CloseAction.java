/*
 * Closes the web page by finishing its host when the WebView's context is an Activity; otherwise,
 * and always for the message body, it does nothing.
 */
package com.obdatro.business.browser.action.browser;

import android.app.Activity;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.obdatro.basics.web.bridge.interf.IWebAction;

public class CloseAction implements IWebAction {

    @Override
    public void handleAction(@NonNull WebView webView, @NonNull String data) {
        if (webView.getContext() instanceof Activity) {
            ((Activity) webView.getContext()).finish();
        }
    }

    @Override
    public String getName() {
        return "browser_close";
    }

}
