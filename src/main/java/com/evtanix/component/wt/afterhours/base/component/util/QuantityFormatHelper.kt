/*
 * Formats a quantity with at most one decimal and no trailing zero, e.g. 12.0 gives "12" and 3.46
 * gives "3.5".
 */
package com.evtanix.component.wt.afterhours.base.component.util

import java.text.DecimalFormat

object QuantityFormatHelper {
    private val quantityFormat: DecimalFormat = DecimalFormat("0.#")

    fun formatQuantity(quantity: Double): String {
        return quantityFormat.format(quantity)
    }
}
