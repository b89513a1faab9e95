/*
 * Reports the outcome of placing an order to a suspended coroutine. The reply is decoded with
 * InsertOrderRspParser. Success resumes with a TradeResult.Success whose text is a localized
 * format string filled with the reply's order number; failure resumes with the error code and
 * message.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.base.data.parseResult
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.plat.android.R
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class InsertOrderResponse(
    private val continuation: CancellableContinuation<RequestResult<TradeResult>>,
    private val remote: RPCDataSourceRemote,
) : IResponse {
    override fun onResponse(reply: GateWayReply) {
        val result = reply.parseResult(InsertOrderRspParser)
        if (result is RequestResult.Success) {
            val rsp = result.data
            continuation.resume(
                RequestResult.success(
                    TradeResult.Success(
                        String.format(
                            remote.getAppContext()
                                .getString(R.string.hx_wt_neeq_insert_order_success),
                            rsp.orderNo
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
