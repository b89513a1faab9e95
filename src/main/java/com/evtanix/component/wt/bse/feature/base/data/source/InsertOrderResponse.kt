/*
 * Handles the gateway reply to an order-insert request and resumes the waiting coroutine with a
 * TradeResult. A successful reply becomes a localized success message that includes the order
 * number, and an error reply forwards its code and message.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.base.data.business.TradeResult
import com.evtanix.component.wt.bse.base.data.toRequestResult
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import kotlinx.coroutines.CancellableContinuation
import stock.standard.StockStandard
import kotlin.coroutines.resume

internal class InsertOrderResponse(
    private val continuation: CancellableContinuation<RequestResult<TradeResult>>
) : IResponse {
    override fun onResponse(reply: GateWayReply) {
        val requestResult =
            reply.toRequestResult { data -> StockStandard.OrderInsertRsp.parseFrom(data) }
        if (requestResult is RequestResult.Success) {
            val data = requestResult.getDataValue()
            // Unlike cancellation, there is no fallback number here. The reply's order number goes
            // into the message as is, so an empty one leaves that slot blank.
            val result = TradeResult.Success(
                String.format(
                    Utils.getApp().getString(R.string.hx_wt_bse_insert_order_success),
                    data.orderNo
                )
            )
            continuation.resume(RequestResult.success(result))
        }
        if (requestResult is RequestResult.Error) {
            continuation.resume(RequestResult.error(requestResult.getErrorCode(), requestResult.getErrorMsg()))
        }
    }
}
