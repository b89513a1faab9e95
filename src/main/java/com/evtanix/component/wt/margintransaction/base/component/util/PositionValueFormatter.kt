/*
 * Formats nullable Double position values into display strings. Null or NaN becomes "--"; any
 * other value goes to the matching price or quantity helper, or to toString.
 */
package com.evtanix.component.wt.margintransaction.base.component.util

import kotlin.jvm.JvmStatic

/**
 * 持仓数值统一格式处理方法
 */
object PositionValueFormatter {

    const val EMPTY_VALUE = "--"

    const val DOUBLE_DEFAULT_FORMATTER = "double_default_formatter"

    const val PRICE_FORMATTER = "price_formatter"

    const val STOCK_POSITION_FORMATTER = "stockposition_formatter"

    const val QUANTITY_FORMATTER = "quantity_formatter"

    const val RATIO_FORMATTER = "ratio_formatter"


    @JvmStatic
    fun formatPrice(value: Double?) =
        if (value?.isNaN() == true || value == null) "--" else PriceFormatHelper.formatPrice(value)

    @JvmStatic
    fun formatRatio(value: Double?) =
        if (value?.isNaN() == true || value == null) EMPTY_VALUE else "${PriceFormatHelper.formatPrice(value)}%"

    @JvmStatic
    fun formatQuantity(value: Double?) =
        if (value?.isNaN() == true || value == null) EMPTY_VALUE else QuantityFormatHelper.formatQuantity(value)

    @JvmStatic
    fun formatDouble(value: Double?) =
        if (value?.isNaN() == true || value == null) EMPTY_VALUE else value.toString()

}
