/*
 * Formats prices as text with exactly three decimal places, e.g. 1.5 becomes "1.500".
 */
package com.evtanix.component.wt.bse.feature.base.component.util

import java.text.DecimalFormat

object PriceFormatHelper {

    /**
     * 价格格式化规则
     */
    private val priceDecimalFormat = DecimalFormat("#0.000")

    fun format(price: Double): String {
        return priceDecimalFormat.format(price)
    }

}
