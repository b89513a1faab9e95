/*
 * Builds gateway requests from protobuf messages and turns gateway replies into Result values for
 * callers. Each sender serializes the message, passes its descriptor's full name as the message
 * type, and hands a GRPCRequest to IConnectionManager.request. Each sender sets the reply
 * callback, either directly, through a lambda, or by resuming a coroutine. The reply converters
 * treat a reply as data only when codeValue is 0 and the payload is non-empty. Multi-record
 * payloads are parsed as MultiReply, and each record is mapped by the caller's function. The paged
 * variants then copy the last row's page flag into positionString, and each variant handles
 * failure codes in its own way.
 */
package com.evtanix.component.wt.hkstockconnect

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.Message
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.PageModelForQuery
import com.evtanix.component.wt.hkstockconnect.datasource.base.PageModelWithHead
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.bean.SupportPageLoad
import com.evtanix.component.wt.hkstockconnect.extension.ERROR.NO_MULLIST_DATA
import com.evtanix.component.wt.hkstockconnect.extension.defaultError
import com.evtanix.component.wt.hkstockconnect.extension.errorWithCode
import com.evtanix.component.wt.hkstockconnect.extension.noMullistDataError
import com.evtanix.component.wt.hkstockconnect.extension.requestError
import com.evtanix.lib.communication.IConnectionManager
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.lib.connection.reply.IResponse
import com.evtanix.lib.connection.request.GRPCRequest
import com.evtanix.tableconvertor.compact.toQueryModel
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import stock.standard.StockStandard.MultiReply
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The coroutine stays suspended until onResponse runs and resumes with the reply. If the manager
 * never calls back, the caller waits indefinitely. If it calls back twice, the second resume
 * throws IllegalStateException, because a continuation can be resumed only once.
 */
suspend fun IConnectionManager.requestAwait(
    requestFn: Int,
    replyType: Int,
    service: String,
    method: String,
    message: Message
): GateWayReply = suspendCoroutine { continuation ->
    val msgType = message.descriptorForType.fullName
    // The bytes are produced before the request is built, so a serialization failure throws here
    // and no request is sent.
    val serializeBytes = message.toByteArray()
    request(
        GRPCRequest(requestFn, replyType, service, method, msgType, serializeBytes,
            object : IResponse {
                override fun onResponse(reply: GateWayReply) {
                    continuation.resume(reply)
                }
            }
        )
    )
}


/**
 * A reply with code 0 but an empty payload does not count as success. It falls into the else
 * branch and is reported through the code checks below.
 */
fun <T> GateWayReply.toListResult(method: ((bytes: ByteString) -> T)): Result<List<T>> {
    if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        try {
            val multiReply = MultiReply.parseFrom(serializeBytes)
            val datas = ArrayList<T>()

            multiReply.recordList.forEach {
                // The mapper runs once per record, in record order. If it throws
                // InvalidProtocolBufferException, for example from a nested parseFrom, that
                // exception is caught below. Any other exception is not caught and reaches the
                // caller.
                val fundFlowModel = method.invoke(it)
                datas.add(fundFlowModel)
            }
            return Result.success(0, null, datas)

        } catch (e: InvalidProtocolBufferException) {
            // A parse failure in MultiReply or in any record discards the records mapped so far.
            // The caller gets only defaultError.
            return Result.defaultError()
        }

    } else {
        // The "no data" code gets its own Result. Every other failure keeps the gateway's code and
        // message through errorWithCode. This is the only difference from toListResultOrError,
        // which uses requestError here.
        return if(codeValue == NO_MULLIST_DATA.code){//暂无相应数据
            Result.noMullistDataError()
        }else{
            Result.errorWithCode(codeValue, messageValue)
        }
    }
}

fun <T> GateWayReply.toPageResult(method: ((bytes: ByteString) -> T)): Result<PageModel<T>> {
    if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        try {
            val multiReply = MultiReply.parseFrom(serializeBytes)
            val datas = ArrayList<T>()
            multiReply.recordList.forEach {
                val model = method.invoke(it)
                datas.add(model)
            }
            // The page token is taken only after all records are mapped, because
            // applyLastPageToken reads the final element of data.
            val pageModel = PageModel(datas).apply {
                applyLastPageToken()
            }
            return Result.success(0, null, pageModel)
        } catch (e: InvalidProtocolBufferException) {
            return Result.defaultError()
        }
    } else {
        return if(codeValue == NO_MULLIST_DATA.code){//暂无相应数据
            Result.noMullistDataError()
        } else{
            // Unlike toListResult, failures other than "no data" go through requestError rather
            // than errorWithCode.
            Result.requestError(codeValue, messageValue)
        }
    }
}

/**
 * Only the last element is inspected. With rows whose flags are "a", "b" and "c", positionString
 * becomes "c". If the list is empty, the last row does not implement SupportPageLoad, or its flag
 * is null or not a String, positionString is left unchanged.
 */
fun <T> PageModel<T>.applyLastPageToken() {
    if (data.isNotEmpty()) {
        data[data.size - 1].let { model ->
            if (model is SupportPageLoad<*>) {
                model.getPageFlag()?.let { pageToken ->
                    if (pageToken is String) {
                        positionString = pageToken
                    }
                }
            }
        }
    }
}

/**
 * Same rule as applyLastPageToken, applied to PageModelForQuery.
 */
fun <T> PageModelForQuery<T>.applyLastPageTokenForQuery() {
    if (data.isNotEmpty()) {
        data[data.size - 1].let { model ->
            if (model is SupportPageLoad<*>) {
                model.getPageFlag()?.let { pageToken ->
                    if (pageToken is String) {
                        positionString = pageToken
                    }
                }
            }
        }
    }
}

/**
 * The whole payload goes to the mapper as raw bytes; there is no MultiReply unwrapping. Any
 * non-success reply, including "no data" and a code 0 reply with an empty payload, goes to
 * errorWithCode.
 */
fun <T> GateWayReply.toSingleResult(method: ((bytes: ByteArray) -> T)): Result<T> {
    return if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        try {
            val result = method.invoke(serializeBytes)
            Result.success(0, null, result)
        } catch (e: InvalidProtocolBufferException) {
            Result.defaultError()
        }
    } else {
        return Result.errorWithCode(codeValue, messageValue)
    }
}

/**
 * 多个列表数据，0和非0都单独处理
 * */
fun <T> GateWayReply.toListResultOrError(method: ((bytes: ByteString) -> T)): Result<List<T>> {
    if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        try {
            val multiReply = MultiReply.parseFrom(serializeBytes)
            val datas = ArrayList<T>()

            multiReply.recordList.forEach {
                val fundFlowModel = method.invoke(it)
                datas.add(fundFlowModel)
            }
            return Result.success(0, null, datas)

        } catch (e: InvalidProtocolBufferException) {
            return Result.defaultError()
        }
    } else {
        return if(codeValue == NO_MULLIST_DATA.code){//暂无相应数据
            Result.noMullistDataError()
        } else{
            Result.requestError(codeValue, messageValue)
        }
    }
}

/**
 * head() is called on success and on "no data", so each of those results carries a header object.
 * It is not called when any other error code arrives.
 */
fun <T : Any, H> GateWayReply.toPageWithHeadResult(
    method: ((bytes: ByteString) -> T),
    head: (() -> H)
): Result<PageModelWithHead<T, H>> {
    if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        try {
            val multiReply = MultiReply.parseFrom(serializeBytes)
            val datas = ArrayList<T>()
            multiReply.recordList.forEach {
                val fundFlowModel = method.invoke(it)
                datas.add(fundFlowModel)
            }
            return Result.success(
                0,
                null,
                PageModelWithHead<T, H>(datas, head()).apply { applyLastPageTokenWithHead() })
        } catch (e: InvalidProtocolBufferException) {
            return Result.defaultError()
        }
    } else {
        return if(codeValue == NO_MULLIST_DATA.code){//暂无相应数据
            // "No data" is returned as an error that still carries an empty row list plus the
            // header, instead of a bare error.
            Result.error(NO_MULLIST_DATA.code, NO_MULLIST_DATA.message, PageModelWithHead(emptyList(), head()))
        } else{
            Result.requestError(codeValue, messageValue)
        }
    }

}

/**
 * Same last-row rule as applyLastPageToken, applied to rows.
 */
fun <T : Any, H> PageModelWithHead<T, H>.applyLastPageTokenWithHead() {
    if (rows.isNotEmpty()) {
        rows[rows.size - 1].let { model ->
            if (model is SupportPageLoad<*>) {
                model.getPageFlag()?.let { pageToken ->
                    if (pageToken is String) {
                        positionString = pageToken
                    }
                }
            }
        }
    }
}


/**
 * 基于 tableConvertor 转换的 PageModel
 * 解析Proto数据至 RPCImpl对象 (列表排版数据使用)
 * RPCImpl 是 T 的实现类
 *
 * @param factory         表格转换工厂
 * @param method          方法，用来将数据（ByteString）# 转化成 实体类（RPCModel）
 * @return                Result<PageModel<T>>
 */
@Suppress("UNCHECKED_CAST")
fun <T, RPCImpl : T> GateWayReply.toPageModelWithTableResult(
    factory: ITableConvertorFactory<RPCImpl>,
    method: ((bytes: ByteString) -> RPCImpl)
): Result<PageModel<T>> {
    // Code 0 with an empty payload is reported as requestError(0, messageValue). The "no data"
    // code is not special-cased in this function.
    if (codeValue == 0) {
        if (serializeBytes.isEmpty()) {
            return Result.requestError(codeValue, messageValue)
        }
        try {
            val multiReply = MultiReply.parseFrom(serializeBytes)
            val datas = ArrayList<RPCImpl>()
            multiReply.recordList.forEach {
                val model = method.invoke(it)
                datas.add(model)
            }
            // The RPCImpl list is used as the PageModel<T> data, which works because RPCImpl is a
            // subtype of T. The factory builds queryModel from the concrete list under the
            // "rowData" key, before the page token is applied.
            val pageModel = PageModel<T>(datas).apply {
                queryModel = (factory.toQueryModel(datas, "rowData"))
                applyLastPageToken()
            }
            return Result.success(0, null, pageModel)
        } catch (e: InvalidProtocolBufferException) {
            return Result.defaultError()
        }

    } else {
        return when (codeValue) {
            // Code 201 is returned as success with code 201 and an empty page, whose queryModel is
            // built from an empty list.
            201 -> {
                val pageModel = PageModel<T>(emptyList()).apply { queryModel = (factory.toQueryModel(emptyList<RPCImpl>(), "rowData")) }
                Result.success<PageModel<T>>(codeValue, null, pageModel)
            }
            else -> {
                // Every other non-zero code still yields a PageModel with an empty table model,
                // attached to an error Result, so the caller receives data on both outcomes.
                val pageModel = PageModel<T>(emptyList()).apply { queryModel = (factory.toQueryModel(emptyList<RPCImpl>(), "rowData")) }
                Result.error<PageModel<T>>(codeValue, messageValue, pageModel)
            }
        }
    }
}


/**
 * 基于 tableConvertor 转换的
 * 解析Proto数据至 RPCImpl对象 (列表排版数据使用)
 * RPCImpl 是 T 的实现类
 *
 * @param factory         表格转换工厂
 * @param method          方法，用来将数据（ByteString）# 转化成 实体类（RPCModel）
 * @return                Result<PageModelForQuery<T>>
 */
@Suppress("UNCHECKED_CAST")
fun <T, RPCImpl : T> GateWayReply.toPageForQueryResult(
    factory: ITableConvertorFactory<RPCImpl>,
    method: ((bytes: ByteString) -> RPCImpl)
): Result<PageModelForQuery<T>> {
    if (codeValue == 0) {
        if (serializeBytes.isEmpty()) {
            // Here code 0 with an empty payload is a success whose data is null, whereas
            // toPageModelWithTableResult returns an error in the same case.
            return Result.success(0, null, null)
        }
        try {
            val multiReply = MultiReply.parseFrom(serializeBytes)
            val datas = ArrayList<RPCImpl>()
            multiReply.recordList.forEach {
                val model = method.invoke(it)
                datas.add(model)
            }
            // Unlike PageModel, the query model is a constructor argument. The token is then
            // applied through applyLastPageTokenForQuery.
            val pageModel = PageModelForQuery<T>(datas, factory.toQueryModel(datas, "rowData")).apply {
                applyLastPageTokenForQuery()
            }
            return Result.success(0, null, pageModel)
        } catch (e: InvalidProtocolBufferException) {
            return Result.defaultError()
        }

    } else {
        return when (codeValue) {
            201 -> {
                // Code 201 is treated the same way as in toPageModelWithTableResult: success
                // carrying an empty list and an empty table model.
                val pageModel = PageModelForQuery<T>(emptyList(), factory.toQueryModel(emptyList<RPCImpl>(), "rowData"))
                Result.success<PageModelForQuery<T>>(codeValue, null, pageModel)
            }
            else -> {
                val item = PageModelForQuery<T>(emptyList(), factory.toQueryModel(emptyList<RPCImpl>(), "rowData"))
                Result.error<PageModelForQuery<T>>(
                    codeValue,
                    messageValue,
                    item
                )
            }
        }
    }
}


/**
 * 发送rpc请求，带返回值
 */
fun IConnectionManager.sendRequest(
    requestFn: Int,
    replyType: Int,
    service: String,
    method: String,
    message: Message,
    response: IResponse,
) {
    // The caller's IResponse is passed through unchanged, so its onResponse receives the raw
    // GateWayReply.
    val msgType = message.descriptorForType.fullName
    val serializeBytes = message.toByteArray()
    request(
        GRPCRequest(requestFn, replyType, service, method, msgType, serializeBytes, response)
    )
}

/**
 * 发送rpc请求，带返回值
 */
fun IConnectionManager.sendRequestWithCallback(
    requestFn: Int,
    replyType: Int,
    service: String,
    method: String,
    message: Message,
    response: ((response: GateWayReply) -> Unit),
) {
    // The lambda is wrapped in an anonymous IResponse. The reply is forwarded unchanged, with no
    // code check.
    val msgType = message.descriptorForType.fullName
    val serializeBytes = message.toByteArray()
    request(
        GRPCRequest(requestFn, replyType, service, method, msgType, serializeBytes,object : IResponse {
            override fun onResponse(reply: GateWayReply) {
                response.invoke(reply)
            }
        })
    )
}

fun IConnectionManager.sendWithCallback(
    service: String,
    method: String,
    message: Message,
    response: ((response: GateWayReply) -> Unit)
) {
    // requestFn and replyType are fixed at 1 and 1. This is the same pair requestTradeSingle uses,
    // whose doc calls it the single-reply request.
    val msgType = message.descriptorForType.fullName
    val serializeBytes = message.toByteArray()
    request(
        GRPCRequest(1, 1, service, method, msgType, serializeBytes,object : IResponse {
            override fun onResponse(reply: GateWayReply) {
                response.invoke(reply)
            }
        })
    )
}

fun IConnectionManager.sendWithCallbackSecond(
    service: String,
    method: String,
    message: Message,
    response: ((response: GateWayReply) -> Unit)
) {
    // The only difference from sendWithCallback is replyType 2. This is the pair that
    // requestTradeMulti and sendRequestDefault use for multi-reply requests.
    val msgType = message.descriptorForType.fullName
    val serializeBytes = message.toByteArray()
    request(
        GRPCRequest(1, 2, service, method, msgType, serializeBytes,object : IResponse {
            override fun onResponse(reply: GateWayReply) {
                response.invoke(reply)
            }
        })
    )
}

/**
 * 交易服务请求，单条应答：应答到达后以接收者形式交给 response
 */
fun IConnectionManager.requestTradeSingle(
    service: String,
    method: String,
    message: Message,
    response: GateWayReply.() -> Unit
) {
    // Delegates with requestFn 1 and replyType 1. The lambda re-invokes response with the reply as
    // its receiver, so the caller's block can use codeValue and similar members directly.
    sendRequestWithCallback(1, 1, service, method, message) { it.response() }
}

/**
 * 交易服务请求，多条应答：应答到达后以接收者形式交给 response
 */
fun IConnectionManager.requestTradeMulti(
    service: String,
    method: String,
    message: Message,
    response: GateWayReply.() -> Unit
) {
    // Same as requestTradeSingle except replyType is 2.
    sendRequestWithCallback(1, 2, service, method, message) { it.response() }
}

/**
 * 发送rpc请求（多条应答），应答交给 response
 */
fun IConnectionManager.sendRequestDefault(
    service: String,
    method: String,
    message: Message,
    response: ((response: GateWayReply) -> Unit)
) {
    // Equivalent to sendWithCallbackSecond: both end up sending requestFn 1 and replyType 2 with
    // the callback forwarded unchanged.
    sendRequestWithCallback(1, 2, service, method, message, response)
}
