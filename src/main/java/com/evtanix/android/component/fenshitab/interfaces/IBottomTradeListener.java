/*
 * Callback that hands one StuffTableStruct record to doTrade and returns nothing.
 */
package com.evtanix.android.component.fenshitab.interfaces;

import com.evtanix.middleware.data.mobile.StuffTableStruct;

public interface IBottomTradeListener {
    void doTrade(StuffTableStruct data);
}
