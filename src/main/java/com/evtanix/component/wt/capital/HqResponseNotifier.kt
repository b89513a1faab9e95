/*
 * Hands a stock list to an optional callback; when the callback is null, nothing happens.
 */
package com.evtanix.component.wt.capital

import com.evtanix.component.wt.capital.model.StockInfo

internal suspend fun notifyHqResponse(
    onHqResponse: ((List<StockInfo>) -> Unit)?,
    stocks: List<StockInfo>,
) {
    onHqResponse?.invoke(stocks)
}
