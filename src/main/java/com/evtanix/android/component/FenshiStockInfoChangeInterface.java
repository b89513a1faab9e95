/*
 * Callback for components that must react when the displayed stock changes.
 */
package com.evtanix.android.component;

import com.evtanix.app.event.struct.EQBasicStockInfo;

/**
 * 股票变化的监听
 */
public interface FenshiStockInfoChangeInterface {

    void onStockInfoChanged(EQBasicStockInfo stockInfo);
}
