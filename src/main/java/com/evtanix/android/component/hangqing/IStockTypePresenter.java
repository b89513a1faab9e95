/*
 * Presenter contract for loading data, handling a selected stock or requested type, and
 * destroying.
 */
package com.evtanix.android.component.hangqing;

import com.evtanix.app.event.struct.EQBasicStockInfo;

public interface IStockTypePresenter {
    void loadData();
    void onStockSelected(EQBasicStockInfo  stock);
    void onTypeRequested(String type);
    void destroy();
}
