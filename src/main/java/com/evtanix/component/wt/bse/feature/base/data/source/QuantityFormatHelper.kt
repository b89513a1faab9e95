/*
 * Formats a quantity with at most one decimal and drops a zero fraction, so 100.0 becomes "100"
 * and 1.5 stays "1.5".
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import java.text.DecimalFormat

internal object QuantityFormatHelper {
    private val quantityDecimalFormat = DecimalFormat("0.#")
    fun formatQuantity(quantity: Double): String {
        return quantityDecimalFormat.format(quantity)
    }
}
