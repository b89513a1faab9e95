/*
 * Shows a table of query rows under three radio tabs and withdraws a row when it is tapped.
 * onCreate wires the title refresh button, observes the view model's refresh flag and binds the
 * tab and row listeners. Each tab change writes the tab's index into the view model, swaps in an
 * adapter built from that tab's header, column and key arrays, reloads and reports an event. A row
 * tap hands its position to the view model's submitWithdrawal. showCustomMessage shows messages as
 * a dialog, keeping at most one open in currentDialog, and closes it when the page goes to
 * background.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.withdrawal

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
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectType
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingPurchaseDealWithdrawalBinding
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.plat.android.R

/**
 * 买卖成交 - 申购 - 撤单
 */
@HXPageEntryPoint
internal class WithdrawalPage :
    Hilt_WithdrawalPage() {

    /**
     * Holds the dialog last shown by showCustomMessage, so that a new message or going to
     * background can close it first. It is reset to null after every dismissal.
     */
    private var currentDialog: IDialog? = null

    override val viewBinding: PageWtBondTradingPurchaseDealWithdrawalBinding by
        ViewBindingLazy(PageWtBondTradingPurchaseDealWithdrawalBinding::class, this, null)

    override val viewModel: WithdrawalViewModel by viewModels()
    /**
     * Serves as the adapter before any tab change. Its arrays match the order-declaration tab,
     * which bindListeners also picks when no tab is checked.
     */
    override fun createAdapter(): HXUIBondTradingCommonQueryAdapter {
        return HXUIBondTradingCommonQueryAdapter(
            context = context,
            headerRes = R.array.hx_wt_bond_trading_purchase_deal_order_declare_header,
            columnsRes = R.array.hx_wt_bond_trading_purchase_deal_order_declare_ids,
            keyRes = R.array.hx_wt_bond_trading_purchase_deal_order_declare_keys
        )
    }

    private fun observeQueryModel() {
        // Every new value of refreshFlag reloads the query, whatever the value is. The observation
        // is tied to this page's lifecycle.
        viewModel.refreshFlag.observe(this) {
            refresh()
        }
    }

    private fun dismissCurrentDialog() {
        // Only a dialog that is still showing is dismissed. The reference is cleared either way,
        // so a closed dialog is never dismissed again.
        currentDialog?.takeIf { it.isShowing }?.dismiss()
        currentDialog = null
    }

    private fun bindListeners() {
        // Writes the index once before any tab change, so the view model has a value even if the
        // user never switches tabs.
        updateCurrentChecked()
        viewBinding.rgPurchase.setOnCheckedChangeListener { _, _ ->
            updateCurrentChecked()
            // Each tab change builds a new adapter. The order and DO tabs share the same three
            // arrays, only the third tab uses the bidding-commission arrays, and no checked tab
            // falls back to the order arrays.
            viewBinding.queryView.setAdapter(
                HXUIBondTradingCommonQueryAdapter(
                    context = context,

                    headerRes =

        if (viewBinding.rbOrderDeclaration.isChecked) {
                R.array.hx_wt_bond_trading_purchase_deal_order_declare_header
            } else if (viewBinding.rbDoDeclaration.isChecked) {
                R.array.hx_wt_bond_trading_purchase_deal_order_declare_header
            } else if (viewBinding.rbResDeclaration.isChecked){
                R.array.hx_wt_bond_trading_query_bidding_commission_declaration_header
            }
        else{
                R.array.hx_wt_bond_trading_purchase_deal_order_declare_header
            }
    ,
                    columnsRes =

        if (viewBinding.rbOrderDeclaration.isChecked) {
                R.array.hx_wt_bond_trading_purchase_deal_order_declare_ids
            } else if (viewBinding.rbDoDeclaration.isChecked) {
                R.array.hx_wt_bond_trading_purchase_deal_order_declare_ids
            } else if (viewBinding.rbResDeclaration.isChecked){
                R.array.hx_wt_bond_trading_query_bidding_commission_declaration_ids
            }
        else{
                R.array.hx_wt_bond_trading_purchase_deal_order_declare_ids
            }
    ,
                    keyRes =
                        if (viewBinding.rbOrderDeclaration.isChecked) {
                            R.array.hx_wt_bond_trading_purchase_deal_order_declare_keys
                        } else if (viewBinding.rbDoDeclaration.isChecked) {
                            R.array.hx_wt_bond_trading_purchase_deal_order_declare_keys
                        } else if (viewBinding.rbResDeclaration.isChecked) {
                            R.array.hx_wt_bond_trading_query_bidding_commission_declaration_keys
                        }
        else {
            R.array.hx_wt_bond_trading_purchase_deal_order_declare_keys
        }
        )
        )

        // Reloads right after the adapter swap, so the data fills the newly chosen columns.
        refresh()

            // Picks the event type to report. With no tab checked it reports the third tab's type,
            // unlike the adapter and the index, which fall back to the first tab.
            val tag = when {
                viewBinding.rbOrderDeclaration.isChecked -> {
                    BondTradingEventCollectType.PURCHASE_WITHDRAWAL_ORDER
                }

                viewBinding.rbDoDeclaration.isChecked -> {
                    BondTradingEventCollectType.PURCHASE_WITHDRAWAL_PURCHASE
                }

                viewBinding.rbResDeclaration.isChecked -> {
                    BondTradingEventCollectType.PURCHASE_WITHDRAWAL_RES
                }

                else -> {
                    BondTradingEventCollectType.PURCHASE_WITHDRAWAL_RES
                }
            }
            BondTradingEventCollectHelper.reportTypeEvent(tag)
        }

        // A tap submits the withdrawal for that row position with a fixed code string, then
        // reports a state event. No confirmation is asked at this point.
        viewBinding.queryView.tableView.setOnRowClickListener { position, item ->
            viewModel.submitWithdrawal("zq_jmcj", position)
            BondTradingEventCollectHelper.reportStateEvent("jiaoyi_zq_jmcj_chedan")
        }

    }

    fun updateCurrentChecked() {
        // Maps the tabs in layout order to 0, 1 and 2. For example, a checked DO tab gives 1, and
        // no checked tab gives 0.
        viewModel.currentChecked = (
            when {
                viewBinding.rbOrderDeclaration.isChecked -> 0
                viewBinding.rbDoDeclaration.isChecked -> 1
                viewBinding.rbResDeclaration.isChecked -> 2
                else -> 0
            }
        )
    }

    private fun initTitle() {
        // Gives the title bar a refresh action that reloads the query on demand.
        titleBar.addRefreshOnTitle {
            refresh()
        }
    }

    override val noDataTip: String get() {
        return Constants.withdrawNoDataTip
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

    override fun onBackground() {
        // Closes the open dialog before the base class handles going to background.
        dismissCurrentDialog()
        super.onBackground()
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        observeQueryModel()
        bindListeners()
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Keeps a single message dialog on screen by closing any open one before building the
        // next.
        dismissCurrentDialog()
        // The dialog is not cancelable, so only its buttons close it. Neutral, shown for a type 2
        // message, confirms the withdrawal and positive just dismisses.
        val builder = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(false)
            .addPositiveButton(
                R.string.hx_wt_bond_trading_dialog_cancel
            ) { _, dialog ->
                dialog.dismiss()
            }
            .apply {
                // Only a type 2 message gets the confirm button. Every other type can only be
                // dismissed.
                if (messageInfo.type == 2) {
                    addNeutralButton(
                        R.string.hx_wt_bond_trading_dialog_confirm
                    ) { _, dialog ->
                        viewModel.confirmWithdrawal()
                        dialog.dismiss()
                    }
                }
            }
            .setTitle(messageInfo.title)
        // Adds the message content, builds the dialog and attaches it to this page's lifecycle
        // before showing it.
        builder
            .applyWithdrawalContent(context, messageInfo.content, true)
            .build(context)
            .attachDialogLifecycle(lifecycleOwner = this)
            .also {
                it.show()
                // Stored after showing, so a later message or onBackground can close it.
                currentDialog = it
            }
    }

}
