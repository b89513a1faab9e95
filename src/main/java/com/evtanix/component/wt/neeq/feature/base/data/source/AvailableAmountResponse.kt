/*
 * Delivers the result of an available quantity query to a suspended coroutine. The reply is
 * decoded by InsertOrderAmountRspParser, and onResponse resumes the continuation with an
 * OrderAvailableAmount or with the error's code and message.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.parseResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderAvailableAmount
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 查询可用数量应答
 */
class AvailableAmountResponse(private val continuation: CancellableContinuation<RequestResult<OrderAvailableAmount>>) :
    IResponse {
    override fun onResponse(reply: GateWayReply) {
        val result = reply.parseResult(InsertOrderAmountRspParser)
        if (result is RequestResult.Success) {
            val rsp = result.data
            // The quantity unit is stored as its string form. A continuation can be resumed only
            // once, so each instance serves a single reply.
            continuation.resume(
                RequestResult.success(
                    OrderAvailableAmount(
                        rsp.availableAmount,
                        rsp.quantityUnit.toString()
                    )
                )
            )
        }
        if (result is RequestResult.Error) {
            continuation.resume(RequestResult.error(result.codeValue, result.message))
        }
    }
}
