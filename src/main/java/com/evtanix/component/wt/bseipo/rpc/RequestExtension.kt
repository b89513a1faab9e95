/*
 * Turns a gateway reply into a Result holding an HXQueryModel. The payload is decoded as a
 * MultiReply, each record is mapped to T by the caller's method, and the factory builds the model
 * from those rows under rowDataKey.
 */
package com.evtanix.component.wt.bseipo.rpc

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.rpc.request.parseError
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.tableconvertor.compact.toQueryModel
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import stock.standard.StockStandard

/**
 * 兼容rpc GateWayReply的 转化为 QueryModel
 */
fun <T> GateWayReply.toQueryResult(
    factory: ITableConvertorFactory<T>,
    rowDataKey: String = "rowData",
    method: (ByteString) -> T,
): Result<HXQueryModel> {
    // && binds tighter than ||, so code 0 needs a non-empty payload and code 201 does not. An
    // empty payload parses to a message with no records, which gives an empty model.
    return if (this.codeValue == 0 && this.serializeBytes.isNotEmpty() || this.codeValue == 201) {
        try {
            val blocks = ArrayList<T>()
            StockStandard.MultiReply.parseFrom(this.serializeBytes).recordList.forEach {
                blocks.add(method(it))
            }
            val queryModel = factory.toQueryModel(blocks, rowDataKey)
            Result.success(data = queryModel, extendParam = Result.Param())
        } catch (exp: InvalidProtocolBufferException) {
            Result.parseError()
        }
    } else {
        Result.parseError(this.messageValue)
    }
}
