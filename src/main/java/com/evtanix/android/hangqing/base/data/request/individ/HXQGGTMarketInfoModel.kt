/*
 * Holds three market-info figures as strings, left unparsed, with data-class equality and
 * toString.
 */
package com.evtanix.android.hangqing.base.data.request.individ

data class HXQGGTMarketInfoModel(
    val totalAmount: String,
    val capitalInflow: String,
    val availableAmount: String
)
