package com.evtanix.android.component.fenshitab.danmaku.generated.anno;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.busanno.IEventsDefine;
import com.evtanix.liveeventbus.LiveEventBus;

/**
 * Each method gives the observable for one event. The generic type is its payload; Object events
 * have no typed payload.
 */
public interface EventsDefineAsQuickSettingEvent extends IEventsDefine {
    LiveEventBus.Observable<Object> observeSettingEvent();

    LiveEventBus.Observable<Object> observeSettingUpdate();

    LiveEventBus.Observable<Object> observeSettingNotify();

    LiveEventBus.Observable<EQBasicStockInfo> observeStockSelected();

    LiveEventBus.Observable<Boolean> observeSwitchFlag();

    LiveEventBus.Observable<Integer> observeCount();

    LiveEventBus.Observable<Boolean> observeVisibleFlag();

    LiveEventBus.Observable<Boolean> observeEnableFlag();

    LiveEventBus.Observable<EQBasicStockInfo> observeStockChanged();

    /** A quick setting (e.g. 复权) was changed; true is posted. */
    LiveEventBus.Observable<Boolean> quickSettingChanged();
}
