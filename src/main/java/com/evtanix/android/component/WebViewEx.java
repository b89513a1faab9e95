package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.android.component.fenshitab.CompactWebView;
import com.evtanix.android.webviewjsinterface.WebviewJavaScriptBridgePlus;

/**
 * Base WebView of the app's browsers: the touch handling of {@link CompactWebView}, plus the JS
 * bridge of the page (driven by {@link WebViewClientEx} and {@link WebChromeClientEx}) and whether
 * the platform WebView reports a Chrome/77 UA, which the subclasses set while they configure the
 * settings.
 */
public class WebViewEx extends CompactWebView {

    protected boolean isChrome77 = false;

    /**
     * Whether the page is opened with the theme script (page param loadThemeJs).
     */
    protected boolean loadThemeJs = false;

    protected WebviewJavaScriptBridgePlus webViewJavaScriptBridge;

    public WebViewEx(Context context) {
        super(context);
        webViewJavaScriptBridge = new WebviewJavaScriptBridgePlus(this);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        webViewJavaScriptBridge = new WebviewJavaScriptBridgePlus(this);
    }

    public WebViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        webViewJavaScriptBridge = new WebviewJavaScriptBridgePlus(this);
    }

    public WebviewJavaScriptBridgePlus getWebViewJavaScriptBridge() {
        return webViewJavaScriptBridge;
    }

    /**
     * Readies the view for a new set of pages: the JS bridge of the old pages is dropped and a new
     * one is registered.
     */
    public void prepareWebView() {
        if (webViewJavaScriptBridge != null) {
            webViewJavaScriptBridge.onWebviewPageRemove();
        }
        webViewJavaScriptBridge = new WebviewJavaScriptBridgePlus(this);
    }

    public void setLoadThemeJs(boolean loadThemeJs) {
        this.loadThemeJs = loadThemeJs;
    }

    @Override
    public void destroy() {
        if (webViewJavaScriptBridge != null) {
            webViewJavaScriptBridge.onWebviewPageRemove();
        }
        super.destroy();
    }
}
