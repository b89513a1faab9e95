/*
 * Formats prices to exactly three decimals: 12.5 gives "12.500" and 3 gives "3.000".
 */
package com.evtanix.component.wt.neeq.feature.base.component.util

import java.text.DecimalFormat

object PriceFormatHelper {

    private val PRICE_FORMAT: DecimalFormat = DecimalFormat("#0.000")

    /**
     * 价格格式化
     */
    fun formatPrice(price: Double): String {
        return PRICE_FORMAT.format(price)
    }
}
