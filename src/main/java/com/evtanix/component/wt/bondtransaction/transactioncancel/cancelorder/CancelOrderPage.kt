/*
 * Runs the bond-trading cancel-order screen: a query table lists orders, and the user either taps
 * a row or types a deal code and reason, then submits a cancel request to CancelOrderViewModel.
 * The view model's cancelOrder stream drives the form, filling in the selected order's details or
 * resetting the inputs and reloading the table. A message passed to showCustomMessage becomes a
 * confirmation dialog whose confirm button calls confirmCancelOrder. onCreate wires views, title,
 * observer and keyboards. onRemove drops the observer, and onBackground closes any open dialog.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelorder

import android.view.View
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.applySaleContent
import com.evtanix.component.wt.bondtransaction.attachDialogLifecycle
import com.evtanix.component.wt.bondtransaction.bean.CanCancelOrderBean
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectType
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingTransactionCancelOrderBinding
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.property.BondTransactionPropertyUtils
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.input.keyboard.impl.IStockSearchKeyboard
import com.evtanix.plat.android.R
import com.evtanix.router.Router

@HXPageEntryPoint
class CancelOrderPage : Hilt_CancelOrderPage() {

    override val viewBinding: PageWtBondTradingTransactionCancelOrderBinding by ViewBindingLazy(
        PageWtBondTradingTransactionCancelOrderBinding::class,
        this,
        null
    )

    override val viewModel: CancelOrderViewModel by viewModels()

    /**
     * The confirmation dialog currently in use, kept so it can be closed before a new one replaces
     * it or when the page leaves the foreground. It is null when no dialog is held.
     */
    private var dialog: IDialog? = null

    /**
     * This may be null. Every use goes through a safe call, so keyboard registration and hiding
     * are skipped in that case.
     */
    private val hxInputManager = Router.getService(IHXInputManager::class.java)

    override fun createAdapter() = HXCommonQueryAdapter(context)

    override val refreshOnForeground: Boolean get() = true

    override fun useElderTitle(): Boolean = isCustomFontEnabled

    override val noDataTip: String? get() =
        Constants.getNoCommissionDataTip()

    override val queryViewModel: HXBladeQueryViewModel get() = viewModel

    override fun onBackground() {
        // The dialog is closed before the base class runs its background handling, so no dialog
        // stays over a hidden page.
        dismissDialog()
        super.onBackground()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initTitle()
        observeQueryModel()
        bindKeyboards()
    }

    override fun onRemove() {
        // The observer is removed before the base teardown so bindCancelOrder cannot touch views
        // after the page is removed.
        removeCancelOrderObserver()
        super.onRemove()
    }

    private fun observeQueryModel() {
        viewModel.cancelOrder.observe(this, ::bindCancelOrder)
    }

    private fun removeCancelOrderObserver() {
        viewModel.cancelOrder.removeObservers(this)
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Any earlier dialog is closed first, so the field only ever refers to one dialog.
        dismissDialog()
        val builder = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(false)
            .addPositiveButton(R.string.hx_wt_bond_trading_dialog_cancel) { _, iDialog ->
                iDialog.dismiss()
            }
            .addNeutralButton(R.string.hx_wt_bond_trading_dialog_confirm) { _, iDialog ->
                viewModel.confirmCancelOrder()
                // Confirmation is sent before dismissing. The positive button, labelled cancel,
                // only dismisses and sends nothing.
                iDialog.dismiss()
            }
            .setTitle(messageInfo.title)
            .applySaleContent(context, messageInfo.content)
        // The built dialog is tied to this page's lifecycle and stored so dismissDialog can reach
        // it.
        dialog = builder.build(context).attachDialogLifecycle(this)
            .apply {
                show()
            }
    }

    private fun dismissDialog() {
        // Only a dialog that is still showing gets dismissed. The reference is cleared either way.
        dialog?.takeIf {
            it.isShowing
        }?.dismiss()
        dialog = null
    }

    private fun initTitle() {
        titleBar.addRefreshOnTitle { refresh() }
    }

    private fun initView() {

        viewBinding.queryView.tableView.setOnRowClickListener { index, _ ->
            viewModel.clickCanCancelOrder(index)
            // The tapped row index goes to the view model, then a state event is reported.
            BondTradingEventCollectHelper.reportStateEvent("jiaoyi_zq_jyjc_jcwt")
        }

        viewBinding.ivDealCodeTip.setDebouncedClickListener {
            viewModel.showTip(dealCodeTip)
        }

        viewBinding.btnCancelOrder.setDebouncedClickListener {
            // Both inputs are trimmed before submitting, e.g. " AB12 " becomes "AB12". The reason
            // field is read even when it is hidden.
            viewModel.submitCancelOrder(
                viewBinding.etDealCode.text.trim().toString(),
                viewBinding.etCancelReason.text.trim().toString()
            )
            BondTradingEventCollectHelper.reportTypeEvent(BondTradingEventCollectType.CANCEL_CANCEL_ORDER)
        }
        // If the property turns the cancel reason off, both its container and the field are
        // hidden.
        if (!BondTransactionPropertyUtils.getInstance().showCancelReason) {
            viewBinding.llCancelReason.visibility = View.GONE
            viewBinding.etCancelReason.visibility = View.GONE
        }
    }

    /**
     * Resolved lazily, so the string is read on the first tap of the tip icon.
     */
    private val dealCodeTip by lazy {
        context.resources.getString(R.string.hx_wt_bond_trading_cancel_order_deal_code_tip)
    }

    /**
     * The deal code field gets a number-letter keyboard and the reason field a stock-search
     * keyboard.
     */
    private fun bindKeyboards() {
        hxInputManager?.apply {
            register(
                this@CancelOrderPage,
                viewBinding.etDealCode,
                INumberLetterKeyboard::class.java
            )

            register(
                this@CancelOrderPage,
                viewBinding.etCancelReason,
                IStockSearchKeyboard::class.java
            )
        }
    }

    private fun bindCancelOrder(data: CanCancelOrderBean) {
        // Any open keyboard is hidden before the form changes.
        hxInputManager?.hideCurrentKeyboard()
        viewBinding.run {
            // A row of -2 is the reset signal. Both inputs are cleared and the table reloads, and
            // the detail fields keep their old text.
            if (data.row == -2) {
                // 清空输入框并刷新
                etDealCode.setText("")
                etCancelReason.setText("")
                refresh()
                return
            }
            tvStockCode.text = data.stockCode
            tvCommissionPrice.text = data.commissionPrice
            tvOrderNumber.text = data.orderNumber
            tvCommissionAttribute.text = data.commissionAttribute
            tvOpponentInfoTransactionType.text = data.opponentTransactionTypeShow
            // The button is enabled only for a real row index. For example, row 0 or row 3 enables
            // it, while row -1 fills the details but leaves submission disabled.
            btnCancelOrder.isEnabled = data.row > -1
        }
    }
}
