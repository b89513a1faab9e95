/*
 * Completes the coroutine waiting on a direct insert-order request from a text reply. The reply id
 * decides between TradeResult.Success and an error, and both carry the reply content.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class InsertOrderDirectCallback(
    private val continuation: CancellableContinuation<RequestResult<TradeResult>>
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        // The id check matches the cancel-order direct callback. Non-text structs leave the
        // continuation suspended.
        if (struct is StuffTextStruct) {
            // id 为 3008 时表示成功，其余按错误处理
            if (struct.id == 3008) {
                continuation.resume(RequestResult.success(TradeResult.Success(struct.content)))
            } else {
                continuation.resume(RequestResult.error(msg = struct.content))
            }
        }
    }
}
