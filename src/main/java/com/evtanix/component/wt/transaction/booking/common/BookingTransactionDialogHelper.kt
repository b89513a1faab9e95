/*
 * Builds the confirmation dialogs for booking orders: a second confirmation before a buy or sell,
 * and one before withdrawing an order. Each dialog is built through HXDialogHelper, bound to the
 * caller's lifecycle and shown through ConnectionStatusDialogWrapper. Confirming hands off to the
 * view model, calling confirmTransaction with the BookingTransactionParam or confirmCancelOrder
 * with the order bean. In the buy/sell dialog, the other button and cancelling the dialog both
 * post the param's primary click event to TransactionEventCenter.
 */
package com.evtanix.component.wt.transaction.booking.common

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.custom.Item
import com.evtanix.android.dialogmanager.custom.customTransactionBuyView
import com.evtanix.android.dialogmanager.custom.customTransactionSaleView
import com.evtanix.android.dialogmanager.custom.customTransactionWithdrawalView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.wt.transaction.base.datasource.bean.toPrimaryClickEvent
import com.evtanix.component.wt.transaction.booking.base.BaseBookingTransactionViewModel
import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingOrderInfoBean
import com.evtanix.component.wt.transaction.booking.withdrawal.WithdrawalViewModel
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.plat.android.R

object BookingTransactionDialogHelper {


    /**
     * 弹出买入\卖出二次确认弹框
     *
     */
    fun showTransactionConfirmDialog(
        lifecycleOwner: LifecycleOwner,
        viewModel: BaseBookingTransactionViewModel,
        context: Context,
        transactionDirection: TransactionDirection,
        title: CharSequence,
        positiveButton: CharSequence,
        items: List<Item>,
        // 设置每个tip的颜色
        itemsTextColor: Map<Item, Int>?,
        param: BookingTransactionParam
    ) {

        val builder = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(title)

        // Only BUY uses the buy layout. SELL and any other direction fall through to the sale
        // layout.
        when (transactionDirection) {

            TransactionDirection.BUY -> {
                // A null or empty colour map selects the overload without itemTipColorRes, so
                // every item keeps that view's default colouring.
                if (itemsTextColor.isNullOrEmpty()) {
                    builder.customTransactionBuyView(
                        context,
                        items
                    )
                } else {
                    // Items missing from the map fall back to gray a3a3a3. For example, with the
                    // map {itemA: red}, itemA is shown red and itemB is shown gray.
                    builder.customTransactionBuyView(
                        context,
                        items,
                        itemTipColorRes = { tip ->
                            itemsTextColor[tip] ?: R.color.hxui_common_color_gray_a3a3a3
                        }
                    )
                }
            }
            else -> {
                if (itemsTextColor.isNullOrEmpty()) {
                    builder.customTransactionSaleView(
                        context,
                        items
                    )
                } else {
                    builder.customTransactionSaleView(
                        context,
                        items,
                        itemTipColorRes = { tip ->

                            itemsTextColor[tip] ?: R.color.hxui_common_color_gray_a3a3a3
                        }
                    )
                }
            }
        }


        // The button added with addPositiveButton carries the negative-label string and only
        // reports the click. The optional button, labelled with the caller's positiveButton text,
        // is the one that confirms the transaction.
        val dialog = builder
            .addPositiveButton(R.string.hx_wt_transaction_dialog_btn_negative) { dialog1, i ->

                reportTransactionConfirm(param, dialog1, i)
            }.addOptionalButton(positiveButton) { dialog1, i ->
                onConfirmTransaction(viewModel, param, dialog1, i)
            }
            .build2(context)
            .bindLifecycle(lifecycleOwner)


        // The cancel listener is attached after build2 and bindLifecycle, on the dialog object
        // that is then wrapped and shown.
        dialog.addCancelListener {

            reportTransactionCancel(param, it)
        }

        // The dialog is shown through ConnectionStatusDialogWrapper rather than with a direct
        // show() call.
        ConnectionStatusDialogWrapper(
            dialog,
            lifecycleOwner
        ).show()
    }


    /**
     * 取消按钮点击上报
     */
    private fun reportTransactionConfirm(
        param: BookingTransactionParam,
        dialog: View,
        iDialog: IDialog
    ) {
        // This posts the same event as reportTransactionCancel, so a button click and a cancel
        // report identically.
        TransactionEventCenter.post(param.toPrimaryClickEvent())
    }


    /**
     * 确认买入\卖出
     */
    private fun onConfirmTransaction(
        viewModel: BaseBookingTransactionViewModel,
        param: BookingTransactionParam,
        @Suppress("UNUSED_PARAMETER") dialog: View,
        @Suppress("UNUSED_PARAMETER") iDialog: IDialog
    ) {
        // Only the param is forwarded. The dialog arguments are ignored here.
        viewModel.confirmTransaction(transactionParam = param)
    }

    /**
     * 取消买入\卖出
     */
    private fun reportTransactionCancel(
        param: BookingTransactionParam,
        dialog: IDialog
    ) {

        TransactionEventCenter.post(param.toPrimaryClickEvent())
    }


    /**
     * 弹出撤单二次确认弹框
     *
     */
    fun showWithdrawalConfirmDialog(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        orderInfoBean: AbsBookingOrderInfoBean,
        title: CharSequence?,
        items: List<Item>,
        viewModel: WithdrawalViewModel
    ) {


        // A null or empty title falls back to the default withdrawal confirmation title resource.
        val realTitle = if (title.isNullOrEmpty()) {
            context.getString(R.string.hx_wt_transaction_booking_withdrawal_confirm_dialog_title)
        } else {
            title
        }

        // The negative-label button has no click handler. Only the neutral cancel-order button
        // triggers the withdrawal.
        val builder = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(realTitle)
            .customTransactionWithdrawalView(context, items)
            .addPositiveButton(R.string.hx_wt_transaction_dialog_btn_negative)
            .addNeutralButton(R.string.hx_wt_transaction_withdrawal_btn_cancel_order) { dialog, i ->
                onCancelOrderClick(viewModel, orderInfoBean, dialog, i)
            }
            .build2(context)
            .bindLifecycle(lifecycleOwner)


        ConnectionStatusDialogWrapper(
            builder,
            lifecycleOwner
        ).show()
    }


    /**
     * 确认撤单
     */
    private fun onCancelOrderClick(
        viewModel: WithdrawalViewModel,
        orderInfoBean: AbsBookingOrderInfoBean,
        @Suppress("UNUSED_PARAMETER") dialog: View,
        @Suppress("UNUSED_PARAMETER") iDialog: IDialog
    ) {

        // The order bean captured when the dialog was built is what gets passed to the view model.
        viewModel.confirmCancelOrder(orderInfoBean)
    }

}
