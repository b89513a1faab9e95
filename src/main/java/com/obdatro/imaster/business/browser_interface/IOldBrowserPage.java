package com.obdatro.imaster.business.browser_interface;

import android.content.Context;

/**
 * 老的WebView,除非特殊情况，不建议使用
 *
 */
public interface IOldBrowserPage {


    //普通的启动webview
    void start(Context context, String url);

    //可以设置title,普通的启动webview,外加header
    void start(Context context, String url, String title);
}
