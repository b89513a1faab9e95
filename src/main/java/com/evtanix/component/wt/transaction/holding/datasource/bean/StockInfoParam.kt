/*
 * Carries the stock and market identifiers plus the price-protection and limit-tip flags for one
 * stock. The short constructor, which EMPTY uses, turns all three flags off. Equality and hashing
 * use only stockCode and stockName, so two params with the same code and name but different
 * markets compare equal.
 */
package com.evtanix.component.wt.transaction.holding.datasource.bean

import com.evtanix.component.wt.transaction.common.market.TransactionMarket

class StockInfoParam(
        val stockCode: String,
        val superHqMarketId: String,
        val detailedHqMarketId: String,
        var stockName: String,
        val transactionMarket: TransactionMarket,
        val isEnablePriceProtect: Boolean,
        val isStarLimitEnabled: Boolean,
        val isNeedPriceLimitTips: Boolean,
        val stockHolder: String
) {

    companion object {
        /**
         * EMPTY uses blank strings and TransactionMarket.Undefine as a placeholder that names no
         * stock.
         */
        @JvmStatic
        val EMPTY = StockInfoParam(
                stockCode = "",
                superHqMarketId = "",
                detailedHqMarketId = "",
                stockName = "",
                transactionMarket = TransactionMarket.Undefine,
                stockHolder = ""
        )
    }

    constructor(
            stockCode: String,
            superHqMarketId: String,
            detailedHqMarketId: String,
            stockName: String,
            transactionMarket: TransactionMarket,
            stockHolder: String
    ) : this(
            stockCode = stockCode,
            superHqMarketId = superHqMarketId,
            detailedHqMarketId = detailedHqMarketId,
            stockName = stockName,
            transactionMarket = transactionMarket,
            isEnablePriceProtect = false,
            isStarLimitEnabled = false,
            isNeedPriceLimitTips = false,
            stockHolder = stockHolder
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check rejects null and any other type; the is check that follows lets
        // other be smart-cast.
        if (StockInfoParam::class.java != other?.javaClass) return false
        if (other !is StockInfoParam) return false

        if (stockCode != other.stockCode) return false
        if (stockName != other.stockName) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two compared fields as 31 * stockCode.hashCode() + stockName.hashCode().
        // Since stockName is a var, assigning it changes this hash.
        var result = stockCode.hashCode()
        result = 31 * result + stockName.hashCode()
        return result
    }

}
