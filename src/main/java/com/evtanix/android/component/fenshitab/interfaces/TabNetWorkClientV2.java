/*
 * Extends TabNetWorkClient with one more method, requestSelf, which takes no arguments and returns
 * nothing.
 */
package com.evtanix.android.component.fenshitab.interfaces;

public interface TabNetWorkClientV2 extends TabNetWorkClient {

    void requestSelf();
}
