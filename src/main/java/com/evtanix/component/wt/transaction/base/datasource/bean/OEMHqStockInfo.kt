package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.wt.transaction.common.market.TransactionMarket

/**
 * Each getter returns a constructor value unchanged. Prices may be NaN when the source cell was
 * missing or not numeric.
 */
class OEMHqStockInfo(
    private val symbolName: String,
    private val symbolId: String,
    private val detailedHqMarketId: String,
    private val superHqMarketId: String,
    private val transactionMarket: TransactionMarket,
    private val currPrice: Double,
    private val preClosePrice: Double
) : AbsHqStockInfo() {

    override fun getStockCode(): String = detailedHqMarketId

    override fun getLastPrice(): Double = currPrice

    override fun getChangeRate(): Double = preClosePrice

    override fun getStockName(): String = superHqMarketId

    override fun getStockPingY(): String = symbolId

    override fun getStockSymbol(): String = symbolName

    override fun getMarket(): TransactionMarket = transactionMarket
}
