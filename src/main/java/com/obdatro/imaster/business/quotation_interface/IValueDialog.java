/*
 * Declares one factory that returns a Dialog built around a caller-supplied WebView and URL for a
 * POST-style submission.
 */
package com.obdatro.imaster.business.quotation_interface;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

public interface IValueDialog {
    /*
     * 定制的post提交的对话框
     * context 上下文
     * webview
     * url
     * */
    Dialog getPostMethodDialog(Context context, WebView webview, String url);
}
