/*
 * Formats prices with exactly three decimals and at least one integer digit, e.g. 1.5 gives
 * "1.500".
 */
package com.evtanix.component.wt.bondconversionresale.util

import java.text.DecimalFormat

/**
 * 价格格式化工具，保留三位小数
 */
object PriceFormatHelper {
    private val priceDecimalFormat = DecimalFormat("#0.000")

    fun formatPrice(price: Double): String = priceDecimalFormat.format(price)

}
