package com.evtanix.component.wt.neeq.feature.base.data

/**
 * Which NEEQ business a buy, sell or withdrawal page serves; ALL covers every business.
 */
enum class BusinessType {
    ALL,
    NORMAL,
    PREFERRED_STOCK,
    BLOCK_TRADE
}
