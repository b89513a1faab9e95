/*
 * KlineBSPointDataManager reports 1 preparing, 2 too much data, 3 loaded, 4 failed.
 */
package com.evtanix.android.component.curve.bspoints;

public interface KlineBSPointDataGetCallback {

    /**
     *  买卖点数据加载状态改变时回调
     */
    void onStatusChanged(int status);
}
