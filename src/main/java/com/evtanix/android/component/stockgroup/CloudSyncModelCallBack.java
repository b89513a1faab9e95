/*
 * Reports whether a cloud sync succeeded, together with the affected group model.
 */
package com.evtanix.android.component.stockgroup;

public interface CloudSyncModelCallBack {

    void onSyncResult(boolean success, BanKuaiModel model);
}
