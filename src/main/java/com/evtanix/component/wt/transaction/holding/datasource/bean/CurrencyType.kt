package com.evtanix.component.wt.transaction.holding.datasource.bean

/**
 * Currency of an A-share account's assets.
 */
enum class CurrencyType {
    UNDEFINED,
    CNY,
    HKD,
    USD,
}
