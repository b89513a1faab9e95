/*
 * Callback receiving a boolean follow flag and a String array, returning nothing.
 */
package com.evtanix.android.component.fenshitab.interfaces;

public interface OnFenShiCursorChangeListener {
    void notifyCursorFollowChanged(boolean follow, String[] muTableCodeAndName);
}
