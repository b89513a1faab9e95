/*
 * Callbacks SelfStockManager uses to tell one model about clears, list replacements and single
 * removals.
 */
package com.evtanix.middleware.database;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.database.model.StockInfo;

import java.util.Vector;

public interface ISelfStockModelChange {
    void onCleared();
    void onStocksChanged(Vector<StockInfo> stocks);
    void onStockRemoved(EQBasicStockInfo stockInfo);
}
