/*
 * Formats nullable doubles for display, giving "--" for null or NaN.
 */
package com.evtanix.component.wt.transactionextension.common.formatter

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 数值格式化工具类
 * 兼容Java和kotlin直接引用
 */
object NumberValueFormatter {
    /**
     * 价格格式化
     */
    @JvmStatic
    fun formatPrice(priceValue: Double?): String {
        if (priceValue == null || priceValue.isNaN()) return "--"
        // Parsing the decimal text keeps 1.2345 as written, so HALF_UP at scale 3 gives "1.235".
        return BigDecimal(priceValue.toString())
            .setScale(3, RoundingMode.HALF_UP)
            .toPlainString()
    }

    /**
     * 股数格式化
     */
    @JvmStatic
    fun formatQuantity(quantity: Double?): String {
        if (quantity == null || quantity.isNaN()) return "--"
        // Truncates toward zero: 12.9 gives "12".
        return quantity.toLong().toString()
    }

    const val PRICE_FORMATTER_NAME = "price_formatter"
    const val QUANTITY_FORMATTER_NAME = "quantity_formatter"
}
