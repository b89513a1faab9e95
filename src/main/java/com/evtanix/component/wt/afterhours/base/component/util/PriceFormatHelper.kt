/*
 * Formats a price with exactly three decimals and at least one integer digit, e.g. 5.1 gives
 * "5.100".
 */
package com.evtanix.component.wt.afterhours.base.component.util

import java.text.DecimalFormat

object PriceFormatHelper {
    private val priceFormat: DecimalFormat = DecimalFormat("#0.000")

    fun formatPrice(price: Double): String {
        return priceFormat.format(price)
    }
}
