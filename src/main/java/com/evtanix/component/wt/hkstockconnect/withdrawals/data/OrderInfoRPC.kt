/*
 * Builds the OrderInfo model from a StockStandard.OrderInfo response, reading every value from rsp
 * once while the object is constructed. Exchange id and price type are converted through
 * ConverModelUtils, while action and order status are wrapped in ActionRPC and OrderStatusRPC. The
 * overriding getters then only hand back those stored fields, and isTodayQuery goes to the
 * superclass constructor unchanged.
 */
package com.evtanix.component.wt.hkstockconnect.withdrawals.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.OrderStatus
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.PriceType
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.data.ActionRPC
import com.evtanix.component.wt.hkstockconnect.datasource.rpc.data.OrderStatusRPC
import com.evtanix.component.wt.hkstockconnect.utils.ConverModelUtils
import stock.standard.StockStandard

class OrderInfoRPC(private val rsp: StockStandard.OrderInfo, isTodayQuery: Boolean) :OrderInfo(isTodayQuery) {
    /** 委托单号 */
    private val orderNo: String = rsp.orderNo

    /** 撤单委托号 */
    private val cancelOrderNo: String = rsp.cancelOrderNo

    /** 证劵代码 */
    private val symbol: String = rsp.symbol

    /** 证劵名称 */
    private val symbolName: String = rsp.symbolName

    /** 市场代码 */
    private val marketType: TradeMarketType = ConverModelUtils.toTradeMarketType(rsp.exchangeId)

    /** 委托价格 */
    private val price: Double = rsp.price

    /** 委托数量 */
    private val quantity: Double = rsp.quantity

    /** 委托类型 */
    private val priceType: PriceType = ConverModelUtils.toDataPriceType(rsp.priceType)

    /** 委托方向 */
    private val action: Action = ActionRPC(rsp.action)

    /** 成交数量 */
    private val quantityTraded: Double = rsp.quantityTraded

    /** 剩余数量 */
    private val quantityLeft: Double = rsp.quantityLeft

    /** 委托时间 */
    private val insertTime: String = rsp.insertTime

    /** 委托日期 */
    private val insertDate: String = rsp.insertDate

    /** 委托状态 */
    private val orderStatus: OrderStatus = OrderStatusRPC(rsp.orderStatus)

    /** 成交均价 */
    private val avgPrice: Double = rsp.avgPrice

    /**
     * Never filled, so getColumnTitles always returns an empty map.
     */
    private val details: Map<Int, String> = emptyMap()


    override fun getOrderTime(): String {
        return getAction2().getText()
    }

    override fun getMarketCode(): String {
        return getOrderStatus4().getDescription()
    }

    /**
     * Returns the single ActionRPC built at construction, so repeated calls give the same
     * instance.
     */
    override fun getAction2(): Action {
        return action
    }

    override fun getColumnTitles(): Map<Int, String> {
        return details
    }

    /**
     * Taken directly from rsp.avgPrice, with no rounding or recalculation.
     */
    override fun getAvgPrice(): Double {
        return avgPrice
    }

    override fun getOrderId(): String {
        return cancelOrderNo
    }

    /**
     * Resolved once from rsp.exchangeId through ConverModelUtils.toTradeMarketType; whatever that
     * mapping yields for an unknown exchange id is returned here unchanged.
     */
    override fun getMarketType(): TradeMarketType {
        return marketType
    }

    override fun getStockCode(): String {
        return insertDate
    }

    override fun getStockName(): String {
       return insertTime
    }

    override fun getOrderNumber(): String {
        return orderNo
    }

    /**
     * The same OrderStatusRPC instance on every call, created from rsp.orderStatus at
     * construction.
     */
    override fun getOrderStatus4(): OrderStatus {
        return orderStatus
    }

    override fun getPrice(): Double {
        return price
    }

    /**
     * Computed once by ConverModelUtils.toDataPriceType at construction, not on each call.
     */
    override fun getPriceType2(): PriceType {
        return priceType
    }

    override fun getOrderQuantity(): Double {
        return quantity
    }

    /**
     * Reported as rsp.quantityLeft and not recomputed from the order and filled quantities, so the
     * three values agree only if the response makes them agree.
     */
    override fun getPendingQuantity(): Double {
        return quantityLeft
    }

    override fun getFilledQuantity(): Double {
        return quantityTraded
    }

    override fun getDisplayName(): String {
        return symbol
    }

    override fun getDisplayCode(): String {
        return symbolName
    }
}
