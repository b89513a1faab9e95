/*
 * Callback for a double click on a tab, taking no arguments.
 */
package com.evtanix.android.ui;

public interface OnTabDoubleClick {
    void onDoubleClick();
}
