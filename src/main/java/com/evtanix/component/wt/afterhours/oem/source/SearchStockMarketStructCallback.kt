/*
 * Takes a table reply and returns the position list with each position whose code appears in the
 * code column rebuilt around a filler that adds that row's name and market. Any other reply, or a
 * missing code column, returns the list unchanged.
 */
package com.evtanix.component.wt.afterhours.oem.source

import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct

/**
 * 批量设置市场
 */
internal class SearchStockMarketStructCallback(
    private val callBack: (data: List<PositionData>) -> Unit,
    private val positionData: List<PositionData>
) : Function1<StuffBaseStruct, Unit> {
    override fun invoke(struct: StuffBaseStruct) {
        val result = if (struct is StuffTableStruct && struct.row > 0) {
            val stockNames: Array<String>? = struct.getData(55) // 股票名称
            val stockCode: Array<String>? = struct.getData(4) // 股票代码
            val stockMarkets: Array<String>? = struct.getData(2) // 股票市场
            stockCode?.let {
                positionData.map {
                    // indexOf gives the first matching row, so a code listed twice uses its first
                    // row.
                    if (stockCode.contains(it.getCodeValue())) PositionData(
                        it.data,
                        SearchStockMarketMapFiller(
                            it, stockNames, stockCode.indexOf(it.getCodeValue()), stockMarkets
                        )
                    )
                    else it
                }
            } ?: positionData
        } else positionData
        callBack.invoke(result)
    }
}
