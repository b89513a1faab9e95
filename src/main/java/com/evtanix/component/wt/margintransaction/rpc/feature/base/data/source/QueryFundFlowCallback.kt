/*
 * Parses a fund flow reply into a list and resumes the waiting coroutine with a query model built
 * from it. Unlike the security callbacks, it passes no position string or row builder. The model
 * comes only from the fund flow headers, the list type and the parsed result.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.createQueryModel
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.fundFlowHeaders
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import stock.standard.StockStandard

/**
 * @Description : 资金流向查询回调
 */
internal class QueryFundFlowCallback(
    private val queryListType: QueryListType,
    private val continuation: CancellableContinuation<Result<HXQueryModel>>
) : (GateWayReply) -> Unit {
    override fun invoke(reply: GateWayReply) {
        val result = reply.parseResultList { bytes -> StockStandard.QueryFundFlowRsp.parseFrom(bytes) }
        if (result.isSuccess) {
            val model = result.createQueryModel(fundFlowHeaders, queryListType)
            // Each invoke resumes once; a second resume of the same continuation would throw.
            continuation.resume(Result.success(data = model))
        } else {
            continuation.resume(Result.error(result.code, result.message))
        }
    }
}
