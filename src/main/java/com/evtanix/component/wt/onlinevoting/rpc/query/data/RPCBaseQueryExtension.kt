/*
 * Converts a gateway reply into a paged Result. toPageResult decodes each record of the reply with
 * a caller-supplied parser and builds the head with a caller-supplied factory. It then calls
 * applyLastPageKey, which copies the paging position from the last parsed item into the page
 * model. The position can only be read after the items exist, so that call has to come after the
 * list is filled.
 */
package com.evtanix.component.wt.onlinevoting.rpc.query.data

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.evtanix.component.base.Result
import com.evtanix.component.wt.onlinevoting.query.data.PageModelWithHead
import com.evtanix.component.wt.onlinevoting.rpc.query.data.bean.SupportPageLoad
import com.evtanix.lib.connection.reply.GateWayReply
import stock.standard.StockStandard

fun <T, H> GateWayReply.toPageResult(
    method: (ByteString) -> T,
    head: () -> H
): Result<PageModelWithHead<T, H>> {
    // 0 is success; 201 means there is no data and yields an empty page
    if (codeValue == 0 && serializeBytes.isNotEmpty()) {
        return try {
            val dataList = mutableListOf<T>()
            val readResp = StockStandard.MultiReply.parseFrom(serializeBytes)
            readResp.recordList.forEach { record ->
                dataList.add(method(record))
            }
            val pageModel = PageModelWithHead(dataList, head())
            pageModel.applyLastPageKey()
            Result.success(data = pageModel)
        } catch (e: InvalidProtocolBufferException) {
            // Only protobuf parse failures are turned into a parse-error result; an exception
            // thrown by the method callback propagates to the caller.
            Result.parseErrorResult()
        }
    } else if (codeValue == 201) {
        // The no-data page is returned without applyLastPageKey, so its positionString keeps
        // whatever PageModelWithHead starts with.
        val pageModel = PageModelWithHead(emptyList<T>(), head())
        return Result.success(data = pageModel)
    }
    return Result.requestErrorResult(codeValue, messageValue)
}

// The last record carries the position from which the next page is loaded
fun <T, H> PageModelWithHead<T, H>.applyLastPageKey() {
    if (items.size > 0) {
        val last = items.last()
        // A last item that does not implement SupportPageLoad, or whose flag is not a String,
        // leaves positionString unchanged.
        if (last is SupportPageLoad<*>) {
            val position = last.getFlag()
            if (position is String) {
                positionString = position
            }
        }
    }
}
