/*
 * Event-bus interface with a single observable channel that carries HeadPriceInfo values to its
 * subscribers.
 */
package com.evtanix.quotes.core.templatemodule.price.generated.anno;

import com.evtanix.busanno.IEventsDefine;
import com.evtanix.liveeventbus.LiveEventBus;
import com.evtanix.quotes.core.templatemodule.price.HeadPriceInfo;

public interface EventsDefineAsHeadPriceEvents extends IEventsDefine {
    LiveEventBus.Observable<HeadPriceInfo> headPriceInfoEvent();
}
