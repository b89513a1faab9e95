/*
 * Wraps a DumpHandler as a function on CapitalInfo, so it can be passed as the capital response
 * callback to fetchCapital.
 */
package com.evtanix.component.wt.capital

import com.evtanix.component.wt.capital.debug.DumpHandler
import com.evtanix.component.wt.capital.model.CapitalInfo

/**
 * 资金回调处理，转交DumpHandler输出
 */
class CapitalDumpCallback(
    private val dumpHandler: DumpHandler
) : (CapitalInfo) -> Unit {

    /**
     * Forwards each capital value unchanged to reportCapital.
     */
    override fun invoke(capital: CapitalInfo) {
        dumpHandler.reportCapital(capital)
    }
}
