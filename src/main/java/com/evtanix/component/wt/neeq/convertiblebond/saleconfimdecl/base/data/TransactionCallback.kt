/*
 * Maps the middleware's text reply to a trade request into either a TradeConfirmTip built from the
 * struct's caption and content or an error carrying only its content.
 */
package com.evtanix.component.wt.neeq.convertiblebond.saleconfimdecl.base.data

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.convertiblebond.base.data.bean.TradeConfirmTip
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class TransactionCallback(
    private val continuation: CancellableContinuation<RequestResult<TradeConfirmTip>>
) : Function1<StuffBaseStruct, Unit> {
    /**
     * Non-text structs are ignored; e.g. id 3018 yields a tip with both caption and content, while
     * id 3017 drops the caption and returns the content as the error message.
     */
    override fun invoke(struct: StuffBaseStruct) {
        if (struct is StuffTextStruct) {
            // only ids 3016 and 3018 carry a confirmation tip
            if (struct.id != 3016 && struct.id != 3018) {
                continuation.resume(RequestResult.error(msg = struct.content))
            } else {
                continuation.resume(
                    RequestResult.success(
                        TradeConfirmTip(
                            struct.caption,
                            struct.content
                        )
                    )
                )
            }
        }
    }
}
