/*
 * Central table of trade-list field ids, their display labels and column groups, plus filter
 * strings for two board types. FIELD_HOLDING is resolved once from AfterHoursPropertyUtils when
 * the object initializes. FIELD_LABELS, categoryOf and getHoldingId all read that same value, so
 * they agree on which holding column is used.
 */
package com.evtanix.component.wt.afterhours.base

import com.evtanix.component.wt.afterhours.AfterHoursPropertyUtils

object TradeConstants {

    const val STAR_FILTER_PH = "type*kcbwt_ph|"
    const val STAR_FILTER = "type*kcbwt|"

    const val CHINEXT_FILTER_PH = "type*cybwt_ph|"
    const val CHINEXT_FILTER = "type*cybwt|"

    const val CATEGORY_STOCK = 0
    const val CATEGORY_OTHER = 1

    const val FIELD_FLAG = 2218
    const val FIELD_STOCK_CODE = 2102
    const val FIELD_STOCK_NAME = 2103
    const val FIELD_MARKET_VALUE = 2125
    const val FIELD_PROFIT_LOSS = 2147
    const val FIELD_RATIO = 3616
    const val FIELD_POSITION_DEFAULT = 2117
    /**
     * This is read once at object initialization, so a later change to useAlternateHoldingId does
     * not alter it. When the flag is off it equals FIELD_POSITION_DEFAULT, 2117.
     */
    @JvmField
    val FIELD_HOLDING = if (AfterHoursPropertyUtils.getInstance().useAlternateHoldingId) {
        2164
    } else {
        FIELD_POSITION_DEFAULT
    }
    const val FIELD_AVAILABLE = 2121
    const val FIELD_COST = 2122
    const val FIELD_CURRENT_PRICE = 2124
    const val FIELD_RISE_PERCENT = 34387
    const val FIELD_CHANGE = 34818
    const val FIELD_MARKET = 2168

    const val FIELD_ORDER_TYPE = 2127
    const val FIELD_PRICE_TYPE = 34338
    const val FIELD_CODE_36616 = 36616
    const val FIELD_CODE_36617 = 36617
    const val FIELD_CODE_36620 = 36620
    const val FIELD_CODE_36614 = 36614
    const val FIELD_CODE_36615 = 36615
    const val FIELD_CODE_36621 = 36621
    /**
     * Same value as FIELD_ORDER_TYPE, 2127.
     */
    const val FIELD_ORDER_TYPE_ALIAS = 2127
    const val FIELD_CODE_34315 = 34315
    const val FIELD_CODE_34318 = 34318

    /**
     * Twelve entries, one for each id that categoryOf handles. The holding entry's key follows
     * whichever id FIELD_HOLDING resolved to.
     */
    @JvmField
    val FIELD_LABELS = mapOf(
        FIELD_STOCK_NAME to "证券名称",
        FIELD_MARKET_VALUE to "股票市值",
        FIELD_PROFIT_LOSS to "盈亏",
        FIELD_RATIO to "比例",
        FIELD_HOLDING to "持仓",
        FIELD_AVAILABLE to "可用",
        FIELD_COST to "成本",
        FIELD_CURRENT_PRICE to "现价",
        FIELD_STOCK_CODE to "股票代码",
        FIELD_RISE_PERCENT to "涨幅",
        FIELD_CHANGE to "涨跌",
        FIELD_MARKET to "市场"
    )

    /**
     * Points to the same map instance, not a copy, so labels and defaultLabels both return
     * FIELD_LABELS.
     */
    @JvmField
    val FIELD_LABELS_ALIAS = FIELD_LABELS


    val labels get() = FIELD_LABELS

    val defaultLabels get() = FIELD_LABELS_ALIAS

    /** fieldId → 列归属分组（CATEGORY_STOCK / CATEGORY_OTHER） */
    fun categoryOf(fieldId: Int): Int = when (fieldId) {
        // Covers exactly the twelve keys of FIELD_LABELS. Any other id, such as FIELD_ORDER_TYPE,
        // reaches the else branch and throws RuntimeException, so callers must pass only labelled
        // fields.
        FIELD_STOCK_CODE, FIELD_STOCK_NAME,
        FIELD_RATIO, FIELD_MARKET -> CATEGORY_STOCK
        FIELD_MARKET_VALUE, FIELD_PROFIT_LOSS,
        FIELD_HOLDING, FIELD_AVAILABLE, FIELD_COST,
        FIELD_CURRENT_PRICE,
        FIELD_RISE_PERCENT, FIELD_CHANGE -> CATEGORY_OTHER
        else -> throw RuntimeException()
    }

    /**
     * Returns the resolved FIELD_HOLDING, either the alternate id or 2117.
     */
    fun getHoldingId() = FIELD_HOLDING
}
