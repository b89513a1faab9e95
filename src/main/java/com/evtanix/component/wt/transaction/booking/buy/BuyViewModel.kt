/*
 * Provides the buy-side booking view model. It forwards every injected collaborator unchanged to
 * BaseBookingTransactionViewModel and adds only the BUY direction and the buy wording for empty
 * price or quantity tips.
 */
package com.evtanix.component.wt.transaction.booking.buy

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

/**
 * The base constructor takes transactionInitHandler before coroutineDispatcher, the reverse of the
 * order declared here, so the positional call below lists them swapped.
 */
class BuyViewModel @Inject constructor(
    application: Application,
    stockInfoViewModel: StockInfoViewModel,
    repository: BookingTransactionRepository,
    transactionStatusChangeHandler: IBookingTransactionConnectStatusChangeHandler,
    coroutineDispatcher: CoroutineDispatcher,
    transactionInitHandler: ITransactionInitHandler,
    holdingViewModel: TransactionHoldingViewModel,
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
     * The page controller reads this when opening the confirm dialog; it is BUY for every
     * instance.
     */
    override val transactionDirection: TransactionDirection
        get() = TransactionDirection.BUY

    /**
     * This returns the string resource ID for the empty-price tip; the quantity tip below works
     * the same way with its own buy text.
     */
    override fun getPriceEmptyTips(): Int {
        return R.string.hx_wt_transaction_input_price_no_tip_buy
    }

    override fun getQuantityEmptyTips(): Int {
        return R.string.hx_wt_transaction_input_quantity_no_tip_buy
    }
}
