/*
 * Presenter contract: lifecycle calls, stock changes, refresh, and showDstx, which the model calls
 * with whether items remain.
 */
package com.evtanix.android.component.dstx.interfaces;

import com.evtanix.app.event.struct.EQBasicStockInfo;

public interface IFenshiDstxPresenter {
    void onResume();

    void onDestroy();

    void onStockChanged(EQBasicStockInfo stockInfo);

    void showDstx(boolean visible);

    void refresh();
}
