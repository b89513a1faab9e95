/*
 * Resumes a waiting coroutine with a string result when invoked with a text reply struct; structs
 * of any other type pass through without resuming it.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

internal class DirectRepaymentOnContractReceiver(private val continuation: CancellableContinuation<Result<String>>) :
    (StuffBaseStruct) -> Unit {
    override fun invoke(struct: StuffBaseStruct) {
        when (struct) {
            is StuffTextStruct -> {
                when (struct.id) {
                    // Ids 3004 and 3006 both resume with success and the content as data; every
                    // other id turns the content into an error message.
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
