/*
 * Declares one LiveEventBus channel carrying an EQBasicStockInfo payload, named for a change of
 * the curve's stock.
 */
package com.evtanix.quotes.core.templatemodule.curve.generated.anno;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.busanno.IEventsDefine;
import com.evtanix.liveeventbus.LiveEventBus;

public interface EventsDefineAsCurveStockEvents extends IEventsDefine {
    public
    LiveEventBus.Observable<EQBasicStockInfo> curveStockChangeEvent();
}
