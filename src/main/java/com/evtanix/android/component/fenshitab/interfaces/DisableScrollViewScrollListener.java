/*
 * Single-method callback that receives one boolean flag named enable.
 */
package com.evtanix.android.component.fenshitab.interfaces;

public interface DisableScrollViewScrollListener {
    void onDisableScrollViewScrollListener(boolean enable);
}
