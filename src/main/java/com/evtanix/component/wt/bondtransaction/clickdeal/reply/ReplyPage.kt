/*
 * Runs a reply form for a bond trade: the user picks a code through a search popup, chooses a
 * trade direction, enters price, amount and a quotation number, and sends the reply through
 * ReplyViewModel. Picking a stock, or opening the page with a stock in the intent, goes through
 * loadStock, which records the code and asks the view model for stock details. The page observes
 * those details in applyStockInfo, which sets the price and amount steps and fills in the values.
 * Every field change calls refreshSubmitState, which enables the reply button. Submitting calls
 * submitConfirmReply, and the dialog built in showCustomMessage calls confirmSubmitReply with the
 * stored rowInfo.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.reply

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.applySaleContent
import com.evtanix.component.wt.bondtransaction.attachDialogLifecycle
import com.evtanix.component.wt.bondtransaction.convertMarketType
import com.evtanix.component.wt.bondtransaction.getDecimalDigitCount
import com.evtanix.component.wt.bondtransaction.getValueTextOrEmpty
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.isInRange16To23
import com.evtanix.component.wt.bondtransaction.isSellSelected
import com.evtanix.component.wt.bondtransaction.isStepInputEmpty
import com.evtanix.component.wt.bondtransaction.setButtonClickCallback
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectType
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingClickDealReplyBinding
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingDropDownListener
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.math.BigDecimal

@HXPageEntryPoint
class ReplyPage : Hilt_ReplyPage(), HXUIBondTradingDropDownListener {

    /**
     * Holds the single dialog opened by showCustomMessage, so the next message or a move to
     * background can dismiss it first.
     */
    private var currentDialog: IDialog? = null

    private val viewBindingDelegate =
        ViewBindingLazy(PageWtBondTradingClickDealReplyBinding::class, this, null)

    override val viewBinding: PageWtBondTradingClickDealReplyBinding get() {
        return viewBindingDelegate.value
    }

    private val viewModelDelegate = viewModels<ReplyViewModel>()

    override val viewModel: ReplyViewModel get() {
        return viewModelDelegate.value
    }

    /**
     * May be null, and then bindInputKeyboards registers no custom keyboards.
     */
    private val hxInputManager = Router.getService(IHXInputManager::class.java)

    /**
     * Built on first use, which is initView during onCreate, because construction reads context.
     */
    private val stockSearchDelegate = lazy { WTStockSearch(context, 1) }
    private val stockSearch by stockSearchDelegate

    /**
     * The code last passed to loadStock; applyStockInfo fills the form only when the returned
     * details carry this same code, so details that arrive for an earlier code are ignored.
     */
    private var stockCode = ""
    /**
     * Sent to confirmSubmitReply; loadStock overwrites it, so a pick from search resets it to an
     * empty string, while the intent path keeps its value.
     */
    private var rowInfo = ""
    private var extraParamA = ""
    private var extraParamB = ""
    /**
     * Set while a delayed close from a back press is scheduled, so further back presses in that
     * window schedule no second close.
     */
    private var searchBackPending = false

    private val stockSearchClientDelegate = lazy { StockSearchClient() }
    private val stockSearchClient: StockSearchClient by stockSearchClientDelegate
    override fun useElderTitle(): Boolean {
        return isCustomFontEnabled
    }

    /**
     * A new direction can change whether submitting is allowed, so the button state is recomputed.
     */
    override fun chooseDropDownData(view: View, data: String) {
        refreshSubmitState()
        BondTradingEventCollectHelper.reportDataEvent("jiaoyi_zq_djcj_huifu", data)
    }

    override fun clickDropDown(view: View) {
        super.clickDropDown(view)
    }

    private fun initTitle() = Unit

    private fun initView() {
        stockSearch.setInputMargins(
            context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_50), 0,
            context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_48), 0, 0
        )

        viewBinding.apply {
            // Not focusable in touch mode, so a tap opens the search popup with the current text
            // instead of a keyboard.
            etCodeInput.getEditText().run {
                isClickable = true
                isFocusableInTouchMode = false

                setDebouncedClickListener {
                    stockSearch.showSearch(text?.toString().orEmpty())
                    BondTradingEventCollectHelper.reportOrderEvent("jiaoyi_zq_djcj_huifu")
                }
            }

            chooseTradeDirection.addDropDownEventListener(this@ReplyPage)

            etPrice.run {
                // Default price precision and step until applyStockInfo sets values for the chosen
                // stock.
                setDecimalPlaces(Constants.szPriceScale)
                setStep(Constants.szPriceStep.toDouble())
                addValueChangeListener { _, _ -> refreshSubmitState() }
                setButtonClickCallback { isAddOperation ->
                    BondTradingEventCollectHelper.reportAddDealEvent("jiaoyi_zq_djcj_huifu", isAddOperation)
                }
            }

            etAmount.run {
                // Amount starts from the default start step, and applyStockInfo may replace the
                // start step and the step for each stock.
                setStartStep(Constants.defaultAmount.toDouble())
                setAdaptStep(true)
                setStep(Constants.jmcjAmountStep.toDouble())
                addValueChangeListener { _, _ -> refreshSubmitState() }
                setButtonClickCallback { isAddOperation ->
                    BondTradingEventCollectHelper.reportBuySellEvent("jiaoyi_zq_djcj_huifu", isAddOperation)
                }
            }

            etQuotationNumber.run {
                // The quotation number is a plain text field, so a TextWatcher rechecks the button
                // after each edit.
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        refreshSubmitState()
                    }
                })
            }
            btnQuotationReply.run {
                setDebouncedClickListener {
                    submitReply()
                }
            }
            // ourInfo supplies chooseIndex to the confirm dialog and may consume back presses in
            // onKeyDown.
            ourInfo.bindLifecycleOwner(this@ReplyPage)
            ourInfo.belongPageAlias = "jiaoyi_zq_djcj_huifu"

            setLoadingState(false)
        }
    }

    /**
     * Listeners and views are set up before the observer and keyboards are attached; intent
     * parameters are read only in onNewIntent.
     */
    override fun onCreate() {
        super.onCreate()
        initTitle()
        initView()
        observeStockInfo()
        bindInputKeyboards()
        bindStockSearch(stockSearch)
    }

    override fun onNewIntent(intent: HXIntent?) {
        super.onNewIntent(intent)
        handleIntentParams(intent)
    }

    /**
     * Dismisses any open reply dialog before the base class handles the move to background.
     */
    override fun onBackground() {
        dismissDialog()
        super.onBackground()
    }

    /**
     * Detaches the selection callback so the search popup stops calling into this page after
     * removal.
     */
    override fun onRemove() {
        super.onRemove()
        stockSearch.setOnItemClickListener(null)
    }

    /**
     * With search open, the first back press hides the soft keyboard and, 200 ms later, closes the
     * search and navigates back from the page; presses in between are consumed. Otherwise ourInfo
     * may consume the press before the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (stockSearch.isShowing) {
                stockSearch.hideSoftBoard()
                if (!searchBackPending) {
                    searchBackPending = true
                    view.postDelayed({
                        searchBackPending = false
                        closeSearchAndNavigateBack()
                    }, 200)
                }
                return true
            } else if (viewBinding.ourInfo.onBackground()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun observeStockInfo() {
        viewModel.stockInfo.observe(this) { stockInfo ->
            applyStockInfo(stockInfo)
        }
    }

    private fun bindInputKeyboards() {
        hxInputManager?.run {
            register(
                this@ReplyPage,
                viewBinding.etPrice.getEditTextView(),
                INumberKeyboard::class.java
            )
            register(
                this@ReplyPage,
                viewBinding.etAmount.getEditTextView(),
                INumberKeyboard::class.java
            )?.setPointKey(visibility = false)

            register(
                this@ReplyPage,
                viewBinding.etQuotationNumber,
                INumberLetterKeyboard::class.java
            )
        }
    }

    /**
     * Null details clear the whole form. For matching codes, the price parameter, when present,
     * gives both the decimal places and the step; otherwise isInRange16To23 on the market picks
     * the sh constants, and the sz constants are used when it is false.
     */
    private fun applyStockInfo(stockInfo: EQBasicStockInfo?) {
        if (stockInfo == null) {
            resetForm()
            return
        }

        viewBinding.apply {
            if (TextUtils.equals(stockCode, stockInfo.mStockCode)) {
                if (etCodeInput.stockName.isEmpty()) {
                    etCodeInput.stockName = stockInfo.mStockName
                }

                (stockInfo.getMoreParams()["35542"] ?: "").run {
                    // 价格最小变动单位
                    if (this.isNotEmpty()) {
                        etPrice.setDecimalPlaces(this.getDecimalDigitCount())
                        etPrice.setStep(this.toDouble())
                    } else if (stockInfo.mMarket.isInRange16To23()) {
                        etPrice.setDecimalPlaces(Constants.shPriceScale)
                        etPrice.setStep(Constants.shPriceStep.toDouble())
                    } else {
                        etPrice.setDecimalPlaces(Constants.szPriceScale)
                        etPrice.setStep(Constants.szPriceStep.toDouble())
                    }
                }

                var price = ""
                // The price is formatted only after the decimal places above are set, so the step
                // configuration must come first; for example "10.5" becomes BigDecimal 10.5 before
                // formatValue. A null result from formatValue becomes an empty string.
                if (stockInfo.mPrice != null && stockInfo.mPrice.length > 0) {
                    price = BigDecimal(stockInfo.mPrice.toDouble().toString()).let {
                        etPrice.formatValue(it)
                    } ?: ""
                }
                // Always overwritten, so the price field is cleared when no price is given.
                etPrice.setEditText(price)

                (stockInfo.getMoreParams()["35541"] ?: "").run {
                    // 数量起始步长
                    if (this.isNotEmpty()) {
                        // Left unchanged when the parameter is empty, and resetForm never restores
                        // it, so the previous stock's start step stays.
                        etAmount.setStartStep(this.toDouble())
                    }
                }

                (stockInfo.getMoreParams()["35540"] ?: "").run {
                    // 最小变动单位份数
                    if (this.isNotEmpty()) {
                        etAmount.setDecimalPlaces(this.getDecimalDigitCount())
                        etAmount.setStep(this.toDouble())
                    }
                }

                // A zero order number leaves the amount field as it was.
                if (stockInfo.mWTOrderNum != 0) {
                    etAmount.setEditText(stockInfo.mWTOrderNum.toString())
                }
            }

            refreshSubmitState()
        }
    }

    /**
     * Each selection closes the search and clears the form before loading; an empty-string result
     * loads a new EQBasicStockInfo, and loadStock clears the form again unless that code is six
     * characters long. The stock is saved to storage only when the popup asks for it.
     */
    private fun bindStockSearch(search: WTStockSearch) {
        search.setOnItemClickListener { result, shouldSaveStock ->
            search.dismissSearch()
            resetForm()

            if (result is EQBasicStockInfo) {
                val stockInfo = result
                loadStock(stockInfo)

                if (shouldSaveStock) {
                    HXStorageService.saveStockInfo(stockInfo)
                    HXStorageService.updateStockInfo(stockInfo)
                }
            } else if ("" == result) {
                loadStock(EQBasicStockInfo())
            }
        }
    }

    /**
     * Only six-character codes start a query, and the selected direction goes with it; the details
     * return through the stockInfo observer into applyStockInfo. Any other length clears the form.
     */
    private fun loadStock(stockInfo: EQBasicStockInfo, rowInfo: String = "") {
        val mStockCode = stockInfo.mStockCode.orEmpty()

        this@ReplyPage.rowInfo = rowInfo
        stockCode = mStockCode

        viewBinding.apply {
            if (stockCode.length == 6) {
                etCodeInput.getEditText().run {
                    setText(stockCode)
                    setSelection(stockCode.length)
                }

                etCodeInput.stockName = stockInfo.mStockName
                setLoadingState(true)

                viewModel.queryStockInfo(stockInfo, chooseTradeDirection.getSelectDataStr(1).orEmpty())
            } else {
                resetForm()
            }

            refreshSubmitState()
        }
    }

    /**
     * Leaves stockCode, rowInfo, extraParamA, extraParamB, the amount start step and the amount
     * decimal places untouched.
     */
    private fun resetForm() {
        viewBinding.apply {
            etCodeInput.clearStockName()
            etCodeInput.getEditText().setText("")

            chooseTradeDirection.resetStatus()

            etPrice.setEditText("")
            etAmount.setEditText("")
            etPrice.setDecimalPlaces(Constants.szPriceScale)
            etPrice.setStep(Constants.szPriceStep.toDouble())
            etAmount.setStep(Constants.jmcjAmountStep.toDouble())

            etQuotationNumber.setText("")

            setLoadingState(false)
            refreshSubmitState()
        }
    }

    private fun setLoadingState(isEnable: Boolean) {
    }

    /**
     * Enabled only when the trimmed code has exactly six characters, a direction is chosen, price
     * and amount are non-empty and the trimmed quotation number is non-empty; for example "12345 "
     * trims to five characters and keeps the button disabled.
     */
    private fun refreshSubmitState() {
        viewBinding.apply {
            btnQuotationReply.isEnabled =
                etCodeInput.getEditText().text.toString().trim().length == 6 &&
                        chooseTradeDirection.getSelectDataStr()?.isNotEmpty() == true &&
                        !etPrice.isStepInputEmpty() &&
                        !etAmount.isStepInputEmpty() &&
                        etQuotationNumber.text.toString().trim().isNotEmpty()
        }
    }

    /**
     * The code comes from the input field, but the name and market come from the last observed
     * stock details, or empty strings if there are none.
     */
    private fun submitReply() {
        viewBinding.apply {
            viewModel.submitConfirmReply(
                etCodeInput.getEditText().text.toString().trim(),
                viewModel.stockInfo.value?.mStockName ?: "",
                viewModel.stockInfo.value?.mMarket ?: "",
                etPrice.getValueTextOrEmpty(),
                etAmount.getValueTextOrEmpty(),
                chooseTradeDirection.getSelectDataStr(1).orEmpty(),
                etQuotationNumber.text.toString().trim(),
                extraParamA,
                extraParamB
            )
        }

        BondTradingEventCollectHelper.reportTypeEvent(
            BondTradingEventCollectType.CLICK_REPLY_REPLY
        )
    }

    private fun closeSearchAndNavigateBack() {
        stockSearch.dismissDialog()
        HXRouterHelper.newBackRequest(context).navigation()
    }

    /**
     * Any previous dialog is closed first, and this one cannot be cancelled. The button labelled
     * cancel only dismisses it, and the button labelled confirm sends ourInfo.chooseIndex and
     * rowInfo to confirmSubmitReply. resetForm is given to attachDialogLifecycle as its callback.
     */
    override fun showCustomMessage(messageInfo: MessageInfo) {
        dismissDialog()

        currentDialog = (
            HXDialogHelper
                .getSimpleDialogBuilder()
                .setCancelable(false)
                .addPositiveButton(R.string.hx_wt_bond_trading_dialog_cancel) { _, dialog ->
                    dialog.dismiss()
                }
                .addNeutralButton(R.string.hx_wt_bond_trading_dialog_confirm) { _, dialog ->
                    viewModel.confirmSubmitReply(
                        viewBinding.ourInfo.chooseIndex,
                        rowInfo
                    )
                    dialog.dismiss()
                }
                .setTitle(messageInfo.title)
                .applySaleContent(
                    context,
                    messageInfo.content,
                    viewBinding.chooseTradeDirection.isSellSelected()
                )
                .build2(context)
        ).attachDialogLifecycle(this) { resetForm() }.also {
            it.show()
        }
    }

    /**
     * Dismisses only a dialog that is still showing, but always drops the reference.
     */
    private fun dismissDialog() {
        currentDialog?.takeIf { it.isShowing }?.dismiss()
        currentDialog = null
    }

    // 从跳转参数中读取股票信息并填充表单
    private fun handleIntentParams(param: HXIntent?) {
        // Acts only on a parameter of value type 1 holding an EQBasicStockInfo; anything else is
        // ignored. "B" selects index 1, "S" selects index 0, and other values leave the direction
        // unchanged.
        param?.param?.takeIf { it.valueType == 1 && it.value is EQBasicStockInfo }?.run {
            val stockInfo: EQBasicStockInfo = value as EQBasicStockInfo
            viewBinding.apply {
                when (stockInfo.getMoreParamValue("3019", "")) {
                    "B" -> chooseTradeDirection.updateSelect(1)
                    "S" -> chooseTradeDirection.updateSelect(0)
                }
                etQuotationNumber.setText(stockInfo.getMoreParamValue("2135", ""))
                rowInfo = getExtraValue("rowInfo") as String
                extraParamA = stockInfo.getMoreParamValue("2702", "")
                extraParamB = stockInfo.getMoreParamValue("50000", "")
            }
            // The market code is the queried result's code, falling back to the converted
            // mTradeMarket and then to an empty string. The direction and quotation number set
            // above survive loadStock only when the code has six characters, because other codes
            // clear the form.
            stockSearchClient.queryMarketCallback(stockInfo) { result ->
                stockInfo.setMarketCode(result?.getMarketCode() ?: stockInfo.mTradeMarket.convertMarketType() ?: "")
                loadStock(stockInfo, rowInfo)
            }
        }
    }
}
