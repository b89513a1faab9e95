/*
 * Turns a multi-record trade reply into an HXQueryModel and resumes the waiting coroutine with it.
 * TradeInfoOnlyBytesParser decodes each record, and createQueryModel then lays the list out under
 * tradeHeaders for the given queryListType.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.rpc.request.parseResultList
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.createQueryModel
import com.evtanix.component.wt.margintransaction.rpc.feature.base.data.tradeHeaders
import com.evtanix.lib.connection.reply.GateWayReply

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/**
 * queryListType goes straight to createQueryModel, and nothing else in the class reads it.
 */
internal class TradeInfoOnlyReplyHandler(
    private val queryListType: QueryListType,
    private val continuation: CancellableContinuation<Result<HXQueryModel>>
) : (GateWayReply) -> Unit {
    override fun invoke(requestTradeMulti: GateWayReply) {
        val parseResultList = requestTradeMulti.parseResultList(TradeInfoOnlyBytesParser)
        if (parseResultList.isSuccess) {
            val queryModel = createQueryModel(parseResultList, tradeHeaders, queryType = queryListType)
            continuation.resume(Result.success(data = queryModel))
        } else {
            // A failure keeps the code and message of the parsed list result, while
            // StockPropertyReplyHandler drops them.
            continuation.resume(
                Result.error(parseResultList.code, parseResultList.message)
            )
        }
    }
}
