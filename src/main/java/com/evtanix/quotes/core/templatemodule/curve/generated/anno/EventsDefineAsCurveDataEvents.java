/*
 * Declares two LiveEventBus channels with Boolean payloads, named for curve data being loaded and
 * refreshed.
 */
package com.evtanix.quotes.core.templatemodule.curve.generated.anno;

import com.evtanix.busanno.IEventsDefine;
import com.evtanix.liveeventbus.LiveEventBus;

public interface EventsDefineAsCurveDataEvents extends IEventsDefine {
    public
    LiveEventBus.Observable<Boolean> curveDataLoadedEvent();

    public
    LiveEventBus.Observable<Boolean> curveDataRefreshEvent();
}
