/*
 * Formats a Double as text with three decimals and a trailing "%", and returns "--" for infinite
 * or NaN input.
 */
package com.evtanix.component.wt.hkstockconnect.utils

import java.text.DecimalFormat

object PercentHelper {

    /**
     * No rounding mode is set, so DecimalFormat's default HALF_EVEN applies: 0.0625 gives
     * "0.062%". The value is not multiplied by 100, so 12.5 gives "12.500%".
     */
    private val decimalFormat = DecimalFormat("#0.000")

    fun formatPercent(percent: Double): String {
        return if (percent == Double.POSITIVE_INFINITY || percent == Double.NEGATIVE_INFINITY || percent.isNaN()) {
            "--"
        } else "${decimalFormat.format(percent)}%"
    }
}
