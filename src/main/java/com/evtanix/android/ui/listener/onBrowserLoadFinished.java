package com.evtanix.android.ui.listener;

/**
 * Told by the in-app browser when a page has finished loading.
 */
public interface onBrowserLoadFinished {

    void onLoadFinished(String title, String url);
}
