/*
 * Drives a bond quotation-reply form. The user picks a bond through a search dialog or by tapping
 * a row of the query table, and the view model then looks up that bond's details. The observed
 * result sets the price and amount step rules and prefills the form fields. Every field change
 * reruns one check that enables the reply button only when all five inputs are filled. The button
 * sends the form to the view model. A message that reaches showCustomMessage opens a confirm
 * dialog, and confirming passes the kept order id back to the view model.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply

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
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.attachDialogLifecycle
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectType
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingQuotationReplyBinding
import com.evtanix.component.wt.bondtransaction.getPrice
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.convertMarketType
import com.evtanix.component.wt.bondtransaction.isInRange16To23
import com.evtanix.component.wt.bondtransaction.getDecimalDigitCount
import com.evtanix.component.wt.bondtransaction.getEncodedRowText
import com.evtanix.component.wt.bondtransaction.getCellValue
import com.evtanix.component.wt.bondtransaction.getQuantity
import com.evtanix.component.wt.bondtransaction.getExchangeId
import com.evtanix.component.wt.bondtransaction.getSymbolName
import com.evtanix.component.wt.bondtransaction.getSymbol
import com.evtanix.component.wt.bondtransaction.isSellSelected
import com.evtanix.component.wt.bondtransaction.getValueTextOrEmpty
import com.evtanix.component.wt.bondtransaction.isStepInputEmpty
import com.evtanix.component.wt.bondtransaction.applySaleContent
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingDropDownListener
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.math.BigDecimal

/**
 * 债券交易-询价成交-报价回复
 */
@HXPageEntryPoint
class QuotationReplyPage : Hilt_QuotationReplyPage(), HXUIBondTradingDropDownListener {

    private val viewBindingLazy = ViewBindingLazy(PageWtBondTradingQuotationReplyBinding::class, this, null)

    private val viewModelLazy = viewModels<QuotationReplyViewModel>()

    private val hxInputManager: IHXInputManager? = Router.getService<IHXInputManager>(IHXInputManager::class.java)

    /**
     * Code the form is currently bound to; applyStockInfo fills fields only when an incoming
     * result carries this same code, so a late result for an earlier bond leaves the form alone.
     */
    private var stockCode = ""

    private val stockSearchLazy = lazy { WTStockSearch(context, 1) }

    private var messageDialog: IDialog? = null

    /**
     * Set while a delayed close of the search dialog is queued, so repeated back presses queue it
     * once.
     */
    private var searchBackPending = false

    /**
     * Last value observed from the view model (may be null); the title refresh re-applies it to
     * query again.
     */
    private var currentStockInfo: EQBasicStockInfo? = null

    /**
     * Taken from the stock info's key "37020" (for a table row, its encoded row text) and handed
     * to confirmSubmitDeclaration when the dialog is confirmed.
     */
    private var quotationOrderId = ""

    private val stockSearchClientLazy = lazy { StockSearchClient() }

    private fun initViewModel() {
        // Every stockInfo emission, including null, goes through applyStockInfo.
        viewModel.stockInfo.observe(this) {
            applyStockInfo(it)
        }
    }

    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButtonState() {
        viewBinding.componentWtBondTrading.run {
            btnQuotationReply.apply {
                // All five checks must pass: a six-character code, a chosen direction, non-empty
                // price, non-empty amount and a non-blank quotation number; the first failing one
                // disables the button.
                isEnabled = when {
                    etCodeInput.getEditText().text.toString().trim().length != 6 -> false
                    chooseTradeDirection.getSelectDataStr().isNullOrEmpty() -> false
                    etPrice.isStepInputEmpty() -> false
                    etAmount.isStepInputEmpty() -> false
                    etQuotationNumber.text.trim().isEmpty() -> false
                    else -> true
                }
            }
        }

    }

    /**
     * A null result clears the form and refreshes the table. Otherwise the step and prefill rules
     * apply only if the result matches stockCode. Either way, a non-null result scrolls to the
     * form and re-checks the button.
     */
    private fun applyStockInfo(stockInfo: EQBasicStockInfo?) {
        currentStockInfo = stockInfo
        viewBinding.componentWtBondTrading.run {
            if (stockInfo == null) {
                resetForm()
                refresh()
                return
            }

            if (TextUtils.equals(stockCode, stockInfo.mStockCode)) {
                // Price rules come from the extra key "35542" when present, where the same string
                // sets both the decimal places and the step. Otherwise the market check picks the
                // sh or the sz constants.
                var szPriceStepStr = stockInfo.moreParams["35542"]?:""
                if (szPriceStepStr.isNotEmpty()) {
                    etPrice.setDecimalPlaces(szPriceStepStr.getDecimalDigitCount())
                    etPrice.setStep(szPriceStepStr.toDouble())
                } else if (stockInfo.mMarket.isInRange16To23()) {
                    etPrice.setDecimalPlaces(Constants.shPriceScale)
                    etPrice.setStep(Constants.shPriceStep)
                } else {
                    etPrice.setDecimalPlaces(Constants.szPriceScale)
                    etPrice.setStep(Constants.szPriceStep)
                }
                // A price of "100" becomes 100.0, then BigDecimal("100.0"), before formatValue
                // applies the price field's own format; a null or empty price clears the field.
                etPrice.setEditText(stockInfo.mPrice?.takeIf { it.isNotEmpty() }?.let { it -> etPrice.formatValue(BigDecimal(it.toDouble().toString())) } ?: "")

                var stkMinAmount = stockInfo.moreParams["35541"]?:""
                if (stkMinAmount.isNotEmpty()) {
                    // Key "35541" only moves the amount's starting step; key "35540" below sets
                    // its decimals and step the same way "35542" does for price.
                    etAmount.setStartStep(stkMinAmount.toDouble())
                }

                szPriceStepStr = stockInfo.getMoreParamValue("35540", "")
                if (szPriceStepStr.isNotEmpty()) {
                    etAmount.setDecimalPlaces(szPriceStepStr.getDecimalDigitCount())
                    etAmount.setStep(szPriceStepStr.toDouble())
                }

                val quotationNumber = stockInfo.getMoreParamValue("2135", "")
                if (quotationNumber.isNotEmpty()) {
                    etQuotationNumber.setText(quotationNumber)
                }
                quotationOrderId = stockInfo.getMoreParamValue("37020", "")

                // An order quantity of 0, which is also what an unparsable row quantity becomes,
                // leaves the amount field as it was.
                if (stockInfo.mWTOrderNum != 0) {
                    etAmount.setEditText(stockInfo.mWTOrderNum.toString())
                }
            }

            viewBinding.root.scrollToChild(root)
            updateSubmitButtonState()
        }

    }

    private fun submitQuotation() {
        hxInputManager?.hideCurrentKeyboard()
        viewBinding.componentWtBondTrading.run {
            // The stock name comes from the view model's current stock info, not from the input
            // widget; the direction is read with argument 1 and defaults to an empty string.
            viewModel.submitConfirmDeclaration(
                etCodeInput.getEditText().text.toString().trim(),
                viewModel.stockInfo.value?.mStockName?: "",
                etPrice.getValueTextOrEmpty(),
                etAmount.getValueTextOrEmpty(),
                chooseTradeDirection.getSelectDataStr(1)?: "",
                etQuotationNumber.text.toString().trim()
            )

            //埋点
            BondTradingEventCollectHelper.reportTypeEvent(BondTradingEventCollectType.INQUIRY_REPLY_REPLY)
        }
    }

    private fun dismissMessageDialog() {
        // Dismisses only if showing, then drops the reference so a later call is a no-op.
        messageDialog?.run {
            if (isShowing) dismiss()
        }
        messageDialog = null
    }

    /**
     * 重置表单
     */
    private fun resetForm() {
        // Restores the sz price scale and step and the default amount step, so a later bond
        // without its own step parameters starts from these defaults.
        viewBinding.componentWtBondTrading.run {
            etCodeInput.clearStockName()
            etCodeInput.getEditText().setText("")
            chooseTradeDirection.resetStatus()
            etPrice.setEditText("")
            etAmount.setEditText("")
            etPrice.setDecimalPlaces(Constants.szPriceScale)
            etPrice.setStep(Constants.szPriceStep)
            etAmount.setStep(Constants.jmcjAmountStep)
            etQuotationNumber.setText("")
            updateSubmitButtonState()
        }
    }

    override val viewBinding: PageWtBondTradingQuotationReplyBinding get() {
        return viewBindingLazy.value
    }

    override val viewModel: QuotationReplyViewModel get() {
        return viewModelLazy.value
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        // The same view model serves as the query view model, so table queries and form submission
        // share its state.
        return viewModel
    }

    fun getPageTag(): String {
        return Constants.APP_TAG
    }

    fun needAutoQuery(): Boolean {
        return true
    }

    override fun createAdapter(): HXUIBondTradingCommonQueryAdapter {
        // Columns come from the header array, paired with the ids array, for the inquiry-deal
        // quotation table.
        return HXUIBondTradingCommonQueryAdapter(
            context,
            R.array.hx_wt_bond_trading_inquiry_deal_quotation_header,
            R.array.hx_wt_bond_trading_inquiry_deal_quotation_ids
        )
    }


    private fun getStockSearchClient(): StockSearchClient {
        return stockSearchClientLazy.value
    }


    private fun getStockSearch(): WTStockSearch {
        return stockSearchLazy.value
    }

    /**
     * A null code becomes "", so any code that is not six characters long resets the form instead
     * of querying. The trade direction read here is the one in effect when the query is sent.
     */
    private fun applyStockCode(stockInfo: EQBasicStockInfo) {
        stockCode = stockInfo.mStockCode ?: ""
        viewBinding.componentWtBondTrading.run {
            if (stockCode.length == 6) {
                etCodeInput.getEditText().setText(stockCode)
                etCodeInput.getEditText().setSelection(stockCode.length)
                etCodeInput.stockName = stockInfo.mStockName
                viewModel.queryStockInfo(stockInfo, chooseTradeDirection.getSelectDataStr(1)?: "")
            } else {
                resetForm()
            }
            updateSubmitButtonState()
        }
    }

    /**
     * 初始化头部
     */
    private fun initTitle() {
        // Refresh reloads the table; re-applying the last observed stock info issues a fresh stock
        // query for the same bond.
        titleBar.addRefreshOnTitle {
            refresh()
            currentStockInfo?.let {
                applyStockCode(it)
            }
        }
    }

    private fun initView() {
        // Margins for the search input come from the 50dp and 48dp dimension resources.
        getStockSearch().setInputMargins(context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_50), 0, context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_48), 0, 0)
        viewBinding.queryView.run {
            tableView.setOnRowClickListener { row, _ ->
                fillFormFromRow(row)
            }
        }
        viewBinding.componentWtBondTrading.run {
            etCodeInput.getEditText().run {
                isClickable = true
                // With touch focus disabled, tapping the code field opens the search dialog,
                // prefilled with the current text, instead of raising a keyboard.
                isFocusableInTouchMode = false
                setDebouncedClickListener {
                    getStockSearch().showSearch(text?.toString() ?: "")
                    BondTradingEventCollectHelper.reportOrderEvent("jiaoyi_zq_xjcj_bjhf")
                }
            }

            chooseTradeDirection.addDropDownEventListener(this@QuotationReplyPage)

            etPrice.run {
                setStep(Constants.szPriceStep)
                addValueChangeListener { _, _ ->
                    updateSubmitButtonState()
                }
            }

            etAmount.run {
                setStartStep(Constants.defaultAmount)
                // The amount field uses adaptive stepping with the default start and the jmcj step
                // until a bond's parameters override them.
                setAdaptStep(true)
                setStep(Constants.jmcjAmountStep)
                addValueChangeListener { _, _ ->
                    updateSubmitButtonState()
                }
            }

            etQuotationNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    updateSubmitButtonState()
                }
            })

            btnQuotationReply.setDebouncedClickListener {
                submitQuotation()
            }
        }

        // Synced once before the listener is attached so the view model starts with the initial
        // radio state; each later change re-syncs it and reloads the table.
        viewModel.isCurrentSelectBuy = viewBinding.rbBuy.isChecked
        viewBinding.rgBuySale.setOnCheckedChangeListener { _, _ ->
            viewModel.isCurrentSelectBuy = viewBinding.rbBuy.isChecked
            refresh()
        }
    }

    private fun bindNumberKeyboards() {
        hxInputManager?.register(this, viewBinding.componentWtBondTrading.etPrice.editTextView, INumberKeyboard::class.java)
        // The ?.run applies only to the amount registration, so only the amount keyboard hides its
        // decimal-point key; the quotation number gets a number-and-letter keyboard.
        hxInputManager?.register(this, viewBinding.componentWtBondTrading.etAmount.editTextView, INumberKeyboard::class.java)
            ?.run {
                setPointKey(visibility = false)
            }
        hxInputManager?.register(this, viewBinding.componentWtBondTrading.etQuotationNumber, INumberLetterKeyboard::class.java)
    }

    private fun bindStockSearch(search: WTStockSearch) {
        // A stock item is applied immediately and stored when the flag is true. An empty-string
        // item applies a fresh EQBasicStockInfo, which resets the form unless that object's code
        // has six characters.
        search.setOnItemClickListener { item, value ->
            search.dismissSearch()
            when (item) {
                is EQBasicStockInfo -> {
                    applyStockCode(item)
                    if (value) {
                        HXStorageService.saveStockInfo(item)
                        HXStorageService.saveStockInfo(item)
                    }
                }

                "" -> applyStockCode(EQBasicStockInfo())
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 首先检测一下返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && getStockSearch().isShowing) {
            // Returning true consumes the back key, so the page does not navigate until the
            // delayed close runs.
            getStockSearch().hideSoftBoard()
            // 延迟关闭搜索框后返回. A back pressed while that close is pending posts no second one.
            if (!searchBackPending) {
                searchBackPending = true
                view.postDelayed({
                    searchBackPending = false
                    navigateAfterSearchClose()
                }, 200)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun navigateAfterSearchClose() {
        // Closes the search dialog and then issues a back navigation for this page.
        getStockSearch().dismissDialog()
        HXRouterHelper.newBackRequest(context)
            .navigation()
    }

    override fun useElderTitle(): Boolean {
        return isCustomFontEnabled
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        initView()
        initViewModel()
        bindNumberKeyboards()
        bindStockSearch(getStockSearch())
    }

    override fun onBackground() {
        dismissMessageDialog()
        super.onBackground()
    }

    override fun onRemove() {
        super.onRemove()
        // Clears the search item listener so the search object no longer calls back into this
        // removed page.
        getStockSearch().setOnItemClickListener(null)
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Any earlier dialog is closed first, so at most one confirm dialog is held in
        // messageDialog.
        dismissMessageDialog()
        messageDialog = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(false)
            .setNegativeButton(R.string.hx_wt_bond_trading_dialog_cancel) { _, dialog ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.hx_wt_bond_trading_dialog_confirm) { _, dialog ->
                viewModel.confirmSubmitDeclaration(quotationOrderId)
                // quotationOrderId is read at click time, so it reflects the row or stock info
                // applied most recently before confirming.
                dialog.dismiss()
            }
            .setTitle(messageInfo.title)
            .applySaleContent(context, messageInfo.content, viewBinding.componentWtBondTrading.chooseTradeDirection.isSellSelected())
            .build(context)
            .attachDialogLifecycle(this) {
                // resetForm is handed to attachDialogLifecycle as its callback for this dialog.
                resetForm()
            }
        messageDialog?.show()
    }


    /**
     * A null query model does nothing. A row whose symbol is not six characters is also ignored.
     */
    private fun fillFormFromRow(row: Int) {
        val data = viewModel.queryModel.value
        data?.run {
            val stockCode = data.getSymbol(row)
            val stockName = data.getSymbolName(row)
            val tradeMarket = data.getExchangeId(row)
            val price = data.getPrice(row)
            // Quantity "abc" gives null, so 0 is used, and the amount field is then left
            // unchanged.
            val mWTOrderNum = data.getQuantity(row).toIntOrNull() ?: 0
            val quotationNumber = data.getCellValue("2135", row, "inquiry_id")
            val encodedRowText = data.getEncodedRowText(row)
            if (stockCode.length == 6) {
                // Setting the field before the market lookup lets the later stockInfo result for
                // this code pass the match check in applyStockInfo.
                this@QuotationReplyPage.stockCode = stockCode
                // The direction follows the buy/sell radio: index 1 when buy is checked, 0
                // otherwise.
                viewBinding.componentWtBondTrading.chooseTradeDirection.updateSelect(if (viewBinding.rbBuy.isChecked) 1 else 0)
                getStockSearchClient().queryMarketCallback(EQBasicStockInfo(stockName, stockCode).apply {
                    mTradeMarket = tradeMarket
                }) { result ->
                    val marketCode = result?.marketCode ?: tradeMarket.convertMarketType() ?: ""
                    applyStockCode(EQBasicStockInfo(stockName, stockCode, marketCode).apply {
                        mPrice = price
                        this.mWTOrderNum = mWTOrderNum
                        // Only keys "2135" and "37020" are supplied; the quotation number and
                        // order id are carried through them to applyStockInfo.
                        moreParams = hashMapOf(
                            "2135" to quotationNumber,
                            "37020" to encodedRowText
                        )
                    })
                }
            }
        }
    }

    override fun chooseDropDownData(view: View, data: String) {
        // Picking a direction only re-checks the reply button.
        updateSubmitButtonState()
    }
}
