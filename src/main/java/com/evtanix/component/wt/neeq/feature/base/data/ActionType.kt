package com.evtanix.component.wt.neeq.feature.base.data

/**
 * The side of a NEEQ order page.
 */
enum class ActionType {
    BUY,
    SELL,
    UNDEFINED
}
