package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

/**
 * Currency of an amount in the margin account.
 */
enum class CurrencyType {
    UNDEFINED,
    CNY,
    HKD,
    USD,
}
