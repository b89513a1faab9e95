package com.evtanix.component.wt.capital

import com.evtanix.component.wt.capital.model.TradeReportInfo

/**
 * Coroutine for query today trade info, passes an empty list when there is no data
 *
 */
internal suspend fun CapitalTask.queryTradeInfo1(listener: (List<TradeReportInfo>) -> Unit) {
    // A null data field becomes an empty list, so the listener never receives null.
    listener(repository.requestTodayTradeReport().data ?: emptyList())
}
