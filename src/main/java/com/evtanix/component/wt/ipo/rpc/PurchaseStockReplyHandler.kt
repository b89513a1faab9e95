/*
 * Completes a future with a purchase message string. The reply is decoded as an OrderInsertRsp
 * through parseReplyFor, then formatPurchaseResultFor combines that Result with the edit info of
 * the purchase.
 */
package com.evtanix.component.wt.ipo.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.Result
import com.evtanix.component.wt.ipo.purchase.data.PurchaseEditInfo
import com.evtanix.lib.connection.reply.GateWayReply

class PurchaseStockReplyHandler(
    private val service: RPCIPOService,
    private val future: CallbackToFutureAdapter.Completer<String>,
    private val editInfo: PurchaseEditInfo
) : (GateWayReply) -> Unit {
    override fun invoke(reply: GateWayReply) {
        // The future holds a plain String rather than a Result, so success and error alike reach
        // the caller as formatted text.
        service.formatPurchaseResultFor(
            editInfo,
            service.parseReplyFor(reply, PurchaseStockResultParser)
        ).let(future::set)
    }
}
