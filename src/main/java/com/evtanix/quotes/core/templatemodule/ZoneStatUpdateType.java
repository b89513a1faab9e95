/*
 * Enumerates one normal zone-stat update kind and two notify kinds.
 */
package com.evtanix.quotes.core.templatemodule;

/**
 * Zone
 */
public enum ZoneStatUpdateType {
    /**
     * 正常状态
     */
    ZONE_STAT_UPDATE_NORMAL,
    ZONE_STAT_NOTIFY_EXTRA,
    ZONE_STAT_NOTIFY_TOTAL,
}
