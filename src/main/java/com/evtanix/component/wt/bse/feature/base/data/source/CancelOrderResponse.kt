/*
 * Turns the gateway reply to an order-cancel request into a result for the suspended coroutine
 * that sent it. On success a localized message with the order number is built, and on error the
 * code and message are passed through. Each path resumes the continuation once.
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

internal class CancelOrderResponse(
    private val continuation: CancellableContinuation<RequestResult<TradeResult>>,
    private val orderNo: String,
) : IResponse {
    override fun onResponse(reply: GateWayReply) {
        val requestResult =
            reply.toRequestResult { data -> StockStandard.OrderCancelRsp.parseFrom(data) }
        if (requestResult is RequestResult.Success) {
            val data = requestResult.getDataValue()
            // The reply's order number is used when present. If it is null or empty, the number
            // given at construction is used instead: for example, a reply of "" with a constructor
            // value of "A1" yields a message formatted with "A1".
            val result = TradeResult.Success(
                String.format(
                    Utils.getApp()
                        .getString(R.string.hx_wt_bse_cancel_order_success),
                    if (data.orderNo.isNullOrEmpty()) orderNo else data.orderNo
                )
            )
            continuation.resume(RequestResult.success(result))
        }
        if (requestResult is RequestResult.Error) {
            continuation.resume(RequestResult.error(requestResult.getErrorCode(), requestResult.getErrorMsg()))
        }
    }
}
