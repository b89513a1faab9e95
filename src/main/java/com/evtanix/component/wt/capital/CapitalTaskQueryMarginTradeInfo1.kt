package com.evtanix.component.wt.capital

import com.evtanix.component.wt.capital.model.TradeReportInfo

/**
 * Coroutine for query margin trade info, passes an empty list when there is no data
 *
 */
internal suspend fun CapitalTask.queryMarginTradeInfo1(listener: (List<TradeReportInfo>) -> Unit) {
    // A null data field becomes an empty list, so the listener never receives null.
    listener(repository.requestMarginTradeReport().data ?: emptyList())
}
