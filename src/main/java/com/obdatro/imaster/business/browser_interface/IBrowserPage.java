/*
 * Declares the contract for opening web pages from a Context. Overloads differ by which extras
 * they take: a title, a script URL, an account-permission flag or a JS-helper flag. There are also
 * variants that hide the title bar, a fund-specific page and a dialog shown through a
 * FragmentManager.
 */
package com.obdatro.imaster.business.browser_interface;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * 浏览器相关页面的跳转
 *
 */
public interface IBrowserPage {


    //打开加载url内容的webview
    void startFundWebView(Context context, String url);

    //普通的启动webview
    void start(Context context, String url);

    //普通的启动webview，可以设置账号权限显示和title
    void start(Context context, String url, boolean showAccountPermission, String title);

    //普通的启动webview,外加header
    void start(Context context, String url, String scriptUrl);

    //普通的启动webview，可以设置url，和外加header
    void start(Context context, String url, String scriptUrl, String title);

    //普通的启动webview，可以设置url，和title
    void start(Context context, String url, String title, boolean showAccountPermission);

    /**
     * This overload and the next take the same parameter types in a different order, so the
     * position of the boolean alone decides which one a call binds to.
     */
    void start(Context context, boolean needJsHelper, String url, String title);

    void start(boolean needJsHelper, Context context, String url, String title);

    //打开隐藏标题栏的webview
    void openHideBarWeb(Context context, String url);

    void openDialog(FragmentManager fm, Context context, String title, String url);

    //打开隐藏标题栏的webview
    void openHideBarWeb(boolean needJsHelper, Context context, String url);
}
