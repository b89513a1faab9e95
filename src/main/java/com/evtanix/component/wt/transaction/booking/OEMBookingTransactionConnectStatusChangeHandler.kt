/*
 * Handles connection status changes for booking transactions by doing nothing, so the view model's
 * data is never cleared or changed here.
 */
package com.evtanix.component.wt.transaction.booking

import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.component.wt.transaction.booking.base.IBookingTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.booking.common.BookingTransactionParam
import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingStockDetailedInfo
import javax.inject.Inject

class OEMBookingTransactionConnectStatusChangeHandler @Inject constructor() :
    IBookingTransactionConnectStatusChangeHandler {
    /**
     * Every connectionType and status value is ignored.
     */
    override fun onConnectStatusChanged(
        viewModel: BaseCommonTransactionViewModel<BookingTransactionParam, AbsBookingStockDetailedInfo>,
        connectionType: Int,
        status: Int
    ) = Unit
}
