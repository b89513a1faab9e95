/*
 * Wraps one purchasable security's fields, all nullable strings, and exposes them through the
 * numbered read-only overrides of PurchaseTableInfo.PurchaseItemInfo. fillPurchaseNums copies an
 * order quantity into hasPurchaseNum, and marketType maps tradeMarketCode to a MarketType.
 */
package com.evtanix.component.wt.ipo.rpc.data

import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.component.wt.ipo.purchase.data.PurchaseTableInfo

data class RPCPurchaseItemInfo(
    // 证券名称
    var stockName: String? = null,
    // 证券代码
    var stockCode: String? = null,
    // 上限
    var topLimit: String? = null,
    // 步长
    var stepCount: String? = null,
    // 证券市场
    var stockMarket: String? = null,
    // 已申购数量
    var hasPurchaseNum: String? = null,
    // 交易市场代码
    var tradeMarketCode: String? = null,
    // 科创板债券标识
    var kcbDebtFlag: String? = null,
    // 证券单位
    var unit: String? = null,
    // 证券单价
    var stockPrice: String? = null
) : PurchaseTableInfo.PurchaseItemInfo() {

    /**
     * Scans the order list and copies the quantity of the first order whose stockCode equals this
     * item's; if both codes are null they also match, and with no match hasPurchaseNum keeps its
     * previous value.
     */
    fun fillPurchaseNums(orderList: List<RPCOrderItem>) {
        for (it in orderList) {
            if (it.stockCode == stockCode) {
                hasPurchaseNum = it.quantity
                break
            }
        }
    }

    /**
     * Each override reads the current var on every access, so a later change, such as
     * fillPurchaseNums updating hasPurchaseNum, shows up in field2126.
     */
    override val field2103: String?
        get() = stockName

    override val field2102: String?
        get() = stockCode

    override val field2221: String?
        get() = topLimit

    override val field2900: String?
        get() = stepCount

    override val field2108: String?
        get() = stockMarket

    override val field2126: String?
        get() = hasPurchaseNum

    override val field2167: String?
        get() = tradeMarketCode

    override val field3704: String?
        get() = kcbDebtFlag

    override val field2222: String?
        get() = unit

    override val field2127: String?
        get() = stockPrice

    // 根据交易市场代码获取市场类型
    val marketType: MarketType
        get() {
        // "kcb" maps to SHA just as "2" does; null or any other code gives MarketType.Undefine.
        return when (tradeMarketCode) {
            "1" -> MarketType.SZA
            "2" -> MarketType.SHA
            "bjs" -> MarketType.BJS
            "kcb" -> MarketType.SHA
            else -> MarketType.Undefine
        }
    }
}
