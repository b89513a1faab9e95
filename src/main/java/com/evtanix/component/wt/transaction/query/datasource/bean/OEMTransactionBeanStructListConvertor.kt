/*
 * Turns a column-keyed trade table into one OEMTransactionBean per row. convertList takes the
 * known columns out of dataTable by their ids, walks the rows by index, parses the direction text
 * and reads the name colour. It copies every column it did not take into the bean's extras. The
 * isQueryToday flag given at construction is stamped on every bean it produces.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.common.TableStructListConvertor.Companion.getHexinIntAt
import com.evtanix.component.wt.transaction.common.TableStructListConvertor.Companion.getStringAt
import com.evtanix.component.wt.transaction.common.TableStructListConvertor
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.middleware.data.mobile.StuffTableStruct

class OEMTransactionBeanStructListConvertor(private val isQueryToday: Boolean) : TableStructListConvertor<AbsTransactionBean> {

    override fun convertList(struct: StuffTableStruct): List<AbsTransactionBean> {
        // A struct without a data table yields an empty list rather than failing.
        val dataTable = struct.dataTable ?: return emptyList()

        // Each known column is removed, not just read, so dataTable is left holding only the
        // unknown columns, which the extras loop relies on. A missing column becomes an empty
        // array.
        val symbolName = dataTable.remove(SYMBOL_NAME_COLUMN) ?: emptyArray()
        val symbol = dataTable.remove(SYMBOL_COLUMN) ?: emptyArray()
        val tradeTime = dataTable.remove(TRADE_TIME_COLUMN) ?: emptyArray()
        val tradeDate = dataTable.remove(TRADE_DATE_COLUMN) ?: emptyArray()
        val tradePrice = dataTable.remove(TRADE_PRICE_COLUMN) ?: emptyArray()
        val tradeQuantity = dataTable.remove(TRADE_QUANTITY_COLUMN) ?: emptyArray()
        val tradeAmount = dataTable.remove(TRADE_AMOUNT_COLUMN) ?: emptyArray()
        val direction = dataTable.remove(DIRECTION_COLUMN) ?: emptyArray()
        val arrayList = dataTable.remove(CONTRACT_NO_COLUMN) ?: emptyArray()

        val result = ArrayList<AbsTransactionBean>()

        val colorTable = struct.colorTable
        // Colours come from the stock name column's colour list, and the array is empty when there
        // is no colour table.
        val stockNamesColor: IntArray = colorTable?.get(SYMBOL_NAME_COLUMN) ?: intArrayOf()

        // Read after the removals above, so these entries are exactly the columns not mapped to
        // named fields.
        val extraSet: Set<Map.Entry<Int, Array<String>>> = dataTable.entries
        // The row count is taken from the symbol column
        for (i in symbol.indices) {
            val directionText = getStringAt(direction, i)
            // The buy mark is tested first, so text holding both marks counts as BUY. For example,
            // text containing 买 gives BUY, text containing only 卖 gives SELL, and text with
            // neither gives UNDEFINED.
            val transactionDirection = when {
                directionText.contains("买") -> TransactionDirection.BUY
                directionText.contains("卖") -> TransactionDirection.SELL
                else -> TransactionDirection.UNDEFINED
            }
            // Reads row i of the name colours, passing -1 as the fallback value.
            val color = getHexinIntAt(stockNamesColor, i, -1)
            val symbolNameAt = getStringAt(symbolName, i)
            val symbolAt = getStringAt(symbol, i)
            val arrayListAt = getStringAt(arrayList, i)
            val tradeTimeAt = getStringAt(tradeTime, i)
            val tradeDateAt = getStringAt(tradeDate, i)
            val tradePriceAt = getStringAt(tradePrice, i)
            val tradeQuantityAt = getStringAt(tradeQuantity, i)
            val tradeAmountAt = getStringAt(tradeAmount, i)
            // Arguments are positional and must keep the constructor's order. isQueryToday becomes
            // the bean's isTodayRecorder and therefore its isCancellable.
            val bean: OEMTransactionBean = OEMTransactionBean(
                    symbolNameAt, tradeTimeAt, tradeDateAt,
                    transactionDirection, tradePriceAt, tradeQuantityAt, directionText, tradeAmountAt, color, directionText,
                    symbolAt, arrayListAt, isQueryToday
            )
            // Each leftover column is stored under its column id, with its value for this row,
            // through putExtra.
            for (entry in extraSet) {
                val key = entry.key
                val value = entry.value
                bean.putExtra(key, getStringAt(value, i))
            }
            result.add(bean)
        }

        return result
    }

    /**
     * Column ids for the fields read above. They are the same ids that OEMTransactionFilterBean
     * uses for these fields.
     */
    companion object {
        /**
         * 股票名称
         */
        const val SYMBOL_NAME_COLUMN = 2103

        /**
         * 成交日期
         */
        const val TRADE_DATE_COLUMN = 2141

        /**
         * 成交时间
         */
        const val TRADE_TIME_COLUMN = 2142

        /**
         * 成交均价
         */
        const val TRADE_PRICE_COLUMN = 2129

        /**
         * 成交数量
         */
        const val TRADE_QUANTITY_COLUMN = 2128

        /**
         * 买卖方向
         */
        const val DIRECTION_COLUMN = 2109

        /**
         * 证券代码
         */
        const val SYMBOL_COLUMN = 2102

        /**
         * 成交金额
         */
        const val TRADE_AMOUNT_COLUMN = 2131

        /**
         * 合同编号
         */
        const val CONTRACT_NO_COLUMN = 2135
    }
}
