/*
 * Declares the fields a fund-detail record must supply and derives display helpers from them: a
 * color resource for the trade direction, and code and name with a placeholder when blank.
 */
package com.evtanix.component.wt.transaction.query.datasource.bean

import androidx.annotation.ColorRes
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.plat.android.R

abstract class AbsFundDetailBean {

    /**
     * 发生时间
     */
    abstract val occurTime: String

    /**
     * 操作类型
     */
    abstract val operationType: String

    /**
     * 发生金额
     */
    abstract val occurredAmount: Double

    /**
     * 剩余金额
     */
    abstract val remainingAmount: Double

    /**
     * 证券名称
     */
    abstract val stockName: String

    /**
     * 证券代码
     */
    abstract val stockCode: String

    /**
     * 成交数量
     */
    abstract val tradeVolume: Long

    /**
     * 成交价格
     */
    abstract val tradePrice: Double

    /**
     * Empty unless a subclass overrides it. It fills cell 8 of the fund table.
     */
    open val summary: String = ""

    abstract val direction: TransactionDirection

    /**
     * Any direction other than BUY or SELL yields -1 instead of a resource id.
     */
    @get:ColorRes
    val directionColor: Int
        get() = when (direction) {
            TransactionDirection.BUY -> R.color.hxui_common_color_transform_red
            TransactionDirection.SELL -> R.color.hxui_common_color_transform_blue
            else -> -1
        }

    /**
     * Blank includes whitespace-only values, which show as "--".
     */
    fun getCodeOrDefault() = if (stockCode.isNotBlank()) stockCode else "--"

    fun getNameOrDefault() = if (stockName.isNotBlank()) stockName else "--"
}
