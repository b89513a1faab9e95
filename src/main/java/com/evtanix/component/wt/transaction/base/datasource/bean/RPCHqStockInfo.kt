/*
 * Quote snapshot built from a Quote.TickData: exchangeId, last price and previous close are read
 * into fields at construction, and exchangeId is also resolved to a TransactionMarket. Properties
 * map to AbsHqStockInfo the same way OEMHqStockInfo does.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.market.TransactionMarketUtils
import quote.Quote

class RPCHqStockInfo(
    private val symbolName: String,
    private val symbolId: String,
    data: Quote.TickData
) : AbsHqStockInfo() {
    private val exchangeId: String = data.exchangeId
    /**
     * Kotlin runs property initializers in declaration order, so transactionMarket must come
     * before superHqMarketId, which reads it.
     */
    private val transactionMarket: TransactionMarket =
        TransactionMarketUtils.fromDetailedHqMarket(exchangeId)

    private val lastPriceValue: Double = data.lastPrice // 现价
    private val preClosePrice: Double = data.preClosePrice // 昨收价
    private val superHqMarketId: String =
        transactionMarket.superHQMarketId?.toString().orEmpty() // 超级行情市场

    override val stockCode: String get() = exchangeId

    override val lastPrice: Double get() = lastPriceValue

    /**
     * changeRate returns the previous close price and stockName returns the super market id
     * string, or "" when that id is null.
     */
    override val changeRate: Double get() = preClosePrice

    override val stockName: String get() = superHqMarketId

    override val stockPingY: String get() = symbolId

    override val stockSymbol: String get() = symbolName

    override val market: TransactionMarket get() = transactionMarket
}
