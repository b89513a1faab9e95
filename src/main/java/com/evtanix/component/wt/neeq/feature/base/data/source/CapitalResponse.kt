/*
 * Converts an asset query reply into CapitalInfo for a suspended coroutine. It decodes with
 * CapitalAssetRspParser, then resumes with either the total and available amounts or the error's
 * code and message.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.parseResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.CapitalInfo
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import java.math.BigDecimal
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 查询资产应答
 */
class CapitalResponse(private val continuation: CancellableContinuation<RequestResult<CapitalInfo>>) :
    IResponse {
    override fun onResponse(reply: GateWayReply) {
        val result = reply.parseResult(CapitalAssetRspParser)
        if (result is RequestResult.Success) {
            val rsp = result.data
            // Each amount is passed through its string form before becoming a BigDecimal, so a
            // Double 0.1 becomes exactly 0.1 rather than the long binary expansion that the Double
            // constructor would yield.
            continuation.resume(
                RequestResult.success(
                    CapitalInfo(
                        BigDecimal(rsp.totalAmount.toString()),
                        BigDecimal(rsp.available.toString())
                    )
                )
            )
        }
        if (result is RequestResult.Error) {
            continuation.resume(RequestResult.error(result.codeValue, result.message))
        }
    }
}
