/*
 * Formats a quantity with at most one decimal, e.g. 12.0 becomes "12" and 12.34 becomes "12.3";
 * infinite or NaN gives "--".
 */
package com.evtanix.component.wt.blocktrade.rpc.util

import java.text.DecimalFormat

object QuantityFormatHelper {
    private val format = DecimalFormat("0.#")
    fun formatQuantity(quantity: Double) = when {
        quantity == Double.POSITIVE_INFINITY || quantity == Double.NEGATIVE_INFINITY || quantity.isNaN() -> "--"
        else -> format.format(quantity)
    }
}
