/*
 * Callback taking four int values named l, t, oldl and oldt, in that order.
 */
package com.evtanix.android.component.fenshitab.interfaces;

public interface IOnScrollChangedListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
