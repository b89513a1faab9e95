/*
 * Host callback that receives the two strings of SimpleWebView's dialog-open request.
 */
package com.obdatro.basics.web.bridge.interf;

public interface OpenWebDialogListener {

    void openBrowserWebDialog(String url, String data);
}
