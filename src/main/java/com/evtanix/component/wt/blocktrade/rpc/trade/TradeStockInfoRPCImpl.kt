package com.evtanix.component.wt.blocktrade.rpc.trade

import com.evtanix.component.wt.blocktrade.view.data.TradeStockInfo

/**
 * These are plain mutable strings. No value is parsed or checked on construction.
 * TradeStockInfo is a Java interface, so its getters are implemented below from these values
 * (stockCode and stockName are private, as their getters are the interface's); there is no
 * selling power, holding, available quantity or trade date, so those are empty.
 */
class TradeStockInfoRPCImpl(
    private var stockCode: String,
    private var stockName: String,
    var stockPrice: String,
    var marketId: String,
    var unit: String,
    var canbuyAmount: String,
    var zhangtingPrice: String,
    var dietingPrice: String,
    var marketStratification: String,
    var priceDeciaml: String
) : TradeStockInfo {
    override fun getStockCode(): String = stockCode

    override fun getStockName(): String = stockName

    override fun getMarketCode(): String = marketId

    override fun getBuyingPower(): String = canbuyAmount

    override fun getSellingPower(): String = ""

    override fun getHoldingQuantity(): String = ""

    override fun getAvailableQuantity(): String = ""

    override fun getLatestPrice(): String = stockPrice

    override fun getUpperLimit(): String = zhangtingPrice

    override fun getLowerLimit(): String = dietingPrice

    override fun getTradeDate(): String = ""

    override fun unit(): String = unit

    override fun getPriceStep(): String? = priceDeciaml

    /**
     * This type never supplies extra info, a remark or a tag.
     */
    fun extraInfo(): String? {
        return null
    }

    fun remark(): String? {
        return null
    }

    fun tag(): String? {
        return null
    }
}
