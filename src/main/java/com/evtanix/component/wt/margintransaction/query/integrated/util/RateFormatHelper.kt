/*
 * Formats a double with two decimals and at least one integer digit, such as 0.5 to "0.50".
 */
package com.evtanix.component.wt.margintransaction.query.integrated.util

import java.text.DecimalFormat

object RateFormatHelper {
  private  val decimalFormat = DecimalFormat("#0.00")
    fun format2(data: Double): String {
        return decimalFormat.format(data)
    }
}
