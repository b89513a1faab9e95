/*
 * Event definition that extends IEventsDefine and exposes a Boolean LiveEventBus observable
 * through getQuoteOnObservable.
 */
package com.evtanix.quotes.core.setting.generated.anno;

import com.evtanix.busanno.IEventsDefine;
import com.evtanix.liveeventbus.LiveEventBus;

public interface EventsDefineAsQuoteUserControlDataEvents extends IEventsDefine {
    LiveEventBus.Observable<Boolean> getQuoteOnObservable();
}
