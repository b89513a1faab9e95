/*
 * Builds the MQHK contract summary query model from a gateway reply and resumes a waiting
 * coroutine with it. QueryCompactMqhkParser parses the records. createQueryModel then combines
 * them with contractSummaryHeaders, the QueryType_FinUnRepaid_MQHK list type and a row builder
 * that holds the same parsed result.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.extension.withCode
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.contractSummaryHeaders
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.createQueryModel
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.umsdb.assit.TableManager
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class QueryCompactMqhkHandler(
    private val continuation: CancellableContinuation<Result<HXQueryModel>>
) : (GateWayReply) -> Unit {

    override fun invoke(reply: GateWayReply) {
        val result = reply.parseResultList(QueryCompactMqhkParser)
        if (result.isSuccess) {
            val queryModel = createQueryModel(
                result4Rsp = result,
                headers = contractSummaryHeaders,
                queryType = QueryListType.QueryType_FinUnRepaid_MQHK,
                rowFunction = QueryCompactMqhkRowBuilder(result)
            )
            continuation.resume(Result.success(data = queryModel))
        } else {
            // Failures carry the reply's code with TableManager.msg as the message, and the
            // continuation is resumed exactly once on either path.
            continuation.resume(
                Result.withCode(
                    reply.codeValue,
                    TableManager.msg
                )
            )
        }
    }
}
