/*
 * Forwards connection status changes from a booking transaction view model to either the
 * OEM-channel or the RPC-channel handler, which are told apart by qualifier annotations. The
 * handler is chosen on every call from Environment.isOem(). Lazy defers creating each handler
 * until it is first selected.
 */
package com.evtanix.component.wt.transaction.transaction.proxy

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.component.wt.transaction.booking.base.IBookingTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.booking.common.BookingTransactionParam
import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingStockDetailedInfo
import dagger.Lazy
import javax.inject.Inject

class BookingTransactionConnectStatusChangeHandlerProxy @Inject constructor(
    @OEMChannel private val oemImplLazy: Lazy<IBookingTransactionConnectStatusChangeHandler>,
    @RPCChannel private val rpcImplLazy: Lazy<IBookingTransactionConnectStatusChangeHandler>
) : IBookingTransactionConnectStatusChangeHandler {

    private fun getActiveHandler(): IBookingTransactionConnectStatusChangeHandler {
        return (if (Environment.isOem())
            oemImplLazy
        else rpcImplLazy).get()
    }

    override fun onConnectStatusChanged(
        viewModel: BaseCommonTransactionViewModel<BookingTransactionParam, AbsBookingStockDetailedInfo>,
        connectionType: Int,
        status: Int
    ) {
        // connectionType and status are passed through as raw integers with no checks, so their
        // meaning is left entirely to the chosen handler.
        getActiveHandler().onConnectStatusChanged(viewModel, connectionType, status)
    }

}
