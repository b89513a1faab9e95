package com.evtanix.component.wt.margintransaction.oem.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.utils.StockMarketConverter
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
 * Like PtPositionStructHandler, but remote is needed to reach a Context for the resource lookup
 * below.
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
            if (dataTable.isNullOrEmpty() || row <= 0) {
                continuation.resume(Result.success(content = null))
                return
            }
            val list = mutableListOf<PositionInfo>()
            // The profit column id comes from an integer resource instead of the fixed 2117.
            // Resource configuration can therefore choose which field fills totalPl. The id is
            // read once, before the loop.
            val settingHxDataContext =
                DataSourceRemote.getContext(remote).resources.getInteger(R.integer.hx_wt_margin_transaction_holding_amount_id)

            for (index in 0 until row) {
                list.add(
                    PositionInfo(
                        name = (dataTable[2103] as Array<String?>?)?.get(index) ?: "", // 股票名称
                        stockCode = (dataTable[2102] as Array<String?>?)?.get(index) ?: "", // 股票代码2102
                        marketId = StockMarketConverter.toMarketCode(
                            parseTradeMarketType((dataTable[2167] as Array<String?>?)?.get(index))
                        )?.toString() ?: "", // 市场ID 2167
                        date = "", // 日期
                        market = parseTradeMarketType((dataTable[2167] as Array<String?>?)?.get(index)), // 交易市场 2167
                        marketValue = (dataTable[2125] as Array<String?>?)?.get(index).toDoubleOrZero(), // 市值
                        cost = (dataTable[2147] as Array<String?>?)?.get(index).toDoubleOrZero(), // 成本
                        profitRatioString = (dataTable[3616] as Array<String?>?)?.get(index)?.replace(
                            "%",
                            ""
                        ).toDoubleOrZero(), // 盈亏比 3616
                        totalPl = (dataTable[settingHxDataContext] as Array<String?>?)?.get(index).toDoubleOrZero(), // 盈亏
                        totalAmount = (dataTable[2121] as Array<String?>?)?.get(index).toDoubleOrZero(), // 持仓 2121
                        availableAmount = (dataTable[2122] as Array<String?>?)?.get(index).toDoubleOrZero(), // 可用 2122
                        costPrice = (dataTable[2124] as Array<String?>?)?.get(index).toDoubleOrZero(), // 成本价 2124
                        currentPrice = ((dataTable[2106] as Array<String?>?)?.get(index) ?: ""), // 现价
                    )
                )
            }

            // The labels are named, so their order here does not matter.
            val head = PositionHead(
                stockCode = "代码",
                stockName = "名称",
                market = "交易市场",
                marketValue = "市值",
                totalPl = "盈亏",
                profitRatioString = "盈亏比",
                totalAmount = "持仓",
                availableAmount = "可用",
                cost = "成本",
                currentPrice = "现价",
            )
            continuation.resume(Result.success(content = PageModelWithHead(list, head)))
        } else if (struct is StuffTextStruct) {
            continuation.resume(Result.error(errorMessage = struct.content))
        }
    }
}
