/*
 * Named handler that SimpleWebView looks up and runs with a raw page message.
 */
package com.obdatro.basics.web.bridge.interf;

import android.webkit.WebView;

public interface IWebAction {

    String getName();

    void handleAction(WebView webView, String data);
}
