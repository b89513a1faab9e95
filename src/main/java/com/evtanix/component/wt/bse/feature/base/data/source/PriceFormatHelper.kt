/*
 * Formats a price as text with at least one integer digit and exactly three decimals, so 12.5
 * becomes "12.500".
 */
package com.evtanix.component.wt.bse.feature.base.data.source

import java.text.DecimalFormat

internal object PriceFormatHelper {
    private val priceDecimalFormat = DecimalFormat("#0.000")
    fun formatPrice(price: Double): String {
        return priceDecimalFormat.format(price)
    }
}
