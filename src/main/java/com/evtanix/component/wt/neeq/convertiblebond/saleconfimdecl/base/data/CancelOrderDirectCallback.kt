/*
 * Turns the middleware's text reply to a direct order cancel into a RequestResult, choosing
 * success or error by the struct's id and passing its content through either way.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CancelOrderDirectCallback(
    private val continuation: CancellableContinuation<RequestResult<TradeResult>>
) : Function1<StuffBaseStruct, Unit> {

    /**
     * Non-text structs are ignored; each request must get exactly one text struct, since a
     * continuation resumes only once.
     */
    override fun invoke(struct: StuffBaseStruct) {
        if (struct is StuffTextStruct) {
            // id 3008 marks a successful cancel; any other text is an error message
            if (struct.id == 3008) {
                continuation.resume(RequestResult.success(TradeResult.Success(struct.content)))
            } else {
                continuation.resume(RequestResult.error(msg = struct.content))
            }
        }
    }

}
