/*
 * Wraps IConnectionManager.sendRequest for trade gRPC calls. The four public functions differ only
 * in reply kind, single or multi, and in whether a waiting dialog shows; the shorter overloads
 * always show it. All of them pass through sendTradeRequest, which serializes the protobuf
 * argument, names it by its full message type and turns the caller's lambda into the IResponse
 * callback.
 */
package com.evtanix.component.wt.transaction.common.extension

import com.google.protobuf.Message
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest

/**
 * Sends a trade gRPC request that answers with one record; the reply is handed to [response] as
 * its receiver.
 */
fun IConnectionManager.requestTradeSingle(
    needWaitingDialog: Boolean,
    channel: String,
    mothed: String,
    argument: Message,
    response: GateWayReply.() -> Unit
) {
    sendTradeRequest(needWaitingDialog, REPLY_SINGLE, channel, mothed, argument, response)
}

fun IConnectionManager.requestTradeSingle(
    channel: String,
    mothed: String,
    argument: Message,
    response: GateWayReply.() -> Unit
) {
    sendTradeRequest(true, REPLY_SINGLE, channel, mothed, argument, response)
}

/**
 * Sends a trade gRPC request that answers with a list of records.
 */
fun IConnectionManager.requestTradeMulti(
    needWaitingDialog: Boolean,
    channel: String,
    mothed: String,
    argument: Message,
    response: GateWayReply.() -> Unit
) {
    sendTradeRequest(needWaitingDialog, REPLY_MULTI, channel, mothed, argument, response)
}

fun IConnectionManager.requestTradeMulti(
    channel: String,
    mothed: String,
    argument: Message,
    response: GateWayReply.() -> Unit
) {
    sendTradeRequest(true, REPLY_MULTI, channel, mothed, argument, response)
}

/**
 * Reply-kind codes put into each GRPCRequest: 1 for the single-record calls, 2 for the list calls.
 */
private const val REPLY_SINGLE = 1
private const val REPLY_MULTI = 2

private fun IConnectionManager.sendTradeRequest(
    needWaitingDialog: Boolean,
    replyType: Int,
    channel: String,
    mothed: String,
    argument: Message,
    response: GateWayReply.() -> Unit
) {
    val callback = object : IResponse {
        override fun onResponse(reply: GateWayReply) {
            // The reply becomes the receiver, so the caller's lambda reads GateWayReply members
            // directly.
            reply.response()
        }
    }
    // The argument travels as its serialized bytes together with its fully qualified protobuf type
    // name.
    sendRequest(
        GRPCRequest(
            10L, needWaitingDialog, 1, replyType, channel, mothed,
            argument.descriptorForType.fullName, argument.toByteArray(), callback
        )
    )
}
