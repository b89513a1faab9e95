package com.evtanix.busanno;

/**
 * Marker of an event-definition interface: each of its methods names one event channel
 * (key "interface name_method name") and returns its LiveEventBus observable.
 */
public interface IEventsDefine {
}
