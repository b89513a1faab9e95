/*
 * Suspends until CapitalAfterhours returns the current positions fetched over RPC, wrapped in an
 * AfterHourResult.
 */
package com.evtanix.component.wt.afterhours.rpc.base.data

import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import com.evtanix.component.wt.afterhours.data.source.CapitalAfterhours

suspend fun queryPosition(): AfterHourResult<List<PositionData>> {
    return CapitalAfterhours.getPositionByRPC()
}
