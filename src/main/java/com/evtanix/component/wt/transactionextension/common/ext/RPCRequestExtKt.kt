/*
 * Wraps protobuf messages as gateway gRPC requests. Each one carries the message's full type name
 * from its descriptor and its serialized bytes, and passes the reply callback through unchanged.
 * The request and notify forms differ only in the second constructor argument. The multi and
 * single trade helpers pick one form each and run the reply as the receiver of the caller's
 * lambda.
 */
package com.evtanix.component.wt.transactionextension.common.ext

import com.google.protobuf.Message
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest

internal fun IConnectionManager.sendRpcRequest(service: String, method: String, message: Message, response: (reply: GateWayReply) -> Unit) {
    val fullName = message.descriptorForType.fullName
    val serialize = message.toByteArray()
    val request = GRPCRequest(
        1,
        2,
        service,
        method,
        fullName,
        serialize
    ) { reply -> response(reply) }
    // Nothing is returned; the outcome reaches the caller only through the response callback.
    sendRequest(request)
}

/**
 * 发送RPC请求通知
 */
internal fun IConnectionManager.sendRpcNotify(service: String, method: String, message: Message, response: (reply: GateWayReply) -> Unit) {
    val fullName = message.descriptorForType.fullName
    val serialize = message.toByteArray()
    val request = GRPCRequest(
        1,
        1,
        service,
        method,
        fullName,
        serialize
    ) { reply -> response(reply) }
    sendRequest(request)
}

/**
 * 交易服务请求，多条应答：应答到达后以接收者形式交给 response
 */
internal fun IConnectionManager.requestTradeMulti(service: String, method: String, message: Message, response: GateWayReply.() -> Unit) {
    // Multi-reply trade calls use the request form, sendRpcRequest.
    sendRpcRequest(service, method, message) { reply -> reply.response() }
}

/**
 * 交易服务请求，单条应答：应答到达后以接收者形式交给 response
 */
internal fun IConnectionManager.requestTradeSingle(service: String, method: String, message: Message, response: GateWayReply.() -> Unit) {
    // Single-reply trade calls use the notify form, sendRpcNotify.
    sendRpcNotify(service, method, message) { reply -> reply.response() }
}
