/*
 * Fixed quote snapshot that serves constructor values through AbsHqStockInfo. Several go out under
 * other names: stockCode returns detailedHqMarketId, changeRate returns preClosePrice, stockName
 * returns superHqMarketId, stockPingY returns symbolId and stockSymbol returns symbolName.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.wt.transaction.common.market.TransactionMarket

class OEMHqStockInfo(
    private val symbolName: String,
    private val symbolId: String,
    private val detailedHqMarketId: String,
    private val superHqMarketId: String,
    private val transactionMarket: TransactionMarket,
    private val currPrice: Double,
    private val preClosePrice: Double
) : AbsHqStockInfo() {

    override val stockCode: String get() = detailedHqMarketId

    override val lastPrice: Double get() = currPrice

    /**
     * OEMHqStockInfoStructListConvertor passes the parsed FLAG_CHANGE_RATE column into
     * preClosePrice.
     */
    override val changeRate: Double get() = preClosePrice

    override val stockName: String get() = superHqMarketId

    override val stockPingY: String get() = symbolId

    override val stockSymbol: String get() = symbolName

    override val market: TransactionMarket get() = transactionMarket
}
