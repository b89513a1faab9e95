/*
 * Maps the gateway reply to an asset query into CapitalInfo for the waiting coroutine. On success
 * the total amount and the available funds become BigDecimal values, and on error the code and
 * message are forwarded unchanged.
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.base.data.toRequestResult
import com.evtanix.component.wt.bse.feature.base.data.bean.CapitalInfo
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import kotlinx.coroutines.CancellableContinuation
import stock.standard.StockStandard
import kotlin.coroutines.resume

internal class CapitalResponse(
    private val continuation: CancellableContinuation<RequestResult<CapitalInfo>>
) : IResponse {
    override fun onResponse(reply: GateWayReply) {
        val requestResult =
            reply.toRequestResult { data -> StockStandard.QueryAssetRsp.parseFrom(data) }
        if (requestResult is RequestResult.Success) {
            // Going through the string form keeps 0.1 as 0.1 rather than its long binary
            // expansion. A NaN or infinite amount would make the conversion throw.
            val data = requestResult.getDataValue()
            // Converted via the decimal string form of each double
            val result = CapitalInfo(
                totalAssets = data.totalAmount.toBigDecimal(),
                available = data.available.toBigDecimal()
            )
            continuation.resume(RequestResult.success(result))
        }
        if (requestResult is RequestResult.Error) {
            continuation.resume(RequestResult.error(requestResult.getErrorCode(), requestResult.getErrorMsg()))
        }
    }
}
