/*
 * Lists negotiated deals that can be withdrawn and runs the withdrawal through
 * WithdrawalViewModel. A row click passes the row to submitWithdrawal. Messages reach
 * showCustomMessage, whose dialog can call confirmWithdrawal. The view model's refreshFlag reloads
 * the page. Each return to foreground requests the list again. The page tracks one dialog at a
 * time in currentDialog.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.withdrawal

import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.applyWithdrawalContent
import com.evtanix.component.wt.bondtransaction.attachDialogLifecycle
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingNegotiateDealWithdrawalBinding
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.plat.android.R

/**
 * #@suppress
 * 成交撤单
 */
@HXPageEntryPoint
internal class WithdrawalPage : Hilt_WithdrawalPage() {
    private val viewBindingLazy =
        ViewBindingLazy(PageWtBondTradingNegotiateDealWithdrawalBinding::class, this, null)

    private val viewModelLazy = viewModels<WithdrawalViewModel>()

    /**
     * Holds the last dialog shown so that it can be closed later. It is null when no dialog is
     * tracked.
     */
    private var currentDialog: IDialog? = null

    override val viewBinding: PageWtBondTradingNegotiateDealWithdrawalBinding
        get() = viewBindingLazy.value

    override val viewModel: WithdrawalViewModel
        get() = viewModelLazy.value

    private fun observeQueryModel() {
        viewModel.refreshFlag.observe(this) {
            refresh()
        }
    }

    /**
     * Closes the dialog only if it is still showing. The reference is always cleared afterwards,
     * so a stale dialog is never closed twice.
     */
    private fun dismissDialog() {
        if (currentDialog?.isShowing == true) {
            currentDialog?.dismiss()
        }
        currentDialog = null
    }

    private fun initTableListener() {
        // The clicked row goes straight to the view model before the event is reported. The second
        // callback argument is ignored.
        viewBinding.queryView.tableView.setOnRowClickListener { row, _ ->
            viewModel.submitWithdrawal(row)
            BondTradingEventCollectHelper.reportStateEvent("jiaoyi_zq_xscj_chedan")
        }
    }

    private fun initTitle() {
        titleBar.addRefreshOnTitle { refresh() }
    }

    override fun useElderTitle(): Boolean {
        return isCustomFontEnabled
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override val noDataTip: String? get() {
        return Constants.withdrawNoDataTip
    }

    override fun createAdapter(): HXUIBondTradingCommonQueryAdapter {
        return HXUIBondTradingCommonQueryAdapter(
            context,
            R.array.hx_wt_bond_trading_negotiation_deal_withdrawal_header,
            R.array.hx_wt_bond_trading_negotiation_deal_withdrawal_ids,
            keyRes = R.array.hx_wt_bond_trading_negotiation_deal_withdrawal_keys
        )
    }

    /**
     * The dialog is closed before the base handling runs, so none is left open while the page is
     * in the background.
     */
    override fun onBackground() {
        dismissDialog()
        super.onBackground()
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        observeQueryModel()
        initTableListener()
    }

    override fun onForeground() {
        super.onForeground()
        // This runs after the base foreground handling, so the list is requested on every return
        // to the foreground.
        viewModel.queryWithdrawalList()
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Any earlier dialog is closed first, so a new message replaces it instead of stacking on
        // top of it.
        dismissDialog()
        messageInfo.run {
            // Because the dialog is not cancelable, it closes only through its buttons or through
            // dismissDialog.
            val builder = HXDialogHelper.getSimpleDialogBuilder()
                .setCancelable(false)
                .addPositiveButton(R.string.hx_wt_bond_trading_dialog_cancel) { _, dialog ->
                    dialog.dismiss()
                }
                .apply {
                    // Only a message whose type is 2 gets the confirm button. Any other type shows
                    // a dialog with just the cancel button.
                    if (type == 2) {
                        addNeutralButton(R.string.hx_wt_bond_trading_dialog_confirm) { _, dialog ->
                            viewModel.confirmWithdrawal()
                            dialog.dismiss()
                        }
                    }
                }
                .setTitle(title)
            val dialog = builder.applyWithdrawalContent(context, content, true)
                .build(context)
                .attachDialogLifecycle(this@WithdrawalPage)
            dialog.show()
            // The dialog is stored after it is shown, so that later messages and onBackground can
            // close it.
            currentDialog = dialog
        }
    }
}
