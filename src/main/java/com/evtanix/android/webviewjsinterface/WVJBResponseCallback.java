package com.evtanix.android.webviewjsinterface;

/**
 * Receives the web page's answer to a call the app made through the bridge.
 */
public interface WVJBResponseCallback<T> {

    void onResult(T data);
}
