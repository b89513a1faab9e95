/*
 * Opens the app's web screens on behalf of callers of IBrowserPage by forwarding each call to a
 * static opener on SimpleWebViewActivity, SimpleWebViewDialog or OpenFundWebViewActivity. It keeps
 * no state. The overloads that take left_close or webLaunchType pass only context, url and title,
 * so they open the same screen as start(context, url, title).
 */
package com.obdatro.business.browser.impl;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.obdatro.imaster.basics.web.bridge.ui.OpenFundWebViewActivity;
import com.obdatro.imaster.basics.web.bridge.ui.SimpleWebViewActivity;
import com.obdatro.imaster.basics.web.bridge.ui.SimpleWebViewDialog;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;

public class BrowserPageImpl implements IBrowserPage {

  /**
   * 启动浏览界面
   *
   * @param context
   * @param url     链接
   */
  @Override
  public void start(Context context, String url) {
    // Forwards an empty string as the title.
    SimpleWebViewActivity.open(context, url, "");
  }

  /**
   * 启动浏览界面
   *
   * @param context
   * @param url     链接
   * @param title   标题
   */
  @Override
  public void start(Context context, String url, String title) {
    SimpleWebViewActivity.open(context, url, title);
  }

  /**
   * left_close is not forwarded; the call matches start(context, url, title).
   */
  @Override
  public void start(Context context, String url, boolean left_close, String title) {
    SimpleWebViewActivity.open(context, url, title);
  }

  @Override
  public void start(Context context, boolean left_close, String url, String title) {
    SimpleWebViewActivity.open(context, url, title);
  }

  @Override
  public void start(Context context, String url, String title, boolean left_close) {
    SimpleWebViewActivity.open(context, url, title);
  }

  @Override
  public void start(Context context, String url, String title, String webLaunchType) {
    SimpleWebViewActivity.open(context, url, title);
  }

  /**
   * The context argument is not used; the dialog is shown through the given FragmentManager.
   */
  @Override
  public void openDialog(FragmentManager manager, Context context, String url, String title) {
    SimpleWebViewDialog.open(manager, url, title);
  }

  @Override
  public void startFundWebView(Context context, String url) {
    OpenFundWebViewActivity.open(context, url);
  }

  @Override
  public void openHideBarWeb(Context context, String url) {
    SimpleWebViewActivity.openHideBarWeb(context, url);
  }

  /**
   * The flag moves from the first position here to the last position in the forwarded call.
   */
  @Override
  public void openHideBarWeb(boolean isOpenBindStock, Context context, String url) {
    SimpleWebViewActivity.openHideBarWeb(context, url, isOpenBindStock);
  }

  /**
   * 启动浏览界面
   *
   * @param isOpenByAPush
   * @param context
   * @param url           链接
   * @param title         标题
   */
  @Override
  public void start(boolean isOpenByAPush, Context context, String url, String title) {
    // The push flag is forwarded as the last argument, after the title.
    SimpleWebViewActivity.open(context, url, title, isOpenByAPush);
  }


}
