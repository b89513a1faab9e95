/*
 * Turns order status codes into two checks. An unknown code counts as effective, and codes 1, 2
 * and 3 fix the traded answer before the quantity is read.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.util

import com.evtanix.component.wt.margintransaction.feature.extension.toDoubleOrZero

/**
 * 判断委托是否有效
 */
object StockOrderInfoHelper {

    fun isEffectiveStatus(orderStatusType: String): Boolean {
        return when (orderStatusType) {
            "1", "3" -> true
            "0",
            "2",
            "4" -> false

            else -> true
        }
    }


    /**
     * 是否有成交。 优先逻辑
     * */
    fun hasTradedQuantity(
        orderStatusType: String,
        quantityTraded: String?,
    ): Boolean {
        when (orderStatusType) {
            "1" -> return false

            "2" -> return true

            "3" -> return false

            else -> Unit
        }

        // Other codes fall back on the quantity. A null quantity counts as 0.0, so only a positive
        // amount returns true.
        val hasValue = quantityTraded?.toDoubleOrZero() ?: 0.0
        return hasValue > 0
    }


}
