/*
 * Returns the tick's last price plus its interest, with no fallback when the last price is zero.
 */
package com.evtanix.component.wt.transaction.base.component.util

import quote.Quote

object RPCStockPriceHelper {

    /**
     * @description : 最新价
     */
    fun calcLastPrice(tickData: Quote.TickData): Double {
        return tickData.lastPrice + tickData.interest
    }


}
