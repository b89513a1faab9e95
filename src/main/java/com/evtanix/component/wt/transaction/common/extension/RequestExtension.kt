/*
 * Sends protobuf messages through the connection manager as gateway gRPC requests and turns
 * gateway replies into Result values. The send helpers serialize the message, pair it with its
 * full descriptor name and wrap the callback lambda in an IResponse. The parse helpers accept a
 * reply only when its code is 0 and its payload is non-empty. List results decode a
 * StockStandard.MultiReply and pass each record through a mapper supplied by the caller. Paged
 * results also take their next-page marker from the last record.
 */
package com.evtanix.component.wt.transaction.common.extension

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Message
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.transaction.common.PageModelWithHeader
import com.evtanix.component.wt.transaction.common.SupportPageLoad
import com.evtanix.component.wt.transaction.query.datasource.bean.RPCCommissionBean
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.tableconvertor.compact.toQueryModel
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import stock.standard.StockStandard

/**
 * [needWaitingDialog]: 发起请求时，是否显示等待弹窗
 */
fun IConnectionManager.sendGrpcRequest(
    needWaitingDialog: Boolean,
    service: String,
    method: String,
    message: Message,
    response: (GateWayReply) -> Unit
) {
    // Always uses a 10 second timeout.
    sendGrpcRequestWithTimeout(10, needWaitingDialog, service, method, message, response)
}

fun IConnectionManager.sendGrpcRequestWithDialog(
    service: String,
    method: String,
    message: Message,
    response: (GateWayReply) -> Unit
) {
    sendGrpcRequestWithTimeout(10, true, service, method, message, response)
}

fun IConnectionManager.sendGrpcRequestWithTimeout(
    timeoutSeconds: Long = 10,
    needWaitingDialog: Boolean = true,
    service: String,
    method: String,
    message: Message,
    response: (GateWayReply) -> Unit
) {
    // Adapts the lambda to the IResponse interface that the request expects.
    val iResponse = object : IResponse {
        override fun onResponse(reply: GateWayReply) {
            response(reply)
        }
    }
    // The payload is the message's wire bytes, sent together with the full name of its descriptor.
    val request = GRPCRequest(timeoutSeconds, needWaitingDialog, 1, 1,
        service, method, message.descriptorForType.fullName, message.toByteArray(), iResponse)
    sendRequest(request)
}

fun IConnectionManager.sendGrpcRequestSimple(
    service: String,
    method: String,
    message: Message,
    response: (GateWayReply) -> Unit
) {
    val iResponse = object : IResponse {
        override fun onResponse(reply: GateWayReply) {
            response(reply)
        }
    }
    // Uses the shorter GRPCRequest constructor, so no timeout or waiting-dialog flag is passed
    // from here.
    val request = GRPCRequest(
        1, 2,
        service, method,
        message.descriptorForType.fullName, message.toByteArray(), iResponse
    )
    sendRequest(request)
}

internal fun <T> GateWayReply.parseResult(method: (ByteArray) -> T?): Result<T> {
    // A code of 0 with an empty payload is reported as requestFailure with code 0, not as success.
    return if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        try {
            // The mapper may return null, and that null is passed on as the success data.
            Result.success<T>(data = method(serializeBytes))
        } catch (e: InvalidProtocolBufferException) {
            // Only InvalidProtocolBufferException is caught; other exceptions from the mapper
            // propagate to the caller.
            Result.noStockholderFailure()
        }
    } else {
        Result.requestFailure(codeValue, messageValue)
    }
}

internal fun <T> GateWayReply.parsePageModelResult(factory: ITableConvertorFactory<T>, method: (ByteString) -> T): Result<PageModel<T>> {
    return if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        try {
            val data = ArrayList<T>()
            // Records are mapped in reply order. For example, a reply with three records yields a
            // list of three items, and the third item supplies the paging marker.
            for (record in StockStandard.MultiReply.parseFrom(serializeBytes).recordList) {
                data.add(method(record))
            }
            val recordKeys = data.map { item ->
                (item as? RPCCommissionBean)?.recordKey
            }
            val pageModel = PageModel(data)
            // Must run after data is filled, because it reads the last element.
            pageModel.applyPageLoadKey()
            pageModel.queryModel = factory.toQueryModel(data, "rowData")
            Result.success(data = pageModel)
        } catch (e: InvalidProtocolBufferException) {
            Result.noStockholderFailure()
        }
    } else if (codeValue == ERROR.NO_MULLIST_DATA.code) {
        // The NO_MULLIST_DATA code gets its own failure result instead of the generic
        // requestFailure.
        Result.noMullistDataFailure()
    } else {
        Result.requestFailure(codeValue, messageValue)
    }
}

/**
 * Decodes the reply the same way as parsePageModelResult but returns only the table model, with no
 * paging marker; rowDataKey defaults to rowData.
 */
internal fun <T> GateWayReply.parseQueryModelResult(factory: ITableConvertorFactory<T>, rowDataKey: String = "rowData", method: (ByteString) -> T): Result<HXQueryModel> {
    return if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        try {
            val data = ArrayList<T>()
            for (record in StockStandard.MultiReply.parseFrom(serializeBytes).recordList) {
                data.add(method(record))
            }
            Result.success(data = factory.toQueryModel(data, rowDataKey))
        } catch (e: InvalidProtocolBufferException) {
            Result.noStockholderFailure()
        }
    } else if (codeValue == ERROR.NO_MULLIST_DATA.code) {
        Result.noMullistDataFailure()
    } else {
        Result.requestFailure(codeValue, messageValue)
    }
}

/**
 * Sets positionString from the last item's flag when that item implements SupportPageLoad and the
 * flag is a String. An empty list, another item type, or a null or non-String flag leaves
 * positionString unchanged.
 */
internal fun <T> PageModel<T>.applyPageLoadKey() {
    if (this.data.isEmpty()) return
    val lastData = this.data[this.data.size - 1]
    if (lastData is SupportPageLoad<*>) {
        lastData.flag?.let {
            if (it is String) {
                // 直接使用string类型的key作为标记
                positionString = it
            }
        }
    }
}

/**
 * Follows the same rule as applyPageLoadKey, applied to PageModelWithHeader.
 */
internal fun <T> PageModelWithHeader<T>.applyHeaderPageLoadKey() {
    if (data.isEmpty()) return
    val lastData = data[data.size - 1]
    if (lastData is SupportPageLoad<*>) {
        lastData.flag?.let {
            if (it is String) {
                // 直接使用string类型的key作为标记
                positionString = it
            }
        }
    }
}
