/*
 * Resumes a waiting coroutine with price data parsed from a gateway reply, using a
 * PriceLimitRspParser built for the given TransactionDirection.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionDirection
import com.evtanix.lib.connection.reply.GateWayReply
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PriceLimitReplyHandler(
    private val direction: TransactionDirection,
    private val continuation: CancellableContinuation<Result<AbsTradeStockPrice>>
) : (GateWayReply) -> Unit {

    override fun invoke(reply: GateWayReply) {
        val result = reply.parseResult(
            method = PriceLimitRspParser(direction)
        )
        // Whatever parseResult returns, success or error, goes to the caller unchanged, so this
        // handler adds no error mapping of its own.
        continuation.resume(result)
    }
}
