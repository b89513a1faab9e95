/*
 * Holds one order row as display-ready strings and exposes it through the AbsCommissionBean
 * contract. Most overrides are getters that return a constructor value unchanged, so reading a
 * property never computes or parses anything. The one built value is the label/value list, which
 * is assembled anew on each read. OEMCommissionBeanStructListConvertor creates these beans, one
 * per table row.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket

import java.util.AbstractMap

/**
 * Every value arrives already formatted as text, so nothing here parses or checks it, and empty
 * strings pass straight through. tradeAmount is private and reaches callers only through
 * displayEntries.
 */
class OEMCommissionBean(
    val symbolName: String,
    val commissionDate: String,
    val commissionTime: String,
    val price: String,
    val averagePrice: String,
    val commissionQuantity: String,
    val tradedQuantity: String,
    val transactionDirection: TransactionDirection,
    val commissionStatusDesc: String,
    val displayColorRes: Int,
    val iconRes: Int?,
    val symbol: String,
    val transactionMarket: TransactionMarket,
    val contractNo: String,
    val transactionActionText: String,
    val isCancelable: Boolean,
    val directionDesc: String,
    private val tradeAmount: String,
    val note: String,
    val isTodayRecorder: Boolean,
    val businessName: String,
) : AbsCommissionBean() {

    /**
     * A new list is built on every read: eight label/value pairs in a fixed order, with the order
     * fields before the traded ones. Callers that read entries by position depend on this order.
     * The labels are literal Chinese text rather than resources.
     */
    val displayEntries: List<Map.Entry<String, String>> get() {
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

    override val tradeTime: String
        get() = commissionTime

    override val tradeDate: String
        get() = commissionDate

    override val stockName: String
        get() = symbolName

    //union field: the cells take the direction colour
    override val sortIndex: Int
        get() = displayColorRes

    /**
     * Holds the nullable icon resource, so it is null whenever no icon was supplied.
     */
    override val rawCount: Int?
        get() = iconRes

    override val remark: String
        get() = note

    override val avgPrice: String
        get() = averagePrice

    override val orderPrice: String
        get() = price

    override val status: String
        get() = commissionStatusDesc

    override val cancelable: Boolean
        get() = isCancelable

    override val stockCode: String
        get() = symbol

    /**
     * Always empty, because this bean carries no account value.
     */
    override val accountId: String
        get() = ""

    override val market: TransactionMarket
        get() = transactionMarket

    override val serialNo: String
        get() = contractNo

    override val dealAmount: String
        get() = tradedQuantity

    override val direction: TransactionDirection
        get() = transactionDirection

    override val orderType: String
        get() = businessName

    /**
     * Today's records show only the time, as the base's tradeDateTime does for this flag.
     */
    override val revoked: Boolean
        get() = isTodayRecorder

    /**
     * Delegates to displayEntries, so each read allocates a new list.
     */
    override val extraFields: List<Map.Entry<String, String>>
        get() = displayEntries

    /**
     * Returns the directionDesc text exactly as supplied, independent of the transactionDirection
     * enum.
     */
    override fun transactionDirectionDesc(): String = directionDesc

}
