/*
 * Converts the gateway reply to a query of how much can be ordered into OrderAvailableAmount and
 * resumes the waiting coroutine with it. An error reply resumes it with the reply's error code and
 * message instead.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.base.data.toRequestResult
import com.evtanix.component.wt.bse.feature.base.data.bean.OrderAvailableAmount
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlinx.coroutines.CancellableContinuation
import stock.standard.StockStandard
import kotlin.coroutines.resume

internal class OrderAvailableAmountResponse(
    private val continuation: CancellableContinuation<RequestResult<OrderAvailableAmount>>
) : IResponse {

    override fun onResponse(reply: GateWayReply) {
        val requestResult =
            reply.toRequestResult { data -> StockStandard.QueryInsertOrderAmountRsp.parseFrom(data) }
        if (requestResult is RequestResult.Success) {
            val data = requestResult.getDataValue()
            // The amount is copied as received. The quantity unit becomes whatever its toString
            // yields, so changing the unit's type in the protocol changes the text stored here.
            val result = OrderAvailableAmount(
                availableAmount = data.availableAmount,
                unit = data.quantityUnit.toString()
            )
            continuation.resume(RequestResult.success(result))
        }
        if (requestResult is RequestResult.Error) {
            continuation.resume(RequestResult.error(requestResult.getErrorCode(), requestResult.getErrorMsg()))
        }
    }
}
