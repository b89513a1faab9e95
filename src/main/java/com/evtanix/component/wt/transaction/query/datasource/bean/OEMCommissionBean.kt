package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket

import java.util.AbstractMap

/**
 * Row of the commission query list. tradeAmount is private, so it reaches the screen only through
 * getDisplayEntries.
 */
class OEMCommissionBean(
    override val symbolName: String,
    override val commissionDate: String,
    override val commissionTime: String,
    override val price: String,
    override val averagePrice: String,
    override val commissionQuantity: String,
    override val tradedQuantity: String,
    override val transactionDirection: TransactionDirection,
    override val commissionStatusDesc: String,
    override val displayColorRes: Int,
    override val iconRes: Int?,
    override val symbol: String,
    override val transactionMarket: TransactionMarket,
    override val contractNo: String,
    override val transactionActionText: String,
    override val isCancelable: Boolean,
    override val directionDesc: String,
    private val tradeAmount: String,
    override val note: String,
    override val isTodayRecorder: Boolean,
    override val businessName: String,
) : AbsCommissionBean() {

    /**
     * Builds a new list on every call. The detail screen shows the entries in this fixed order:
     * date, time, price, quantity, status, average price, traded quantity, traded amount.
     */
    override val displayEntries: List<Map.Entry<String, String>> get() {
        return mutableListOf<Map.Entry<String, String>>().apply {
            add(AbstractMap.SimpleEntry("委托日期", commissionDate))
            add(AbstractMap.SimpleEntry("委托时间", commissionTime))
            add(AbstractMap.SimpleEntry("委托价格", price))
            add(AbstractMap.SimpleEntry("委托数量", commissionQuantity))
            add(AbstractMap.SimpleEntry("委托状态", commissionStatusDesc))
            add(AbstractMap.SimpleEntry("成交均价", averagePrice))
            add(AbstractMap.SimpleEntry("成交数量", tradedQuantity))
            add(AbstractMap.SimpleEntry("成交金额", tradeAmount))
        }
    }

}
