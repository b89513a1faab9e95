/*
 * Identifies a stock for quote lookups by its code, two market ids and a name, and keeps one
 * shared empty instance.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

class StockInfoParam(
    val stockCode: String,
    /**
     * 标的所在超盘市场id
     */
    val superHqMarketId: String,
    /**
     * 标的所在详细市场id
     */
    val detailedHqMarketId: String,
    var stockName: String
) {

    companion object {
        /**
         * getEmpty returns this same object on every call.
         */
        private val EMPTY = StockInfoParam("", "", "", "")
        fun getEmpty() = EMPTY
    }

    /**
     * Equality uses only stockCode and stockName, so two params that differ only in market ids
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as StockInfoParam
        if (stockCode != other.stockCode) return false
        if (stockName != other.stockName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = stockCode.hashCode()
        result = 31 * result + stockName.hashCode()
        return result
    }

}
