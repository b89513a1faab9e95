/*
 * Function object that forwards each stock info list it receives, unchanged, to the dump handler's
 * reportStocks.
 */
package com.evtanix.component.wt.capital

import com.evtanix.component.wt.capital.debug.DumpHandler
import com.evtanix.component.wt.capital.model.StockInfo

internal class CapitalTaskDump4(private val dumpHandler: DumpHandler) :
    (List<StockInfo>) -> Unit {
    override fun invoke(it: List<StockInfo>) {
        dumpHandler.reportStocks(it)
    }
}
