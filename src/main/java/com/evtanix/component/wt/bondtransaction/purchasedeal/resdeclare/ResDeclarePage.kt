/*
 * Runs a bond declaration form. The user taps the code field to open a bottom dialog with a
 * searchable list, and picking a row fills the name, price limits and amount limits. The row also
 * starts a view-model query whose result, delivered through resdeclaerInfo, adjusts the amount
 * input's start step, step and decimals, or clears the form when null. Price, amount, code and a
 * drop-down choice together enable the submit button, and submitting sends a first-stage request.
 * The overridden showCustomMessage opens a dialog whose confirm button sends the final request
 * with ourInfo.chooseIndex and the selected row's encoded text.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.resdeclare

import android.app.Dialog
import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.ui.util.Utils
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.applySaleContent
import com.evtanix.component.wt.bondtransaction.attachDialogLifecycle
import com.evtanix.component.wt.bondtransaction.getBidTradeType2780
import com.evtanix.component.wt.bondtransaction.getDecimalDigitCount
import com.evtanix.component.wt.bondtransaction.getEncodedRowText
import com.evtanix.component.wt.bondtransaction.getExchangeId
import com.evtanix.component.wt.bondtransaction.getLowerAmount
import com.evtanix.component.wt.bondtransaction.getCellValue2935
import com.evtanix.component.wt.bondtransaction.getOrderNo
import com.evtanix.component.wt.bondtransaction.getQuantity
import com.evtanix.component.wt.bondtransaction.getSymbol
import com.evtanix.component.wt.bondtransaction.getSymbolName
import com.evtanix.component.wt.bondtransaction.getCellValue2934
import com.evtanix.component.wt.bondtransaction.getValueTextOrEmpty
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.isStepInputEmpty
import com.evtanix.component.wt.bondtransaction.setButtonClickCallback
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectType
import com.evtanix.component.wt.bondtransaction.databinding.LayoutBondTradingDeclareSelectBinding
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradeingPurchasedealResdeclareBinding
import com.evtanix.component.wt.bondtransaction.purchasedeal.bean.DeclareInfo
import com.evtanix.component.wt.bondtransaction.purchasedeal.bean.ResDeclareinfo
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingDropDownListener
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import kotlinx.coroutines.launch

/**
 * Acts as the connection-status listener and the drop-down listener, so both kinds of events
 * arrive on the page's own overrides.
 */
@HXPageEntryPoint
class ResDeclarePage :  Hilt_ResDeclarePage(),
    IConnectionStatusListener, HXUIBondTradingDropDownListener {

    /**
     * Built once by showSelectDialog and reused on later taps; onRemove dismisses it and drops the
     * reference.
     */
    private var selectDialog: Dialog? = null
    /**
     * At most one message dialog is held; dismissMessageDialog runs before a new one replaces it.
     */
    private var messageDialog: IDialog? = null
    private var keyboard: IHXKeyboard? = null
    /**
     * Last row picked in the select dialog; submitDeclare and the title refresh read it, and
     * clearData leaves it set.
     */
    private var selectedInfo: DeclareInfo? = null
    /**
     * Encoded text of the last picked row, passed to the final confirmation; stays empty until a
     * row is picked.
     */
    private var selectedCode: String = ""

    private val viewBindingDelegate = ViewBindingLazy(PageWtBondTradeingPurchasedealResdeclareBinding::class, this, null)
    private val viewModelDelegate = viewModels<ResDeclareViewModel>()
    override val viewBinding: PageWtBondTradeingPurchasedealResdeclareBinding get() = viewBindingDelegate.value
    override val viewModel: ResDeclareViewModel get() = viewModelDelegate.value
    /**
     * May be null; every use goes through ?., so without the service no custom keyboards are
     * registered and no confirm key is set.
     */
    private val hxInputManager = Router.getService(IHXInputManager::class.java)

    /**
     * Title, views and keyboards are set up before the listener is added, so a status change can
     * only reset views that already exist.
     */
    override fun onCreate() {
        super.onCreate()
        initTitle()
        initView()
        setupKeyboards()
        ConnectionHelper.connectionService2.addConnectionStatusListener(this, false)
    }

    /**
     * The listener is removed first so no status reset is posted while the page is being torn
     * down.
     */
    override fun onRemove() {
        ConnectionHelper.connectionService2.removeConnectionStatusListener(this)
        super.onRemove()
        selectDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        selectDialog = null
        selectedInfo = null
    }

    /**
     * Closes any open message dialog when the page leaves the foreground.
     */
    override fun onBackground() {
        dismissMessageDialog()
        super.onBackground()
    }

    private fun initTitle() {
        // Refresh re-queries the current selection; with nothing selected it does nothing.
        titleBar.addRefreshOnTitle {
            onRefreshInfo(it)
        }
    }

    private fun initView() {
        viewBinding.etStockCode.setOnClickListener {
            onSelectClick(it)
        }
        // Results of queryResDeclareInfo land here; a null result clears the whole form in
        // applyQueryInfo.
        viewModel.resdeclaerInfo.observe(this) {
            onDeclareInfoLoaded(it)
        }

        // setting constraint
        viewBinding.etPrice.setDecimalPlaces(Constants.szPriceScale)
        viewBinding.etPrice.setStep(Constants.szPriceStep)
        // Price and amount are typed through the keyboards registered in setupKeyboards, not by
        // clicking the wrapper views.
        viewBinding.etPrice.setClickable(false)
        viewBinding.etPrice.setButtonClickCallback {
            BondTradingEventCollectHelper.reportAddDealEvent("jiaoyi_zq_jmcj_yjsb", it)
        }
        viewBinding.etAmount.setClickable(false)

        viewBinding.ourInfo.bindLifecycleOwner(this)
        // Same page alias as the event reports below, so ourInfo's events and the page's events
        // are grouped together.
        viewBinding.ourInfo.belongPageAlias = "jiaoyi_zq_jmcj_yjsb"

        viewBinding.etPrice.addValueChangeListener { value, _ ->
            onPriceChanged(value)
        }

        // Default start step, which applyQueryInfo may replace with the query's minimum amount and
        // clearData restores.
        viewBinding.etAmount.setStartStep(Constants.defaultAmount)
        viewBinding.etAmount.setAdaptStep(true)
        viewBinding.etAmount.setStep(Constants.jmcjAmountStep)
        viewBinding.etAmount.addValueChangeListener { value, _ ->
            onAmountChanged(value)
        }
        viewBinding.etAmount.setButtonClickCallback {
            BondTradingEventCollectHelper.reportBuySellEvent("jiaoyi_zq_jmcj_yjsb", it)
        }
        // Drop-down taps and choices come back through clickDropDown and chooseDropDownData.
        viewBinding.chooseAnonymous.addDropDownEventListener(this)
        viewBinding.btnInquiry.setDebouncedClickListener {
            onSubmitClick()
        }
    }

    private fun onDeclareInfoLoaded(it: ResDeclareinfo?) {
        applyQueryInfo(it)
    }

    /**
     * All four parts must be non-empty. For example, with a code chosen and price 100.01 but no
     * amount, the button stays off; a null drop-down selection also counts as empty through ?:
     * false.
     */
    private fun updateInquiryButton() {
        viewBinding.btnInquiry.isEnabled = !TextUtils.isEmpty(viewBinding.etStockCode.text) &&
                !viewBinding.etPrice.isStepInputEmpty() && !viewBinding.etAmount.isStepInputEmpty() &&
                viewBinding.chooseAnonymous.getSelectDataStr()?.isNotEmpty() ?: false
    }

    /**
     * Posted to the main thread because it is also called from a coroutine on connection status
     * change. Price and amount decimals, both steps and the amount start step go back to the
     * defaults, since applyQueryInfo may have changed them. selectedInfo and selectedCode are left
     * as they are, so a title refresh still queries the last selection.
     */
    private fun clearData() {
        viewModel.runOnMainThread {
            viewBinding.run {
                etStockCode.setText("")
                etPrice.setEditText("")
                etAmount.setEditText("")
                // "--" marks limits that have no selection behind them.
                kvvLimitDown.valueText = "--"
                kvvLimitUp.valueText = "--"
                kvvAmountMax.valueText = "--"
                kvvAmountMin.valueText = "--"
                chooseAnonymous.resetStatus()

                etPrice.setDecimalPlaces(Constants.szPriceScale)
                etPrice.setStep(Constants.szPriceStep)
                etAmount.setStep(Constants.jmcjAmountStep)
                etAmount.setDecimalPlaces(0)
                etAmount.setStartStep(Constants.defaultAmount)
            }
        }
    }

    /**
     * The reference is dropped even when the dialog is not showing, so the next message always
     * starts from a fresh dialog.
     */
    private fun dismissMessageDialog() {
        if (messageDialog?.isShowing == true) {
            messageDialog?.dismiss()
        }
        messageDialog = null
    }

    override fun onStatusChange(connectionType: Int, status: Int) {
        // Status 4 from the connection service: reset the form
        if (status == 4) {
            // clearData posts to the main thread itself, so this callback's thread does not
            // matter.
            viewModel.viewModelScope.launch {
                clearData()
            }
        }
    }

    /**
     * Not cancelable, so the user must press one of the two buttons. The positive button carries
     * the cancel label and only dismisses, while the neutral button carries the confirm label and
     * sends the final request.
     */
    override fun showCustomMessage(messageInfo: MessageInfo) {
        dismissMessageDialog()
        messageDialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(false)
            .addPositiveButton(R.string.hx_wt_bond_trading_dialog_cancel)  { view, dialog ->
                onDialogCancel(view, dialog)
            }
            .addNeutralButton(R.string.hx_wt_bond_trading_dialog_confirm) { view, dialog ->
                onDialogConfirm(view, dialog)
            }
            .setTitle(messageInfo.title)
            .applySaleContent(context, messageInfo.content)
            .build(context)
            .attachDialogLifecycle(this@ResDeclarePage) {
                // Callback handed to attachDialogLifecycle; it resets the form through clearData.
                clearData()
            }
            .apply { show() }
    }

    /**
     * Elder title is used exactly when the custom font setting is on.
     */
    override fun useElderTitle(): Boolean {
        return isCustomFontEnabled
    }

    /**
     * Back goes to ourInfo first; if it returns true the key is consumed and the page stays.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewBinding.ourInfo.onBackground()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun onSelectClick(view: View?) {
        showSelectDialog()
        BondTradingEventCollectHelper.reportOrderEvent("jiaoyi_zq_jmcj_yjsb")
    }

    /**
     * The first call inflates, sizes and wires the dialog, starts the first query and registers
     * the code keyboard. Later calls only show it again, so the list keeps the results of the last
     * search.
     */
    private fun showSelectDialog() {
        if (selectDialog == null) {
            // Returns with selectDialog still null when there is no activity or it is finishing,
            // so the next tap tries the build again.
            val activity = Utils.currentUiManager().getActivity() ?: return
            if (activity.isFinishing) {
                return
            }

            val selectBinding = LayoutBondTradingDeclareSelectBinding.inflate(LayoutInflater.from(context), null, false)
            val etCode: EditText = selectBinding.root.findViewById(R.id.et_code)
            val queryView: HXBaseQueryView = selectBinding.root.findViewById(R.id.qv_list)
            selectDialog = Dialog(context, R.style.DeclareSelectDialog).apply {
                setContentView(selectBinding.root)
            }
            val window = selectDialog?.window ?: return
            window.apply {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.DeclareSelect_dialog)
                val wl = attributes
                // Full width, a fixed 420dp height, and anchored at the bottom by the gravity
                // above.
                wl.height = this@ResDeclarePage.context.resources.getDimensionPixelSize(R.dimen.hxui_dp_420)
                wl.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes = wl
            }

            queryView.setAdapter(createQueryAdapter())
            queryView.tableView.setOnRowClickListener { position, holder ->
                onRowSelected(position, holder)
            }

            // Registered only once per dialog, since this branch runs only while selectDialog is
            // null.
            viewModel.queryModel.observe(this@ResDeclarePage) { model ->
                queryView.setModel(model)
            }
            // Called with no argument to fill the list before the user types a code.
            viewModel.queryListWithCode()

            selectDialog?.show()

            // The code field uses the number-letter keyboard; its confirm key queries with the
            // trimmed text, so " 1234 " is searched as "1234".
            hxInputManager?.register(this@ResDeclarePage, etCode, INumberLetterKeyboard::class.java, rootView = selectBinding.root)?.apply {
                setConfirmKey { _, _, _ ->
                    viewModel.queryListWithCode(etCode.text.toString().trim())
                }
            }
            // Closing the dialog by any route hides the current keyboard.
            selectDialog?.setOnDismissListener {
                onSelectDialogDismiss(it)
            }
        } else {
            selectDialog?.show()
        }
    }

    /**
     * Header labels, column ids and keys come from three array resources.
     */
    private fun createQueryAdapter(): HXUIBondTradingCommonQueryAdapter {
        return HXUIBondTradingCommonQueryAdapter(context, R.array.hx_wt_bond_trading_declare_header,
            R.array.hx_wt_bond_trading_declare_ids,
            keyRes = R.array.hx_wt_bond_trading_declare_keys)
    }

    private fun onSubmitClick() {
        submitDeclare()
    }

    /**
     * Both fields use the number keyboard; the amount keyboard hides its decimal point key.
     */
    private fun setupKeyboards() {
        hxInputManager?.run {
            register(this@ResDeclarePage, viewBinding.etPrice.editTextView, INumberKeyboard::class.java)
            register(this@ResDeclarePage, viewBinding.etAmount.editTextView, INumberKeyboard::class.java)?.setPointKey(visibility = false)
        }
    }

    /**
     * The new value itself is unused; only the button state depends on the change.
     */
    private fun onAmountChanged(value: Double) {
        updateInquiryButton()
    }

    private fun onPriceChanged(value: Double) {
        updateInquiryButton()
    }

    /**
     * Reads the row from the current query model; if the model is null nothing is selected, but
     * the dialog still closes.
     */
    private fun onRowSelected(position: Int, holder: HXUITableView.RowHolder) {
        viewModel.queryModel.value?.let {
            selectedCode = it.getEncodedRowText(position)
            val symbol = it.getSymbol(position)
            val symbolName = it.getSymbolName(position)
            val exchangeId = it.getExchangeId(position)
            val pricemin = it.getCellValue2935(position)
            val pricemax = it.getCellValue2934(position)
            val amount = it.getQuantity(position)
            val amountMin = it.getLowerAmount(position)
            val type = it.getBidTradeType2780(position)
            val contractNumber = it.getOrderNo(position)
            val info = DeclareInfo(symbolName, symbol).apply {
                this.pricemin = pricemin
                this.pricemax = pricemax
                this.amount = amount
                this.amountmin = amountMin
                this.tradeMarket = exchangeId
                this.type = type
                this.contractnumber = contractNumber
            }
            // Selection is stored and shown before the query, so applyQueryInfo can fill in a
            // missing name on this same object.
            selectedInfo = info
            updateView(info)
            viewModel.queryResDeclareInfo(info)
        }
        selectDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    private fun onSelectDialogDismiss(di: DialogInterface) {
        hxInputManager?.hideCurrentKeyboard()
        keyboard?.hide()
    }

    private fun updateView(declareInfo: DeclareInfo) {
        viewBinding.run {
            // Shown as name, two spaces, then contract number, the same format applyQueryInfo
            // uses.
            etStockCode.setText(declareInfo.stockName + "  " + declareInfo.contractnumber)
            kvvLimitDown.valueText = declareInfo.pricemin
            // Tapping a limit copies its current text into price and moves the cursor to the end;
            // null text becomes "". The listeners are set again on each selection, and they read
            // the value at tap time.
            kvvLimitDown.setDebouncedClickListener {
                etPrice.setEditText(kvvLimitDown.valueText ?: "")
                etPrice.editTextView.apply {
                    setSelection(editableText.length)
                }
            }
            kvvLimitUp.valueText = declareInfo.pricemax
            kvvLimitUp.setDebouncedClickListener {
                etPrice.setEditText(kvvLimitUp.valueText ?: "")
                etPrice.editTextView.apply {
                    setSelection(editableText.length)
                }
            }
            kvvAmountMax.valueText = declareInfo.amount
            // Amount max and min work like the price limits but fill the amount input.
            kvvAmountMax.setDebouncedClickListener {
                etAmount.setEditText(kvvAmountMax.valueText ?: "")
                etAmount.editTextView.apply {
                    setSelection(editableText.length)
                }
            }
            kvvAmountMin.valueText = declareInfo.amountmin
            kvvAmountMin.setDebouncedClickListener {
                etAmount.setEditText(kvvAmountMin.valueText ?: "")
                etAmount.editTextView.apply {
                    setSelection(editableText.length)
                }
            }
            updateInquiryButton()
        }
    }

    private fun applyQueryInfo(it: ResDeclareinfo?) {
        // A null result resets the form and skips everything below.
        val info = it ?: return clearData()
        viewBinding.run {
            // Old price and amount are cleared so values from a previous selection never carry
            // over.
            etPrice.setEditText("")
            etAmount.setEditText("")

            // A non-empty minimum becomes the amount's start step, for example "10" gives 10.0; an
            // empty value keeps the current start step.
            info.amountMin.takeIf { it.isNotEmpty() }?.let {
                etAmount.setStartStep(it.toDouble())
            }
            // Decimal places come from the digit count of the step text, and the step is that
            // text's numeric value, so both follow the same string.
            info.amountStep.takeIf { it.isNotEmpty() }?.let {
                etAmount.setDecimalPlaces(it.getDecimalDigitCount())
                etAmount.setStep(it.toDouble())
            }
            // The name is filled from the query only when the picked row had an empty name; with
            // no selection this is skipped.
            if (selectedInfo?.stockName?.isEmpty() == true) {
                info.stockName.let {
                    selectedInfo?.stockName = it
                    etStockCode.setText(selectedInfo?.stockName + "  " + selectedInfo?.contractnumber)
                }
            }
        }
    }

    override fun clickDropDown(view: View) {
        // Passes the tap on to the interface's own default handling.
        super<HXUIBondTradingDropDownListener>.clickDropDown(view)
    }

    /**
     * Any choice rechecks the submit button and reports the chosen text.
     */
    override fun chooseDropDownData(view: View, data: String) {
        updateInquiryButton()
        BondTradingEventCollectHelper.reportSwitchEvent("jiaoyi_zq_jmcj_yjsb", data)
    }

    /**
     * Missing selection fields go out as empty strings. The anonymous value is read with
     * getSelectDataStr(1), while the button check uses the no-argument form.
     */
    private fun submitDeclare() {
        viewModel.requestResDeclareConFirmFirst(
            stockCode = selectedInfo?.stockCode.orEmpty(),
            stockName = selectedInfo?.stockName.orEmpty(),
            marketCode = selectedInfo?.marketCode.orEmpty(),
            price = viewBinding.etPrice.getValueTextOrEmpty(),
            amount = viewBinding.etAmount.getValueTextOrEmpty(),
            number = selectedInfo?.contractnumber.orEmpty(),
            method = selectedInfo?.type.orEmpty(),
            anonymous = viewBinding.chooseAnonymous.getSelectDataStr(1).orEmpty(),
            channelNo = selectedInfo?.channelNo.orEmpty(),
        )
        BondTradingEventCollectHelper.reportTypeEvent(BondTradingEventCollectType.PURCHASE_RES_DECLARE)
    }

    /**
     * The final request pairs ourInfo's chosen index with the encoded row text saved in
     * onRowSelected.
     */
    private fun onDialogConfirm(view: View?, dialog: IDialog) {
        viewModel.requestResDeclareConFirmFinal(viewBinding.ourInfo.chooseIndex, selectedCode)
        dialog.dismiss()
    }

    private fun onDialogCancel(view: View?, dialog: IDialog) {
        dialog.dismiss()
    }

    /**
     * Re-runs the declare query for the current selection, so the form reloads its step and limit
     * settings.
     */
    private fun onRefreshInfo(v: View?) {
        selectedInfo?.let {
            viewModel.queryResDeclareInfo(it)
        }
    }


}
