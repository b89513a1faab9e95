/*
 * Single-method listener with no arguments and no result.
 */
package com.evtanix.android.ui;

public interface OnTabPageRefresh {

    /**
     * 标签页刷新方法
     */
    void onRefresh();

}
