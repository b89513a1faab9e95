/*
 * Host callback that receives the two strings of SimpleWebView's open request.
 */
package com.obdatro.basics.web.bridge.interf;

public interface OpenWebListener {

    void openBrowserWeb(String url, String data);
}
