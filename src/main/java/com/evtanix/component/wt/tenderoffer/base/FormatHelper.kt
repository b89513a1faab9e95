/*
 * Shared DecimalFormat instances back the Double extensions below: three fixed decimals, and two
 * fixed decimals rounded half-up.
 */
package com.evtanix.component.wt.tenderoffer.base

import java.math.RoundingMode
import java.text.DecimalFormat

val threeDecimalFormat = DecimalFormat("#0.000")
val twoDecimalFormat = DecimalFormat("#0.00").apply { roundingMode = RoundingMode.HALF_UP }
/**
 * This pattern drops a zero fraction and keeps at most one decimal. For example, 100.0 formats as
 * "100" and 0.5 as "0.5".
 */
val quantityDecimalFormat = DecimalFormat("0.#")

fun Double.formatThreeDecimals(): String = threeDecimalFormat.format(this)
fun Double.formatTwoDecimals(): String = twoDecimalFormat.format(this)
fun Double.formatQuantity(): String = quantityDecimalFormat.format(this)
