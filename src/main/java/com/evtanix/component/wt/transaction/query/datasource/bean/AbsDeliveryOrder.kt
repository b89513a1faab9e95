/*
 * Models one trade (delivery) record for the trade query screen. Subclasses must provide the core
 * fields: date, time, code, direction, deal volume, timestamps, fees and status texts. The base
 * class defaults optional numbers to NaN and text to empty. By default the table-facing properties
 * read other fields: tradePrice reads price, stampDuty reads tax, otherFee reads fee, contractNo
 * reads orderNo and businessType reads orderStatus. tradeDateTime and displayColor are worked out
 * lazily on their first read and then cached. An unknown number is NaN, so callers must test it
 * with isNaN, because NaN never equals itself.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * 交割单（成交）订单实体。
 *
 * 说明：该类用于承载“证券交易成交查询/交割单”页面的一条成交记录。
 */
abstract class AbsDeliveryOrder {

    // region ============ 基础字段 ============

    /**
     * 委托编号。
     */
    open val orderNo: String = ""

    /**
     * 委托价格。
     */
    open val price: Double = Double.NaN

    /**
     * 成交均价。
     */
    open val avgPrice: Double = Double.NaN

    /**
     * The only abstract var, so every subclass must give profit a setter; EMPTY starts it at NaN.
     */
    abstract var profit: Double

    /**
     * 委托数量。
     */
    open val quantity: Double = Double.NaN

    /**
     * 成交金额。
     */
    open val amount: Double = Double.NaN

    // endregion ============ 基础字段 ============

    // region ============ 抽象字段 ============

    /**
     * 成交日期。
     */
    abstract val tradeDate: String

    /**
     * 成交时间。
     */
    abstract val tradeTime: String

    /**
     * 股票代码。
     */
    abstract val stockCode: String

    /**
     * 交易方向。
     */
    abstract val direction: TransactionDirection

    /**
     * 成交数量。
     */
    abstract val dealVolume: Double

    /**
     * 创建时间。
     */
    abstract val createTime: Long

    /**
     * 净金额。
     */
    abstract val netAmount: Double

    /**
     * 最近更新时间。
     */
    abstract val updateTime: Long

    /**
     * 总费用。
     */
    abstract val fee: Double

    /**
     * 佣金。
     */
    abstract val commission: Double

    /**
     * 印花税
     */
    abstract val tax: Double

    /**
     * 过户费
     */
    abstract val transferFee: Double

    /**
     * 合计
     */
    abstract val totalFee: Double

    /**
     * 备注
     */
    abstract val remark: String

    /**
     * 类型
     */
    abstract val orderSource: String

    /**
     * 事务状态或订单类型。
     */
    abstract val orderStatus: String

    abstract val execTime: String

    /**
     * Extra label/value pairs for the record; EMPTY returns an empty list.
     */
    abstract val extraFields: List<Map.Entry<String, String>>

    // endregion ============ 抽象字段 ============

    // region ============ 表格字段（默认取自上面的字段）============

    /**
     * 业务名称。
     */
    open val businessName: String
        get() = orderSource

    /**
     * 成交价。
     */
    open val tradePrice: Double
        get() = price

    /**
     * 成交量，未知为 0。
     */
    open val tradeVolume: Long
        get() = 0L

    /**
     * 成交额。
     */
    open val tradeAmount: Double
        get() = amount

    /**
     * 发生数量，未知为 0。
     */
    open val occurredVolume: Long
        get() = 0L

    /**
     * 发生金额。
     */
    open val occurredAmount: Double
        get() = netAmount

    /**
     * 印花税。
     */
    open val stampDuty: Double
        get() = tax

    /**
     * 其他杂费。
     */
    open val otherFee: Double
        get() = fee

    /**
     * 合同编号。
     */
    open val contractNo: String
        get() = orderNo

    /**
     * 股东账户。
     */
    open val shareholderAccount: String
        get() = ""

    /**
     * 业务类型。
     */
    open val businessType: String
        get() = orderStatus

    /**
     * 证管费。
     */
    open val regulatoryFee: Double
        get() = Double.NaN

    /**
     * 经手费。
     */
    open val handlingFee: Double
        get() = Double.NaN

    /**
     * 股票名称。
     */
    open val stockName: String
        get() = ""

    /**
     * 净佣金。
     */
    open val netCommission: Double
        get() = Double.NaN

    /**
     * 成交日期文本。
     */
    open val tradeDateText: String
        get() = tradeDate

    // endregion ============ 表格字段 ============

    // region ============ 展示相关（带缓存）============

    /**
     * 展示用的时间文本：tradeDate + " " + tradeTime。
     */
    open val tradeDateTime: String by lazy(LazyThreadSafetyMode.NONE) {
        "$tradeDate $tradeTime"
    }

    /**
     * 展示用的方向中文描述。
     */
    open fun directionDesc(): String = direction.desc

    /**
     * 展示用颜色（买入红，卖出蓝，未知为浅色）。
     */
    open val displayColor: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved once, on first read, from Utils.getContext() and the theme current at that
        // moment. The cached colour does not follow a later theme change. Every direction other
        // than BUY and SELL, including UNDEFINED, gets the light text colour.
        when (direction) {
            TransactionDirection.BUY -> ThemeManager.getColor(
                Utils.getContext(), R.color.hxui_common_color_transform_red
            )

            TransactionDirection.SELL -> ThemeManager.getColor(
                Utils.getContext(), R.color.hxui_common_color_transform_blue
            )

            else -> ThemeManager.getColor(
                Utils.getContext(), R.color.hx_base_text_light_color
            )
        }
    }

    // endregion ============ 展示相关 ============

    // region ============ 文本与派生字段 ============

    /**
     * 展示用的单元格文本，默认为空。
     */
    open fun cellTexts(): Map<Int, String> = emptyMap()

    /**
     * 实时费用项的数据id与名称的映射表, 默认为空。
     */
    open fun getDataIdNameMap(): Map<Int, String> = emptyMap()

    // endregion ============ 文本与派生字段 ============

    companion object {
        /**
         * 空实现，首次访问时创建的单例。
         */
        @JvmStatic
        val EMPTY: AbsDeliveryOrder by lazy(LazyThreadSafetyMode.NONE) {
            // Created on the first access to EMPTY, without synchronization. Every numeric field
            // is NaN and every text field is empty, so its tradeDateTime is a single space,
            // because both empty strings are joined with " ". The table getters it does not
            // override keep their base defaults, such as 0 for tradeVolume.
            object : AbsDeliveryOrder() {
                override val tradeDate: String = ""
                override val tradeTime: String = ""
                override val stockCode: String = ""
                override val direction: TransactionDirection = TransactionDirection.UNDEFINED
                override val dealVolume: Double = Double.NaN
                /**
                 * createTime and updateTime are overridden as var, so writes to them change the
                 * single shared EMPTY instance.
                 */
                override var createTime: Long = 0L
                override val netAmount: Double = Double.NaN
                override var updateTime: Long = 0L
                override val fee: Double = Double.NaN
                override val commission: Double = Double.NaN
                override val tax: Double = Double.NaN
                override val transferFee: Double = Double.NaN
                override val totalFee: Double = Double.NaN
                override val remark: String = ""
                override val orderSource: String = ""
                override val orderStatus: String = ""
                override val execTime: String = ""
                override var profit: Double = Double.NaN

                /**
                 * Uses a getter, so every read calls emptyList().
                 */
                override val extraFields: List<Map.Entry<String, String>>
                    get() = emptyList()
            }
        }
    }
}
