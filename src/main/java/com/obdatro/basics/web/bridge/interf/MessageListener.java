/*
 * Receives each non-empty page message on the UI thread, together with its view.
 */
package com.obdatro.basics.web.bridge.interf;

import com.obdatro.basics.web.bridge.view.SimpleWebView;

public interface MessageListener {

    void handleMessage(SimpleWebView webView, String message);
}
