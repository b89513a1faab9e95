package com.evtanix.component.wt.capital.model

/**
 * Currency of the capital figures; UNRECOGNIZED stands for a server value this client does not know.
 */
enum class CurrencyType {
    UNDEFINED,
    CNY,
    USD,
    HKD,
    UNRECOGNIZED,
}
