/*
 * Formats a rate to four decimal places through FormatUtils.formatStringWithDot, and returns "--"
 * for infinite or NaN input.
 */
package com.evtanix.component.wt.hkstockconnect.utils

import com.evtanix.lib.utils.FormatUtils

object RateFormatHelper {

    private const val DECIMAL_PLACES = 4

    fun formatRate(rate: Double): String {
        // The finite value is passed as its Double.toString() text, so a very small value such as
        // 0.00001 reaches FormatUtils as "1.0E-5".
        return if (rate == Double.POSITIVE_INFINITY || rate == Double.NEGATIVE_INFINITY || rate.isNaN()) {
            "--"
        } else {
            // 按 DECIMAL_PLACES 位小数格式化
            FormatUtils.formatStringWithDot(rate.toString(), DECIMAL_PLACES, true)
        }
    }
}
