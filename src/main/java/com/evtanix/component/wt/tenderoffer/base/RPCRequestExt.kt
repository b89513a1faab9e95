/*
 * Wraps gateway calls. sendRequest serializes a protobuf message into a GRPCRequest, and the
 * connection manager later hands a GateWayReply to the supplied IResponse. The parse helpers turn
 * that reply into a RequestResult. parseReply decodes a single payload, and parseReplyList unpacks
 * the records of a StockStandard.MultiReply. Protobuf decoding failures become PARSE_ERROR
 * results. Gateway failures carry the gateway's own code and message.
 */
package com.evtanix.component.wt.tenderoffer.base

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Message
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import stock.standard.StockStandard

/**
 * 解析返回数据，转为单个数据结构
 */
fun <T> GateWayReply.parseReply(method: (ByteArray) -> T): RequestResult<T> {
    // Success needs both a zero code and a non-empty payload. A zero code with an empty payload
    // falls to the else branch and produces an Error whose code is 0.
    return if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        try {
            RequestResult.success(method(serializeBytes))
        } catch (e: InvalidProtocolBufferException) {
            // Only InvalidProtocolBufferException is caught here. Any other exception thrown by
            // method reaches the caller.
            RequestResult.parseErrorResult()
        }
    } else {
        RequestResult.error(codeValue, messageValue)
    }
}

/**
 * 请求接口逻辑封装
 */
fun IConnectionManager.sendRequest(
    requestFn: Int,
    replyType: Int,
    service: String,
    method: String,
    message: com.google.protobuf.Message,
    response: IResponse,
    timeoutSeconds: Long = 10L
) {
    // The message's full descriptor name travels with its bytes, so the receiving side can tell
    // which protobuf type was sent. The timeout defaults to 10 seconds.
    this.request(
        GRPCRequest(
            timeoutSeconds,
            requestFn,
            replyType,
            service,
            method,
            message.descriptorForType.fullName,
            message.toByteArray(),
            response
        )
    )
}

/**
 * 解析返回数据，转为列表数据结构
 */
fun <T> GateWayReply.parseReplyList(method: (ByteString) -> T): RequestResult<List<T>> {
    return when (codeValue) {
        0 -> {
            when {
                serializeBytes.isNotEmpty() -> {
                    try {
                        val list = ArrayList<T>()
                        // Each record is decoded by method in order, so the list keeps the order
                        // of the records. If any one record fails to parse, the whole list is
                        // discarded.
                        StockStandard.MultiReply
                            .parseFrom(serializeBytes)
                            .recordList
                            .forEach {
                                list += method(it)
                            }
                        RequestResult.success(list)
                    } catch (e: InvalidProtocolBufferException) {
                        RequestResult.parseErrorResult()
                    }
                }
                else -> {
                    // Code 0 with no bytes is reported as an error carrying code 0 rather than as
                    // an empty list.
                    RequestResult.error(codeValue, messageValue)
                }
            }
        }
        // Code 201 is treated as a successful empty result, so callers see an empty list rather
        // than an error.
        201 -> {
            RequestResult.success(emptyList())
        }
        else -> {
            RequestResult.error(codeValue, messageValue)
        }
    }
}
