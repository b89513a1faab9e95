/*
 * Wraps a DumpHandler as a function on position lists, so it fits the response callback parameter
 * of fetchPositions.
 */
package com.evtanix.component.wt.capital

import com.evtanix.component.wt.capital.debug.DumpHandler
import com.evtanix.component.wt.capital.model.PositionInfo

/**
 * 持仓回调处理，转交DumpHandler输出
 */
class PositionsDumpCallback(
    private val dumpHandler: DumpHandler
) : (List<PositionInfo>) -> Unit {

    /**
     * Passes the whole list, including an empty one, straight to reportPositions.
     */
    override fun invoke(positions: List<PositionInfo>) {
        dumpHandler.reportPositions(positions)
    }
}
