/*
 * Declares one LiveEventBus channel, cmfbChangeEvent, whose observers receive a Boolean payload.
 */
package com.evtanix.quotes.core.templatemodule.curve.generated.anno;

import com.evtanix.busanno.IEventsDefine;
import com.evtanix.liveeventbus.LiveEventBus;

public interface EventsDefineAsCmfbEvents extends IEventsDefine {
    public
    LiveEventBus.Observable<Boolean> cmfbChangeEvent();
}
