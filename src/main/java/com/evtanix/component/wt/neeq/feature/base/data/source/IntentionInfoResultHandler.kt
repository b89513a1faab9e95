/*
 * Turns one middleware response to an intention-info query into the result for the suspended
 * caller. A table struct is parsed through IntentionInfoTable into a page of IntentionInfo rows
 * with column labels. A text struct becomes an error that carries its content. The handler works
 * as a (StuffBaseStruct) -> Unit callback and holds no state besides the continuation it resumes.
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.bean.IntentionInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.IntentionInfoHead
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.IntentionInfoTable
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Each path through invoke resumes the held continuation at most once, because a continuation
 * accepts only one resumption.
 */
internal class IntentionInfoResultHandler(
    private val continuation: CancellableContinuation<RequestResult<PageModelWithHead<IntentionInfo, IntentionInfoHead>?>>
) : (StuffBaseStruct) -> Unit {
    override fun invoke(requestData: StuffBaseStruct) {
        // Only table and text structs resume the continuation; a struct of any other type returns
        // without resuming it.
        if (requestData is StuffTableStruct) {
            val intentionInfoTable = IntentionInfoTable.create(requestData)
            val listData = intentionInfoTable.listData
            // A null or empty list resumes with success(null) rather than an empty page, so
            // callers must handle a null page.
            if (listData.isNullOrEmpty()) {
                continuation.resume(RequestResult.success(null))
            } else {
                // Each null cell becomes an empty string, so no row field is null.
                val intentionInfoList = listData.map {
                    IntentionInfo(
                        symbol = it.code ?: "",
                        symbolName = it.name ?: "",
                        appointmentNumber = it.contractId ?: "",
                        seatNo = it.seatId ?: "",
                        actionName = it.action ?: "",
                        quantity = it.quantity ?: "",
                        price = it.price ?: ""
                    )
                }
                // Labels come from listHead field by field: if listHead is null, all seven labels
                // take their fixed defaults, and if only listHead.code is null, just symbol does.
                val head = IntentionInfoHead(
                    symbol = intentionInfoTable.listHead?.code ?: "证券代码",
                    symbolName = intentionInfoTable.listHead?.name ?: "证券简称",
                    appointmentNumber = intentionInfoTable.listHead?.contractId ?: "约定号",
                    seatNo = intentionInfoTable.listHead?.seatId ?: "席位号",
                    actionName = intentionInfoTable.listHead?.action ?: "买卖类别",
                    quantity = intentionInfoTable.listHead?.quantity ?: "委托数量",
                    price = intentionInfoTable.listHead?.price ?: "委托价格"
                )
                // extraCount is passed on as the page's totalRow.
                val totalPage = intentionInfoTable.extraCount
                continuation.resume(
                    RequestResult.success(
                        PageModelWithHead(intentionInfoList, head, totalRow = totalPage)
                    )
                )
            }
        } else if (requestData is StuffTextStruct) {
            continuation.resume(
                // the error code keeps its default value
                RequestResult.error(
                    message = requestData.content
                )
            )
        }
    }
}
