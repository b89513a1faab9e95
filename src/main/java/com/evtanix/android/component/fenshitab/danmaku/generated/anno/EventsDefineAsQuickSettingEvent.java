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

    /** Curve views only need a redraw (no reload), e.g. after the K-line event floater got its data; true is posted. */
    LiveEventBus.Observable<Object> observeCurveViewInvalidate();

    LiveEventBus.Observable<EQBasicStockInfo> observeStockSelected();

    LiveEventBus.Observable<Boolean> observeSwitchFlag();

    LiveEventBus.Observable<Integer> observeCount();

    LiveEventBus.Observable<Boolean> observeVisibleFlag();

    LiveEventBus.Observable<Boolean> observeEnableFlag();

    LiveEventBus.Observable<EQBasicStockInfo> observeStockChanged();

    /** The volume/amount display setting of the bid-ask views changed; true is posted. */
    LiveEventBus.Observable<Boolean> observeFlagV();

    /** The bid-ask views need a repaint; true is posted. */
    LiveEventBus.Observable<Boolean> observeFlagX();

    /** A quick-setting switch that the K-line guide and charts follow; the new state is posted. */
    LiveEventBus.Observable<Boolean> observeQuickSettingFlag();

    /** The convertible-bond overlap switch changed; the new state is posted. */
    LiveEventBus.Observable<Boolean> observeSwitchState();

    /** A K-line tech setting (cost line, 多空, virtual volume ...) changed. */
    LiveEventBus.Observable<Object> observeKlineTechSetting();

    /** A quick setting (e.g. 复权) was changed; true is posted. */
    LiveEventBus.Observable<Boolean> quickSettingChanged();
}
