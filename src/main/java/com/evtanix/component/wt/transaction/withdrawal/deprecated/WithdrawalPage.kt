/*
 * Runs the withdrawal screen. Tapping a row asks the view model to cancel the order at that
 * position. The view model answers through showCustomMessage, whose message id picks one of two
 * dialogs: a confirm/cancel dialog that calls confirmCancelOrder, or a notice dialog that reloads
 * the list when it closes. refresh clears the table to the empty model before reloading.
 */
package com.evtanix.component.wt.transaction.withdrawal.deprecated

import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.common.TextConstant
import com.evtanix.plat.android.R

@HXPageEntryPoint
open class WithdrawalPage : Hilt_WithdrawalPage() {

    private val withdrawalViewModel by viewModels<WithdrawalViewModel>()

    private fun initView() {
        // With load-more off, the table shows only what a reload brings.
        getTableView().setEnableLoadMore(false)
        viewModel.setEmptyModel()
        // Only the row position is passed on, so the view model must map it to an order in its
        // current list.
        getTableView().setOnRowClickListener { position, _ ->
            viewModel.cancelOrder(position)
        }
    }

    override fun refresh() {
        // Clearing first keeps old rows off the screen while the reload runs.
        viewModel.setEmptyModel()
        reload()
    }

    override val viewModel: WithdrawalViewModel get() = withdrawalViewModel

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override val customTitle: Boolean get() {
        return true
    }


    /**
     * confirmCancelOrder takes no order, so it relies on the view model keeping the order chosen
     * by the earlier cancelOrder(position).
     */
    fun showCancelConfirm(messageInfo: MessageInfo) {
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(messageInfo.title)
            .setContent(messageInfo.content)
            .setCancelable(true)
            .setNegativeButton(R.string.hx_wt_transaction_cancel)
            .setPositiveButton(R.string.hx_wt_transaction_confirm) { _, _ ->
                viewModel.confirmCancelOrder()
            }.create(context
            )
        dialog.show()
    }

    fun showConfirmDialog(messageInfo: MessageInfo) {
        val dialog: IDialog  = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(messageInfo.title)
            .setContent(messageInfo.content)
            .setCancelable(true)
            .setConfirmText(R.string.hx_wt_transaction_confirm)
            .create(context
            )
        // Reloading on dismiss, however the dialog is closed, refreshes the list after a failed
        // withdrawal.
        dialog.addDismissListener(object : IDialog.OnDismissListener {
            override fun onDismiss(dialog: IDialog) {
                reload()
            }
        })
        dialog.show()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // If the id matches neither check, nothing is shown.
        if (WithdrawalViewModel.isConfirmCode(messageInfo.id)) {
            showCancelConfirm(messageInfo)
        } else if (WithdrawalViewModel.isWithdrawalFailCode(messageInfo.id)) {
            showConfirmDialog(messageInfo)
        }
    }

    override val noDataTip: String get() {
        return TextConstant.noDataText
    }
}
