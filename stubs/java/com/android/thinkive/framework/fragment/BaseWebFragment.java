package com.android.thinkive.framework.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Thinkive framework's BaseWebFragment (a fragment showing one web page; the
 * framework is not served by any registry). Only the members this app calls: the page view is a
 * plain WebView, made by createView and loaded by loadUrl.
 */
public abstract class BaseWebFragment extends Fragment {
    private WebView webView;

    /** Name the framework registers the page's web view under. */
    public abstract String returnWebViewName();

    /** The fragment's view: a WebView filling it. */
    protected View createView() {
        webView = new WebView(requireContext());
        return webView;
    }

    /** Loads the address into the page; does nothing before createView. */
    protected void loadUrl(String url) {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }
}
