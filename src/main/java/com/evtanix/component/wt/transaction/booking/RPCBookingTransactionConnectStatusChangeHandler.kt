/*
 * Reacts to connection status changes for booking transactions by clearing the view model's data
 * for one specific status value.
 */
package com.evtanix.component.wt.transaction.booking

import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.component.wt.transaction.booking.base.IBookingTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.booking.common.BookingTransactionParam
import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingStockDetailedInfo
import javax.inject.Inject

class RPCBookingTransactionConnectStatusChangeHandler @Inject constructor() :
    IBookingTransactionConnectStatusChangeHandler {
    override fun onConnectStatusChanged(
        viewModel: BaseCommonTransactionViewModel<BookingTransactionParam, AbsBookingStockDetailedInfo>,
        connectionType: Int,
        status: Int
    ) {
        // Only status 9 has any effect, whatever the connectionType. When it matches, clearData is
        // passed to runOnMainThread rather than called directly.
        if (status == 9) {
            viewModel.runOnMainThread { viewModel.clearData() }
        }
    }
}
