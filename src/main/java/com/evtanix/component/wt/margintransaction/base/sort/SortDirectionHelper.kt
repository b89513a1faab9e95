/*
 * Maps a sort direction to the drawable shown in a header cell.
 */
package com.evtanix.component.wt.margintransaction.base.sort

import com.evtanix.plat.android.R

object SortDirectionHelper {

    fun getIconRes(direction: SortDirection): Int {
        return when (direction) {
            SortDirection.NO -> R.drawable.hx_wt_margin_transaction_sort_direction_default
            SortDirection.DESC -> R.drawable.hx_wt_margin_transaction_sort_direction_desc
            SortDirection.ASC -> R.drawable.hx_wt_margin_transaction_sort_direction_asc
        }
    }

    /**
     * Ignores the direction and returns the unsorted icon, which is used for columns that are not
     * currently sorted.
     */
    fun getDefaultIconRes(direction: SortDirection): Int {
        return R.drawable.hx_wt_margin_transaction_sort_direction_default
    }
}
