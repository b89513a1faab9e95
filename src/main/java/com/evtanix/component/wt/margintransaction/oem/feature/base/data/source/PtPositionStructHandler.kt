/*
 * Does the same job as PositionStructHandler: it turns a table reply into a page of positions with
 * fixed titles and resumes the waiting coroutine, or resumes with an error for a text reply. Its
 * floating profit column is the fixed id 2117, so it needs no context. Resuming twice throws, so
 * it must be invoked at most once per continuation.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.base.data.PageModelWithHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionHead
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.component.wt.margintransaction.feature.extension.toDoubleOrZero
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PtPositionStructHandler(
    private val continuation: CancellableContinuation<Result<PageModelWithHead<PositionInfo, PositionHead>>>,
) : (StuffBaseStruct) -> Unit {
    override fun invoke(struct: StuffBaseStruct) {
        if (struct is StuffTableStruct) {
            val dataTable = struct.dataTable
            val row = struct.row
            // A null or empty table, or a non-positive row count, resumes with success and null
            // data rather than an empty list.
            if (dataTable.isNullOrEmpty() || row <= 0) {
                continuation.resume(Result.success(data = null))
                return
            }
            val list = mutableListOf<PositionInfo>()
            for (index in 0 until row) {
                // Column 2167 is parsed twice: once for exchangeId, and once for bigMarketId
                // through StockMarketConverter, giving "" when the converter returns null.
                // ratioProfit removes every % sign, so "-3.2%" becomes "-3.2".
                list.add(
                    PositionInfo(
                        symbolName = (dataTable[2103] as Array<String?>?)?.get(index) ?: "", // 股票名称
                        symbol = (dataTable[2102] as Array<String?>?)?.get(index) ?: "", // 股票代码2102
                        bigMarketId = StockMarketConverter.toMarketCode(
                            (dataTable[2167] as Array<String?>?)?.get(index)?.parseTradeMarketType() ?: TradeMarketType.UNDEFINE
                        )?.toString() ?: "", // 市场ID 2167
                        smallMarketId = "", // 小市场ID（本表无此列，同 RPC 持仓）
                        exchangeId = (dataTable[2167] as Array<String?>?)?.get(index)?.parseTradeMarketType() ?: TradeMarketType.UNDEFINE, // 交易市场 2167
                        marketCapitalisation = ((dataTable[2125] as Array<String?>?)?.get(index) ?: "0").toDoubleOrZero(), // 市值
                        ratioProfit = ((dataTable[3616] as Array<String?>?)?.get(index)?.replace(
                            "%",
                            ""
                        ) ?: "0").toDoubleOrZero(), // 盈亏比 3616
                        floatProfit = ((dataTable[2117] as Array<String?>?)?.get(index) ?: "0").toDoubleOrZero(), // 盈亏 2117
                        quantityCurrent = ((dataTable[2121] as Array<String?>?)?.get(index) ?: "0").toDoubleOrZero(), // 持仓 2121
                        quantityAvailable = ((dataTable[2122] as Array<String?>?)?.get(index) ?: "0").toDoubleOrZero(), // 可用 2122
                        costPrice = ((dataTable[2124] as Array<String?>?)?.get(index) ?: "0").toDoubleOrZero(), // 成本价 2124
                        lastPrice = (dataTable[2106] as Array<String?>?)?.get(index).toDoubleOrZero(), // 现价
                        stockHolder = "", // 股东代码（本表无此列）
                    )
                )
            }

            // Titles are passed by name and match those of PositionStructHandler; bigMarketId,
            // smallMarketId and stockHolder get none.
            val head = PositionHead(
                symbol = "代码",
                symbolName = "名称",
                exchangeId = "交易市场",
                marketCapitalisation = "市值",
                floatProfit = "盈亏",
                ratioProfit = "盈亏比",
                quantityCurrent = "持仓",
                quantityAvailable = "可用",
                costPrice = "成本",
                lastPrice = "现价",
            )
            // The whole page is built before this single resume, so a throw while reading rows
            // leaves the continuation unresumed.
            continuation.resume(Result.success(data = PageModelWithHead(list, head)))
        } else if (struct is StuffTextStruct) {
            continuation.resume(Result.error(errorMessage = struct.content))
        }
    }
}
