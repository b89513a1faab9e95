/*
 * Runs a bond quotation declaration screen that pairs a query table, filtered by the buy/sell
 * radio group, with an entry form for code, direction, price, amount and request number. A tapped
 * row or a chosen search result goes through fillStockInfo, which writes the code field and asks
 * the view model to query stock info. Each stockInfo emission then reaches applyStockInfo, which
 * sets the price and amount step rules, fills values and keeps the row's extra fields in page
 * fields. The submit button sends the form to submitConfirmDeclaration. The confirm button of the
 * dialog built in showCustomMessage passes the kept fields to confirmSubmitDeclaration.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationdeclaration

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.core.widget.addTextChangedListener
import com.evtanix.android.component.search.TransactionSearchStockLayout
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.component.stocksearch.StockSearchClient
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.ISimpleDialogBuilder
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
import com.evtanix.component.wt.bondtransaction.applySaleContent
import com.evtanix.component.wt.bondtransaction.attachDialogLifecycle
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectType
import com.evtanix.component.wt.bondtransaction.convertMarketType
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingQuotationDeclarationBinding
import com.evtanix.component.wt.bondtransaction.getDecimalDigitCount
import com.evtanix.component.wt.bondtransaction.getEncodedRowText
import com.evtanix.component.wt.bondtransaction.getPrice
import com.evtanix.component.wt.bondtransaction.getRpcSegment3
import com.evtanix.component.wt.bondtransaction.getRpcSegment2
import com.evtanix.component.wt.bondtransaction.getRpcSegment1
import com.evtanix.component.wt.bondtransaction.getRpcSegment0
import com.evtanix.component.wt.bondtransaction.getCellValue
import com.evtanix.component.wt.bondtransaction.getQuantity
import com.evtanix.component.wt.bondtransaction.getExchangeId
import com.evtanix.component.wt.bondtransaction.getSymbolName
import com.evtanix.component.wt.bondtransaction.getSymbol
import com.evtanix.component.wt.bondtransaction.getValueTextOrEmpty
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.isInRange16To23
import com.evtanix.component.wt.bondtransaction.isSellSelected
import com.evtanix.component.wt.bondtransaction.isStepInputEmpty
import com.evtanix.component.wt.bondtransaction.setButtonClickCallback
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingDropDownListener
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingOurInfoListener
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R
import com.evtanix.router.Router

/**
 * Listens to the direction drop-down and the ourInfo widget through the two listener interfaces.
 * onCreate sets things up in this order: title, views, observers, keyboards, then the search item
 * listener.
 */
@HXPageEntryPoint
class QuotationDeclarationPage :
    Hilt_QuotationDeclarationPage(),
    HXUIBondTradingDropDownListener,
    HXUIBondTradingOurInfoListener
{

    override val viewBinding: PageWtBondTradingQuotationDeclarationBinding by ViewBindingLazy(
        PageWtBondTradingQuotationDeclarationBinding::class,
        this,
        null
    )

    override val viewModel: QuotationDeclarationViewModel by viewModels()

    // May be null when the router has no such service; every use goes through ?., so hiding and
    // registering keyboards are then skipped.
    private val hxInputManager: IHXInputManager? = Router.getService(IHXInputManager::class.java)

    // Created on the first getStockSearch call. The code field click, back handling, onCreate and
    // onRemove all share this one instance.
    private val stockSearchLazy = lazy { WTStockSearch(context, 1) }
    // Holds the dialog from showCustomMessage so that dismissDialog can close it on background or
    // before a new one is shown.
    private var currentDialog: IDialog? = null
    // Last value from viewModel.stockInfo, which may be null; the title refresh action refills the
    // form from it.
    private var selectedStockInfo: EQBasicStockInfo? = null
    // Code last written by a row click or fillStockInfo; applyStockInfo fills the form only when
    // the incoming info has this same code.
    private var stockCode: String = ""
    // These five are read from moreParams in applyStockInfo and sent unchanged by the dialog's
    // confirm button; resetInputs does not clear them.
    private var queryCode: String = ""
    private var traderCode: String = ""
    private var transactionCode: String = ""
    private var dealerCode: String = ""
    private var transactionType: String = ""
    // True while a delayed back navigation is posted from onKeyDown, so repeated back presses post
    // only one.
    private var searchBackPending = false

    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    override val noDataTip: String?
        get() = Constants.noCommissionDataTip

    override val refreshOnForeground: Boolean get() = true

    override fun useElderTitle() = isCustomFontEnabled

    // The three array resources supply header titles, column ids and keys; the table is also
    // marked clickable before the adapter is returned.
    override fun createAdapter(): HXUIBondTradingCommonQueryAdapter {
        val adapter = HXUIBondTradingCommonQueryAdapter(
            context,
            R.array.hx_wt_bond_trading_inquiry_deal_quotation_header,
            R.array.hx_wt_bond_trading_inquiry_deal_quotation_ids,
            keyRes = R.array.hx_wt_bond_trading_inquiry_deal_quotation_keys
        )
        viewBinding.queryView.tableView.isClickable = true
        return adapter
    }

    private fun initTitle() {
        // Reloads the table, then, if a stock is selected, runs fillStockInfo again so the stock
        // query is repeated for the current direction.
        titleBar.addRefreshOnTitle {
            refresh()
            selectedStockInfo?.let { info -> fillStockInfo(info) }
        }
    }

    private fun initView() {
        // Margins are read from dimension resources and passed to the search input in pixels.
        getStockSearch().setInputMargins(
            context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_50),
            0,
            context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_48),
            0,
            0
        )

        // Hides the keyboard, then reads the tapped row from the current query model; nothing
        // happens while the query model value is null.
        viewBinding.queryView.tableView.setOnRowClickListener { position, _ ->
            hxInputManager?.hideCurrentKeyboard()
            viewModel.queryModel.value?.let { queryModel ->
                val code = queryModel.getSymbol(position)
                val name = queryModel.getSymbolName(position)
                val market = queryModel.getExchangeId(position)
                val price = queryModel.getPrice(position)
                // A quantity that does not parse as an Int becomes 0, which applyStockInfo treats
                // as leaving the amount field unchanged.
                val number = queryModel.getQuantity(position).toIntOrNull() ?: 0
                val requestNumber = queryModel.getCellValue("2135", position, "inquiry_id")
                val directionText = queryModel.getCellValue("2109", position, "action")
                // These four values come from segments 1, 2, 0 and 3 of the same prop_trader_info
                // cell.
                val traderCode = queryModel.getRpcSegment1(position, "prop_trader_info")
                val transactionCode = queryModel.getRpcSegment2(position, "prop_trader_info")
                val dealerCode = queryModel.getRpcSegment0(position, "prop_trader_info")
                val transactionType = queryModel.getRpcSegment3(position, "prop_trader_info")
                val encodedRowText = queryModel.getEncodedRowText(position)

                // Rows whose symbol is not exactly 6 characters are ignored completely, so neither
                // the direction nor the form changes.
                if (code.length == 6) {
                    stockCode = code
                    // Direction comes from the row text, falling back to the current buy/sell tab
                    viewBinding.componentWtBondTrading.chooseTradeDirection.updateSelect(
                        if (
                            directionText.contains("买") ||
                            (!directionText.contains("卖") && viewBinding.rbBuy.isChecked)
                        ) {
                            // Example: text with neither character while rbBuy is checked selects
                            // 1; text containing 卖 selects 0 whatever the tab.
                            1
                        } else {
                            0
                        }
                    )
                    // Resolves the market first; when the callback's stockInfo is null, the row's
                    // exchange id is converted instead, and an empty string is used if that gives
                    // null.
                    getStockSearchClient().queryMarketCallback(
                        EQBasicStockInfo(name, code).apply { mTradeMarket = market },
                        StockSearchClient.StockMarketSingleSearchCallBack { stockInfo ->
                            val marketCode = stockInfo?.marketCode ?: (market.convertMarketType() ?: "")
                            fillStockInfo(
                                EQBasicStockInfo(name, code, marketCode).apply {
                                    mPrice = price
                                    mWTOrderNum = number
                                    // Row fields go under the same keys that applyStockInfo reads
                                    // back with getMoreParamValue.
                                    moreParams = hashMapOf(
                                        Pair("2135", requestNumber),
                                        Pair("37020", encodedRowText),
                                        Pair("2801", traderCode),
                                        Pair("2802", transactionCode),
                                        Pair("2803", dealerCode),
                                        Pair("2804", transactionType)
                                    )
                                }
                            )
                        }
                    )
                }
            }
        }

        // The code field cannot be focused by touch, so a tap opens the stock search prefilled
        // with the current text instead of a keyboard.
        viewBinding.componentWtBondTrading.etCodeInput.getEditText().apply {
            isClickable = true
            isFocusableInTouchMode = false
            setDebouncedClickListener {
                getStockSearch().showSearch(text?.toString().orEmpty())
                BondTradingEventCollectHelper.reportOrderEvent("jiaoyi_zq_xjcj_bjsb")
            }
        }
        viewBinding.componentWtBondTrading.chooseTradeDirection.addDropDownEventListener(this)
        // The initial price step matches the default that resetInputs restores.
        viewBinding.componentWtBondTrading.etPrice.setStep(Constants.szPriceStep)
        // Every price, amount or request number change re-runs updateSubmitEnabled, so the button
        // state follows the form.
        viewBinding.componentWtBondTrading.etPrice.addValueChangeListener { _, _ -> updateSubmitEnabled() }
        viewBinding.componentWtBondTrading.etPrice.setButtonClickCallback { isAdd ->
            BondTradingEventCollectHelper.reportAddDealEvent("jiaoyi_zq_xjcj_bjsb", isAdd)
        }
        // Defaults for the amount field; applyStockInfo may replace the start step, the step and
        // the decimal places for a given stock.
        viewBinding.componentWtBondTrading.etAmount.setStartStep(Constants.defaultAmount)
        viewBinding.componentWtBondTrading.etAmount.setAdaptStep(true)
        viewBinding.componentWtBondTrading.etAmount.setStep(Constants.jmcjAmountStep)
        viewBinding.componentWtBondTrading.etAmount.addValueChangeListener { _, _ -> updateSubmitEnabled() }
        viewBinding.componentWtBondTrading.etAmount.setButtonClickCallback { isAdd ->
            BondTradingEventCollectHelper.reportBuySellEvent("jiaoyi_zq_xjcj_bjsb", isAdd)
        }
        viewBinding.componentWtBondTrading.etRequestNumber.addTextChangedListener(
            afterTextChanged = { updateSubmitEnabled() }
        )
        // Name and market come from the view model's current stockInfo and become empty strings
        // when it is null; direction is taken from getSelectDataStr(1).
        viewBinding.componentWtBondTrading.btnQuotation.setDebouncedClickListener {
            hxInputManager?.hideCurrentKeyboard()
            val componentWtBondTrading = viewBinding.componentWtBondTrading
            viewModel.submitConfirmDeclaration(
                componentWtBondTrading.etCodeInput.getEditText().text.toString().trim(),
                viewModel.stockInfo.value?.mStockName.orEmpty(),
                viewModel.stockInfo.value?.mMarket.orEmpty(),
                componentWtBondTrading.etPrice.getValueTextOrEmpty(),
                componentWtBondTrading.etAmount.getValueTextOrEmpty(),
                componentWtBondTrading.chooseTradeDirection.getSelectDataStr(1).orEmpty(),
                componentWtBondTrading.etRequestNumber.text.toString().trim()
            )
            BondTradingEventCollectHelper.reportTypeEvent(
                BondTradingEventCollectType.INQUIRY_QUOTATION_DECLARATION
            )
        }
        viewBinding.componentWtBondTrading.ourInfo.addOurInfoEventListener(this)
        viewBinding.componentWtBondTrading.ourInfo.belongPageAlias = "jiaoyi_zq_xjcj_bjsb"
        // Copied once before the listener is attached, so the view model has the initial tab
        // before any change.
        viewModel.isCurrentSelectBuy = viewBinding.rbBuy.isChecked
        // A tab switch updates the view model flag before refresh, so the reloaded table uses the
        // new side.
        viewBinding.rgBuySale.setOnCheckedChangeListener { _, _ ->
            viewModel.isCurrentSelectBuy = viewBinding.rbBuy.isChecked
            refresh()
            BondTradingEventCollectHelper.reportTypeEvent(
                if (viewBinding.rbBuy.isChecked) {
                    BondTradingEventCollectType.INQUIRY_QUOTATION_QUERY_BUY
                } else {
                    BondTradingEventCollectType.INQUIRY_QUOTATION_QUERY_SELL
                }
            )
        }
        viewBinding.componentWtBondTrading.ourInfo.bindLifecycleOwner(this)
    }

    private fun observeQueryModel() {
        // Every emission goes to applyStockInfo, null included, and a null clears the form.
        viewModel.stockInfo.observe(this) { info ->
            applyStockInfo(info)
        }
    }

    // All five conditions must hold. Example: a 5-character code such as "12345" keeps the button
    // disabled even with price, amount, direction and request number filled.
    private fun updateSubmitEnabled() {
        viewBinding.componentWtBondTrading.btnQuotation.isEnabled =
            viewBinding.componentWtBondTrading.etCodeInput.getEditText().text.toString().trim().length == 6 &&
                (viewBinding.componentWtBondTrading.chooseTradeDirection.getSelectDataStr()?.isNotEmpty() == true) &&
                !viewBinding.componentWtBondTrading.etPrice.isStepInputEmpty() &&
                !viewBinding.componentWtBondTrading.etAmount.isStepInputEmpty() &&
                viewBinding.componentWtBondTrading.etRequestNumber.text.toString().trim().isNotEmpty()
    }

    private fun applyStockInfo(stockInfo: EQBasicStockInfo?) {
        selectedStockInfo = stockInfo
        // With no stock, the form is cleared and the table is reloaded.
        if (stockInfo == null) {
            resetInputs()
            refresh()
            return
        }
        // Info for a code other than the last filled one skips this block, but the page still
        // scrolls and re-checks the button.
        if (TextUtils.equals(stockCode, stockInfo.mStockCode)) {
            viewBinding.componentWtBondTrading.etCodeInput.stockName = stockInfo.mStockName
            val defaultPrice = stockInfo.moreParams["35542"].orEmpty()
            // Precedence for the price step: a non-empty "35542" value sets both decimal places
            // and step; otherwise markets passing isInRange16To23 use the sh constants; all others
            // use the sz constants.
            when {
                defaultPrice.isNotEmpty() -> {
                    viewBinding.componentWtBondTrading.etPrice.setDecimalPlaces(
                        defaultPrice.getDecimalDigitCount())
                    viewBinding.componentWtBondTrading.etPrice.setStep(defaultPrice.toDouble())
                }
                stockInfo.mMarket.isInRange16To23() -> {
                    viewBinding.componentWtBondTrading.etPrice.setDecimalPlaces(Constants.shPriceScale)
                    viewBinding.componentWtBondTrading.etPrice.setStep(Constants.shPriceStep)
                }
                else -> {
                    viewBinding.componentWtBondTrading.etPrice.setDecimalPlaces(Constants.szPriceScale)
                    viewBinding.componentWtBondTrading.etPrice.setStep(Constants.szPriceStep)
                }
            }
            // A null or empty mPrice leaves the price empty; otherwise it is parsed to a double
            // and formatted by etPrice itself.
            viewBinding.componentWtBondTrading.etPrice.setEditText(
                stockInfo.mPrice
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { viewBinding.componentWtBondTrading.etPrice.formatValue(it.toDouble().toBigDecimal()) }
                    .orEmpty()
            )
            viewBinding.componentWtBondTrading.etPrice.editTextView.clearFocus()

            // The start step changes only when this value is non-empty; otherwise it keeps its
            // previous value, and resetInputs never restores it.
            val jmcjAmountByRootEntrustmentCodes = stockInfo.moreParams["35541"].orEmpty()
            if (jmcjAmountByRootEntrustmentCodes.isNotEmpty()) {
                viewBinding.componentWtBondTrading.etAmount.setStartStep(
                    jmcjAmountByRootEntrustmentCodes.toDouble())
            }
            // When present, this value sets both the amount decimal places and the step.
            val jmcjAmountByCode = stockInfo.getMoreParamValue("35540", "")
            if (jmcjAmountByCode.isNotEmpty()) {
                viewBinding.componentWtBondTrading.etAmount.setDecimalPlaces(
                    jmcjAmountByCode.getDecimalDigitCount())
                viewBinding.componentWtBondTrading.etAmount.setStep(jmcjAmountByCode.toDouble())
            }
            // Missing keys yield empty strings, so each applied info overwrites the five kept
            // fields, even with blanks.
            val requestNumber = stockInfo.getMoreParamValue("2135", "")
            queryCode = stockInfo.getMoreParamValue("37020", "")
            traderCode = stockInfo.getMoreParamValue("2801", "")
            transactionCode = stockInfo.getMoreParamValue("2802", "")
            dealerCode = stockInfo.getMoreParamValue("2803", "")
            transactionType = stockInfo.getMoreParamValue("2804", "")
            // Only a non-empty request number is written, so a number the user typed survives an
            // info without one.
            if (requestNumber.isNotEmpty()) {
                viewBinding.componentWtBondTrading.etRequestNumber.setText(requestNumber)
            }
            // 0 means no quantity; the amount text is left as it is.
            if (stockInfo.mWTOrderNum != 0) {
                viewBinding.componentWtBondTrading.etAmount.setEditText(stockInfo.mWTOrderNum.toString())
                viewBinding.componentWtBondTrading.etAmount.editTextView.clearFocus()
            }
        }
        // Brings the entry form into view after each non-null stockInfo emission.
        viewBinding.root.scrollToChild(viewBinding.componentWtBondTrading.root)
        updateSubmitEnabled()
    }

    // Restores the sz price scale and step and the default amount step, but not the amount decimal
    // places, the amount start step or the kept trader fields.
    private fun resetInputs() {
        viewBinding.componentWtBondTrading.etCodeInput.clearStockName()
        viewBinding.componentWtBondTrading.etCodeInput.getEditText().setText("")
        viewBinding.componentWtBondTrading.chooseTradeDirection.resetStatus()
        viewBinding.componentWtBondTrading.etPrice.setEditText("")
        viewBinding.componentWtBondTrading.etAmount.setEditText("")
        viewBinding.componentWtBondTrading.etPrice.setDecimalPlaces(Constants.szPriceScale)
        viewBinding.componentWtBondTrading.etPrice.setStep(Constants.szPriceStep)
        viewBinding.componentWtBondTrading.etAmount.setStep(Constants.jmcjAmountStep)
        viewBinding.componentWtBondTrading.etRequestNumber.setText("")
        updateSubmitEnabled()
    }

    // A 6-character code is written with the caret at its end, and stock info is queried for the
    // current direction; any other code, including an empty one, clears the form.
    private fun fillStockInfo(info: EQBasicStockInfo) {
        stockCode = info.mStockCode.orEmpty()
        if (stockCode.length == 6) {
            viewBinding.componentWtBondTrading.etCodeInput.getEditText().setText(stockCode)
            viewBinding.componentWtBondTrading.etCodeInput.getEditText().setSelection(stockCode.length)
            viewBinding.componentWtBondTrading.etCodeInput.stockName = info.mStockName
            viewModel.queryStockInfo(
                info,
                viewBinding.componentWtBondTrading.chooseTradeDirection.getSelectDataStr(1).orEmpty()
            )
        } else {
            resetInputs()
        }
        updateSubmitEnabled()
    }

    // Keeps the chosen ourInfo index in the view model and reloads the table with it.
    override fun onInfoSelected(position: Int) {
        viewModel.ourInfoIndex = position
        refresh()
    }

    // A direction choice can enable or disable submit, so the button is re-checked.
    override fun chooseDropDownData(popupView: View, seletedData: String) {
        updateSubmitEnabled()
        BondTradingEventCollectHelper.reportDataEvent("jiaoyi_zq_xjcj_bjsb", seletedData)
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        initView()
        observeQueryModel()
        bindNumberKeyboards()
        // Search results are handled here: stock info fills the form and is stored when isStore is
        // set; an empty-string result clears the form through an empty EQBasicStockInfo; other
        // results are ignored.
        getStockSearch().setOnItemClickListener { result, isStore ->
            getStockSearch().dismissSearch()
            when (result) {
                is EQBasicStockInfo -> {
                    fillStockInfo(result)
                    if (isStore) {
                        HXStorageService.saveStockInfo(result)
                        HXStorageService.updateStockInfo(result)
                    }
                }
                "" -> {
                    fillStockInfo(EQBasicStockInfo())
                }
            }
        }
    }

    // Closes any open confirmation dialog before the page goes to the background.
    override fun onBackground() {
        dismissDialog()
        super.onBackground()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            getStockSearch().isShowing
        ) {
            // Back while search is showing is consumed. The keyboard is hidden first, then after
            // 200 ms the search is dismissed and a back navigation leaves the page. A back pressed
            // while that navigation is pending posts no second one.
            getStockSearch().hideSoftBoard()
            if (!searchBackPending) {
                searchBackPending = true
                view.postDelayed(
                    {
                        searchBackPending = false
                        getStockSearch().dismissDialog()
                        HXRouterHelper.newBackRequest(context).navigation()
                    },
                    200
                )
            }
            return true
        }
        // When search is not showing, back is first offered to ourInfo; it is consumed if
        // ourInfo.onBackground returns true, otherwise normal handling applies.
        return if (keyCode == KeyEvent.KEYCODE_BACK &&
            viewBinding.componentWtBondTrading.ourInfo.onBackground()
        ) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    // Removes the search item listener; this also creates the search instance if it was never
    // used.
    override fun onRemove() {
        super.onRemove()
        getStockSearch().setOnItemClickListener(
            null as TransactionSearchStockLayout.OnItemClickListener?
        )
    }

    // Any earlier dialog is closed first. The dialog cannot be cancelled, and its confirm button
    // sends the chosen ourInfo index with the five kept fields.
    override fun showCustomMessage(messageInfo: MessageInfo) {
        dismissDialog()
        val builder: ISimpleDialogBuilder = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(false)
            .setNegativeButton(R.string.hx_wt_bond_trading_dialog_cancel) { _, dialog -> dialog.dismiss() }
            .setPositiveButton(R.string.hx_wt_bond_trading_dialog_confirm) { _, dialog ->
                viewModel.confirmSubmitDeclaration(
                    viewBinding.componentWtBondTrading.ourInfo.chooseIndex,
                    queryCode,
                    traderCode,
                    transactionCode,
                    dealerCode,
                    transactionType
                )
                dialog.dismiss()
            }
            .setTitle(messageInfo.title)
        // Content is laid out by applySaleContent using the current sell selection, and
        // resetInputs is passed to attachDialogLifecycle as its callback.
        val dialog = builder
            .applySaleContent(
                context,
                messageInfo.content,
                viewBinding.componentWtBondTrading.chooseTradeDirection.isSellSelected()
            )
            .build(context)
            .attachDialogLifecycle(this) { resetInputs() }
        dialog.show()
        currentDialog = dialog
    }

    // Safe to call with no dialog; the reference is always cleared, even when the dialog was
    // already hidden.
    private fun dismissDialog() {
        currentDialog?.takeIf { it.isShowing }?.dismiss()
        currentDialog = null
    }

    // Price and amount get the number keyboard, and amount's point key is hidden; request number
    // gets the number-letter keyboard. Nothing is registered when the input service is null.
    private fun bindNumberKeyboards() {
        hxInputManager?.run {
            register(
                this@QuotationDeclarationPage,
                viewBinding.componentWtBondTrading.etPrice.editTextView,
                INumberKeyboard::class.java
            )
            val amountNumberKeyboard = register(
                this@QuotationDeclarationPage,
                viewBinding.componentWtBondTrading.etAmount.editTextView,
                INumberKeyboard::class.java
            )
            amountNumberKeyboard?.setPointKey(visibility = false)
            register(
                this@QuotationDeclarationPage,
                viewBinding.componentWtBondTrading.etRequestNumber,
                INumberLetterKeyboard::class.java
            )
        }
    }

    private fun getStockSearch(): WTStockSearch {
        return stockSearchLazy.value
    }

    private val stockSearchClientLazy = lazy { StockSearchClient() }
    // Created on first use by the row click market lookup and reused after that.
    private fun getStockSearchClient(): StockSearchClient {
        return stockSearchClientLazy.value
    }

}
