/*
 * Invoked as a function with a reply struct, it settles the suspended caller's string result from
 * a text reply and leaves other struct types unhandled.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class DirectRepaymentReceiver(private val continuation: CancellableContinuation<Result<String>>) :
    (StuffBaseStruct) -> Unit {
    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffTextStruct -> {
                when (struct.id) {
                    // Two ids, 3004 and 3006, count as success; for any other id the same content
                    // string is passed on as the error message.
                    3004, 3006 -> continuation.resume(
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
