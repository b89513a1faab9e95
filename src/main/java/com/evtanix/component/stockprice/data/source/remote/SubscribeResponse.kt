/*
 * Acts as an abstract push handler that decodes gateway replies into TickData and passes each
 * decoded tick, with the reply label as its topic, to onTickData.
 */
package com.evtanix.component.stockprice.data.source.remote

import com.evtanix.component.rpc.request.parseResult
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IPushResponse

import quote.Quote.TickData

abstract class SubscribeResponse : IPushResponse {

    abstract fun onTickData(topic: String?, tickData: TickData)

    override fun onPush(replyList: List<GateWayReply>) {
        if (replyList.isNullOrEmpty()) {
            return
        }
        // Only the first reply in a batch is handled, and any others are ignored.
        val reply = replyList[0]
        // Replies are parsed only when isInvalidRequestId() returns true.
        if (reply.isInvalidRequestId()) {
            val requestParse = reply.parseResult {
                TickData.parseFrom(it)
            }
            // Parse failures and null results are dropped without any callback.
            if (requestParse.isSuccess) {
                val tickData = requestParse.data
                if (tickData != null) {
                    onTickData(reply.label, tickData)
                }
            }
        }
    }
}
