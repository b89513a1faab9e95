/*
 * Wraps a DumpHandler as a function on trade report lists, usable as the callback for
 * fetchTradeReports.
 */
package com.evtanix.component.wt.capital

import com.evtanix.component.wt.capital.debug.DumpHandler
import com.evtanix.component.wt.capital.model.TradeReportInfo

/**
 * 成交报告回调处理，转交DumpHandler输出
 */
class TradeReportsDumpCallback(
    private val dumpHandler: DumpHandler
) : (List<TradeReportInfo>) -> Unit {

    /**
     * Passes the reports unchanged to reportTradeReports.
     */
    override fun invoke(reports: List<TradeReportInfo>) {
        dumpHandler.reportTradeReports(reports)
    }
}
