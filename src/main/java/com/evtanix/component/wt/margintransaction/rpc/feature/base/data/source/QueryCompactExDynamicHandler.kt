/*
 * Turns a gateway reply into a table query model for a coroutine that is waiting on it. The
 * handler is passed as a reply callback, parses each record with QueryCompactExDynamicParser and
 * builds rows with QueryCompactExDynamicRowBuilder. The constructor's type decides which header
 * set and list type the model gets. Each invocation resumes the continuation once, with either the
 * model or an error code.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.extension.withCode
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.createQueryModel
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.debtContractHeaders
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.sloContractHeaders
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.umsdb.assit.TableManager
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * The continuation is owned by the caller, and it must not be resumed elsewhere once this handler
 * has been given the reply.
 */
internal class QueryCompactExDynamicHandler(
    private val type: Int,
    private val continuation: CancellableContinuation<Result<HXQueryModel>>
) : (GateWayReply) -> Unit {
    override fun invoke(reply: GateWayReply) {
        val result = reply.parseResultList(QueryCompactExDynamicParser)
        if (result.isSuccess) {
            // A type of 3 selects the slo contract headers and the QueryType_SloUnRepaid_MQHQ list
            // type; any other value, for example 1 or 0, falls through to the debt contract
            // headers and QueryType_FinCompact_HOLDING.
            val header = if (type == 3) {
                sloContractHeaders
            } else {
                debtContractHeaders
            }
            val queryModel = createQueryModel(
                result4Rsp = result,
                headers = header,
                queryType = if (type == 3) {
                    QueryListType.QueryType_SloUnRepaid_MQHQ
                } else {
                    QueryListType.QueryType_FinCompact_HOLDING
                },
                rowFunction = QueryCompactExDynamicRowBuilder
            )
            continuation.resume(Result.success(data = queryModel))
        } else {
            // On failure the code comes from the reply, but the message is read from
            // TableManager.msg rather than from the reply.
            continuation.resume(
                Result.withCode(
                    reply.codeValue,
                    TableManager.msg
                )
            )
        }
    }
}
