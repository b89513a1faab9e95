package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Replaces each position with the matching entry (same code) from the searched list, if any.
internal class PositionMergeCallback(
    private val continuation: Continuation<AfterHourResult<List<PositionData>>>,
    private val fullList: List<PositionData>
) : (List<PositionData>) -> Unit {
    override fun invoke(data: List<PositionData>) {
        val result = AfterHourResult.success(
            fullList.map { pos ->
                data.firstOrNull { it.getCodeValue() == pos.getCodeValue() } ?: pos
            }
        )
        try {
            continuation.resume(result)
        } catch (e: IllegalStateException) {
            // The continuation was already resumed by the timeout fallback.
        }
    }
}
