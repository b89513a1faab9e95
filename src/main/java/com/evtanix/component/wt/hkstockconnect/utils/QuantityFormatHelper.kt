/*
 * Formats a quantity with at most one decimal place, dropping a trailing zero, and returns "--"
 * for infinite or NaN input.
 */
package com.evtanix.component.wt.hkstockconnect.utils

import java.text.DecimalFormat

object QuantityFormatHelper {

    /**
     * The pattern "0.#" uses the default HALF_EVEN rounding: 100.0 gives "100" and 2.25 gives
     * "2.2".
     */
    private val decimalFormat = DecimalFormat("0.#")

    fun formatQuantity(quantity: Double): String {
        return if (quantity == Double.POSITIVE_INFINITY || quantity == Double.NEGATIVE_INFINITY || quantity.isNaN()) {
            "--"
        } else {
            decimalFormat.format(quantity)
        }
    }
}
