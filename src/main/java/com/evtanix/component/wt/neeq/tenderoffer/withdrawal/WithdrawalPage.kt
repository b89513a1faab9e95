/*
 * Shows a query page backed by WithdrawalViewModel through the common query adapter, and passes
 * row taps to the view model by row number. Messages sent to showCustomMessage choose the dialogs.
 * Id 3024 opens a confirmation whose neutral button calls cancelOrder. Id 10001 shows a result
 * dialog, and closing it refreshes the list.
 */
package com.evtanix.component.wt.neeq.tenderoffer.withdrawal

import com.evtanix.android.dialogmanager.custom.customTransactionWithdrawalView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.databinding.PageHxCommonQueryBinding
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.neeq.base.util.DialogContentHelper
import com.evtanix.plat.android.R
import unnamed.WithdrawalPageBase2

@HXPageEntryPoint
/**
 * 要约撤回
 */
class WithdrawalPage : WithdrawalPageBase2() {

    private val viewBindingLazy by ViewBindingLazy(PageHxCommonQueryBinding::class, this, null)

    override val viewBinding: PageHxCommonQueryBinding
        get() = viewBindingLazy

    override val viewModel: WithdrawalViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        // Only the row number is forwarded; the listener's second argument is ignored.
        getTableView().setOnRowClickListener { rowNumber, _ ->
            viewModel.handleTableRowClick(rowNumber)
        }
        getQueryView().setNoDataTip(context.resources.getString(R.string.hx_wt_neeq_withdrawal_no_data_tips))
    }

    override val refreshOnForeground: Boolean get() = true

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Ids other than 3024 and 10001 match no branch and show nothing. Null content becomes an
        // empty string.
        when (messageInfo.id) {
            3024 -> showCancelConfirm(messageInfo.title, messageInfo.content.orEmpty())
            10001 -> showResultDialog(messageInfo.title, messageInfo.content.orEmpty())
        }
    }

    private fun showCancelConfirm(title: CharSequence, content: String) {
        // DialogContentHelper.parseItems turns the content string into the dialog's item rows.
        // Only the neutral button has a listener, and it calls viewModel.cancelOrder.
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.hx_wt_neeq_withdrawal_confirm_dialog_title)
            .customTransactionWithdrawalView(
                context,
                DialogContentHelper.parseItems(content)
            )
            .addPositiveButton(R.string.hx_wt_neeq_btn_negative)
            .addNeutralButton(R.string.hx_wt_neeq_withdrawal_btn_cancel_order) { _, _ ->
                viewModel.cancelOrder()
            }
            .build(context)
            .bindLifecycle(this)
        // bindLifecycle ties the dialog to this page, and the dialog is then shown through
        // ConnectionStatusDialogWrapper instead of directly.
        ConnectionStatusDialogWrapper(dialog, this).show()
    }

    private fun showResultDialog(title: CharSequence, content: String) {
        HXDialogHelper.getSimpleDialogBuilder()
            .addNeutralButton(R.string.hx_wt_neeq_btn_positive)
            .setTitle(title)
            .setMessage(content)
            .build(context)
            .apply {
                // The listener runs however the dialog is closed, so the list always reloads after
                // a result is seen.
                addDismissListener {
                    refresh()
                }
                show()
            }
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    /**
     * The same WithdrawalViewModel instance serves as both viewModel and queryViewModel, so it has
     * to be an HXBladeQueryViewModel for this getter to compile.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

}
