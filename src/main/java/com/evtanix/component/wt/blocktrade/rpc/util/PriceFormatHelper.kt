/*
 * Formats a price to exactly three decimals, e.g. 9.8 becomes "9.800", and shows infinite or NaN
 * prices as "--" instead.
 */
package com.evtanix.component.wt.blocktrade.rpc.util

import java.text.DecimalFormat

object PriceFormatHelper {
    private val format = DecimalFormat("#0.000")
    fun formatPrice(price: Double) = when {
        price == Double.POSITIVE_INFINITY || price == Double.NEGATIVE_INFINITY || price.isNaN() -> "--"
        else -> format.format(price)
    }
}
