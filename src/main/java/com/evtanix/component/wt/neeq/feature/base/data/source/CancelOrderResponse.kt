/*
 * Reports the outcome of a cancel order request to a suspended coroutine. The reply is decoded
 * with CancelOrderRspParser. On success the message is built from a localized format string read
 * through the remote's app context; on failure the continuation receives the error code and
 * message.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import android.text.TextUtils
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.base.data.parseResult
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.plat.android.R
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 撤单返回
 */
class CancelOrderResponse(
    private val continuation: CancellableContinuation<RequestResult<TradeResult>>,
    private val remote: RPCDataSourceRemote,
    private val fallbackOrderNo: String
) : IResponse {
    override fun onResponse(reply: GateWayReply) {
        val result = reply.parseResult(CancelOrderRspParser)
        if (result is RequestResult.Success) {
            val rsp = result.data
            // TextUtils.isEmpty treats null and "" alike, so a reply with no order number shows
            // fallbackOrderNo instead, while a reply carrying "123" shows "123".
            val orderNo = if (!TextUtils.isEmpty(rsp.orderNo)) rsp.orderNo else fallbackOrderNo
            continuation.resume(
                RequestResult.success(
                    TradeResult.Success(
                        String.format(
                            remote.getAppContext()
                                .getString(R.string.hx_wt_neeq_cancel_order_success),
                            orderNo
                        )
                    )
                )
            )
        }
        if (result is RequestResult.Error) {
            continuation.resume(RequestResult.error(result.codeValue, result.message))
        }
    }
}
