/*
 * Single-method callback signalling, without arguments, that history buy/sell point data is ready.
 */
package com.evtanix.android.component.curve.bspoints;

public interface HistoryBSPointDataCallBack {
    void onDataReady();
}
