/*
 * Defines the abstract trade record that the transaction query tables read. Subclasses supply the
 * raw string fields, and the base class derives the display time and the direction icon. Every fee
 * property defaults to NaN, so a subclass overrides only the fees it has. Each instance also holds
 * an integer-keyed map: callers attach values with putExtra and read them back with getExtra or
 * getExtraString. EMPTY is a shared blank record, and the companion also reads the default display
 * names of cells 4 and 6 from app resources.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import androidx.collection.ArrayMap
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

abstract class AbsTransactionBean {

    abstract val isCancellable: Boolean

    abstract val extraEntries: List<Map.Entry<String, String>>

    /**
     * 委托编号
     */
    abstract val orderId: String


    /**
     * 成交笔数
     */
    abstract val dealCount: Int


    /**
     * 证券名称
     */
    abstract val stockName: String


    /**
     * 证券代码
     */
    abstract val stockCode: String


    /**
     * 成交额
     */
    abstract val amount: String


    /**
     * 成交日期
     */
    abstract val tradeDate8: String


    /**
     * 第二字段名
     */
    abstract val secondaryName: String

    /**
     * 成交价格
     */
    abstract val price: String


    /**
     * 成交数量
     */
    abstract val volume: String


    /**
     * 成交时间
     */
    abstract val tradeTime5: String

    /**
     * 成交日期 + 成交时间，isCancellable 为 true 时只显示成交时间
     */
    val displayText: String
        get() = if (isCancellable) tradeTime5 else "$tradeDate8 $tradeTime5"

    /**
     * 买入卖出
     */
    abstract val direction: TransactionDirection


    /**
     * 备注
     */
    abstract val remark: String

    /**
     * The table factory's getCellIds reads this. It returns dealCount unchanged.
     */
    val dealCountValue: Int
        get() = dealCount

    /**
     * 买卖方向对应的图标，其他方向为 0
     */
    val iconRes: Int
        get() = when (direction) {
            TransactionDirection.BUY -> R.drawable.hx_wt_transaction_icon_opt_buy
            TransactionDirection.SELL -> R.drawable.hx_wt_transaction_icon_opt_sell
            else -> 0
        }


    /**
     * 佣金
     */
    open val commission: Double = Double.NaN


    /**
     * 过户费
     */
    open val transferFee: Double = Double.NaN


    /**
     * 印花税
     */
    open val stampDuty: Double = Double.NaN


    /**
     * 其他费用
     */
    open val otherFee: Double = Double.NaN


    /**
     * 证管费
     */
    open val regulatoryFee: Double = Double.NaN


    /**
     * 经手费
     */
    open val handlingFee: Double = Double.NaN


    /**
     * 净佣金
     */
    open val netCommission: Double = Double.NaN


    /**
     * 费用合计
     */
    open val totalFee: Double = Double.NaN


    /**
     * Created with capacity 0, so no storage is set aside until the first putExtra. A later put
     * under the same key replaces the earlier value.
     */
    private val extras = ArrayMap<Int, Any>(0)


    /**
     * Returns defaultValue only when nothing is stored under key.
     */
    fun getExtra(key: Int, defaultValue: Any): Any {
        return extras[key] ?: defaultValue
    }

    /**
     * Falls back to defaultValue when the key is absent and also when the stored value is not a
     * String. For example, an Int stored under the key returns the default.
     */
    fun getExtraString(key: Int, defaultValue: String): String {
        return extras[key] as? String ?: defaultValue
    }

    fun putExtra(key: Int, value: Any) {
        extras[key] = value
    }

    companion object {
        /**
         * One shared instance with empty strings and zero deals. Its fees stay NaN, and its
         * iconRes is 0 because its direction is UNDEFINED.
         */
        val EMPTY: AbsTransactionBean = object : AbsTransactionBean() {

            override val isCancellable: Boolean
                get() = false

            override val extraEntries: List<Map.Entry<String, String>>
                get() = emptyList()

            override val orderId: String
                get() = ""

            override val dealCount: Int
                get() = 0

            override val stockName: String
                get() = ""

            override val stockCode: String
                get() = ""

            override val amount: String
                get() = ""

            override val tradeDate8: String
                get() = ""

            override val secondaryName: String
                get() = ""

            override val price: String
                get() = ""

            override val volume: String
                get() = ""

            override val tradeTime5: String
                get() = ""

            override val direction: TransactionDirection
                get() = TransactionDirection.UNDEFINED

            override val remark: String
                get() = ""

        }

        /**
         * Reads the string from app resources on every call. The table factory uses it as the
         * default header name for cell 4, and a provider can still replace that name.
         */
        @JvmStatic
        fun getCellName4(): String {
            return Utils.getApp().resources.getString(R.string.hx_wt_transaction_query_transaction_table_cell_name_id_4)
        }

        /**
         * Same lookup as getCellName4, used as the default name for cell 6.
         */
        @JvmStatic
        fun getCellName6(): String {
            return Utils.getApp().resources.getString(R.string.hx_wt_transaction_query_transaction_table_cell_name_id_6)
        }

    }
}
