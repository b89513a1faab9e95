/*
 * Keeps QueryViewSortHelper's sorting behaviour and only swaps in the elder-version layouts for
 * the first header cell and the other header cells.
 */
package com.evtanix.component.wt.transaction.common.sort

import com.evtanix.plat.android.R

class QueryViewElderSortHelper(sortFunction: SortConditionFunction) :
    QueryViewSortHelper(sortFunction) {

    override fun firstHeaderLayoutRes(): Int =
        R.layout.hx_wt_transaction_view_holding_first_header_cell_elder

    override fun headerLayoutRes(): Int =
        R.layout.hx_wt_transaction_view_holding_header_cell_elder

}
