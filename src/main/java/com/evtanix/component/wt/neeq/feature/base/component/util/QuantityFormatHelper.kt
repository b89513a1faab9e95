/*
 * Formats quantities with at most one decimal and no trailing zero: 3.0 gives "3" and 2.56 gives
 * "2.6".
 */
package com.evtanix.component.wt.neeq.feature.base.component.util

import java.text.DecimalFormat

object QuantityFormatHelper {

    private val QUANTITY_FORMAT: DecimalFormat = DecimalFormat("0.#")

    /**
     * 数量格式化
     */
    fun formatQuantity(quantity: Double): String {
        return QUANTITY_FORMAT.format(quantity)
    }
}
