/*
 * Opens WebViewActivity through the IWebPage interface. Each overload builds an explicit Intent
 * and puts the URL under "url". It then adds optional extras such as "title" and one boolean flag,
 * and starts the activity from the given context. Overloads that share a parameter count differ
 * only in argument order, and that order decides which extra key the boolean or the fourth string
 * is stored under. The share variants either hand off to WebViewActivity.startForShare or fill the
 * share extras themselves and set "need_share" to true.
 */
package com.obdatro.imaster.web.impl;

import android.content.Context;
import android.content.Intent;

import com.obdatro.imaster.business.web_interface.IWebPage;
import com.torvotra.ui.common.WebViewActivity;

public class WebPageImpl implements IWebPage {

    @Override
    public void start(Context mContext, String url) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    @Override
    public void start(Context mContext, String url, String title) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    /**
     * A boolean placed right after the URL is stored as "need_boot". Compare the next two
     * overloads, where the same boolean type maps to different keys purely by position.
     */
    @Override
    public void start(Context mContext, String url, boolean b, String title) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("need_boot", b);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    /**
     * A leading boolean, before the URL, is stored as "need_reload".
     */
    @Override
    public void start(Context mContext, boolean b, String url, String title) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("need_reload", b);
        mContext.startActivity(intent);
    }

    /**
     * A trailing boolean, after the title, is stored as "need_phone".
     */
    @Override
    public void start(Context mContext, String url, String title, boolean b) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("need_phone", b);
        mContext.startActivity(intent);
    }

    /**
     * A trailing String, rather than a boolean, is stored as "left_text". A null fourth argument
     * resolves to this overload, because a boolean cannot be null.
     */
    @Override
    public void start(Context mContext, String url, String title, String text) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("left_text", text);
        mContext.startActivity(intent);

    }

    @Override
    public void startForShare(Context mContext, String url, String title, String imgUrl, String sharedMessage, String content) {
        WebViewActivity.startForShare(mContext, url, title, imgUrl, sharedMessage, content);
    }

    /**
     * Unlike the six-argument variant, this one fills the share extras here rather than
     * delegating. It also sets "need_share" to true, and the "from" extra is always 8 whatever the
     * arguments are.
     */
    @Override
    public void startForShare(Context mContext, String url, String title, String imgUrl, String sharedMessage, String content, String from) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("share_title", sharedMessage);
        intent.putExtra("share_content", content);
        intent.putExtra("need_share", true);
        intent.putExtra("from", 8);
        intent.putExtra("share_icon", from);
        intent.putExtra("share_url", imgUrl);
        mContext.startActivity(intent);
    }
}
