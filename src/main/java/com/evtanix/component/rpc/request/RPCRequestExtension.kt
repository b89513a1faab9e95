/*
 * Sends gRPC calls through the connection manager and turns gateway replies into Result values.
 * sendGrpcRequest packs the message's full type name and serialized bytes into a GRPCRequest and
 * passes the reply to the given handler. The three parse functions decode such a reply as a single
 * object, a plain list or a paged list. Each treats code 0 as success, turns an empty payload into
 * success with null data, and maps protobuf decoding failures to parseError.
 */
package com.evtanix.component.rpc.request

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Message
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import stock.standard.StockStandard

/***
 * GRPC 特殊业务错误码，用于返回成功但是没有查询到相应的业务数据
 */
const val SPECIAL_ERROR_CODE = 2_01

/**
 * 服务请求
 */
fun IConnectionManager.sendGrpcRequest(
        requestFn: Int,
        replyType: Int,
        service: String,
        method: String,
        message: Message,
        handler: (reply: GateWayReply) -> Unit
){
    // The request carries the descriptor's full type name next to the raw bytes, so the type
    // travels with the payload; the reply reaches handler through the anonymous IResponse.
    this.sendRequest(GRPCRequest(
            requestFn,
            replyType,
            service,
            method,
            message.descriptorForType.fullName,
            message.toByteArray(),
            object : IResponse{
                override fun onResponse(reply: GateWayReply) {
                    handler.invoke(reply)
                }
            }
    ))
}

/**
 * 与结果类型有关的扩展方法
 */


fun <T> GateWayReply.parseResult(method:(ByteArray) -> T) : Result<T> {
    // Only code 0 counts as success here; unlike the two list parsers, SPECIAL_ERROR_CODE (201) is
    // not handled apart and ends in the error branch.
    return if (codeValue == 0){
        // An empty payload gives success with null data and method is never invoked.
        if (serializeBytes.size == 0){
            Result.success(data = null)
        }else {
            try {
                Result.success(data = method(serializeBytes))
            }catch (e: InvalidProtocolBufferException){
                // Only InvalidProtocolBufferException becomes parseError (-42001); any other
                // exception thrown by method reaches the caller.
                Result.parseError<T>()
            }
        }
    }else{
        Result.error(errorCode = codeValue,errorMessage = messageValue)
    }
}


/**
 * 既定数据集合类型(基础类型服务)
 */
fun <T> GateWayReply.parseResultList(method:(ByteString) -> T) : Result<List<T>> {
    return if (codeValue == 0){
        if (serializeBytes.size == 0){
            Result.success(data = null)
        }else {
            try {
                // The payload is a MultiReply whose records are each passed as raw bytes to method
                // in order; zero records give an empty list, not null.
                Result.success(data = StockStandard.MultiReply.parseFrom(serializeBytes).recordList.map {
                    method(it)
                }.toMutableList())
            }catch (e: InvalidProtocolBufferException){
                Result.parseError<List<T>>()
            }
        }
    }else if (codeValue == SPECIAL_ERROR_CODE){

        /**封装非业务错误内正常返回**/
        Result.success(successCode = codeValue, data = null)

    }else{
        Result.error(errorCode = codeValue,errorMessage = messageValue)
    }
}
/**分页列表数据**/
fun <T> GateWayReply.parsePageResult(method:(ByteString,PageModelPosition) -> T) : Result<PageModel<T>> {
    return if (codeValue == 0){
        if (serializeBytes.size == 0){
            Result.success(data = null)
        }else {
            try {
                // One holder is shared by all records, so each call of method may overwrite
                // positionString and the last write wins; e.g. records A, B, C where only B writes
                // "p2" give a page position of "p2", and no writes leave it as an empty string.
                val mPageModelPosition = PageModelPosition()
                val resultList = StockStandard.MultiReply.parseFrom(serializeBytes).recordList.map {
                    method(it,mPageModelPosition)
                }

                Result.success(data = PageModel(data = resultList,positionString = mPageModelPosition.positionString))

            }catch (e: InvalidProtocolBufferException){
                Result.parseError<PageModel<T>>()
            }
        }
    }else if (codeValue == SPECIAL_ERROR_CODE){
        /**封装非业务错误内正常返回**/
        Result.success(successCode = codeValue, data = null)
    }else{
        Result.error(errorCode = codeValue,errorMessage = messageValue)
    }
}
