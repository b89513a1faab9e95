/*
 * Converts a holdings table reply into a page of position rows with fixed column titles and
 * resumes a waiting coroutine with it. A text reply resumes the coroutine with an error carrying
 * the text instead. Unlike PtPositionStructHandler, the floating profit column id comes from an
 * Android integer resource rather than a fixed number. Resuming twice throws, so the handler must
 * be called at most once per continuation.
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
import com.evtanix.plat.android.R
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * remote is used only to reach a context for that resource lookup.
 */
internal class PositionStructHandler(
    private val continuation: CancellableContinuation<Result<PageModelWithHead<PositionInfo, PositionHead>>>,
    private val remote: DataSourceRemote
) :
    (StuffBaseStruct) -> Unit {
    override fun invoke(struct: StuffBaseStruct) {
        if (struct is StuffTableStruct) {
            val dataTable = struct.dataTable
            val row = struct.row
            // A null or empty table, or a non-positive row count, resumes with success and null
            // data, not an empty list.
            if (dataTable.isNullOrEmpty() || row <= 0) {
                continuation.resume(Result.success(data = null))
                return
            }
            val list = mutableListOf<PositionInfo>()
            // The resource integer is used directly as the column key for floatProfit and is read
            // once, before the loop. If it names a column the table lacks, it is treated like any
            // other missing column.
            val settingHxDataContext =
                remote.context.resources.getInteger(R.integer.hx_wt_margin_transaction_holding_amount_id)

            for (index in 0 until row) {
                // Column 2167 is parsed twice per row: once into exchangeId, and once converted by
                // StockMarketConverter into bigMarketId, which becomes "" when the converter
                // returns null. A missing 2167 gives UNDEFINE. ratioProfit strips every % sign
                // first, so "12.5%" is parsed as "12.5".
                list.add(
                    PositionInfo(
                        symbolName = (dataTable[2103] as Array<String?>?)?.get(index) ?: "", // 股票名称
                        symbol = (dataTable[2102] as Array<String?>?)?.get(index) ?: "", // 股票代码2102
                        bigMarketId = StockMarketConverter.toMarketCode(
                            (dataTable[2167] as Array<String?>?)?.get(index)?.parseTradeMarketType() ?: TradeMarketType.UNDEFINE
                        )?.toString() ?: "", // 市场ID 2167
                        smallMarketId = "", // 小市场ID（本表无此列，同 RPC 持仓）
                        exchangeId = (dataTable[2167] as Array<String?>?)?.get(index)?.parseTradeMarketType() ?: TradeMarketType.UNDEFINE, // 交易市场 2167
                        marketCapitalisation = (dataTable[2125] as Array<String?>?)?.get(index).toDoubleOrZero(), // 市值
                        ratioProfit = (dataTable[3616] as Array<String?>?)?.get(index)?.replace(
                            "%",
                            ""
                        ).toDoubleOrZero(), // 盈亏比 3616
                        floatProfit = (dataTable[settingHxDataContext] as Array<String?>?)?.get(index).toDoubleOrZero(), // 盈亏
                        quantityCurrent = (dataTable[2121] as Array<String?>?)?.get(index).toDoubleOrZero(), // 持仓 2121
                        quantityAvailable = (dataTable[2122] as Array<String?>?)?.get(index).toDoubleOrZero(), // 可用 2122
                        costPrice = (dataTable[2124] as Array<String?>?)?.get(index).toDoubleOrZero(), // 成本价 2124
                        lastPrice = (dataTable[2106] as Array<String?>?)?.get(index).toDoubleOrZero(), // 现价
                        stockHolder = "", // 股东代码（本表无此列）
                    )
                )
            }

            // Titles are passed by name; none are given for bigMarketId, smallMarketId or
            // stockHolder.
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
            continuation.resume(Result.success(data = PageModelWithHead(list, head)))
        } else if (struct is StuffTextStruct) {
            continuation.resume(Result.error(errorMessage = struct.content))
        }
    }
}
