/*
 * Adds booking-specific behaviour to the common transaction page controller. In each override it
 * calls the base first and then layers its own additions on top. When the view model posts a
 * pre-transaction response, it opens a confirm dialog. It also shows and styles the submit button,
 * and wires the limit-price help icon and the clear-stock-code button. It keeps typed references
 * to the same view model and view given to the base, so both sides act on one shared state.
 */
package com.evtanix.component.wt.transaction.booking.base

import android.content.Context
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.booking.common.BookingTransactionDialogHelper
import com.evtanix.component.wt.transaction.booking.common.BookingTransactionParam
import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingStockDetailedInfo
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.transaction.BaseCommonTransactionPageViewController
import com.evtanix.component.wt.transaction.transaction.TransactionViewCallback
import com.evtanix.input.IHXInputManager
import com.evtanix.plat.android.R

class BookingTransactionPageViewController(
    pageContext: Context,
    lifecycleOwner: LifecycleOwner,
    inputManager2: IHXInputManager,
    viewModel: BaseBookingTransactionViewModel,
    transactionView: IBookingTransactionView,
    tradeAmountCalculator: TradeAmountCalculator,
    transactionViewCallback: TransactionViewCallback
) : BaseCommonTransactionPageViewController<BookingTransactionParam, AbsBookingStockDetailedInfo>(
    pageContext,
    lifecycleOwner,
    inputManager2,
    viewModel,
    transactionView,
    tradeAmountCalculator,
    transactionViewCallback
) {

    /**
     * This is the same object as the viewModel passed to the base, held under its booking type.
     * That way preTransactionRsp, transactionDirection and updateStockCode can be reached without
     * a cast.
     */
    private val bookingViewModel: BaseBookingTransactionViewModel = viewModel

    /**
     * This is the same object as transactionView, typed as IBookingTransactionView so the submit,
     * tips and clear-code views are reachable.
     */
    private val bookingView: IBookingTransactionView = transactionView

    override fun registerViewModelObservers(
        textWatcherPrice: TextWatcher,
        textWatcherQuantity: TextWatcher
    ) {
        // The base observers are registered first; the booking confirm-dialog observer is added
        // after them.
        super.registerViewModelObservers(textWatcherPrice, textWatcherQuantity)
        // Each response posted here opens one confirm dialog. The dialog carries the response's
        // caption, items, item colours and the transaction param to submit, while the direction
        // argument comes from the view model itself.
        bookingViewModel.preTransactionRsp.observe(lifecycleOwner) {
            BookingTransactionDialogHelper.showTransactionConfirmDialog(
                lifecycleOwner,
                bookingViewModel,
                context,
                bookingViewModel.transactionDirection,
                it.caption,
                context.getString(
                    when (it.transactionParam.transactionDirection) {
                        // The confirm label follows the direction inside the response's own param.
                        // BUY gets the buy confirm text, and every other direction gets the sale
                        // text.
                        TransactionDirection.BUY -> {
                            R.string.hx_wt_transaction_buy_btn_confirm
                        }
                        else -> R.string.hx_wt_transaction_sale_btn_confirm
                    }
                ),
                it.items,
                it.itemsTextColor,
                it.transactionParam
            )
        }
    }

    override fun initView(textWatcherPrice: TextWatcher, textWatcherQuantity: TextWatcher) {
        super.initView(textWatcherPrice, textWatcherQuantity)
        bookingView.submitButtonView.apply {
            // 显示提交按钮
            visibility = View.VISIBLE
            // The drawable comes from the view implementation; for example, BuyPage returns its
            // buy button background.
            setBackgroundResource(bookingView.getSubmitButtonBg())
        }
        // A tap opens a one-button information dialog explaining limit prices; nothing in the view
        // model changes.
        bookingView.limitPriceTipsView.setDebouncedClickListener {
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitleRes(R.string.hx_wt_transaction_booking_limit_price_tips_dialog_title)
                .setMessageRes(R.string.hx_wt_transaction_booking_limit_price_tips_dialog_content)
                .setConfirmText(R.string.hx_wt_transaction_i_got_it)
                .build(context).show()
        }
        bookingView.clearStockCodeView.setDebouncedClickListener {
            // Passing empty strings together with TransactionMarket.Undefine resets the selected
            // stock in the view model.
            bookingViewModel.updateStockCode("", "", "", TransactionMarket.Undefine)
        }
    }
}
