/*
 * Adapts one ETF order record from the RPC response into a DelegateInfoBean, copying its fields
 * once at construction. Market type, action and status are wrapped into their own types, while
 * amount and remaining quantity are computed from the raw numbers. textMap then turns these values
 * into display strings keyed by OrderInfoHeadRPC column index, and colorMap stays empty.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.etf.extension.describeActionType
import com.evtanix.component.wt.etf.extension.formatDecimal
import com.evtanix.component.wt.etf.extension.marketName
import com.evtanix.component.wt.etf.extension.showNoDecimalStr
import com.evtanix.component.wt.etf.extension.toTradeMarketType
import stock.fund.StockFund

class DelegateInfoRPC(rsp: StockFund.ETFOrderInfo) : DelegateInfoBean() {

    override val insertDate = rsp.insertDate

    override val insertTime = rsp.insertTime

    override val marketType: TradeMarketType = rsp.exchangeId.toTradeMarketType()

    override val orderNo = rsp.orderNo

    override val price: Double = rsp.price

    override val symbol = rsp.symbol
    /**
     * Order value is price times quantity, for example 1.5 × 2000 gives 3000.0.
     */
    override val amount: Double = rsp.price * rsp.quantity

    override val quantity: Double = rsp.quantity

    override val action: ActionRPC = ActionRPC(rsp.action)

    override val symbolName = rsp.symbolName

    override val time = rsp.insertTime

    override val filledQuantity: Double = rsp.quantityTraded

    /**
     * Excludes both traded and canceled shares: 1000 ordered, 300 traded and 200 canceled leaves
     * 500.
     */
    override val remainingQuantity: Double = rsp.quantity - rsp.quantityTraded - rsp.quantityCanceled

    override val date: String = rsp.stockHolder

    override val status: OrderStatusRPC = OrderStatusRPC(rsp.orderStatus)

    /**
     * Computed on each read from status, so no separate copy is stored.
     */
    override val statusText: String get() = status.text

    override val shareholderAccount: String = rsp.stockHolder

    override val colorMap: Map<Int, Int> = mapOf()

    /**
     * Must stay below the fields it reads, because initializers run in declaration order and an
     * earlier placement would see them unset.
     */
    override val textMap: Map<Int, String> = buildTextMap()

    // Fills the columns of OrderInfoHeadRPC in header order
    private fun buildTextMap(): Map<Int, String> {
        val rpc = OrderInfoHeadRPC()
        val map = mutableMapOf<Int, String>()
        // Each step stores one value under the header's index at position i, so OrderInfoHeadRPC
        // must expose at least 11 indices or the lookup throws.
        for (i in 0..10) {
            when (i) {
                0 -> map[rpc.indices[i]] = insertDate
                1 -> map[rpc.indices[i]] = insertTime
                2 -> map[rpc.indices[i]] = symbol
                3 -> map[rpc.indices[i]] = symbolName
                4 -> map[rpc.indices[i]] = orderNo
                5 -> map[rpc.indices[i]] = action.actionType.describeActionType()
                6 -> map[rpc.indices[i]] = price.formatDecimal()
                7 -> map[rpc.indices[i]] = quantity.showNoDecimalStr()
                8 -> map[rpc.indices[i]] = status.text
                9 -> map[rpc.indices[i]] = marketType.marketName()
                10 -> map[rpc.indices[i]] = date
            }
        }
        return map
    }
}
