/*
 * Opens the PDF viewer for a web page request, passing the request's url and title to
 * PDFActivity.start; each is empty text when absent.
 */
package com.obdatro.imaster.ui.webview.webactions;

import android.webkit.WebView;

import com.obdatro.imaster.ui.activity.PDFActivity;
import com.obdatro.imaster.ui.webview.WebCallAction;

import org.json.JSONObject;

/**
 * H5要求打开PDF预览页
 */
public class Action23 implements WebCallAction{
    @Override
    public void handleWebAction(WebView webView, JSONObject args) {
        String url = args.optString("url");
        String title = args.optString("title");
        PDFActivity.start(webView.getContext(), url, title);
    }
}
