/*
 * Completes a future with the Result of decoding an asset query reply. Success and error are
 * passed through unchanged, and the future is set once per invocation.
 */
package com.evtanix.component.wt.ipo.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.lib.connection.reply.GateWayReply
import stock.standard.StockStandard

class QueryAssetReplyHandler(
    private val future: CallbackToFutureAdapter.Completer<Result<StockStandard.QueryAssetRsp>>,
    private val service: RPCIPOService
) : (GateWayReply) -> Unit {
    override fun invoke(reply: GateWayReply) {
        future.set(service.parseReplyFor(reply, QueryAssetRspParser))
    }
}
