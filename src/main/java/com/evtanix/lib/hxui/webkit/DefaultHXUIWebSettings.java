package com.evtanix.lib.hxui.webkit;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The web settings every HXUI web container starts with: scripts and DOM storage on, file access
 * off, pages fitted to the view width, no zoom.
 */
public class DefaultHXUIWebSettings implements IHXUIWebSettings<WebSettings> {

    private WebSettings mWebSettings;

    @Override
    public IHXUIWebSettings<WebSettings> applySettings(WebView webView) {
        if (webView == null) {
            return this;
        }
        mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return mWebSettings;
    }
}
