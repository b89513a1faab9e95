/*
 * Shows the list of orders that can be cancelled and runs a two-step cancel flow with
 * WithdrawalViewModel. A row tap asks the view model to submit a cancel for that row.
 * showCustomMessage turns each MessageInfo into a dialog, and only a type 2 message gets a confirm
 * button, which calls confirmWithdrawal. When confirmation succeeds, the view model posts
 * refreshFlag and the page reloads the list. One dialog at a time is tracked in currentDialog: it
 * is replaced on each new message and dismissed when the page goes to the background.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.withdrawal

import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.applyWithdrawalContent
import com.evtanix.component.wt.bondtransaction.attachDialogLifecycle
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingTransactionCancelWithdrawalBinding
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled

@HXPageEntryPoint
class WithdrawalPage : Hilt_WithdrawalPage() {

    /**
     * Holds only the most recent dialog built by showCustomMessage, so it can be closed before
     * another appears or when the page is backgrounded; it is null when nothing is tracked.
     */
    private var currentDialog: IDialog? = null

    private val withdrawalBindingLazy =
        ViewBindingLazy(PageWtBondTradingTransactionCancelWithdrawalBinding::class, this, null)

    override val viewBinding: PageWtBondTradingTransactionCancelWithdrawalBinding
        get() = withdrawalBindingLazy.value

    override fun useElderTitle(): Boolean = isCustomFontEnabled

    private val viewModelLazy = viewModels<WithdrawalViewModel>()

    override val viewModel: WithdrawalViewModel
        get() = viewModelLazy.value

    /**
     * Exposes the same WithdrawalViewModel instance as the query view model, so the list data and
     * the row-cancel actions share one state.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    override val noDataTip: String
        get() = Constants.noCommissionDataTip

    override fun createAdapter(): HXCommonQueryAdapter = HXCommonQueryAdapter(context)

    override val refreshOnForeground: Boolean
        get() = true

    override fun onCreate() {
        super.onCreate()
        initTitle()
        initViewModel()
        bindRowClickListener()
    }

    private fun initViewModel() {
        // The view model only ever posts true, so the value is ignored and each emission triggers
        // a full reload; the observer is tied to this page's lifecycle.
        viewModel.refreshFlag.observe(this) {
            refresh()
        }
    }

    private fun bindRowClickListener() {
        // The raw row index is passed on, and the view model maps it to an order number from its
        // current query data.
        viewBinding.queryView.tableView.setOnRowClickListener { row, _ ->
            //请求撤单
            viewModel.submitWithdrawal(row)
            //上报列表行撤单点击事件
            BondTradingEventCollectHelper.reportStateEvent("jiaoyi_zq_jyjc_chedan")
        }
    }

    private fun initTitle() {
        titleBar.addRefreshOnTitle(handler = {
            refresh()
        })

    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Any dialog still on screen is closed first, so currentDialog always refers to the one
        // about to be shown.
        dismissDialog()
        val builtDialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(false)
            .addPositiveButton(com.evtanix.plat.android.R.string.hx_wt_bond_trading_dialog_cancel) { _, dialog ->
                dialog.dismiss()
            }
            .apply {
                // WithdrawalViewModel.submitWithdrawal sets type 2 only when the submit call
                // succeeds, so only a successful first step offers confirmation; every other
                // message gets just the cancel button.
                if (messageInfo.type == 2) {
                    addNeutralButton(com.evtanix.plat.android.R.string.hx_wt_bond_trading_dialog_confirm) { _, dialog ->
                        viewModel.confirmWithdrawal()
                        dialog.dismiss()
                    }
                }
            }
            .setTitle(messageInfo.title)
            .applyWithdrawalContent(context, messageInfo.content, isWithdrawal = true)
            .build(context)
            .attachDialogLifecycle(this)
        builtDialog.show()
        currentDialog = builtDialog
    }

    private fun dismissDialog() {
        // The dialog is dismissed only if it is still showing, but the reference is cleared either
        // way, so a dialog already closed by its own buttons is dropped too.
        if (currentDialog?.isShowing == true) {
            currentDialog?.dismiss()
        }
        currentDialog = null
    }

    override fun onForeground() {
        viewBinding.queryView.requestFocus()
        super.onForeground()
    }

    override fun onBackground() {
        dismissDialog()
        super.onBackground()
    }
}
