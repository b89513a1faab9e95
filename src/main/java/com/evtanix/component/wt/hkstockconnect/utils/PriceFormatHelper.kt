/*
 * Formats a price with exactly three decimal places using half-up rounding, and returns "--" for
 * infinite or NaN input.
 */
package com.evtanix.component.wt.hkstockconnect.utils

import java.math.RoundingMode
import java.text.DecimalFormat

object PriceFormatHelper {

    /**
     * With HALF_UP, 0.0625 becomes "0.063". The "#0" prefix keeps a leading zero for values below
     * 1.
     */
    private val decimalFormat = DecimalFormat("#0.000").apply {
        roundingMode = RoundingMode.HALF_UP
    }

    fun formatPrice(price: Double): String {
        return if (price == Double.POSITIVE_INFINITY || price == Double.NEGATIVE_INFINITY || price.isNaN()) {
            "--"
        } else {
            decimalFormat.format(price)
        }
    }
}
