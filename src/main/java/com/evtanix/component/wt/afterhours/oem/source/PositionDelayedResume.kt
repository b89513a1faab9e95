package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.delay

/**
 * Caps the wait for the market search at ten seconds. This job is not cancelled when the search
 * answers first.
 */
internal suspend inline fun resumePositionAfterDelay(
    continuation: Continuation<AfterHourResult<List<PositionData>>>,
    fullList: List<PositionData>
) {
    delay(10_000L)
    // Fallback when no answer came in time; a second resume fails and is ignored.
    try {
        continuation.resume(AfterHourResult.success(fullList))
    } catch (e: Exception) {
    }
}
