/*
 * Completes a suspended roll-transfer cancel request, and every branch resumes with an error
 * result, never with a list of dialog items.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class RollTransferCancelConfirmTipCallback(
    private val continuation: CancellableContinuation<Result<ArrayList<DialogConfirmAdapter.Item>>>,
) : (StuffBaseStruct) -> Unit {

    override fun invoke(struct: StuffBaseStruct) {
        if (struct is StuffTextStruct) {
            // Text structs with id 3024 or 3008 keep the id as errorCode and put the caption under
            // key_withdrawal_confirm_title in the extra params, so a caller can tell them apart by
            // errorCode and read the caption.
            if (struct.id == 3024 || struct.id == 3008) {
                val param = Result.Param()
                param.putString("key_withdrawal_confirm_title", struct.caption)
                val result: Result<ArrayList<DialogConfirmAdapter.Item>> =
                    Result.error(
                        errorCode = struct.id,
                        errorMessage = struct.content,
                        extendParam = param,
                    )
                continuation.resume(result)
            } else {
                continuation.resume(Result.error(errorMessage = struct.content))
            }
        } else {
            // Any non-text struct resumes with the fixed escaped message.
            continuation.resume(Result.error(errorMessage = "\u672a\u77e5\u9519\u8bef"))
        }
    }
}
