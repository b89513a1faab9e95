/*
 * Maps the middleware's text reply to a trade confirmation into a TradeSuccessTip or an error,
 * both built from the struct's content only; its caption is not used.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeSuccessTip
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class TransactionConfirmCallback(
    private val continuation: CancellableContinuation<RequestResult<TradeSuccessTip>>
) : Function1<StuffBaseStruct, Unit> {
    /**
     * Other struct types are ignored; e.g. id 3004 resumes with success, and any other id, such as
     * 3016, resumes with an error.
     */
    override fun invoke(struct: StuffBaseStruct) {
        if (struct is StuffTextStruct) {
            // id 3004 marks a successful transaction
            if (struct.id == 3004) {
                continuation.resume(RequestResult.success(TradeSuccessTip(struct.content)))
            } else {
                continuation.resume(RequestResult.error(msg = struct.content))
            }
        }
    }
}
