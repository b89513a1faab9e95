/*
 * Maps each SortDirection to its header icon drawable. Because this when is an exhaustive
 * expression, a new enum constant will not compile until it is given an icon.
 */
package com.evtanix.component.wt.transaction.common.sort

import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.sort.SortDirection

object SortDirectionHelper {

    fun toIconRes(sortDirection: SortDirection): Int {
        return when (sortDirection) {
            SortDirection.NO -> R.drawable.hx_wt_transaction_sort_direction_no
            SortDirection.DESC -> R.drawable.hx_wt_transaction_sort_direction_desc
            SortDirection.ASC -> R.drawable.hx_wt_transaction_sort_direction_asc
        }
    }
}
