/*
 * Thin holder that lets the js package reach SimpleWebView's package-private postMessage.
 * Instances come only from created(), and messages are ignored when the view is null.
 */
package com.obdatro.basics.web.bridge.view;

public class SimpleWebFactory {

    private final SimpleWebView simpleWebView;

    private SimpleWebFactory(SimpleWebView webView) {
        this.simpleWebView = webView;
    }

    public final void postMessage(String message) {
        if (simpleWebView != null) {
            simpleWebView.postMessage(message);
        }
    }

    public static SimpleWebFactory created(SimpleWebView webView) {
        return new SimpleWebFactory(webView);
    }
}
