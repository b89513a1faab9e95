/*
 * Holds an open-day flag plus a time value stored as a Long.
 */
package com.evtanix.android.hangqing.base.data.request.individ

data class HXQGGTMarketStateModel(
    val isDayOpen: Boolean,
    val time: Long
)
