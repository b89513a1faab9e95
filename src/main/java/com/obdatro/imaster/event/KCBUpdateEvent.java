/*
 * Untyped payload for a KCB status update; receivers must cast obj.
 */
package com.obdatro.imaster.event;

/**
 * 更新科创板状态的Event
 */
public class KCBUpdateEvent {
    public Object obj;
}
