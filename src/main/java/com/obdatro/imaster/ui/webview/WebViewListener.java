/*
 * Receives the page titles, load-finished notices and file-chooser requests that ImasterWebView
 * forwards from its clients; only one listener is registered at a time.
 */
package com.obdatro.imaster.ui.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface WebViewListener {
	void openFileChooser(ValueCallback<Uri> uploadMsg);
	void openFileChooser(ValueCallback uploadMsg, String acceptType);
	void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);
	boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
	void titleReceived(String title);
	void pageLoaded();

}
