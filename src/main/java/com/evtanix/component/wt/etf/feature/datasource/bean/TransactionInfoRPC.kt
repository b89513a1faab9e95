/*
 * Converts one trade report response into a table row. Every property is copied from the response
 * when the object is built; the action is wrapped in ActionRPC and the exchange id is turned into
 * a market type. textMap is then filled with the formatted values of nine columns, each keyed by
 * the field code at that column's position in TransactionInfoHeadRPC. colorMap is always empty.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.wt.etf.extension.formatDecimal
import com.evtanix.component.wt.etf.extension.marketName
import com.evtanix.component.wt.etf.extension.showNoDecimalStr
import com.evtanix.component.wt.etf.extension.toTradeMarketType

import stock.standard.StockStandard

/**
 * rsp is a plain constructor parameter, not a property, so it can be read only during
 * initialization.
 */
class TransactionInfoRPC(rsp: StockStandard.TradeReportInfo) : TransactionInfo() {
    override val orderNo = rsp.orderNo
    override val symbol = rsp.symbol
    override val symbolName = rsp.symbolName
    override val market = rsp.exchangeId.toTradeMarketType()
    override val price: Double = rsp.price
    override val quantity: Double = rsp.quantity
    override val action = ActionRPC(rsp.action)
    override val tradeTime: String = rsp.tradeTime
    override val tradeAmount: Double = rsp.tradeAmount
    override val tradeDate: String = rsp.tradeDate
    override val stockBalance: Double = rsp.stockBalance
    override val occurrenceAmount: Double = rsp.occurrenceAmount
    override val holderAccount: String = rsp.stockHolder
    override val notes: String = rsp.notes
    /**
     * This line must remain after all the properties it reads, because initializers run in
     * declaration order.
     */
    override val textMap: Map<Int, String> = buildTransactionFields()
    override val colorMap: Map<Int, Int> = emptyMap()

    private fun buildTransactionFields(): Map<Int, String> {
        val fields = mutableMapOf<Int, String>()
        val head = TransactionInfoHeadRPC()
        (0..8).forEach { index ->

            when (index) {
                0 -> fields[head.indices[index]] = tradeDate
                1 -> fields[head.indices[index]] = tradeTime
                2 -> fields[head.indices[index]] = symbol
                3 -> fields[head.indices[index]] = symbolName
                4 -> fields[head.indices[index]] = orderNo
                5 -> fields[head.indices[index]] = quantity.showNoDecimalStr()
                6 -> fields[head.indices[index]] = price.formatDecimal()
                7 -> fields[head.indices[index]] = market.marketName()
                8 -> fields[head.indices[index]] = holderAccount
            }
        }
        return fields
    }
}
