/*
 * Specializes the shared booking transaction view model for selling. Every injected dependency is
 * passed straight to the base constructor. The overrides only supply the sale-specific empty-input
 * tip strings and the SELL direction. The base constructor takes transactionInitHandler before
 * coroutineDispatcher, which is the reverse of this constructor's parameter order. Keep that order
 * when adding or moving parameters.
 */
package com.evtanix.component.wt.transaction.booking.sale

import android.app.Application
import com.evtanix.component.wt.transaction.base.StockInfoViewModel
import com.evtanix.component.wt.transaction.booking.base.BaseBookingTransactionViewModel
import com.evtanix.component.wt.transaction.booking.base.IBookingTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.booking.datasource.BookingTransactionRepository
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler
import com.evtanix.component.wt.transaction.transaction.TransactionHoldingViewModel
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class SaleViewModel @Inject constructor(
    application: Application,
    stockInfoViewModel: StockInfoViewModel,
    repository: BookingTransactionRepository,
    transactionStatusChangeHandler: IBookingTransactionConnectStatusChangeHandler,
    coroutineDispatcher: CoroutineDispatcher,
    transactionInitHandler: ITransactionInitHandler,
    holdingViewModel: TransactionHoldingViewModel
) : BaseBookingTransactionViewModel(
    application,
    stockInfoViewModel,
    repository,
    transactionStatusChangeHandler,
    transactionInitHandler,
    coroutineDispatcher,
    holdingViewModel
) {
    /**
     * Returns the sale-specific string resource ID shown as the tip when no quantity has been
     * entered.
     */
    override fun getQuantityEmptyTips(): Int {
        return R.string.hx_wt_transaction_input_quantity_no_tip_sale
    }

    override fun getPriceEmptyTips(): Int {
        return R.string.hx_wt_transaction_input_price_no_tip_sale
    }

    /**
     * Fixed to SELL on every read. This is the only member here that sets the trade direction,
     * while the rest of the behaviour comes from the base class.
     */
    override val transactionDirection: TransactionDirection
        get() = TransactionDirection.SELL
}
