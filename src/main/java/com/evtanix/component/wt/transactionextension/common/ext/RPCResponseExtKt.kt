/*
 * Converts gateway replies into Result values. toPageResult parses a multi-record reply, maps each
 * record with the caller's function, and builds a page model with a table model and a position
 * key. toResult hands the raw bytes to the caller's parser instead. Protobuf parse failures become
 * Result.noStockholder().
 */
package com.evtanix.component.wt.transactionextension.common.ext

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.transactionextension.common.inter.SupportPageLoad
import com.evtanix.lib.connection.reply.GateWayReply
import com.evtanix.tableconvertor.compact.toQueryModel
import com.evtanix.tableconvertor.core.factory.ITableConvertorFactory
import stock.standard.StockStandard

inline fun <T> GateWayReply.toPageResult(factory: ITableConvertorFactory<T>, method: (record: ByteString) -> T): Result<PageModel<T>> {
    // Parsing needs both a zero code and non-empty bytes; a zero code with empty bytes falls to
    // the else branch.
    return if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        try {
            val multiRsp = StockStandard.MultiReply.parseFrom(serializeBytes)
            val list = mutableListOf<T>()
            multiRsp.recordList.forEach {
                list.add(method.invoke(it))
            }
            PageModel(list).apply {
                // The position key comes from the last mapped record and later becomes the view
                // model's title in handleQueryResult.
                applyPageLoadKey()
                queryModel = factory.toQueryModel(list, "rowData")
            }.let { model ->
                Result.success(data = model)
            }
        } catch (e: InvalidProtocolBufferException) {
            // Only protobuf parse errors are caught, including any thrown from method; other
            // exceptions propagate.
            Result.noStockholder()
        }
    } else {
        // The no-data code gets its own result, so handleQueryResult can tell an empty or finished
        // list from a failure.
        if (codeValue == ERROR.NO_MULLIST_DATA.code) {
            Result.noMultiListData()
        } else {
            Result.requestError(codeValue, messageValue)
        }
    }
}


// region Platform
inline fun <T> GateWayReply.toResult(method: (data: ByteArray) -> T): Result<T> {
    // Unlike toPageResult there is no no-data check, so every non-success code becomes
    // requestError.
    return if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        try {
            method.invoke(serializeBytes).let { T ->
                Result.success(data = T)
            }
        } catch (e: InvalidProtocolBufferException) {
            Result.noStockholder()
        }
    } else {
        Result.requestError(codeValue, messageValue)
    }
}

/**
 * Copies the last record's flag into positionString when it is a String; for example, three
 * records whose last flag is a String key set positionString to that key. Empty data, a last
 * record that is not SupportPageLoad, or a non-String flag leaves positionString unchanged.
 */
fun <T> PageModel<T>.applyPageLoadKey() {
    if (this.data.isEmpty()) return
    val lastItem = this.data[this.data.size - 1]
    if (lastItem !is SupportPageLoad<*>) return
    val key = lastItem.getFlag()
    if (key is String) {
        this.positionString = key
    }
}

// endregion
