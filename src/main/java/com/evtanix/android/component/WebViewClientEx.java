package com.evtanix.android.component;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base WebViewClient of the app's browsers: a new page start resets the JS bridge injection of a
 * {@link WebViewEx}.
 */
public class WebViewClientEx extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view instanceof WebViewEx && ((WebViewEx) view).getWebViewJavaScriptBridge() != null) {
            ((WebViewEx) view).getWebViewJavaScriptBridge().onWebViewPageStarted();
        }
    }
}
