/*
 * Handles gateway replies to short-security queries in two forms. ShortSecurityReplyHandler parses
 * records with ShortSecurityRspParser and builds an HXQueryModel through createQueryModel, using
 * shortSecurityHeaders as columns, ShortSecurityRowBuilder for each row, and a position string for
 * paging. ShortSecurityListReplyHandler instead parses with ShortSecurityBytesParser and maps each
 * record to an RPCShortSecurityInfo. Each resumes its continuation once, with either success or
 * error.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.createQueryModel
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.shortSecurityHeaders
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShortSecurityInfo
import com.evtanix.component.wt.margintransaction.feature.extension.withCode
import com.evtanix.component.wt.margintransaction.rpc.feature.base.datasource.bean.RPCShortSecurityInfo
import com.evtanix.umsdb.assit.TableManager

internal class ShortSecurityReplyHandler(
    private val queryListType: QueryListType,
    private val positionString: String?,
    private val continuation: CancellableContinuation<Result<HXQueryModel>>
) : (GateWayReply) -> Unit {

    override fun invoke(reply: GateWayReply) {
        val responseResult = reply.parseResultList(ShortSecurityRspParser)
        if (responseResult.isSuccess) {
            val pageModel = responseResult.data ?: emptyList()
            // The full parse result, not just the list, goes both to createQueryModel and to the
            // row builder, which reads records by index.
            val result = createQueryModel(
                result4Rsp = responseResult,
                headers = shortSecurityHeaders,
                queryType = queryListType,
                // the last row's position string pages the next query; without rows the request's one is kept
                positionString = if (pageModel.isNotEmpty()) {
                    // With three rows, pageModel[2] supplies the value; with zero rows, the
                    // incoming value, possibly null, passes through unchanged.
                    pageModel[pageModel.size - 1].positionString
                } else {
                    positionString
                },
                rowFunction = ShortSecurityRowBuilder(responseResult)
            )
            continuation.resume(Result.success(data = result))
        } else {
            // The error here takes its code and message from the parsed result, not from the raw
            // reply.
            continuation.resume(
                Result.error(errorCode = responseResult.code, errorMessage = responseResult.message)
            )
        }
    }
}

/**
 * 返回做空标的 (the plain list form, without a query model)
 */
internal class ShortSecurityListReplyHandler(
    private val continuation: CancellableContinuation<Result<List<ShortSecurityInfo>>>,
) : (GateWayReply) -> Unit {
    override fun invoke(requestTradeMulti: GateWayReply) {
        val parseResultList =
            requestTradeMulti.parseResultList(ShortSecurityBytesParser)
        if (parseResultList.isSuccess) {
            // Null data becomes an empty list, so a successful reply with no records resumes with
            // an empty list, never null.
            val shortSecurityList = parseResultList.data ?: emptyList()
            shortSecurityList.let {
                continuation.resume(Result.success(
                    data = it.map { rsp -> RPCShortSecurityInfo(rsp) }))
            }
        } else {
            continuation.resume(Result.withCode(requestTradeMulti.codeValue, TableManager.msg))
        }
    }
}
