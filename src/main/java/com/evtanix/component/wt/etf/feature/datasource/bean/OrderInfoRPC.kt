/*
 * Adapts one ETF order response into an OrderInfo row. Raw fields are copied, while action and
 * status are wrapped in their RPC adapters. The text map takes its keys from the header's id list
 * by position, so each display value lands under the column whose title matches.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.wt.etf.extension.describeActionType
import com.evtanix.component.wt.etf.extension.formatDecimal
import com.evtanix.component.wt.etf.extension.marketName
import com.evtanix.component.wt.etf.extension.showNoDecimalStr
import com.evtanix.component.wt.etf.extension.toTradeMarketType
import stock.fund.StockFund

class OrderInfoRPC(
    rsp: StockFund.ETFOrderInfo
) : OrderInfo() {

    override val orderNo = rsp.orderNo
    override val cancelOrderNo = rsp.cancelOrderNo
    override val symbol = rsp.symbol
    override val symbolName = rsp.symbolName
    override val marketType = rsp.exchangeId.toTradeMarketType()
    override val price = rsp.price
    override val quantity = rsp.quantity
    override val action = ActionRPC(rsp.action)

    override val quantityTraded = rsp.quantityTraded
    override val quantityCanceled = rsp.quantityCanceled
    override val insertTime = rsp.insertTime
    override val insertDate = rsp.insertDate
    override val orderStatus = OrderStatusRPC(rsp.orderStatus)
    override val avgPrice = rsp.avgPrice
    override val stockHolder: String = rsp.stockHolder
    override val componentSymbol: String = rsp.componentSymbol

    override val textMap = buildMap {
        // A new header is built for each order only to read its ids. Index 4 is id 2135, the
        // contract number column, so it holds orderNo. Changing the header order without changing
        // these puts would mislabel columns.
        val head = OrderInfoHeadRPC()
        put(head.indices[0], this@OrderInfoRPC.insertDate)
        put(head.indices[1], this@OrderInfoRPC.insertTime)
        put(head.indices[2], this@OrderInfoRPC.symbol)
        put(head.indices[3], this@OrderInfoRPC.symbolName)
        put(head.indices[4], this@OrderInfoRPC.orderNo)
        put(head.indices[5], this@OrderInfoRPC.action.actionType.describeActionType())
        put(head.indices[6], this@OrderInfoRPC.price.formatDecimal())
        // Quantity is shown with no decimals, while price is formatted by formatDecimal.
        put(head.indices[7], this@OrderInfoRPC.quantity.showNoDecimalStr())
        put(head.indices[8], this@OrderInfoRPC.orderStatus.text)
        put(head.indices[9], this@OrderInfoRPC.marketType.marketName())
        put(head.indices[10], this@OrderInfoRPC.stockHolder)
    }
}
