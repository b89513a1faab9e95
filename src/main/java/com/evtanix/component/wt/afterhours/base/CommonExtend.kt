/*
 * Formatting and parsing helpers for after-hours trade values, plus the after-hours switch read
 * from AfterHoursPropertyUtils.
 */
package com.evtanix.component.wt.afterhours.base

import com.evtanix.component.wt.afterhours.AfterHoursPropertyUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Rounds toward negative infinity: "12.34567" gives "12.345" and "-1.2345" gives "-1.235";
 * non-numeric text is returned unchanged.
 */
fun String.truncateToPlainString(scale: Int = 3): String {
    return toFloorScaledBigDecimal(scale)?.toPlainString() ?: this
}

/**
 * Rounds half up, so "0.12345" gives "0.123%"; unparsable text such as "5%" is kept as is, and ""
 * becomes "%".
 */
fun String.toPercentString(scale: Int = 3): String {
    return (toBigDecimalOrNull()
        ?.setScale(scale, RoundingMode.HALF_UP)
        ?.toPlainString()
        ?: this)
        .let {
            if (it.isNotEmpty() && it.last() == '%') it else "$it%"
        }
}

internal fun String.toFloorScaledBigDecimal(scale: Int): BigDecimal? {
    return toBigDecimalOrNull()?.setScale(scale, RoundingMode.FLOOR)
}

/**
 * "100\n手" gives (100.0, "手"), "100" gives (100.0, "股"), a non-numeric first line gives 0.0, and
 * null or more than two lines give null.
 */
internal fun parseAmountAndUnit(amount: String?): Pair<Double, String>? {
    return amount?.trimIndent()
        ?.lines()
        ?.takeIf { it.size <= 2 }
        ?.let { lines ->
            (lines[0].toDoubleOrNull() ?: 0.0) to if (1 in lines.indices) lines[1] else "股"
        }
}

internal fun isAfterHoursEnabled(): Boolean = AfterHoursPropertyUtils.instance.isAfterHoursEnabled
