/*
 * Wraps one ETF fund query response as a FundInfo row. Fields are copied once at construction, the
 * symbol name and symbol serve as primary and secondary text, and the exchange id is converted to
 * a market type. A text map built from these values serves display.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.wt.etf.extension.marketName
import com.evtanix.component.wt.etf.extension.doubleToPlainString
import com.evtanix.component.wt.etf.extension.toTradeMarketType
import stock.fund.StockFund

class FundInfoRPC(
    rsp: StockFund.ETFQueryFundsRsp
) : FundInfo() {
    val symbolName = rsp.symbolName
    val symbol = rsp.symbol
    override val primaryText: String get() = symbolName
    override val secondaryText: String get() = symbol
    override val marketType = rsp.exchangeId.toTradeMarketType()
    val unit = rsp.unit
    val cashBalance = rsp.cashBalance
    val maxCashRatio = rsp.maxCashRatio
    val preNetValue = rsp.preNetValue
    val preTradeDate = rsp.preTradeDate
    val componentNumber = rsp.componentNumber
    val channelTypeName = rsp.channelTypeName
    val positionString = rsp.positionString
    /**
     * No per-column colors are supplied, so the color map is always empty.
     */
    override val colorMap = emptyMap<Int, Int>()

    // Display text keyed by column position 0..9, plus the fund code column id 2102
    override val textMap: Map<Int, String> = buildMap {
        // The symbol is stored twice, under 2102 and under position 0, so either key finds it.
        put(2102, symbol)
        put(0, symbol)
        put(1, symbolName)
        put(2, unit.doubleToPlainString())
        put(3, cashBalance.doubleToPlainString())
        put(4, maxCashRatio.doubleToPlainString())
        // Date, net value and channel name are turned into empty text by orEmpty rather than left
        // null.
        put(5, preTradeDate.orEmpty())
        put(6, preNetValue.orEmpty())
        put(7, componentNumber.toString())
        put(8, channelTypeName.orEmpty())
        put(9, marketType.marketName())
    }
}
