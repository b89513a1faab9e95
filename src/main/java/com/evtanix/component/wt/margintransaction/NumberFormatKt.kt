@file:JvmName("NumberFormatKt")

package com.evtanix.component.wt.margintransaction

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Plain decimal text with exactly [digits] fraction digits, rounded half up (2.005 -> "2.01");
 * NaN and infinities give their usual text.
 */
fun Double.toFixed(digits: Int): String {
    if (isNaN() || isInfinite()) return toString()
    return BigDecimal(toString()).setScale(digits, RoundingMode.HALF_UP).toPlainString()
}
