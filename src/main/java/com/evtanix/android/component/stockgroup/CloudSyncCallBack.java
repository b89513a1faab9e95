package com.evtanix.android.component.stockgroup;

/**
 * Result of a self-stock / group change synchronised with the cloud.
 */
public interface CloudSyncCallBack {

    void onSyncFinished(boolean success);
}
