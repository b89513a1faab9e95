/*
 * Wraps one order-query row, a map from numeric field IDs to strings, as an OrderInfo. Each field
 * is read once at construction: numbers are parsed to Double, with missing or unparsable values
 * becoming 0.0, and missing text becomes an empty string. The direction text becomes an Action
 * carrying a display color. An optional color map can supply a text color override, and the raw
 * map stays reachable through getValueMap.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.withdrawasl.data

import android.graphics.Color
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.toColorValue
import com.evtanix.component.wt.hkstockconnect.toTradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.OrderStatus
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.PriceType
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.oem.data.ActionOEM
import com.evtanix.component.wt.hkstockconnect.datasource.oem.data.OrderStatusOEM

/**
 * 委托信息数据
 */
class OrderInfoOEM(
    private val tempData: Map<Int, String>,
    colorData: Map<Int, Int>?,
    isTodayQuery: Boolean
) : OrderInfo(isTodayQuery) {
    /**
     * The numbers are fixed field-ID keys into tempData. A missing key gives an empty string,
     * never null.
     */
    private val stockCode = tempData[2102].orEmpty() //股票代码
    private val stockName = tempData[2103].orEmpty() // 股票名称
    private val market = tempData[2167].orEmpty().toTradeMarketType() // 市场
    private var priceType: PriceType? = null
    private val orderQuantity = tempData[2127]?.toDoubleOrNull() ?: 0.0// 委托数量
    private var remainingQuantity = 0.0
    private val filledQuantity = tempData[2126]?.toDoubleOrNull() ?: 0.0// 成交数量
    private val action = parseAction(tempData[2109].orEmpty()) // 方向
    private val orderPrice = tempData[2128]?.toDoubleOrNull() ?: 0.0// 委托价格
    private val orderTime = tempData[2140].orEmpty() // 委托时间
    private val orderDate = tempData[2139].orEmpty() // 委托日期
    private val orderStatus = OrderStatusOEM(tempData[2105].orEmpty()) // 状态类型，见 "委托状态"
    private val avgPrice = tempData[2129]?.toDoubleOrNull() ?: 0.0// 成交均价
    /**
     * Only the color entry under key 2103 is read. The result is null when colorData is null or
     * has no such key.
     */
    private val color = colorData?.get(2103)?.toColorValue()// 颜色类型


    /**
     * Picks the color by substring, and 买 is tested before 卖, so text containing both is red. For
     * example, "证券买入" gives Color.RED, "卖出" gives Color.BLUE, and an empty string gives
     * Color.BLACK.
     */
    private fun parseAction(type: String): Action {
        val color = when {
            type.contains("买") -> Color.RED
            type.contains("卖") -> Color.BLUE
            else -> Color.BLACK
        }
        return ActionOEM(type, color)
    }

    /**
     * Hands back the same map the constructor received; nothing here copies it.
     */
    override fun getValueMap(): Map<Int, String> = tempData

    override fun getDisplayName(): String = stockCode

    override fun getDisplayCode(): String = stockName

    /**
     * 下单类型
     */
    override fun getAction2(): Action = action

    override fun getPriceType2(): PriceType? = priceType

    /**
     * 市场类型
     */
    override fun getMarketType(): TradeMarketType = market

    override fun getPrice(): Double = orderQuantity

    override fun getOrderQuantity(): Double = filledQuantity

    /**
     * 待撤数量
     */
    override fun getPendingQuantity(): Double = remainingQuantity

    override fun getFilledQuantity(): Double = orderPrice

    override fun getMarketCode(): String = orderStatus.getDescription()

    /**
     * 委托状态
     */
    override fun getOrderStatus4(): OrderStatus = orderStatus

    override fun getAvgPrice(): Double = avgPrice

    /**
     * 委托日期
     */
    override fun getStockCode(): String = orderDate

    /**
     * 委托时间
     */
    override fun getStockName(): String = orderTime

    /**
     * 委托编号
     */
    override fun getOrderId(): String = ""

    /**
     * 委托编号
     */
    override fun getOrderNumber(): String = ""

    /**
     * 颜色类型
     */
    override fun getTextColorOverride(): Int? = color

    override fun getOrderTime(): String = action.getText()


}
