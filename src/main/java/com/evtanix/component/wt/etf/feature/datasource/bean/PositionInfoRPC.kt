/*
 * Adapts one position query response into a table row. The constructor copies the response's
 * values into the PositionInfo properties, converting the exchange id into a market type. It then
 * builds textMap by walking the columns of PositionInfoHeadRPC, so each cell is keyed by that
 * head's field code and the row lines up with the head's titles. No colours are supplied.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.etf.extension.formatDecimal
import com.evtanix.component.wt.etf.extension.marketName
import com.evtanix.component.wt.etf.extension.percentText
import com.evtanix.component.wt.etf.extension.showNoDecimalStr
import com.evtanix.component.wt.etf.extension.toTradeMarketType

import stock.standard.StockStandard

class PositionInfoRPC(val rsp: StockStandard.QueryPositionRsp) : PositionInfo() {

    override val symbolName = rsp.symbolName
    override val symbol = rsp.symbol
    override val market: TradeMarketType = rsp.exchangeId.toTradeMarketType()
    override val marketValue: Double = rsp.marketCapitalisation
    override val floatProfit: Double = rsp.floatProfit
    override val profitRatio: Double = rsp.ratioProfit
    override val quantityCurrent: Double = rsp.quantityCurrent
    override val quantityAvailable: Double = rsp.quantityAvailable
    override val costPrice: Double = rsp.costPrice
    override val lastPrice: Double = rsp.lastPrice
    override val bidPrice: Double = rsp.bidPrice
    override val holderAccount: String = rsp.stockHolder

    /**
     * Declared after every property that buildPositionFields reads; Kotlin runs initializers in
     * declaration order, so moving this line higher would make the builder read uninitialized
     * values.
     */
    override val textMap: Map<Int, String> = buildPositionFields()
    override val colorMap: Map<Int, Int> = emptyMap()
    override val frozenQuantity: Double = rsp.quantityFrozen

    private fun buildPositionFields(): Map<Int, String> {
        val fields = mutableMapOf<Int, String>()
        // A fresh head is created for each row only to look up field codes by column position.
        val head = PositionInfoHeadRPC()
        // indices past the last column fall through without adding anything
        (0..11).forEach { index ->
            when (index) {
                0 -> fields[head.indices[index]] = market.marketName()
                1 -> fields[head.indices[index]] = holderAccount
                2 -> fields[head.indices[index]] = symbol
                3 -> fields[head.indices[index]] = symbolName
                4 -> fields[head.indices[index]] = lastPrice.formatDecimal()
                5 -> fields[head.indices[index]] = bidPrice.formatDecimal()
                6 -> fields[head.indices[index]] = quantityCurrent.showNoDecimalStr()
                7 -> fields[head.indices[index]] = quantityAvailable.showNoDecimalStr()
                8 -> fields[head.indices[index]] = floatProfit.formatDecimal()
                // The ratio is first formatted as a decimal, and that text is then passed to
                // percentText.
                9 -> fields[head.indices[index]] = "${profitRatio.formatDecimal().percentText()}"
                10 -> fields[head.indices[index]] = marketValue.formatDecimal()
            }
        }
        return fields
    }
}
