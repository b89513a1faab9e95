/*
 * Declares one LiveEventBus channel, curveAreaEvent, which delivers a Boolean payload to its
 * observers.
 */
package com.evtanix.quotes.core.templatemodule.curve.generated.anno;

import com.evtanix.busanno.IEventsDefine;
import com.evtanix.liveeventbus.LiveEventBus;

public interface EventsDefineAsQuoteCurveAreaEvent extends IEventsDefine {
    public
    LiveEventBus.Observable<Boolean> curveAreaEvent();
}
