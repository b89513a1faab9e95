/*
 * Completes the coroutine waiting on an insert-order request that expects a confirmation prompt. A
 * text reply becomes TradeResult.Confirm or an error, chosen by its id, and carries the reply
 * content in both cases.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class InsertOrderConfirmTipCallback(
    private val continuation: CancellableContinuation<RequestResult<TradeResult>>
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        // Only text structs are handled; any other struct leaves the continuation suspended.
        if (struct is StuffTextStruct) {
            // id 为 3016 时为确认提示，其余按错误处理
            if (struct.id == 3016) {
                continuation.resume(RequestResult.success(TradeResult.Confirm(struct.content)))
            } else {
                // The reply text becomes the error message.
                continuation.resume(RequestResult.error(msg = struct.content))
            }
        }
    }
}
