/*
 * Completes a CallbackToFutureAdapter future with the parsed credit asset reply, so a
 * callback-style gateway response can be awaited as a future.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.rpc.request.parseResult
import com.evtanix.lib.connection.reply.GateWayReply
import stock.rzrq.StockRzrq

internal class QueryCreditAssetHandler(
    private val completer: CallbackToFutureAdapter.Completer<Result<StockRzrq.QueryCreditAssetRsp>>
) : (GateWayReply) -> Unit {

    /**
     * Failure Results are set as values too, so the future is never completed exceptionally here.
     */
    override fun invoke(requestTradeSingle: GateWayReply) {
        completer.set(requestTradeSingle.parseResult(QueryCreditAssetParser))
    }
}
