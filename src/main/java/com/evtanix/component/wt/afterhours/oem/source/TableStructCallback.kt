/*
 * Converts a table reply into position data and completes a suspended position request. Each row
 * becomes one PositionData. The list then goes to a subscription step on the remote's dispatcher,
 * to a market search racing a ten-second fallback, or straight back, depending on the property
 * flags. Non-table replies resume with error code 201.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.AfterHoursPropertyUtils
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TableStructCallback(
    private val continuation: Continuation<AfterHourResult<List<PositionData>>>,
    private val remote: OEMTradeDataSourceRemote
) : (StuffBaseStruct) -> Unit {
    override fun invoke(data: StuffBaseStruct) {
        if (data is StuffTableStruct) {
            val row = data.row
            // A negative row count resumes with an empty list. A count of zero also ends with an
            // empty list, through the branches below.
            if (row < 0) {
                continuation.resume(AfterHourResult.success(emptyList()))
                return
            }
            // Each PositionData gets a builder bound to its own row index, so row i reads only
            // column entries at i.
            val fullList = List(row) { PositionData(data, TableRowMapBuilder(data, it)) }
            if (AfterHoursPropertyUtils.getInstance().isAsync) {
                // The flag is read before launching, so the coroutine uses its value as of the
                // moment the reply arrived.
                val isSubscribeHQ = AfterHoursPropertyUtils.getInstance().isSubscribeHQ
                CoroutineScope(remote.dispatcher)
                    .launch {
                        resumePositionWithSubscription(
                            continuation,
                            fullList,
                            isSubscribeHQ
                        )
                    }
            } else {
                if (!fullList.toList()
                        .isEmpty() && AfterHoursPropertyUtils.getInstance().needMarketSearch
                ) {
                    // The search callback and the delayed fallback both resume the same
                    // continuation. Whichever comes second finds it already resumed, and the
                    // exception that raises is caught inside those helpers.
                    remote.searchStockMarketWhenNull(
                        fullList.toList(),
                        PositionMergeCallback(continuation, fullList)
                    )
                    CoroutineScope(remote.dispatcher)
                        .launch { resumePositionAfterDelay(continuation, fullList) }
                } else {
                    continuation.resume(AfterHourResult.success(fullList))
                }
            }
        } else {
            continuation.resume(AfterHourResult.error(201))
        }
    }
}
