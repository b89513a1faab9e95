/*
 * Pairs a market's trading state with its last trade time.
 */
package com.evtanix.android.hangqing.base.data.request.individ

data class HXQMarketStateModel(val marketState: HXQMarketState, val lastTradeTime: Long)
