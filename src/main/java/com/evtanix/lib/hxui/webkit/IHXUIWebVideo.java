package com.evtanix.lib.hxui.webkit;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;

/** Full-screen video of a web page. */
public interface IHXUIWebVideo {

    void showCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void hideCustomView();

    /** View shown while a video loads; null for the platform's. */
    View getLoadingView();

    /** Poster of a video before it plays; null for the platform's. */
    Bitmap getVideoPoster();
}
