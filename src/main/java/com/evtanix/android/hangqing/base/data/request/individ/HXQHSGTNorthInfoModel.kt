/*
 * Holds a stock's code, market, three nullable string amounts and a trade status; the amounts may
 * be absent, the other fields cannot be null.
 */
package com.evtanix.android.hangqing.base.data.request.individ

data class HXQHSGTNorthInfoModel(
    val stockCode: String,
    val stockMarket: String,
    val netBuy: String?,
    val totalAmountToday: String?,
    val amount: String?,
    val tradeStatus: HXQHSGTNorthInfoTradeStatus
)
