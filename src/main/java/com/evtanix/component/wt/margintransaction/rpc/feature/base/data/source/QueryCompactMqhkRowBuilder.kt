/*
 * Builds one Row per MQHK contract record and stores two views of it: a CompactInfo under
 * "row_data" and a ContractListItemInfo under "ContractListItemInfo_TAG". The builder keeps the
 * whole parsed result, so each row can be filled from both the list entry and the item passed in
 * for that position.
 */
package com.evtanix.component.wt.margintransaction.rpc.feature.base.data.source

import com.evtanix.component.base.Result
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.repayment.base.ContractListItemInfo
import com.evtanix.component.wt.margintransaction.rpc.util.StockMarketConverter
import stock.rzrq.StockRzrq
import stock.tag.StockEnum

/**
 * The result must be the same one the rows are generated from, or positions would point at other
 * records.
 */
internal class QueryCompactMqhkRowBuilder(
    private val result: Result<List<StockRzrq.CompactInfo>>
): (Int, StockRzrq.CompactInfo?) -> Row {
    override fun invoke(position: Int, item: StockRzrq.CompactInfo?): Row {
        return Row().apply {
            // If data is null or the position is past the end, getOrNull returns null and each
            // field takes its default. For example, position 5 on a 3-item list gives an empty
            // code and name and amounts of 0.0.
            val dataList = result.data
            val marketTypeConverter = StockMarketConverter
            // "row_data" is filled from the full result list by position, the contract info from the row item
            val compactInfo = CompactInfo().apply {
                this.stockCode = dataList?.getOrNull(position)?.symbol ?: ""
                this.stockName = dataList?.getOrNull(position)?.symbolName ?: ""
                this.currentCompactAmount = dataList?.getOrNull(position)?.currentCompactAmount ?: 0.0
                this.totalDebt = dataList?.getOrNull(position)?.totalDebt ?: 0.0
                this.compactNo = dataList?.getOrNull(position)?.compactNo ?: ""
                this.tradeDate = dataList?.getOrNull(position)?.tradeDate ?: ""
                // A missing record converts MarketType_Undefine, so marketType is always set.
                this.marketType = marketTypeConverter
                    .toTradeMarketType(dataList?.getOrNull(position)?.exchangeId ?: StockEnum.MarketType.MarketType_Undefine)
            }
            set("row_data", compactInfo)
            set(
                "ContractListItemInfo_TAG",
                ContractListItemInfo(
                    name = item?.symbolName,
                    code = item?.symbol,
                    compactNo = item?.compactNo,
                    tradeDate = item?.tradeDate,
                    repaidEndDate = item?.repaidEndDate,
                    currentCompactBalance = item?.currentCompactBalance,
                    currentCompactInterest = item?.currentCompactInterest,
                    currentCompactAmount = item?.currentCompactAmount,
                    currentCompactFare = item?.currentCompactFare?.toDoubleOrNull(),
                    repaidBalance = item?.repaidBalance,
                    repaidInterest = item?.repaidInterest,
                    tradeAmount = item?.tradeAmount,
                    tradeBalance = item?.tradeBalance,
                    totalDebt = item?.totalDebt,
                    exchangeId = marketTypeConverter.toTradeMarketType(
                        item?.exchangeId ?: StockEnum.MarketType.MarketType_Undefine
                    )
                )
            )
        }
    }
}
