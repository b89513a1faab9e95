package com.evtanix.component.wt.ipo.rpc.data

import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.component.wt.ipo.purchase.data.PurchaseTableInfo

/**
 * Purchase-table row built from RPC fields; every value is kept as the raw string and handed back
 * unchanged by the getters below.
 */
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
     * Takes the quantity of the first order whose code equals stockCode. If no order matches,
     * hasPurchaseNum keeps its previous value.
     */
    fun fillPurchaseNums(orderList: List<RPCOrderItem>) {
        for (it in orderList) {
            if (it.stockCodeText == stockCode) {
                hasPurchaseNum = it.quantityText
                // Later orders with the same code are ignored.
                break
            }
        }
    }

    override fun getStockNameValue(): String? {
        return stockName
    }

    override fun getStockCodeValue(): String? {
        return stockCode
    }

    override fun getTopLimitValue(): String? {
        return topLimit
    }

    override fun getStepCountValue(): String? {
        return stepCount
    }

    override fun getStockMarketValue(): String? {
        return stockMarket
    }

    override fun getHasPurchaseNumValue(): String? {
        return hasPurchaseNum
    }

    override fun getTradeMarketCodeValue(): String? {
        return tradeMarketCode
    }

    override fun getKcbDebtFlagValue(): String? {
        return kcbDebtFlag
    }

    override fun getUnitValue(): String? {
        return unit
    }

    override fun getStockPriceValue(): String? {
        return stockPrice
    }

    // 根据交易市场代码获取市场类型
    fun getMarketType(): MarketType {
        // "kcb" resolves to SHA just like "2". Null or any other code gives Undefine.
        return when (tradeMarketCode) {
            "1" -> MarketType.SZA
            "2" -> MarketType.SHA
            "bjs" -> MarketType.BJS
            "kcb" -> MarketType.SHA
            else -> MarketType.Undefine
        }
    }
}
