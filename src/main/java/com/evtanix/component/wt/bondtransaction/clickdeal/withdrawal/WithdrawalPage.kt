/*
 * Shows the click-deal withdrawal query table and runs the withdrawal dialog flow together with
 * WithdrawalViewModel. Clicking a row hands its index to submitWithdrawal, and a MessageInfo that
 * reaches showCustomMessage opens a non-cancelable dialog. Only type 2 messages get the extra
 * button that calls confirmWithdrawal. When that call succeeds, the view model's refreshFlag makes
 * the page query again, as does the refresh action on the title. At most one dialog is tracked in
 * currentDialog, and it is dismissed before a new one is shown and when the page goes to the
 * background.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.withdrawal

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
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingClickDealWithdrawalBinding
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.plat.android.R

@HXPageEntryPoint
class WithdrawalPage : Hilt_WithdrawalPage() {
    /**
     * Holds the dialog last opened by showCustomMessage so it can be closed later, and is null
     * when none is tracked.
     */
    private var currentDialog: IDialog? = null
    private val viewBindingLazy =
        ViewBindingLazy(PageWtBondTradingClickDealWithdrawalBinding::class, this, null)

    override val viewBinding: PageWtBondTradingClickDealWithdrawalBinding
        get() = viewBindingLazy.value

    private val viewModelLazy = viewModels<WithdrawalViewModel>()
    override val viewModel: WithdrawalViewModel
        get() = viewModelLazy.value

    override val noDataTip: String get() {
        return Constants.noCommissionDataTip
    }

    override fun useElderTitle(): Boolean {
        return isCustomFontEnabled
    }

    override fun createAdapter(): HXUIBondTradingCommonQueryAdapter {
        return HXUIBondTradingCommonQueryAdapter(
            context,
            R.array.hx_wt_bond_trading_click_deal_withdrawal_header,
            R.array.hx_wt_bond_trading_click_deal_withdrawal_ids,
            keyRes = R.array.hx_wt_bond_trading_click_deal_withdrawal_keys
        )
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    private fun initViewModel() {
        // Each value posted to refreshFlag triggers a refresh, a repeated true included, and true
        // is posted only after a successful confirmWithdrawal.
        viewModel.refreshFlag.observe(this) {
            refresh()
        }
    }

    private fun dismissDialog() {
        // Dismisses the dialog only if it is still showing, but always drops the reference so a
        // stale dialog is not dismissed twice.
        currentDialog?.takeIf { it.isShowing() }?.dismiss()
        currentDialog = null
    }

    override fun onBackground() {
        // Closes any open dialog before the base handling runs, so it is not left open while the
        // page is in the background.
        dismissDialog()
        super.onBackground()
    }

    override fun onForeground() {
        viewBinding.queryView.requestFocus()
        super.onForeground()
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        initViewModel()
        setupRowClickListener()
    }

    private fun setupRowClickListener() {
        // Only the row index is passed on, because the view model looks up the order number
        // itself. The cancel event is reported on every click, even when no request follows.
        viewBinding.queryView.tableView.setOnRowClickListener { row, _ ->
            viewModel.submitWithdrawal(row)
            BondTradingEventCollectHelper.reportCancelEvent("jiaoyi_zq_djcj_chedan")
        }
    }

    private fun initTitle() {
        titleBar.addRefreshOnTitle {
            refresh()
        }
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        dismissDialog()
        // Replaces any earlier dialog. Because setCancelable is false, this dialog closes only
        // through a button or dismissDialog.
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(false)
            .addPositiveButton(R.string.hx_wt_bond_trading_dialog_cancel) { _, clickedDialog ->
                clickedDialog.dismiss()
            }
            .apply {
                // Type 2 is set by submitWithdrawal on a successful reply, so only then does the
                // dialog offer to confirm. Other messages show just the dismiss button.
                if (messageInfo.type == 2) {
                    addNeutralButton(R.string.hx_wt_bond_trading_dialog_confirm) { _, clickedDialog ->
                        viewModel.confirmWithdrawal()
                        clickedDialog.dismiss()
                    }
                }
            }
            .setTitle(messageInfo.title)
            .applyWithdrawalContent(context, messageInfo.content, isWithdrawal = true)
            .build(context)
            .attachDialogLifecycle(this)
        dialog.show()
        this.currentDialog = dialog
    }
}
