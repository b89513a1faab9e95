/*
 * Receives a stock's type; the expanded-type callback is optional because its default does
 * nothing.
 */
package com.evtanix.android.component.hangqing;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.List;

public interface IStockTypeView {
    void onStockTypeReceive(String type, EQBasicStockInfo stock);
    default void onStockExxpandTypeReceive(List<String> expandType) {
    }
}
