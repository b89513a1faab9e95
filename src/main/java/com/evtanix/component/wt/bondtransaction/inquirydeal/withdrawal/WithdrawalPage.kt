/*
 * Shows the withdrawable inquiry or quotation list and turns a row tap into a withdrawal request
 * through WithdrawalViewModel. The list reloads from the title's refresh button, from the view
 * model's refreshFlag, from switching between the inquiry and quotation radio buttons, and on
 * return to the foreground. Messages from the view model come back through showCustomMessage as a
 * non-cancelable dialog. Only one dialog is kept in currentDialog, and it is closed before a new
 * one opens and when the page goes to the background.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.withdrawal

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
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectType
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingInquiryDealWithdrawalBinding
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.plat.android.R

@HXPageEntryPoint
internal class WithdrawalPage : Hilt_WithdrawalPage() {

    override val viewBinding: PageWtBondTradingInquiryDealWithdrawalBinding by ViewBindingLazy(
        PageWtBondTradingInquiryDealWithdrawalBinding::class, this, null
    )

    override val viewModel: WithdrawalViewModel by viewModels()

    /**
     * Returns the same view model instance, so the base query page and this page share one query
     * state.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override fun createAdapter(): HXUIBondTradingCommonQueryAdapter {
        return HXUIBondTradingCommonQueryAdapter(
            context = context,
            headerRes = R.array.hx_wt_bond_trading_inquiry_deal_withdrawal_header,
            columnsRes = R.array.hx_wt_bond_trading_inquiry_deal_withdrawal_ids,
            keyRes = R.array.hx_wt_bond_trading_inquiry_deal_withdrawal_keys,
        )
    }

    /**
     * Tells the base page to reload the list whenever this page comes back to the foreground.
     */
    override val refreshOnForeground: Boolean get() {
        return true
    }

    override val noDataTip: String get() {
        return Constants.withdrawNoDataTip
    }

    override fun useElderTitle(): Boolean {
        return isCustomFontEnabled
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        observeQueryModel()
        // Runs after initTitle and observeQueryModel, so the refresh hooks exist before the radio
        // listener can call refresh.
        bindViewListeners()
    }

    override fun onBackground() {
        dismissDialog()
        super.onBackground()
    }

    private fun initTitle() {
        titleBar.addRefreshOnTitle {
            refresh()
        }
    }

    private fun observeQueryModel() {
        viewModel.refreshFlag.observe(this) {
            refresh()
        }
    }

    private fun bindViewListeners() {
        // Seeds the flag before any change event, because the listener fires only on later changes
        // and the first query would otherwise use the view model's default.
        viewModel.isCurrentSelectInquiry = viewBinding.rbInquiry.isChecked
        viewBinding.rgInquiryQuotation.setOnCheckedChangeListener { _, _ ->
            viewModel.isCurrentSelectInquiry = viewBinding.rbInquiry.isChecked
            // Runs after the flag update, so the reload queries the newly chosen list.
            refresh()
            BondTradingEventCollectHelper.reportTypeEvent(
                if (viewBinding.rbInquiry.isChecked)
                    BondTradingEventCollectType.INQUIRY_WITHDRAWAL_INQUIRY
                else
                    BondTradingEventCollectType.INQUIRY_WITHDRAWAL_QUOTATION
            )
        }
        // Passes only the row position to the view model and ignores rowHolder, so the view model
        // must map that position to its own data.
        viewBinding.queryView.tableView.setOnRowClickListener { row, rowHolder ->
            viewModel.submitWithdrawal(row)
            BondTradingEventCollectHelper.reportBuySellEvent("jiaoyi_zq_xjcj_chedan")
        }
    }

    /**
     * Refers to the dialog currently shown by this page, or null when there is none.
     */
    private var currentDialog: IDialog? = null

    /**
     * Clears the reference even when the dialog is already hidden, so a stale dialog is never
     * dismissed twice or kept alive.
     */
    private fun dismissDialog() {
        if (currentDialog?.isShowing == true) {
            currentDialog?.dismiss()
        }
        currentDialog = null
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Closes any earlier message first, so dialogs never stack.
        dismissDialog()
        currentDialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(false)
            .addPositiveButton(R.string.hx_wt_bond_trading_dialog_cancel) { view, dialog ->
                dialog.dismiss()
            }
            .apply {
                // Only type 2 messages get a confirm button that calls confirmWithdrawal. Every
                // other type shows just the positive button, which carries the cancel label and
                // only dismisses the dialog.
                if (messageInfo.type == 2) {
                    addNeutralButton(R.string.hx_wt_bond_trading_dialog_confirm) { view, dialog ->
                        viewModel.confirmWithdrawal()
                        // confirmWithdrawal runs before the dialog closes. Because the dialog is
                        // not cancelable, it closes only through one of its buttons.
                        dialog.dismiss()
                    }
                }
            }
            .setTitle(messageInfo.title)
            .applyWithdrawalContent(context, messageInfo.content, true)
            .build(context)
            .attachDialogLifecycle(this)
            .apply { show() }
    }

}
