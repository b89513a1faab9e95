/*
 * Fetches trade reports through CapitalTask, which takes the margin flag itself. The callback is
 * posted to the main dispatcher with no listener involved, and the reports are returned at once.
 */
package com.evtanix.component.wt.capital

import com.evtanix.component.wt.capital.model.TradeReportInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 成交报告查询扩展，委托给CapitalTask执行
 */
internal suspend fun CoroutineScope.fetchTradeReports(
    task: CapitalTask,
    isMargin: Boolean,
    onTradeReportResponse: ((List<TradeReportInfo>) -> Unit)?,
): List<TradeReportInfo>? {
    val reports = task.queryTradeReports(isMargin)
    // A coroutine is launched even when the callback is null; it then does nothing.
    launch(Dispatchers.Main) {
        onTradeReportResponse?.invoke(reports)
    }
    return reports
}
