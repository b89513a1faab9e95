/*
 * Callback that delivers one FenShiHeadLineData object to onHeadDataArrive.
 */
package com.evtanix.android.component.fenshitab.interfaces;

import com.evtanix.android.component.fenshitab.data.FenShiHeadLineData;

public interface OnFenshiHeadDataArriveListener {
    void onHeadDataArrive(FenShiHeadLineData fenShiHeadData);
}
