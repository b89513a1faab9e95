/*
 * Formats money values to two decimals with DecimalFormat and shows "--" where there is no value.
 * Null always gives "--"; zero gives "--" only in formatValue; NaN gives "--" when checked.
 */
package com.evtanix.component.wt.margintransaction.base.component.util

import java.text.DecimalFormat

object  CapitalFormatHelper {

    private val decimalFormat = DecimalFormat("#0.00")

    private val thousandsFormat = DecimalFormat("#,##0.00")

    fun formatNullableValue(price: Double?) = if(price != null) {
        decimalFormat.format(price)
    } else {
        null
    } ?: "--"

    /**
     * Unlike formatNullableValue, zero here shows as "--" rather than "0.00".
     */
    fun formatValue(price: Double) = if(price == 0.0) {
        "--"
    } else {
        decimalFormat.format(price)
    }

    /**
     * NaN becomes "--" only when isCheckNaN is true. ifThousands groups the integer part, e.g. "12,345.60".
     */
    fun formatCheckNaN(price: Double?, isCheckNaN: Boolean = true, ifThousands: Boolean = false) = if(isCheckNaN && price?.isNaN() == true) {
        "--"
    } else if (ifThousands) {
        // Null still becomes "--" when grouping is used.
        price?.let { thousandsFormat.format(it) } ?: "--"
    } else {
        formatNullableValue(price)
    }
}
