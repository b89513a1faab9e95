/*
 * Handles the reply of the contract extension order query. It decodes the rows with
 * QueryDeferCompactOrderRspParser and turns them, together with the deferCompactHeaders
 * definition, into an HXQueryModel through the shared createQueryModel helper. It then resumes the
 * waiting coroutine.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.createQueryModel
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.deferCompactHeaders
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 查询合同展期委托
 */
internal class QueryDeferCompactOrderCallback(
    private val continuation: CancellableContinuation<Result<HXQueryModel>>,
) : (GateWayReply) -> Unit {

    override fun invoke(requestTradeMulti: GateWayReply) {
        val result = requestTradeMulti.parseResultList(QueryDeferCompactOrderRspParser)
        if (result.isSuccess) {
            val model = createQueryModel(
                result4Rsp = result,
                headers = deferCompactHeaders,
            )
            continuation.resume(Result.success(data = model))
        } else {
            // The error is built positionally from the reply code and message, the same two values
            // the other list callbacks pass by name.
            continuation.resume(Result.error(result.code, result.message))
        }
    }
}
