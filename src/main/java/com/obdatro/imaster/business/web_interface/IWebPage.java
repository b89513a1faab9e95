package com.obdatro.imaster.business.web_interface;

import android.content.Context;

/**
 * Opening the app's web page screen from other modules (found through the auto-service lookup).
 */
public interface IWebPage {

    void start(Context context, String url);

    void start(Context context, String url, String title);

    /** The flag after the url asks the page to boot its web bridge first. */
    void start(Context context, String url, boolean needBoot, String title);

    /** The flag before the url asks the page to reload when shown again. */
    void start(Context context, boolean needReload, String url, String title);

    /** The flag last asks the page to offer the phone call action. */
    void start(Context context, String url, String title, boolean needPhone);

    /** The fourth text is the label of the title bar's left button. */
    void start(Context context, String url, String title, String leftText);

    void startForShare(Context context, String url, String title, String imgUrl, String sharedMessage, String content);

    void startForShare(Context context, String url, String title, String shareUrl, String shareTitle, String shareContent, String shareIcon);
}
