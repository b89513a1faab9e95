/*
 * Completes a future with the order items found in a gateway reply, decoding each record with
 * OrderInfoParser through the service. Orders with INVALID status are dropped, and the rest keep
 * only symbol and quantity as strings. A failed reply or null data completes the future with an
 * empty list.
 */
package com.evtanix.component.wt.ipo.rpc

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.wt.ipo.rpc.data.RPCOrderItem
import com.evtanix.lib.connection.reply.GateWayReply
import stock.tag.StockEnum

internal class QueryOrderInfoReplyHandler(
    private val service: RPCIPOService,
    private val future: CallbackToFutureAdapter.Completer<List<RPCOrderItem>>
) : (GateWayReply) -> Unit {
    override fun invoke(replay: GateWayReply) {
        val rslt = service.parseReplyList(replay, OrderInfoParser)
        val datas = mutableListOf<RPCOrderItem>()
        if (rslt.isSuccess) {
            rslt.data?.forEach {
                if(it.orderStatus != StockEnum.OrderStatusType.OrderStatusType_INVALID){
                    datas.add(
                        RPCOrderItem(
                            it.symbol.toString(),
                            it.quantity.toLong().toString()
                        )
                    )
                }
            }
        }
        future.set(datas)
    }

}
