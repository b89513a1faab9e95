package com.evtanix.component.wt.transaction.holding.datasource.bean

/**
 * Currency of an A-share account's assets.
 */
enum class CurrencyType {
    UNDEFINED,
    CNY,
    HKD,
    USD;

    /**
     * 币种名称，未定义时为空串
     */
    fun getText(): String = when (this) {
        CNY -> "人民币"
        HKD -> "港币"
        USD -> "美元"
        UNDEFINED -> ""
    }
}
