/*
 * Sends protobuf messages through the connection manager and turns gateway replies into Result
 * values. request and requestStream serialize the message together with its descriptor's full
 * name, forward each reply to the callback, and choose between two GRPCRequest constructors by
 * needWaitingDialog. toResult decodes a single reply, and parsePageResult decodes a MultiReply
 * into a PageModel. applyLastItemPageKey then copies the last record's String flag into
 * positionString for the next page load.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.extension

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Message
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.margintransaction.feature.extension.ERROR
import com.evtanix.component.wt.margintransaction.feature.extension.customError
import com.evtanix.component.wt.margintransaction.feature.extension.noMulListData
import com.evtanix.component.wt.margintransaction.feature.extension.noStockholder
import com.evtanix.component.wt.margintransaction.rpc.feature.SupportPageLoad
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest

import stock.standard.StockStandard

/**
 * 请求Request网关，自定义requestFN
 */
fun IConnectionManager.request(
    service: String,
    method: String,
    message: Message,
    requestFN: Int = 1,
    needWaitingDialog: Boolean = true,
    response: ((reply: GateWayReply) -> Unit)
) {
    // Both branches send the same service, method, type name and bytes. Only the constructor
    // differs, the other branch taking 10L and false as extra leading arguments.
    if (needWaitingDialog) {
        request(
            GRPCRequest(
                requestFN,
                1,
                service,
                method,
                message.descriptorForType.fullName,
                message.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        response.invoke(reply)
                    }
                }
            )
        )
    } else {
        request(
            GRPCRequest(
                10L,
                false,
                requestFN,
                1,
                service,
                method,
                message.descriptorForType.fullName,
                message.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        response.invoke(reply)
                    }
                }
            )
        )
    }
}

/**
 * 请求Request网关
 */
fun IConnectionManager.requestStream(
    service: String,
    method: String,
    message: Message,
    needWaitingDialog: Boolean = true,
    response: ((reply: GateWayReply) -> Unit)
) {
    // Same as request, except that requestFN is fixed at 1 and the second numeric argument is 2
    // instead of 1.
    if (needWaitingDialog) {
        request(
            GRPCRequest(
                1,
                2,
                service,
                method,
                message.descriptorForType.fullName,
                message.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        response.invoke(reply)
                    }
                }
            )
        )
    } else {
        request(
            GRPCRequest(
                10L,
                false,
                1,
                2,
                service,
                method,
                message.descriptorForType.fullName,
                message.toByteArray(),
                object : IResponse {
                    override fun onResponse(reply: GateWayReply) {
                        response.invoke(reply)
                    }
                }
            )
        )
    }
}

/**
 * 网关返回数据GateWayReply 转化统一自定义的Result<T>
 */
fun <T> GateWayReply.toResult(method: (ByteArray) -> T): Result<T> {
    // Decoding runs only when codeValue is 0 and serializeBytes is non-empty, so code 0 with an
    // empty body falls to customError carrying code 0 and messageValue.
    return when {
        codeValue == 0 && serializeBytes.isNotEmpty() -> {
            try {
                val dataValue = method.invoke(this.serializeBytes)
                Result.success(data = dataValue)
            } catch (e: InvalidProtocolBufferException) {
                // A protobuf parse failure inside method is reported as noStockholder, while other
                // exceptions from method are not caught here.
                Result.noStockholder()
            }
        }
        else -> Result.customError(customCode = codeValue, customMessage = messageValue)
    }
}

fun <T> GateWayReply.parsePageResult(method: (ByteString) -> T): Result<PageModel<T>> {
    return when {
        codeValue == 0 && serializeBytes.isNotEmpty() -> {
            try {
                val dataValue = arrayListOf<T>()
                // Each record's ByteString is decoded by method in reply order, so an empty
                // recordList yields an empty PageModel whose positionString is left unchanged.
                stock.standard.StockStandard.MultiReply.parseFrom(this.serializeBytes).recordList.forEach {
                    dataValue.add(method.invoke(it))
                }
                PageModel(dataValue).apply { applyLastItemPageKey() }.let { Result.success(data = it) }
            } catch (e: InvalidProtocolBufferException) {
                Result.noStockholder()
            }
        }
        // This is checked only after the success case, so this code maps to noMulListData and any
        // other non-zero code maps to customError.
        codeValue == ERROR.NO_MULLIST_DATA.code -> Result.noMulListData()
        else -> Result.customError(customCode = codeValue, customMessage = messageValue)
    }
}

/**
 * 列表分页加载，如果列表最后一条数据实现了兼容分页接口，自动获取最后一条数据的分页key
 */
fun <T> PageModel<T>.applyLastItemPageKey() {
    if (data.isNotEmpty()) {
        // Only the last item is inspected. If it does not implement SupportPageLoad, or getFlag
        // returns null or a non-String, positionString keeps its old value. For example, three
        // items whose last returns "p3" set positionString to "p3".
        val lastItem = data[data.size - 1] as? SupportPageLoad<*>
        val nextFlag = lastItem?.getFlag()
        if (nextFlag is String) {
            positionString = nextFlag
        }
    }
}
