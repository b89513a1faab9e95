/*
 * Function object that hands each result it receives straight to the dump handler's dumpResult.
 */
package com.evtanix.component.wt.capital

import com.evtanix.component.assets.shared.CHACResult
import com.evtanix.component.wt.capital.debug.DumpHandler

internal class CapitalTaskDump6(private val dumpHandler: DumpHandler) : (CHACResult) -> Unit {
    override fun invoke(it: CHACResult) {
        dumpHandler.dumpResult(it)
    }
}
