/*
 * Two-value line setting that WTStockSearch passes to its search layout when set.
 */
package com.evtanix.android.component.search;

public enum LineMode {
    SINGLE,
    TWO
}
