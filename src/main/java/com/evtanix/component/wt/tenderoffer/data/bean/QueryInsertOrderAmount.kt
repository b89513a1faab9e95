/*
 * Available amount for a symbol; formattedAmount renders it through numberFormat on every read,
 * not once.
 */
package com.evtanix.component.wt.tenderoffer.data.bean

import com.evtanix.component.wt.tenderoffer.numberFormat

data class QueryInsertOrderAmount(val symbolName : String , val availableAmount : Double , val unit : String) {
    val formattedAmount: String
        get() = numberFormat.format(availableAmount)
}
