package com.evtanix.lib.hxui.webkit;

import android.webkit.WebView;

/**
 * Applies settings to a web view; T is the settings object it works on.
 */
public interface IHXUIWebSettings<T> {

    IHXUIWebSettings<T> applySettings(WebView webView);

    T getWebSettings();
}
