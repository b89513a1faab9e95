/*
 * Sends protobuf messages as GRPCRequest objects through an IConnectionManager and turns
 * GateWayReply objects into RequestResult values. sendRequest fixes the timeout at 10 seconds and
 * shows a waiting dialog, then delegates to sendRequestWithTimeout. parseResult decodes a single
 * body with the caller's function. parseResultList unwraps a StockStandard.MultiReply and maps
 * each record. In both, protobuf parse failures become errorParse, and non-success codes become
 * error with the reply's code and message.
 */
package com.evtanix.component.wt.neeq.base.data

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Message
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import stock.standard.StockStandard

fun IConnectionManager.sendRequest(
    requestFn: Int,
    replyType: Int,
    service: String,
    method: String,
    message: Message,
    response: IResponse,
) {
    // Fixed defaults: a 10-second timeout and the waiting dialog shown.
    sendRequestWithTimeout(timeoutSeconds = 10L, needWaitingDialog = true, requestFn = requestFn, replyType = replyType, service = service, method = method, message = message, response = response)
}

fun IConnectionManager.sendRequestWithTimeout(
    timeoutSeconds: Long = 10L,
    needWaitingDialog: Boolean,
    requestFn: Int,
    replyType: Int,
    service: String,
    method: String,
    message: Message,
    response: IResponse,
) {
    // The message's full protobuf type name and its serialized bytes are packed with the routing
    // fields into one request; the argument order follows the GRPCRequest constructor.
    val request = GRPCRequest(
        timeoutSeconds,
        needWaitingDialog,
        requestFn,
        replyType,
        service,
        method,
        message.descriptorForType.fullName,
        message.toByteArray(),
        response,
    )
    request(request)
}

inline fun <T> GateWayReply.parseResult(method: (ByteArray) -> T): RequestResult<T> {
    // Success needs code 0 and a non-empty body; code 0 with an empty body falls to the else
    // branch and returns error(0, messageValue).
    if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        try {
            return RequestResult.success(method(serializeBytes))
        } catch (e: InvalidProtocolBufferException) {
            return RequestResult.errorParse()
        }
    } else {
        return RequestResult.error(codeValue, messageValue)
    }
}

inline fun <T> GateWayReply.parseResultList(method: (ByteString) -> T): RequestResult<List<T>> {
    when (codeValue) {
        0 -> {
            if (serializeBytes.isNotEmpty()) {
                try {
                    val list = mutableListOf<T>()
                    // The body is one MultiReply whose records are mapped by method in order.
                    val multiReply = StockStandard.MultiReply.parseFrom(serializeBytes)
                    multiReply.recordList.forEach {
                        list.add(method(it))
                    }
                    return RequestResult.success(list)
                } catch (e: InvalidProtocolBufferException) {
                    return RequestResult.errorParse()
                }
            } else {
                // Code 0 with an empty body is an error here, unlike code 201.
                return RequestResult.error(codeValue, messageValue)
            }
        }

        201 -> {
            // 201 表示查询结果为空
            return RequestResult.success(emptyList())
        }

        else -> {
            return RequestResult.error(codeValue, messageValue)
        }
    }
}
