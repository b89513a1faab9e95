/*
 * Completes a suspended roll-transfer cancel request directly: a text struct becomes a success
 * holding one dialog item built from its content, and any other struct becomes an error with a
 * fixed escaped message.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class RollTransferCancelDirectCallback(
    private val continuation: CancellableContinuation<Result<ArrayList<DialogConfirmAdapter.Item>>>,
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        if (struct is StuffTextStruct) {
            // Exactly one animated item is produced; a null content becomes an empty key rather
            // than failing.
            val items = arrayListOf(
                DialogConfirmAdapter.Item(
                    key = struct.content ?: "",
                    enableAnimation = true,
                )
            )
            continuation.resume(
                Result.success(data = items),
            )
        } else {
            continuation.resume(Result.error(errorMessage = "\u672a\u77e5\u9519\u8bef"))
        }
    }
}
