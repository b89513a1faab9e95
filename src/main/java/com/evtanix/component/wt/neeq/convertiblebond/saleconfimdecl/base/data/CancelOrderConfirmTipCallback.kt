/*
 * Resumes a cancel-order coroutine with TradeResult.Confirm holding the text of any
 * StuffTextStruct, whatever its id, so this path never yields an error.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CancelOrderConfirmTipCallback(
    private val continuation: CancellableContinuation<RequestResult<TradeResult>>
) : Function1<StuffBaseStruct, Unit> {

    /**
     * Other struct types are ignored; a second text struct would resume the continuation twice,
     * which it rejects.
     */
    override fun invoke(struct: StuffBaseStruct) {
        if (struct is StuffTextStruct) {
            continuation.resume(RequestResult.success(TradeResult.Confirm(struct.content)))
        }
    }
}
