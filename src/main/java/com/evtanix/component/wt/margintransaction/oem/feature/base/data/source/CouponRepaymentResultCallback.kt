/*
 * Turns one text reply to a coupon repayment submission into a Result and resumes the waiting
 * coroutine with it. Both branches build an error Result and differ only in where the content
 * goes.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CouponRepaymentResultCallback(
    private val continuation: CancellableContinuation<com.evtanix.component.base.Result<String>>,
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        // Non-text structs return without resuming, so the coroutine keeps waiting for a text
        // reply or for cancellation.
        if (struct !is StuffTextStruct) return

        // Id 3020 carries the submission outcome with an optional caption
        if (struct.id == 3020) {
            val result = com.evtanix.component.base.Result.error(data = struct.content, errorMessage = struct.caption?.takeIf { it.isNotEmpty() })
            continuation.resume(result)
        } else {
            continuation.resume(com.evtanix.component.base.Result.error(errorMessage = struct.content))
        }
    }
}
