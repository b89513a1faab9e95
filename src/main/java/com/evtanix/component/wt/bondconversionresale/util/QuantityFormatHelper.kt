/*
 * Formats quantities with at most one decimal and drops a trailing zero, so 10.0 gives "10" and
 * 3.46 gives "3.5".
 */
package com.evtanix.component.wt.bondconversionresale.util

import java.text.DecimalFormat

/**
 * 操作量小数位默认保留一位，不用0位补齐
 */
object QuantityFormatHelper {
    private val quantityDecimalFormat = DecimalFormat("0.#")

    fun formatQuantity(quantity: Double): String = quantityDecimalFormat.format(quantity)

}
