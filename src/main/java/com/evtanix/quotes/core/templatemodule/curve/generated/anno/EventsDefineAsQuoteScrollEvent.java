/*
 * Declares four LiveEventBus channels for scrolling: start, stop and state carry untyped Object
 * payloads, while the position channel carries an Integer.
 */
package com.evtanix.quotes.core.templatemodule.curve.generated.anno;

import com.evtanix.busanno.IEventsDefine;
import com.evtanix.liveeventbus.LiveEventBus;

public interface EventsDefineAsQuoteScrollEvent extends IEventsDefine {
    public
    LiveEventBus.Observable<Object> scrollStartEvent();

    public
    LiveEventBus.Observable<Object> scrollStopEvent();

    public
    LiveEventBus.Observable<Integer> scrollPositionEvent();

    public
    LiveEventBus.Observable<Object> scrollStateEvent();
}
