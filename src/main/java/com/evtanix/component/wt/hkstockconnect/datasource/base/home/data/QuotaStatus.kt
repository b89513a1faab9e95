package com.evtanix.component.wt.hkstockconnect.datasource.base.home.data

/**
 * State of a market's daily quota; value is the text shown for it.
 */
enum class QuotaStatus(val value: String) {
    AVAILABLE("额度可用"),
    EMPTY("额度用完"),
    FULL("额度充足"),
    UNRECOGNIZED("")
}
