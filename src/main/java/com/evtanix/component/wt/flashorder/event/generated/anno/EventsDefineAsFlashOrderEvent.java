/*
 * Declares the typed event-bus streams for flash-order events: one stream of untyped objects and
 * one of insert-order results.
 */
package com.evtanix.component.wt.flashorder.event.generated.anno;

import com.evtanix.busanno.IEventsDefine;
import com.evtanix.component.wt.flashorder.event.InsertOrderResult;
import com.evtanix.liveeventbus.LiveEventBus;

public interface EventsDefineAsFlashOrderEvent extends IEventsDefine {
    LiveEventBus.Observable<Object> observeOrderEvent();

    LiveEventBus.Observable<InsertOrderResult> observeInsertOrderResult();
}
