/*
 * Formats Double prices as text, by default with a shared pattern giving exactly three decimals,
 * or with a pattern the caller passes in.
 */
package com.evtanix.component.wt.margintransaction.base.component.util

import java.text.DecimalFormat

/**
 * 价格的格式化
 */
object PriceFormatHelper {
    private val priceFormat = DecimalFormat("#0.000")

    fun formatPrice(price: Double, pattern: String? = null): String {
        return if (pattern != null) {
            val priceFormat = DecimalFormat(pattern)
            priceFormat.format(price)
        } else {
            priceFormat.format(price)
        }
    }

    /**
     * Uses the default three-decimal pattern and does not multiply by 100, so 12.5 gives
     * "12.500%".
     */
    fun formatPercent(price: Double) = priceFormat.format(price) + "%"
}
