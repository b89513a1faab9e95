/*
 * Formats a price with at least one integer digit and exactly three decimals, so 1.5 becomes
 * "1.500".
 */
package com.evtanix.component.wt.neeq.feature.base.data.source

import java.text.DecimalFormat

internal object PriceFormatHelper {

    private val decimalFormat = DecimalFormat("#0.000")

    /**
     * 价格格式化
     */
    fun formatPrice(price: Double): String = decimalFormat.format(price)
}
