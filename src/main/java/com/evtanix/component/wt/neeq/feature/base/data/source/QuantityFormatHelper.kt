/*
 * Formats a quantity with at most one decimal and no trailing zero, so 200.0 gives "200" and 2.56
 * gives "2.6".
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import java.text.DecimalFormat

internal object QuantityFormatHelper {

    val decimalFormat = DecimalFormat("0.#")

    /**
     * 数量格式化
     */
    fun formatQuantity(quantity: Double): String = decimalFormat.format(quantity)
}
