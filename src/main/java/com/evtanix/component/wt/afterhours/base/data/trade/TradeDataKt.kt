/*
 * Lenient number parsing for trade fields.
 */
package com.evtanix.component.wt.afterhours.base.data.trade

/**
 * For example, "12.5" gives 12.5, while "" or "abc" gives 0.0.
 */
fun String.parseDoubleOrZero(): Double =
    this.toDoubleOrNull() ?: 0.0
