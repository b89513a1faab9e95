/*
 * Defines the order record used by order queries and by cancellation through ICancelableOrder,
 * plus one shared EMPTY instance with neutral values. Subclasses supply every abstract field,
 * while timestamp and remark fall back to 0 and an empty string.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.component.wt.transaction.common.ICancelableOrder
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket

abstract class AbsOrderInfoBean : ICancelableOrder {
    /**
     * 是否可撤
     */
    abstract override val isCancelable: Boolean

    /**
     * A mutable flag kept apart from isCancelable. Nothing here links the two, so setting it
     * leaves isCancelable unchanged.
     */
    var cancelable: Boolean = false

    open val timestamp: Long = 0L

    /**
     * 当日委托/历史委托
     */
    abstract override val isTradedToday: Boolean

    /**
     * 委托状态
     */
    abstract val status: Int

    /**
     * 委托批次号
     */
    abstract val batchNo: Int?

    /**
     * 资金账户
     */
    abstract val accountId: String

    /**
     * 委托价格
     */
    abstract val entrustedPrice: String

    /**
     * 委托数量
     */
    abstract val entrustedNum: String

    /**
     * 委托日期
     */
    abstract val orderDate: String

    /**
     * 备注信息
     */
    abstract val rejectReason: String

    open val remark: String = ""

    /**
     * 交易所名
     */
    abstract val exchangeName: String

    /**
     * 委托备注
     */
    abstract val orderNote: String

    /**
     * 交易业务唯一Tag
     */
    abstract val businessType: String

    /**
     * 标的代码
     */
    abstract val targetCode: String

    /**
     * 标的名称
     */
    abstract val targetName: String

    /**
     * 交易所代码
     */
    abstract val exchangeType: String

    /**
     * Nullable here, while EMPTY narrows it to a non-null UNDEFINED.
     */
    abstract val direction: TransactionDirection?

    abstract val market: TransactionMarket

    companion object {
        /**
         * One instance shared by all callers: empty strings, status 0, never cancelable and not
         * traded today. Because cancelable is a var, a write to it is seen by every user of EMPTY.
         */
        val EMPTY: AbsOrderInfoBean = object : AbsOrderInfoBean() {
            override val isCancelable: Boolean
                get() = false

            override val isTradedToday: Boolean
                get() = false

            override val status: Int
                get() = 0

            // The only null value in EMPTY, so readers of batchNo must handle it.
            override val batchNo: Int?
                get() = null

            override val accountId: String
                get() = ""

            override val entrustedPrice: String
                get() = ""

            override val entrustedNum: String
                get() = ""

            override val orderDate: String
                get() = ""

            override val rejectReason: String
                get() = ""

            override val exchangeName: String
                get() = ""

            override val orderNote: String
                get() = ""

            override val businessType: String
                get() = ""

            override val targetCode: String
                get() = ""

            override val targetName: String
                get() = ""

            override val exchangeType: String
                get() = ""

            override val direction: TransactionDirection
                get() = TransactionDirection.UNDEFINED

            override val market: TransactionMarket
                get() = TransactionMarket.Undefine

        }
    }
}
