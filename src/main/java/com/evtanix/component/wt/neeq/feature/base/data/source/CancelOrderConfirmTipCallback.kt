/*
 * Turns a cancel-order reply into a confirmation prompt: a text struct resumes the waiting
 * coroutine with TradeResult.Confirm carrying the reply content.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class CancelOrderConfirmTipCallback(
    private val continuation: CancellableContinuation<RequestResult<TradeResult>>
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        // Any other struct type is ignored, and the continuation stays suspended.
        if (struct is StuffTextStruct) {
            continuation.resume(RequestResult.success(TradeResult.Confirm(struct.content)))
        }
    }
}
