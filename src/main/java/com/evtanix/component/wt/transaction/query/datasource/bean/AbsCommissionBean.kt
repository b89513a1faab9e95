/*
 * Defines one commission (order) row for the transaction query table. Subclasses supply the raw
 * fields, and the base class derives display values from them: a date/time text that depends on
 * the revoked flag, a count that is never null, a cached direction description and a default text.
 * The shared EMPTY instance returns blank text, an undefined market and direction, and no extra
 * fields, and reports itself as not editable.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket

abstract class AbsCommissionBean {
    /**
     * 交易时间
     */
    abstract val tradeTime: String

    /**
     * 交易日期
     */
    abstract val tradeDate: String

    /**
     * 股票名称
     */
    abstract val stockName: String

    /**
     * Returned unchanged by sortValue(); the table convertor factory passes it to its cell-colour
     * helper.
     */
    abstract val sortIndex: Int

    /**
     * Nullable; read it through count(), which turns null into 0.
     */
    abstract val rawCount: Int?

    abstract val remark: String

    abstract val avgPrice: String

    abstract val orderPrice: String

    /**
     * 委托状态
     */
    abstract val status: String

    /**
     * 是否可撤单
     */
    abstract val cancelable: Boolean

    /**
     * 股票代码
     */
    abstract val stockCode: String

    /**
     * 账户id
     */
    abstract val accountId: String

    /**
     * 交易市场
     */
    abstract val market: TransactionMarket

    /**
     * 合同编号
     */
    abstract val serialNo: String

    /**
     * 成交数量
     */
    abstract val dealAmount: String

    /**
     * 买卖方向
     */
    abstract val direction: TransactionDirection

    /**
     * 委托类型
     */
    abstract val orderType: String

    /**
     * 是否已撤销
     */
    abstract val revoked: Boolean

    /**
     * Rows are editable by default; EMPTY overrides this to false.
     */
    open val editable: Boolean
        get() {
            return true
        }

    abstract val extraFields: List<Map.Entry<String, String>>

    /**
     * 按照 [revoked] 显示 [tradeTime] 或 [tradeDate]+[tradeTime]
     */
    fun tradeDateTime(): String {
        // A revoked row shows only its time. Any other row joins date and time with one space, so
        // date "D" and time "T" give "D T".
        if (revoked) {
            return tradeTime
        }
        return "$tradeDate $tradeTime"
    }

    fun sortValue(): Int {
        return sortIndex
    }

    /**
     * Falls back to 0 when rawCount is null, so callers always get a number.
     */
    fun count() = rawCount ?: 0

    //委托方向描述
    private val directionDesc: Lazy<String> =
        lazy(LazyThreadSafetyMode.NONE) { direction.desc }

    /**
     * The lazy delegate defers reading the abstract direction until the first call, after the
     * subclass has set it up. It then caches that description for the life of the object, without
     * synchronization.
     */
    open fun transactionDirectionDesc(): String = directionDesc.value

    private val emptyText = ""
    /**
     * Subclasses may override this; by default it returns an empty string, and the factory uses it
     * for cell 6.
     */
    open fun defaultText(): String = emptyText

    companion object {
        @JvmField
        val EMPTY: AbsCommissionBean = object : AbsCommissionBean() {
            final override val tradeTime = ""
            final override val tradeDate = ""
            final override val stockName = ""
            final override var sortIndex = 0
            final override var rawCount: Int? = null
            override val remark: String = ""
            override val avgPrice: String = ""
            final override val orderPrice = ""
            override val status: String = ""
            final override var cancelable: Boolean = false
            final override val stockCode = ""
            override val accountId: String = ""
            final override val market = TransactionMarket.Undefine
            final override val serialNo: String = ""
            final override val dealAmount: String = ""
            final override val direction = TransactionDirection.UNDEFINED
            final override val orderType: String = ""
            final override var revoked: Boolean = false

            final override val extraFields: List<Map.Entry<String, String>>
                get() = emptyList()

            override val editable: Boolean
                get() = false
        }
    }
}
