/*
 * Turns a gateway reply into a guarantee rate detail result and resumes the waiting coroutine with
 * it. On success the five threshold lines of the response are copied, in order, into the five
 * slots of a GuaranteeRateInfo; on failure only the parsed message is passed on, without a code.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.GuaranteeRateInfo
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import stock.rzrq.StockRzrq

/**
 * @Description : 担保比例明细查询回调
 */
internal class GuaranteeRateDetailCallback(
    private val continuation: CancellableContinuation<Result<GuaranteeRateInfo>>
) : (GateWayReply) -> Unit {
    override fun invoke(reply: GateWayReply) {
        val result = reply.parseResult { bytes: ByteArray -> StockRzrq.QueryGuaranteeRateDetailRsp.parseFrom(bytes) }
        if (result.isSuccess) {
            val rsp = result.data
            val info = rsp?.let {
                GuaranteeRateInfo().apply {
                    first = it.withdrawalLine
                    second = it.warningLine
                    third = it.marginCallLine
                    fourth = it.closeLine
                    fifth = it.forceCloseLine
                }
            }
            // A success with no response body still resumes as success, with null data. Each
            // invoke resumes once, so the reply must be delivered only once.
            continuation.resume(Result.success(data = info))
        } else {
            continuation.resume(Result.error(errorMessage = result.message))
        }
    }
}
