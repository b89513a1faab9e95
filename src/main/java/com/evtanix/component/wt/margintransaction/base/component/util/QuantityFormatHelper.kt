/*
 * Formats quantities with at most one decimal digit and no trailing zero, so 100.0 gives "100" and
 * 2.25 rounds half-even to "2.2".
 */
package com.evtanix.component.wt.margintransaction.base.component.util

import java.text.DecimalFormat

/**
 * 数量（量）的格式化
 */
object QuantityFormatHelper {
    private val quantityFormat = DecimalFormat("0.#")

    fun formatQuantity(quantity: Double): String = quantityFormat.format(quantity)
}
