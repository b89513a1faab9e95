/*
 * Object exposed to page JavaScript. postMessage forwards the string to the factory and does
 * nothing when no factory was given.
 */
package com.obdatro.basics.web.bridge.js;

import android.webkit.JavascriptInterface;

import com.obdatro.basics.web.bridge.view.SimpleWebFactory;

public final class JSPostMessageCallback {

    private final SimpleWebFactory webFactory;

    public JSPostMessageCallback(SimpleWebFactory factory) {
        this.webFactory = factory;
    }

    /**
     * Runs on the WebView's JavaScript bridge thread, not the UI thread.
     */
    @JavascriptInterface
    public void postMessage(final String data) {
        if (webFactory != null) {
            webFactory.postMessage(data);
        }
    }

}
