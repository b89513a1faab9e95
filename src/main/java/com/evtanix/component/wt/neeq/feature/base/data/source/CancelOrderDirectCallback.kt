/*
 * Completes the coroutine waiting on a direct cancel-order request from a text reply. The reply id
 * decides whether the result is TradeResult.Success or an error, and the reply text is carried
 * either way.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class CancelOrderDirectCallback(
    private val continuation: CancellableContinuation<RequestResult<TradeResult>>
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        // Non-text structs are dropped without resuming.
        if (struct is StuffTextStruct) {
            // id 为 3008 时表示成功，其余按错误处理
            if (struct.id == 3008) {
                continuation.resume(RequestResult.success(TradeResult.Success(struct.content)))
            } else {
                // The reply text becomes the error message.
                continuation.resume(RequestResult.error(msg = struct.content))
            }
        }
    }
}
