/*
 * Adapts a one-shot callback to a suspended coroutine: the receiver is called as a function with
 * reply structs and ends the wait by resuming the continuation given at construction.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class DirectCouponRepaymentReceiver(private val continuation: CancellableContinuation<Result<String>>) :
    (StuffBaseStruct) -> Unit {
    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffTextStruct -> {
                when (struct.id) {
                    // Only id 3004 is success, carrying the content as data; any other id carries
                    // the content as the error message.
                    3004 -> continuation.resume(
                        Result.success<String>(
                            data = struct.content

                        )
                    )
                    else -> continuation.resume(
                        Result.error<String>(
                            errorMessage = struct.content,
                        )
                    )
                }


            }
        }


    }
}
