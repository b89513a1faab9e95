/*
 * Notification modes for the zone-stat view; the processor defaults to PLACED_IN_MIDDLE.
 */
package com.evtanix.android.component.curve.zonestat.bean;

public enum ZoneStatNotifyType {
    ZONE_STAT_NOTIFY_CURSOR,
    ZONE_STAT_NOTIFY_PLACED_IN_MIDDLE;
}
