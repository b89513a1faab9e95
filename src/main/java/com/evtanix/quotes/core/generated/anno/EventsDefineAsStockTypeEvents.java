/*
 * Declares an event definition whose single method returns a LiveEventBus observable carrying
 * StockTypeInfo values.
 */
package com.evtanix.quotes.core.generated.anno;

import com.evtanix.busanno.IEventsDefine;
import com.evtanix.liveeventbus.LiveEventBus;
import com.evtanix.quotes.core.StockTypeInfo;

/**
 * StockTypeInfo 事件定义
 */
public interface EventsDefineAsStockTypeEvents extends IEventsDefine {

    LiveEventBus.Observable<StockTypeInfo> observeStockType();
}
