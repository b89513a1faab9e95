/*
 * Turns a gateway reply holding a multi-record protobuf payload into a table query model.
 * convertRecords decodes the payload as a MultiReply, maps each record with the given parser, then
 * has the factory build the model under rowDataKey. Protobuf decoding errors and unusable replies
 * come back as error results instead of exceptions.
 */
@file:JvmName("RequestExtensionKt")

package com.evtanix.component.wt.ipo.rpc

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.rpc.request.parseError
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.tableconvertor.compact.toQueryModel
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import stock.standard.StockStandard

fun <T: Any> GateWayReply.convertRecords(
    factory: ITableConvertorFactory<T>,
    rowDataKey: String = "rowData",
    method: (ByteString)-> T
): Result<HXQueryModel> {
    // a non-empty success reply or code 201 carries records to convert
    return if ((codeValue == 0 && serializeBytes.isNotEmpty()) || codeValue == 201) {
        try {
            val rowData = mutableListOf<T>()
            // Row order follows the record order in the payload.
            StockStandard.MultiReply.parseFrom(serializeBytes).recordList.forEach {
                rowData.add(
                    method(
                    it
                    )
                )
            }
            val data = factory.toQueryModel(rowData, rowDataKey)
            Result.success(data = data, extendParam = Result.Param())
        } catch (ex: InvalidProtocolBufferException) {
            Result.parseError()
        }
    } else {
        // A zero code with empty bytes also lands here and reports the reply message.
        Result.parseError(messageValue)
    }
}
