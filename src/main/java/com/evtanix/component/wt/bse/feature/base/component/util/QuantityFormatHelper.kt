/*
 * Formats quantities with at most one decimal place and no trailing zero, e.g. 100.0 becomes "100"
 * and 3.14 becomes "3.1".
 */
package com.evtanix.component.wt.bse.feature.base.component.util

import java.text.DecimalFormat

object QuantityFormatHelper {

    /**
     * 数量格式化规则
     */
    private val quantityDecimalFormat = DecimalFormat("0.#")

    fun format(quantity: Double): String {
        return quantityDecimalFormat.format(quantity)
    }
}
