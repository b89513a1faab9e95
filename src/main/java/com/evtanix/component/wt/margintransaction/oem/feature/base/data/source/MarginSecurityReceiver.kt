/*
 * Turns the server's reply to the list query for margin-trading target securities into a `Result`
 * and resumes the suspended caller. A table reply is built into an `HXQueryModel` through
 * `buildFilteredQueryModel` with `type`. Each row holds a `StockInfo` with code, name and market
 * type. A text reply becomes an error that carries the server's id, caption and content.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.TradeMarketType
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
 * 融资融券标的证券列表回调
 */
internal class MarginSecurityReceiver(
    private val type: QueryListType,
    private val cont: CancellableContinuation<Result<HXQueryModel>>
) : ITCPClient {
    override fun receive(struct: StuffBaseStruct) {
        when (struct) {
            is StuffTableStruct -> {
                val model = buildFilteredQueryModel(struct, type) { index, _ ->
                    val row = Row()
                    val info = StockInfo()
                    info.stockCode = (struct.dataTable[2102] as Array<String?>?)?.get(index) ?: ""
                    info.stockName = (struct.dataTable[2103] as Array<String?>?)?.get(index) ?: ""
                    // The market type is read from column 2167 and parsed with
                    // `parseTradeMarketType`. `TradeMarketType.UNDEFINE` is used when the column
                    // or cell is absent, or when parsing yields null.
                    info.marketType =
                        (struct.dataTable[2167] as Array<String?>?)?.get(index)?.parseTradeMarketType() ?: TradeMarketType.UNDEFINE
                    row.set("row_data", info)
                    row
                }
                // This is the single resume for this continuation. A second reply delivered to the
                // same instance would try to resume it again.
                cont.resume(Result.success(data = model))
            }
            is StuffTextStruct -> {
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
