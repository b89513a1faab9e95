package com.evtanix.component.wt.ipo.purchase.view

/**
 * When a closed ClosableTipView shows again: always, once the next day comes, or never.
 */
enum class NextShowTimeSpace {
    ALWAYS,
    NEXTDAY,
    NEVER
}
