/*
 * Parses the data table of a StuffTableStruct, keyed by the numeric column ids in the companion,
 * into one OEMHqStockInfo per entry of the FLAG_FILTER column. Other columns are read with
 * valueAt, so a missing or shorter column gives empty strings rather than an index error. Numbers
 * that fail to parse become NaN, and each market string is resolved to a TransactionMarket.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.wt.transaction.common.TableStructListConvertor
import com.evtanix.component.wt.transaction.common.market.TransactionMarketUtils
import com.evtanix.middleware.data.mobile.StuffTableStruct

class OEMHqStockInfoStructListConvertor : TableStructListConvertor<AbsHqStockInfo> {

    override fun convertList(struct: StuffTableStruct): List<AbsHqStockInfo> {
        // A null table yields an empty list.
        val table = struct.dataTable ?: return emptyList()

        val symbols = table[FLAG_STOCK_SYMBOL] ?: emptyArray()
        val filters = table[FLAG_FILTER] ?: emptyArray()
        val lastPrices = table[FLAG_LAST_PRICE] ?: emptyArray()
        val changeRates = table[FLAG_CHANGE_RATE] ?: emptyArray()
        val markets = table[FLAG_HQ_MARKET] ?: emptyArray()

        val result = ArrayList<AbsHqStockInfo>()
        // Row count comes only from the filter column: an absent or empty filter column produces
        // no items even if other columns have data, and extra entries elsewhere are ignored.
        for (index in filters.indices) {
            val stockSymbol = symbols.valueAt(index)
            val filter = filters.valueAt(index)
            // For example "12.34" gives 12.34, while "" from a short column or "--" gives NaN.
            val lastPriceValue = lastPrices.valueAt(index).toDoubleOrNull() ?: Double.NaN
            val changeRateValue = changeRates.valueAt(index).toDoubleOrNull() ?: Double.NaN
            val market = markets.valueAt(index)
            val hqMarket = TransactionMarketUtils.fromDetailedHqMarket(market)
            result.add(
                OEMHqStockInfo(
                    symbolName = stockSymbol,
                    symbolId = filter,
                    detailedHqMarketId = market,
                    superHqMarketId = hqMarket.superHQMarketId?.toString().orEmpty(),
                    transactionMarket = hqMarket,
                    currPrice = lastPriceValue,
                    preClosePrice = changeRateValue
                )
            )
        }
        return result
    }

    /**
     * Bounds-checked read: an index outside 0 until size, such as 3 on a three-element array,
     * returns "".
     */
    fun Array<String>.valueAt(index: Int): String {
        return if (index >= 0 && index < size) {
            this[index]
        } else {
            ""
        }
    }

    /**
     * Column ids used as keys into the data table.
     */
    companion object {

        private const val FLAG_STOCK_SYMBOL = 55
        private const val FLAG_FILTER = 4
        private const val FLAG_LAST_PRICE = 10
        private const val FLAG_CHANGE_RATE = 6
        private const val FLAG_HQ_MARKET = 34338
    }
}
