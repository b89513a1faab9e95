package com.evtanix.android.component;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Base WebChromeClient of the app's browsers: load progress goes to the JS bridge of a
 * {@link WebViewEx}, which injects the bridge script once the page is far enough.
 */
public class WebChromeClientEx extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (view instanceof WebViewEx && ((WebViewEx) view).getWebViewJavaScriptBridge() != null) {
            ((WebViewEx) view).getWebViewJavaScriptBridge().onWebViewPageProgressChanged(view, newProgress);
        }
    }
}
