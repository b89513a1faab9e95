/*
 * Completes a future with the Result of decoding a payment-order change reply, passing the Result
 * from parseReplyFor through unchanged so that success and error both reach the caller.
 */
package com.evtanix.component.wt.ipo.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.lib.connection.reply.GateWayReply
import stock.standard.StockStandard

class ModifyPayOrderReplyHandler(
    private val future: CallbackToFutureAdapter.Completer<Result<StockStandard.ModifyIPOPaymentOrderRsp>>,
    private val service: RPCIPOService
) : (GateWayReply) -> Unit {
    override fun invoke(reply: GateWayReply) {
        future.set(service.parseReplyFor(reply, ModifyPayOrderRspParser))
    }
}
