/*
 * Resolves a stock's market acronym and market type, then pushes the stock name, code and type
 * into the model's transaction view model and stores the acronym. The acronym is looked up through
 * the data repository only when none was passed in and the stock code is not empty. An UNDEFINE
 * market type is then derived from the acronym.
 */
package com.evtanix.component.wt.margintransaction.base.component

import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TradeMarketType

internal suspend fun updateStockCode(
    marketLittle: String,
    stockCode: String,
    model: BaseTransactionViewModel,
    stockName: String,
    marketType: TradeMarketType,
    tradeMarketName: String
) {

    var finalTradeMarketAcronym: String = marketLittle
    if (finalTradeMarketAcronym.isEmpty()) {
        // 未传市场简称时，向数据仓库查询
        if (stockCode.isNotEmpty()) {
            // The call suspends here for the lookup, and a null result leaves the acronym empty.
            finalTradeMarketAcronym = model.dataRepository.searchStockMarket(
                stockName,
                stockCode,
                marketType,
                tradeMarketName
            ) ?: finalTradeMarketAcronym
        }
    }
    // 根据 stockMarket 获取交易市场类型
    val finalTradeMarketCode =
        if (marketType == TradeMarketType.UNDEFINE) StockMarketConverter.toMarketType(
            finalTradeMarketAcronym
        ) else marketType
    // 更新TransactionViewModel中的股票代码
    model.transactionViewModel.updateStockCode(stockName, stockCode, finalTradeMarketCode)
    // This runs after the transaction update, so the acronym is stored even when it is still
    // empty.
    model.updateMarketLittle(finalTradeMarketAcronym)
}
