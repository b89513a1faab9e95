/*
 * Holds one trade record row as strings and exposes it through the AbsTransactionBean properties,
 * each override simply returning one constructor field. extraEntries turns five of those values
 * into labelled pairs for display, and isCancellable follows the isTodayRecorder flag that the
 * convertor fills from its query mode.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import java.util.AbstractMap

class OEMTransactionBean(
        val symbolName: String,
        val tradeTime: String,
        val tradeDate: String,
        override val direction: TransactionDirection,
        val tradePrice: String,
        val tradeQuantity: String,
        val tradeName: String,
        val tradeAmount: String,
        val displayColorRes: Int,
        val transactionDirectionDesc: String,
        val symbol: String,
        val contractNo: String,
        val isTodayRecorder: Boolean
) : AbsTransactionBean() {
    override val orderId: String
        get() = contractNo


    //union field
    override val dealCount: Int
        get() = displayColorRes

    override val stockName: String
        get() = symbol

    override val stockCode: String
        get() = symbolName

    override val amount: String
        get() = tradeAmount

    override val tradeDate8: String
        get() = tradeDate

    override val secondaryName: String
        get() = tradeName

    override val price: String
        get() = tradePrice

    override val volume: String
        get() = tradeQuantity

    override val tradeTime5: String
        get() = tradeTime

    override val remark: String
        get() = transactionDirectionDesc

    /**
     * True only when the record came from a today query, because the convertor passes its
     * isQueryToday flag into isTodayRecorder.
     */
    override val isCancellable: Boolean
        get() = isTodayRecorder


    /**
     * Builds a new list on every read, always in the order date, time, average price, quantity and
     * amount. The values are read through the overridden properties, so each one equals the
     * matching constructor field.
     */
    override val extraEntries: List<Map.Entry<String, String>>
        get() {
            val result = ArrayList<Map.Entry<String, String>>()
            result.add(AbstractMap.SimpleEntry("成交日期", tradeDate8))
            result.add(AbstractMap.SimpleEntry("成交时间", tradeTime5))
            result.add(AbstractMap.SimpleEntry("成交均价", price))
            result.add(AbstractMap.SimpleEntry("成交数量", volume))
            result.add(AbstractMap.SimpleEntry("成交金额", amount))
            return result
        }
}
