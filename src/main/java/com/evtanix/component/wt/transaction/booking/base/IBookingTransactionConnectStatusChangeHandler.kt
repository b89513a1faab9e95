/*
 * Gives booking pages a named handler type for connection-status changes. It fixes the generic
 * handler to the common transaction view model with booking params and booking stock info, so it
 * can be injected directly, as in BuyViewModel.
 */
package com.evtanix.component.wt.transaction.booking.base

import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.component.wt.transaction.booking.common.BookingTransactionParam
import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingStockDetailedInfo
import com.evtanix.component.wt.transaction.transaction.ITransactionConnectStatusChangeHandler

interface IBookingTransactionConnectStatusChangeHandler :
    ITransactionConnectStatusChangeHandler<BaseCommonTransactionViewModel<BookingTransactionParam, AbsBookingStockDetailedInfo>>
