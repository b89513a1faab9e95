/*
 * Turns the server's reply to the list query for securities that can count toward guarantee margin
 * into a single `Result` and resumes the suspended caller with it. A table reply is built into an
 * `HXQueryModel` by `buildFilteredQueryModel`, which gets `type` and a row builder. A text reply
 * becomes an error result.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * 可充抵保证金证券列表回调
 */
internal class GuaranteeSecurityReceiver(
    private val type: QueryListType,
    private val cont: CancellableContinuation<Result<HXQueryModel>>
) : ITCPClient {
    override fun receive(struct: StuffBaseStruct) {
        when (struct) {
            is StuffTableStruct -> {
                val model = buildFilteredQueryModel(struct, type) { index, _ ->
                    val row = Row()
                    val info = StockInfo()
                    // The cell comes from the column keyed 2102 at the current row index. A
                    // missing column or a null cell gives an empty string.
                    info.stockCode = (struct.dataTable[2102] as Array<String?>?)?.get(index) ?: ""
                    info.stockName = (struct.dataTable[2103] as Array<String?>?)?.get(index) ?: ""
                    // Each row carries its whole `StockInfo` under the single key "row_data".
                    row.set("row_data", info)
                    row
                }
                // A continuation can be resumed only once, so each receiver instance serves one
                // request.
                cont.resume(Result.success(data = model))
            }
            is StuffTextStruct -> {
                // The server text is mapped field by field: `id` becomes the error code, `caption`
                // the title, and `content` the message.
                cont.resume(
                    Result.error(
                        errorCode = struct.id,
                        title = struct.caption,
                        errorMessage = struct.content
                    )
                )
            }
        }
    }
}
