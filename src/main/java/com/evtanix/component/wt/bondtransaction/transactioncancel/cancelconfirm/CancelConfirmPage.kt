/*
 * Runs a screen that queries bond trading entries awaiting cancel confirmation and lets the user
 * accept or reject each one. Three code fields copy their text into the view model on every edit.
 * The query button hides the custom keyboard, asks the view model to load the list and reports an
 * analytics event. The buy/sell switch, the title refresh action and each emission of the view
 * model's refreshFlag all reuse that button's click. Row actions go to the view model, and the
 * confirmation dialog shown through showCustomMessage calls back into it; one dialog is tracked
 * and closed on background or replacement.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.cancelconfirm

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.applySaleContent
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectType
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingTransactionCancelConfirmBinding
import com.evtanix.component.wt.bondtransaction.transactioncancel.cancelconfirm.adapter.CancelConfirmAdapter
import com.evtanix.component.wt.bondtransaction.transactioncancel.cancelconfirm.listener.CancelConfirmInfoEventListener
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingOurInfoListener
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.plat.android.R
import com.evtanix.router.Router

@HXPageEntryPoint
class CancelConfirmPage : Hilt_CancelConfirmPage(), CancelConfirmInfoEventListener {

    private val binding: PageWtBondTradingTransactionCancelConfirmBinding by ViewBindingLazy(
        PageWtBondTradingTransactionCancelConfirmBinding::class, this, null)

    override val viewModel: CancelConfirmViewModel by viewModels()

    /**
     * The service may be null, and every use goes through a safe call, so keyboard registration
     * and hiding are silently skipped when it is absent.
     */
    private val hxInputManager: IHXInputManager? = Router.getService(IHXInputManager::class.java)

    override fun createAdapter(): CancelConfirmAdapter {
        // Passing this page as the listener is what routes adapter row actions into onActionClick.
        return CancelConfirmAdapter(context, this)
    }

    override val noDataTip: String? get() {
        return Constants.getNoCommissionDataTip()
    }

    override val viewBinding: PageWtBondTradingTransactionCancelConfirmBinding get() {
        return binding
    }


    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    override fun onActionClick(view: View, position: Int, isAccept: Boolean) {
        // The adapter's row position and accept/reject flag are forwarded unchanged; the view
        // model decides what happens.
        viewModel.clickCancelConfirm(position, isAccept)

    }

    /**
     * Set by showCustomMessage and cleared by dismissCurrentDialog.
     */
    private var currentDialog: IDialog? = null

    override fun onBackground() {
        // Runs before super so a confirmation dialog is not left open while the page is in the
        // background.
        dismissCurrentDialog()
        super.onBackground()
    }

    override fun onCreate() {
        // initView runs before initViewModel, so a refreshFlag emission can only click a query
        // button whose listener is already set.
        super.onCreate()
        initView()
        initTitle()
        initKeyboard()
        initViewModel()

    }

    override fun onForeground() {
        // Focus goes to the query view on each return to the foreground, before the base class's
        // foreground handling runs.
        binding.queryView.requestFocus()
        super.onForeground()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // let the our-info panel consume the back key first
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The widget returns true when it consumed the key; the page then returns true and the
            // base class never sees the back press.
            val intercept = binding.ourInfo.onBackground()
            if (intercept) {
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun initViewModel() {
        // Each emission simulates a user click, so a refresh also hides the keyboard and reports
        // the query event.
        viewModel.refreshFlag.observe(this) {
            binding.btnQuery.performClick()
        }
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Any earlier dialog is closed first, so at most one confirmation is on screen.
        dismissCurrentDialog()
        // The dialog is not cancelable: the positive button, labelled cancel, only dismisses,
        // while the neutral button, labelled confirm, calls confirmCancelConfirm and then
        // dismisses. The content depends on whether the sale option is checked, and the !! throws
        // if the builder returns null.
        val dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(false)
            .addPositiveButton(R.string.hx_wt_bond_trading_dialog_cancel) { _, dialog ->
                dialog.dismiss()
            }
            .addNeutralButton(R.string.hx_wt_bond_trading_dialog_confirm) { _, dialog ->
                viewModel.confirmCancelConfirm()
                dialog.dismiss()
            }
            .setTitle(messageInfo.title)
            .applySaleContent(context, messageInfo.content, binding.rbSale.isChecked)
            .build(context)!!
        // The wrapper shows the dialog, but the unwrapped dialog is what gets stored, so
        // dismissCurrentDialog checks that dialog's isShowing.
        ConnectionStatusDialogWrapper(dialog, this).show()
        currentDialog = dialog
    }

    private fun dismissCurrentDialog() {
        currentDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
            // Cleared even when the dialog was already closed, so repeated calls do nothing.
            currentDialog = null
        }
    }

    private fun initTitle() {
        // The title refresh action reuses the query button's click instead of calling the view
        // model directly.
        titleBar.addRefreshOnTitle(false) {
            binding.btnQuery.performClick()

        }
    }

    private fun initKeyboard() {
        // All three code fields use the number-letter keyboard.
        hxInputManager?.run {
            register(this@CancelConfirmPage, binding.etDealerCode,
                INumberLetterKeyboard::class.java)
            register(this@CancelConfirmPage, binding.etTraderCode,
                INumberLetterKeyboard::class.java)
            register(this@CancelConfirmPage, binding.etDealCode,
                INumberLetterKeyboard::class.java)
        }
    }

    private fun initView() {
        binding.apply {
            etDealCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int,
                                               count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                           count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Null text becomes an empty string, so dealCode, dealerCode and traderCode
                    // are never null.
                    viewModel.dealCode = s?.toString() ?: ""
                }

            })

            etDealerCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int,
                                               count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                           count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.dealerCode = s?.toString() ?: ""
                }

            })

            etTraderCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int,
                                               count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                           count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.traderCode = s?.toString() ?: ""
                }

            })
            // Clicks are debounced; the keyboard is hidden before the list is requested.
            btnQuery.setDebouncedClickListener {
                hxInputManager?.hideCurrentKeyboard()
                viewModel.queryCancelConfirmList()
                BondTradingEventCollectHelper.reportTypeEvent(
                    BondTradingEventCollectType.CANCEL_CANCEL_CONFIRM_QUERY)
            }

            // Seeds the view model from the initial radio state, because the change listener only
            // fires on later changes.
            viewModel.isCurrentSelectBuy = rbBuy.isChecked
            rgBuySale.setOnCheckedChangeListener { group, checkedId ->
                viewModel.isCurrentSelectBuy = rbBuy.isChecked
                // Switching side requeries at once, so two events are reported: the query event
                // from the click and then the buy or sell event.
                btnQuery.performClick()
                BondTradingEventCollectHelper.reportTypeEvent(
                    if (rbBuy.isChecked) {
                        BondTradingEventCollectType.CANCEL_CANCEL_CONFIRM_QUERY_BUY
                    } else {
                        BondTradingEventCollectType.CANCEL_CANCEL_CONFIRM_QUERY_SELL
                    })
            }

            ourInfo.addOurInfoEventListener(object : HXUIBondTradingOurInfoListener {
                override fun onInfoSelected(index: Int) {
                    viewModel.ourInfoIndex = index
                }

            })
            // Called after the listener is added, so any notification from this selection reaches
            // the view model as index 0.
            ourInfo.chooseSelect(0)
        }
    }

    override fun useElderTitle(): Boolean {
        // The elder-style title is used only when the custom font setting is enabled.
        return isCustomFontEnabled
    }
}
