/*
 * Extensions that bridge protobuf messages and the gateway connection. sendGrpcRequest serializes
 * a message into a GRPCRequest. The two reply converters turn a GateWayReply into a RequestResult.
 * Protobuf parse failures become the PARSE_ERROR result, and other failures become an error
 * carrying the reply's own code and message.
 */
package com.evtanix.component.wt.bse.base.data

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Message
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import stock.standard.StockStandard

fun IConnectionManager.sendGrpcRequest(
    requestFn: Int,
    replyType: Int,
    service: String,
    method: String,
    message: Message,
    response: IResponse
) {
    // Sends the message's fully qualified protobuf type name together with its serialized bytes.
    sendRequest(
        GRPCRequest(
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

fun <T> GateWayReply.toRequestResult(method: (ByteArray) -> T): RequestResult<T> {
    // Success needs code 0 and a non-empty payload. Code 0 with an empty payload falls through to
    // an error result that carries code 0.
    if (codeValue == 0 && serializeData.isNotEmpty()) {
        return try {
            RequestResult.success(method(serializeData))
        } catch (e: InvalidProtocolBufferException) {
            // Only InvalidProtocolBufferException is caught; any other exception thrown by method
            // propagates to the caller.
            RequestResult.parseErrorResult()
        }
    }
    return RequestResult.error(codeValue, messageValue)
}

fun <T> GateWayReply.toRequestResultList(method: (ByteString) -> T): RequestResult<List<T>> {
    return when (codeValue) {
        0 -> if (serializeData.isNotEmpty()) {
            try {
                val result = ArrayList<T>()
                // Unpacks a MultiReply and converts each record's bytes with method, keeping the
                // records in order.
                StockStandard.MultiReply.parseFrom(serializeData)
                    .recordList.forEach { bs ->
                        result.add(method(bs))
                    }
                RequestResult.success(result)
            } catch (e: InvalidProtocolBufferException) {
                RequestResult.parseErrorResult()
            }
        } else {
            RequestResult.error(codeValue, messageValue)
        }

        // Code 201 counts as success with an empty list, whereas code 0 with no payload is an
        // error.
        201 -> RequestResult.success(emptyList())
        else -> RequestResult.error(codeValue, messageValue)
    }
}
