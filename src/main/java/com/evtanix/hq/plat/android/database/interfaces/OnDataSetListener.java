/*
 * Single no-argument callback; StockBuilder gives it to HKStockAdapter when type is HK.
 */
package com.evtanix.hq.plat.android.database.interfaces;

public interface OnDataSetListener {
    public void onDataSet();
}
