/*
 * Resumes the waiting coroutine with the outcome of a direct repayment submission, using the text
 * reply's content as the success data or as the error message. Only text structs resume, and any
 * other struct leaves the coroutine suspended.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class DirectRepaymentResultCallback(
    private val continuation: CancellableContinuation<com.evtanix.component.base.Result<String>>,
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        if (struct !is StuffTextStruct) return

        // Id 3016 marks a successful submission
        if (struct.id == 3016) {
            val result = com.evtanix.component.base.Result.success(data = struct.content)
            continuation.resume(result)
        } else {
            continuation.resume(com.evtanix.component.base.Result.error(errorMessage = struct.content))
        }
    }
}
