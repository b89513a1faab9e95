package com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data

import androidx.annotation.DrawableRes
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.IDataBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.Action
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.OrderStatus
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.PriceType
import com.evtanix.plat.android.R

/**
 * 委托列表信息
 * orders info in the order list
 */
abstract class OrderInfo(isTodayQuery: Boolean) : IDataBean {

    /**
     * Fixed at construction; it decides how stockLabel combines code and name.
     */
    private val todayQuery: Boolean = isTodayQuery

    /**
     * When set, this replaces the colour taken from action2 in textColor.
     */
    open var textColorOverride: Int? = null
    val textColor: Int
        get() = textColorOverride ?: action2.getTextColor()

    abstract val marketType: TradeMarketType?

    @get:DrawableRes
    val marketIconRes: Int
        get() = when (marketType) {
            // Vertical badge for each connect market; any other market type, or null, yields 0.
            TradeMarketType.HGT -> {
                R.drawable.hx_wt_hkstockconnect_icon_hu_hk_vertical
            }
            TradeMarketType.SGT -> {
                R.drawable.hx_wt_hkstockconnect_icon_shen_hk_vertical
            }
            else -> {
                0
            }
        }

    /**
     * 委托时间
     * Order time
     */
    abstract val orderTime: String

    /**
     * 委托编号
     * Order number
     */
    abstract val orderNumber: String

    /**
     * 委托ID
     * Order ID
     */
    abstract val orderId: String

    /**
     * 证券代码
     * Stock code
     */
    abstract val stockCode: String

    /**
     * 证券名称
     * Stock name
     */
    abstract val stockName: String

    /**
     * 委托价格
     * Order price
     */
    abstract val price: Double

    /**
     * 委托类型
     * Order type
     */
    abstract val action2: Action

    /**
     * 委托状态
     * Order status
     */
    abstract val orderStatus4: OrderStatus

    /**
     * 价格类型
     * Price type
     */
    abstract val priceType2: PriceType

    /**
     * 委托数量
     * Order quantity
     */
    abstract val orderQuantity: Double

    /**
     * 未成交数量
     * Pending quantity
     */
    abstract val pendingQuantity: Double

    /**
     * 成交数量
     * Filled quantity
     */
    abstract val filledQuantity: Double

    /**
     * 成交均价
     * Avg price
     */
    abstract val avgPrice: Double

    /**
     * 交易所代码
     * Market code
     */
    abstract val marketCode: String

    /**
     * 显示的标记
     */
    abstract val displayName: String

    /**
     * 用于显示的股票代码
     */
    abstract val displayCode: String

    /**
     * Today's query shows the name alone. Otherwise code and name are joined, e.g. "00001 ABC",
     * except when the name equals the code, so it is not printed twice.
     */
    val stockLabel: String
        get() = if (todayQuery) {
            stockName
        } else if (stockName == stockCode) {
            stockName
        } else {
            "$stockCode $stockName"
        }

    val isTodayQuery: Boolean
        get() = todayQuery

}
