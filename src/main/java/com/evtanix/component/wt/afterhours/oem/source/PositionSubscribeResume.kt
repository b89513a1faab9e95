/*
 * Completes a pending position request with the result of CapitalAfterhours.getPosition, passing
 * the parsed list and the subscription flag through unchanged.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.data.source.CapitalAfterhours
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal suspend inline fun resumePositionWithSubscription(
    continuation: Continuation<AfterHourResult<List<PositionData>>>,
    fullList: List<PositionData>,
    subscribeHQ: Boolean
) {
    // This must be the only resume for this continuation, because a second resume throws.
    continuation.resume(CapitalAfterhours.getPosition(fullList, subscribeHQ))
}
