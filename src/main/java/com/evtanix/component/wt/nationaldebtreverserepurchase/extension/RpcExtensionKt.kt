/*
 * Turns gateway replies into Result values and wraps protobuf messages into gRPC requests for a
 * connection manager. parseRecordList unpacks a StockStandard.MultiReply and runs each record's
 * ByteString through the caller's parser, while parseReply hands the whole payload to the caller's
 * parser. A reply counts as data only when its code is 0 and its bytes are non-empty. An
 * InvalidProtocolBufferException becomes parseError, and other codes become requestError carrying
 * the gateway's code and message.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.extension

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Message
import com.evtanix.component.base.Result
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import stock.standard.StockStandard

/**
 * Gateway code that parseRecordList turns into a successful empty list rather than an error;
 * parseReply has no such case and reports it through requestError.
 */
const val NO_DATA_CODE = 201

inline fun <T> GateWayReply.parseRecordList(method: (ByteString) -> T): Result<List<T>> =
    if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        try {
            // Only InvalidProtocolBufferException is caught, so any other exception thrown by
            // method propagates out of the call.
            Result.success(data = StockStandard.MultiReply.parseFrom(serializeBytes).recordList.map { method(it) })
        } catch (e: InvalidProtocolBufferException) {
            Result.parseError()
        }
    } else {
        // This branch also covers code 0 with empty bytes, which falls to else and yields
        // requestError(0, messageValue).
        when (codeValue) {
            NO_DATA_CODE -> Result.success(data = emptyList())
            else -> Result.requestError(codeValue, messageValue)
        }
    }

inline fun <T> GateWayReply.parseReply(method: (ByteArray) -> T): Result<T> =
    when (codeValue == 0 && serializeBytes.isNotEmpty()) {
        true -> try {
            Result.success(data = method(serializeBytes))
        } catch (e: InvalidProtocolBufferException) {
            Result.parseError()
        }

        false -> Result.requestError(codeValue, messageValue)
    }

fun IConnectionManager.sendRequest(
    requestFn: Int,
    replyType: Int,
    service: String,
    method: String,
    message: Message,
    response: IResponse,
) {
    // The message's full protobuf type name is sent alongside its serialized bytes in the
    // GRPCRequest.
    val requestClassName = message.descriptorForType.fullName
    val requestBytes = message.toByteArray()

    request(
        GRPCRequest(
            requestFn, // 函数号
            replyType,
            service, // 服务名
            method, // 方法名
            requestClassName, //请求类型
            requestBytes,
            response
        )
    )
}

// The call forms that pass the reply and the connection manager as the first argument.
@JvmName("parseRecordListOf")
inline fun <T> parseRecordList(reply: GateWayReply, method: (ByteString) -> T): Result<List<T>> =
    reply.parseRecordList(method)

@JvmName("parseReplyOf")
inline fun <T> parseReply(reply: GateWayReply, method: (ByteArray) -> T): Result<T> = reply.parseReply(method)

/**
 * Each of these three needs a JvmName because an extension function compiles to a static method
 * whose first parameter is the receiver, so it would have the same JVM signature as its
 * non-extension twin.
 */
@JvmName("sendRequestOver")
fun sendRequest(
    connectionManager: IConnectionManager,
    requestFn: Int,
    replyType: Int,
    service: String,
    method: String,
    message: Message,
    response: IResponse,
) = connectionManager.sendRequest(requestFn, replyType, service, method, message, response)
