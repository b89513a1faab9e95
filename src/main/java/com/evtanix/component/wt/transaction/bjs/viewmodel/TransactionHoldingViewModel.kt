/*
 * Loads holdings from the injected repository in a coroutine and hands the resulting positions to
 * the base class for dispatch.
 */
package com.evtanix.component.wt.transaction.bjs.viewmodel

import android.app.Application
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.wt.transaction.bjs.datasource.BJSHoldingRepository
import javax.inject.Inject

class TransactionHoldingViewModel @Inject constructor(
    application: Application,
    holdingRepository: BJSHoldingRepository,
) : com.evtanix.component.wt.transaction.transaction.TransactionHoldingViewModel(
    application,
    holdingRepository,
) {
    override fun loadDefaultData() {
        launchWithAutoCancel("start_stock_manager") {
            val result = holdingRepository.queryHoldings()
            val data = result.data
            // Null data is replaced with an empty list, so a position list is dispatched even when
            // the query returns none.
            dispatchPositionListWhenIdle(data ?: emptyList())
        }
    }
}
