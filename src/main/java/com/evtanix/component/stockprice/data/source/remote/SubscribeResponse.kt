package com.evtanix.component.stockprice.data.source.remote

import com.evtanix.component.rpc.request.parseResult
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IPushResponse

import quote.Quote.TickData

abstract class SubscribeResponse : IPushResponse {

    abstract fun onTickData(topic: String?, tickData: TickData)

    override fun onResponse(replyList: List<GateWayReply>) {
        // Only the first reply is read. Invalid replies, failed parses and null data are dropped
        // without calling onTickData.
        if (replyList.isNullOrEmpty()) {
            return
        }
        val reply = replyList[0]
        if (reply.isValid()) {
            val requestParse = parseResult(reply) {
                TickData.parseFrom(it)
            }
            if (requestParse.isSuccess()) {
                val tickData = requestParse.getData()
                if (tickData != null) {
                    onTickData(reply.getLabel(), tickData)
                }
            }
        }
    }
}
