/*
 * Receives stock search changes and visibility changes from a transaction view; handling a
 * selection is optional and does nothing by default.
 */
package com.evtanix.component.wt.transaction.transaction

import com.evtanix.android.component.search.WTStockSearch

interface TransactionViewCallback {

    fun onStockSearchChanged(stockSearch: WTStockSearch)

    fun onStockSearchSelected(stockSearch: WTStockSearch) {

    }

    fun onVisibilityChanged(isVisible: Boolean)
}
