/*
 * Formats a percentage to three decimals and appends a percent sign, e.g. 1.5 becomes "1.500%";
 * infinite or NaN gives "--" without the sign.
 */
package com.evtanix.component.wt.blocktrade.rpc.util

import java.text.DecimalFormat

object PercentHelper {
    private val format = DecimalFormat("#0.000")
    fun formatPercent(percent: Double) = when {
        percent == Double.POSITIVE_INFINITY || percent == Double.NEGATIVE_INFINITY || percent.isNaN() -> "--"
        else -> format.format(percent) + "%"
    }
}
