/*
 * Formats nullable doubles as plain decimal strings, rounded half-up to a fixed scale; null or NaN
 * input returns null.
 */
package com.evtanix.component.wt.transaction.common.service

import java.math.BigDecimal
import java.math.RoundingMode

class SimpleFormatValueService : IFormatValueService {

    override fun formatPercent(value: Double?): String? {
        // Building from toString uses the double's short decimal form, so 12.3456 becomes
        // "12.346%", and the value is not multiplied by 100. Infinite input makes the BigDecimal
        // string constructor throw NumberFormatException.
        return value?.takeIf { !it.isNaN() }
            ?.let { BigDecimal(it.toString()).setScale(3, RoundingMode.HALF_UP).toPlainString() + "%" }
    }

    override fun formatTwoDecimals(value: Double?): String? {
        return value?.takeIf { !it.isNaN() }
            ?.let { BigDecimal(it.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString() }
    }

    override fun formatOneDecimal(value: Double?): String? {
        return value?.takeIf { !it.isNaN() }
            ?.let { BigDecimal(it.toString()).setScale(1, RoundingMode.HALF_UP).toPlainString() }
    }

    override fun formatThreeDecimals(value: Double?): String? {
        return value?.takeIf { !it.isNaN() }
            ?.let { BigDecimal(it.toString()).setScale(3, RoundingMode.HALF_UP).toPlainString() }
    }

    /**
     * Uses one decimal place, so 2.25 gives "2.3".
     */
    override fun formatValue(value: Double?): String? {
        return formatOneDecimal(value)
    }

}
