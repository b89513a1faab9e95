/*
 * Formats position and quota amounts with exactly two decimals and at least one integer digit, so
 * 0.5 becomes "0.50".
 */
package com.evtanix.component.wt.margintransaction.base.component.util

import java.text.DecimalFormat

/**
 * 仓位、额度的格式化
 */
object QuotaFormatHelper {
    private val quotaFormat = DecimalFormat("#0.00")

    fun formatQuota(quantity: Double): String = quotaFormat.format(quantity)
}
