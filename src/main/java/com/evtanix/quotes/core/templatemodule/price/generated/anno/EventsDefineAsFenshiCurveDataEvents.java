/*
 * Event-bus interface with two observable channels: one carries FenshiData values and the other
 * carries a Boolean curve flag.
 */
package com.evtanix.quotes.core.templatemodule.price.generated.anno;

import com.evtanix.busanno.IEventsDefine;
import com.evtanix.liveeventbus.LiveEventBus;
import com.evtanix.quotes.core.templatemodule.price.FenshiData;

public interface EventsDefineAsFenshiCurveDataEvents extends IEventsDefine {
    LiveEventBus.Observable<FenshiData> fenshiDataEvent();

    LiveEventBus.Observable<Boolean> fenshiCurveFlagEvent();
}
