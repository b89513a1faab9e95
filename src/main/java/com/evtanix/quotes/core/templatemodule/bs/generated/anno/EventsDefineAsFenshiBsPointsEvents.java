/*
 * Declares an event-definition interface whose only method returns a LiveEventBus observable of
 * untyped Object events.
 */
package com.evtanix.quotes.core.templatemodule.bs.generated.anno;

import com.evtanix.busanno.IEventsDefine;
import com.evtanix.liveeventbus.LiveEventBus;

public interface EventsDefineAsFenshiBsPointsEvents extends IEventsDefine {
    LiveEventBus.Observable<Object> observeEvents();

}
