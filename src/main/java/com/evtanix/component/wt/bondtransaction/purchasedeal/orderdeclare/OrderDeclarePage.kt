/*
 * Runs a bond order-declaration form placed above a holdings table. Picking a holding row or a
 * search result sets a six-character code and asks the view model for stock details; each
 * stockInfo update then resets the inputs and applies that market's price and amount steps. Every
 * input, drop-down and date change calls updateSubmitButton, which enables declaring only once the
 * required fields hold values. Pressing declare runs submitDeclaration, which checks prices and
 * amounts in a fixed order, stops at the first failure with a tip dialog, and otherwise passes all
 * field values to the view model. A confirmation dialog from showCustomMessage sends ourInfo's
 * chooseIndex back on confirm; the page keeps that dialog so it can close it on background or when
 * a new one arrives.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.orderdeclare

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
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
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.applySaleContent
import com.evtanix.component.wt.bondtransaction.attachDialogLifecycle
import com.evtanix.component.wt.bondtransaction.convertMarketType
import com.evtanix.component.wt.bondtransaction.getDecimalDigitCount
import com.evtanix.component.wt.bondtransaction.getExchangeId
import com.evtanix.component.wt.bondtransaction.getSymbol
import com.evtanix.component.wt.bondtransaction.getSymbolName
import com.evtanix.component.wt.bondtransaction.getBidTradeType2121
import com.evtanix.component.wt.bondtransaction.getValueTextOrEmpty
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.isInRange16To23
import com.evtanix.component.wt.bondtransaction.isStepInputEmpty
import com.evtanix.component.wt.bondtransaction.setButtonClickCallback
import com.evtanix.component.wt.bondtransaction.setupDropDownData
import com.evtanix.component.wt.bondtransaction.setupStepInput
import com.evtanix.component.wt.bondtransaction.adaptHintSize
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectType
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingOrderDeclareBinding
import com.evtanix.component.wt.bondtransaction.property.BondTransactionPropertyUtils
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.component.wt.bondtransaction.widget.listener.HXUIBondTradingDropDownListener
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.hxui.widget.table.HXUITableView
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.math.BigDecimal
import kotlinx.coroutines.launch

/**
 * Also implements the drop-down listener for the trade-method and anonymity drop-downs, and the
 * connection listener, so that a status of 4 clears the form.
 */
@HXPageEntryPoint
class OrderDeclarePage :
    Hilt_OrderDeclarePage(),
    HXUIBondTradingDropDownListener, IConnectionStatusListener {

    override val viewBinding: PageWtBondTradingOrderDeclareBinding by ViewBindingLazy(
        PageWtBondTradingOrderDeclareBinding::class, this, null
    )
    override val viewModel: OrderDeclareViewModel by viewModels()
    /**
     * Returns the same instance as viewModel, so the base query machinery and this page share one
     * holdings model and one stockInfo.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel
    /**
     * May be null when the router has no such service; every use goes through a safe call, so
     * keyboard binding and keyboard hiding then do nothing.
     */
    private val hxInputManager: IHXInputManager? = Router.getService(IHXInputManager::class.java)
    /**
     * Created on first use, which happens during onCreate through initView and bindStockSearch.
     */
    private val stockSearch: WTStockSearch by lazy { WTStockSearch(context, 1) }
    /**
     * Code of the last selection; updateStockDetails applies market settings only when an incoming
     * stockInfo carries this same code, so a reply for another code changes only the button state.
     */
    private var currentStockCode = ""
    private val stockSearchClient by lazy { StockSearchClient() }
    /**
     * Last confirmation dialog built by showCustomMessage; dismissCurrentDialog closes it and
     * drops the reference.
     */
    private var dialog: IDialog? = null
    /**
     * True while a delayed search close is posted from onKeyDown, so repeated back presses post
     * only one close.
     */
    private var searchBackPending = false

    override val refreshOnForeground: Boolean
        get() = true
    override val noDataTip: String?
        get() = Constants.holdingNoDataTip

    override fun useElderTitle(): Boolean = isCustomFontEnabled

    /**
     * The table's columns come from the holding header, id and key arrays.
     */
    override fun createAdapter(): HXUIBondTradingCommonQueryAdapter {
        return HXUIBondTradingCommonQueryAdapter(
            context,
            R.array.hx_wt_bond_trading_holding_header,
            R.array.hx_wt_bond_trading_holding_ids,
            keyRes = R.array.hx_wt_bond_trading_holding_keys,
        )
    }

    /**
     * Views are wired before stockInfo is observed, so the first update finds the inputs and
     * listeners in place; the connection listener added here is removed in onRemove.
     */
    override fun onCreate() {
        super.onCreate()
        initTitle()
        initView()
        observeQueryModel()
        bindKeyboards()
        bindStockSearch(stockSearch)
        ConnectionHelper.connectionService2.addConnectionStatusListener(this, false)
    }

    /**
     * Closes any open confirmation dialog before the page goes to the background.
     */
    override fun onBackground() {
        dismissCurrentDialog()
        super.onBackground()
    }

    /**
     * Stops connection callbacks first and detaches the search listener last, so no late search
     * result reaches a removed page.
     */
    override fun onRemove() {
        ConnectionHelper.connectionService2.removeConnectionStatusListener(this)
        super.onRemove()
        stockSearch.setOnItemClickListener(null)
    }

    private fun initTitle() {
        titleBar.addRefreshOnTitle { onTitleBarClick() }
    }

    private fun initView() {
        // Sets insets for the search input inside the search dialog.
        stockSearch.setInputMargins(
            context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_50),
            0,
            context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_48),
            0,
            0,
        )

        // A row tap selects that holding into the form.
        viewBinding.queryView.tableView.setOnRowClickListener { i, rowHolder -> onRowClick(i, rowHolder) }
        viewBinding.componentWtBondTrading.run {
            // The code field is clickable but not focusable in touch mode, so a tap opens the
            // search dialog, seeded with the current text, instead of the keyboard.
            etCodeInput.getEditText().run {
                isClickable = true
                isFocusableInTouchMode = false
                setDebouncedClickListener {
                    stockSearch.showSearch(text?.toString()?:"")
                    BondTradingEventCollectHelper.reportOrderEvent("jiaoyi_zq_jmcj_yysb")
                }
            }
            chooseTradeMethod.addDropDownEventListener(this@OrderDeclarePage)
            // Price inputs start with the sz scale and step; updateStockDetails switches them to
            // the sh values for markets where isInRange16To23 holds, and clearData restores the sz
            // values.
            minPrice.run {
                setupStepInput(
                    this,
                    Constants.szPriceScale,
                    Constants.szPriceStep,
                ){
                    updateSubmitButton()
                }
                // The flag passed to reportBuySellEvent is false for the minimum price and true
                // for the maximum.
                setButtonClickCallback {
                    BondTradingEventCollectHelper.reportBuySellEvent("jiaoyi_zq_jmcj_yysb", it, false)
                }
            }

            maxPrice.run {
                setupStepInput(
                    this,
                    Constants.szPriceScale,
                    Constants.szPriceStep,
                ){
                    updateSubmitButton()
                }

                setButtonClickCallback {
                    BondTradingEventCollectHelper.reportBuySellEvent("jiaoyi_zq_jmcj_yysb", it, true)
                }
            }

            // Amount inputs start from the default start step and the xjcj step; a stock's
            // moreParams may replace both.
            etAmount.run {
                setStartStep(Constants.defaultAmount)
                setAdaptStep(true)
                setStep(Constants.xjcjAmountStep)
                addValueChangeListener { _, _ -> updateSubmitButton() }

                setButtonClickCallback {
                    BondTradingEventCollectHelper.reportAddDealEvent("jiaoyi_zq_jmcj_yysb", it)
                }
            }

            minAmount.run {
                setStartStep(Constants.defaultAmount)
                setAdaptStep(true)
                setStep(Constants.xjcjAmountStep)
                addValueChangeListener { _, _ -> updateSubmitButton() }
            }

            // Only the maximum price field adapts its hint size.
            maxPrice.editTextView.adaptHintSize()
            chooseAnonymous.addDropDownEventListener(this@OrderDeclarePage)

            btnDeclare.setDebouncedClickListener { submitDeclaration() }
            // When the settlement property is off the drop-down is hidden and updateSubmitButton
            // skips its check.
            chooseSettlementMethod.isVisible = BondTransactionPropertyUtils.getInstance().enableSettlementMethod
            // Has its own listener, so a settlement choice neither changes the minimum-amount row
            // nor reports switch or match events.
            chooseSettlementMethod.addDropDownEventListener(settlementMethodListener)
            ourInfo.bindLifecycleOwner(this@OrderDeclarePage)
            ourInfo.belongPageAlias = "jiaoyi_zq_jmcj_yysb"
        }
    }

    private fun observeQueryModel() {
        viewModel.stockInfo.observe(this, ::onStockInfoUpdated)
    }

    private fun onStockInfoUpdated(info: EQBasicStockInfo?) {
        updateStockDetails(info)
    }

    /**
     * A null stockInfo fully resets the form, refreshes the table and recomputes the button. A
     * matching code clears the entered values but keeps the code, name and steps before applying
     * the new market settings. Any other code skips straight to the button update.
     */
    private fun updateStockDetails(stockInfo: EQBasicStockInfo?) {
        viewBinding.componentWtBondTrading.apply {
            if (stockInfo == null) {
                clearData()
                refresh()
                updateSubmitButton()
                return
            }
            if (TextUtils.equals(currentStockCode, stockInfo.mStockCode)) {
                // reset = false keeps the code text, stock name and current steps; the lines below
                // then overwrite the steps.
                clearData(reset = false)
                if (stockInfo.mMarket.isInRange16To23()) {
                    minPrice.setStep(Constants.shPriceStep)
                    minPrice.setDecimalPlaces(Constants.shPriceScale)
                    maxPrice.setStep(Constants.shPriceStep)
                    maxPrice.setDecimalPlaces(Constants.shPriceScale)
                } else {
                    minPrice.setStep(Constants.szPriceStep)
                    minPrice.setDecimalPlaces(Constants.szPriceScale)
                    maxPrice.setStep(Constants.szPriceStep)
                    maxPrice.setDecimalPlaces(Constants.szPriceScale)
                }
                // start step of the amount inputs
                val startStep: String = stockInfo.moreParams["35541"] ?: ""
                if (startStep.isNotEmpty()) {
                    etAmount.setStartStep(startStep.toDouble())
                    minAmount.setStartStep(startStep.toDouble())
                }
                // step and decimal places of the amount inputs
                val step: String = stockInfo.moreParams["35540"] ?: ""
                // A step of "0.5" sets both amount inputs to step 0.5, with the decimal count that
                // getDecimalDigitCount gives for that text.
                if (step.isNotEmpty()) {
                    etAmount.setDecimalPlaces(step.getDecimalDigitCount())
                    etAmount.setStep(step.toDouble())

                    minAmount.setDecimalPlaces(step.getDecimalDigitCount())
                    minAmount.setStep(step.toDouble())
                }

                // available settlement methods
                val accountStr: String = stockInfo.moreParams["35544"] ?: ""
                // Settlement choices are replaced only when the stock supplies them; otherwise the
                // previous list stays.
                if (accountStr.isNotEmpty()) {
                    chooseSettlementMethod.setupDropDownData(accountStr)
                }
            }
            // Runs on both the matching and the non-matching path, so the button always reflects
            // the latest fields.
            updateSubmitButton()
        }
    }

    private fun onTitleBarClick() {
        refresh()
    }

    private fun onRowClick(position: Int, rowHolder: HXUITableView.RowHolder?) {
        onHoldingRowSelected(position)
    }

    /**
     * Reads code, name, exchange id and order number from the tapped row; an order number that is
     * not an integer becomes 0. The market lookup is asynchronous, and the row is selected only
     * inside its callback, only when the code has exactly six characters.
     */
    private fun onHoldingRowSelected(position: Int) {
        hxInputManager?.hideCurrentKeyboard()
        val model: HXQueryModel? = viewModel.queryModel.value
        if (model != null) {
            val queryCode = model.getSymbol(position)
            val stockName = model.getSymbolName(position)
            val tradeMarket = model.getExchangeId(position)
            val orderNum = model.getBidTradeType2121(position).toIntOrNull() ?: 0
            val stockInfo = EQBasicStockInfo(stockName, queryCode)
            stockInfo.mTradeMarket = tradeMarket
            stockSearchClient.queryMarketCallback(stockInfo) { result ->
                // fall back to the market derived from the holding's exchange id
                stockInfo.marketCode = result?.marketCode ?: tradeMarket.convertMarketType() ?: ""
                if (queryCode.length == 6) {
                    currentStockCode = queryCode
                    stockInfo.mWTOrderNum = orderNum
                    setSelectedStock(stockInfo)
                    viewBinding.run {
                        // Moves focus to the table and scrolls the form into view after the
                        // selection.
                        queryView.requestFocus()
                        root.scrollToChild(componentWtBondTrading.root)
                    }
                    updateSubmitButton()
                }
            }
        }

        // Reported on every row tap, even when there is no model or before the lookup returns.
        BondTradingEventCollectHelper.reportStateEvent("jiaoyi_zq_jmcj_yysb")
    }

    /**
     * Shared by the trade-method and anonymity drop-downs, so the label check runs for both. The
     * text before the first ":" is compared: the first two labels show the minimum-amount row, the
     * third hides it, and any other label leaves it as it is.
     */
    override fun chooseDropDownData(view: View, data: String) {
        if (TextUtils.equals(data.split(":")[0], "多主体单一价格中标")){
            setMinAmountVisible(true)
        }else if(TextUtils.equals(data.split(":")[0], "多主体多重价格中标")){
            setMinAmountVisible(true)
        }else if(TextUtils.equals(data.split(":")[0], "单一主体中标")){
            setMinAmountVisible(false)
        }

        updateSubmitButton()

        viewBinding.componentWtBondTrading.apply {
            if (view == chooseAnonymous) {
                BondTradingEventCollectHelper.reportSwitchEvent(
                    "jiaoyi_zq_jmcj_yysb", data
                )
            } else if (view == chooseTradeMethod) {
                BondTradingEventCollectHelper.reportMatchEvent(
                    "jiaoyi_zq_jmcj_yysb", data
                )
            }
        }
    }

    /**
     * Hiding also empties the minimum amount, so a value typed earlier does not survive a switch
     * to a method that hides the row.
     */
    private fun setMinAmountVisible(isVisible: Boolean) {
        viewBinding.componentWtBondTrading.run {
            dividerMinAmount.isVisible = isVisible
            llMinAmount.isVisible = isVisible
            if (!isVisible) {
                minAmount.setEditText("")
            }
        }
    }


    /**
     * Runs through runOnMainThread so callers on other threads, such as the connection callback,
     * can use it. Drop-downs, prices, amount, date and the minimum-amount row are always reset;
     * only reset = true also clears the code and name and restores the default steps and price
     * scale.
     */
    private fun clearData(reset: Boolean = true) {
        viewModel.runOnMainThread {
            viewBinding.componentWtBondTrading.run {
                chooseTradeMethod.resetStatus()
                setMinAmountVisible(false)
                minPrice.setEditText("")
                maxPrice.setEditText("")
                etAmount.setEditText("")
                chooseTime.reSetDate()
                chooseAnonymous.resetStatus()
                chooseSettlementMethod.resetStatus()
                if (reset) {
                    etCodeInput.clearStockName()
                    etCodeInput.getEditText().setText("")
                    etAmount.setStep(Constants.xjcjAmountStep)
                    minAmount.setStep(Constants.xjcjAmountStep)

                    minPrice.setDecimalPlaces(Constants.szPriceScale)
                    minPrice.setStep(Constants.szPriceStep)
                    maxPrice.setDecimalPlaces(Constants.szPriceScale)
                    maxPrice.setStep(Constants.szPriceStep)
                }
            }
        }
    }

    /**
     * All four inputs use the number keyboard; the two amount inputs hide its decimal-point key.
     */
    private fun bindKeyboards() {
        hxInputManager?.run {
            register(
                this@OrderDeclarePage,
                viewBinding.componentWtBondTrading.minPrice.editTextView,
                INumberKeyboard::class.java,
            )

            register(
                this@OrderDeclarePage,
                viewBinding.componentWtBondTrading.maxPrice.editTextView,
                INumberKeyboard::class.java,
            )

            register(
                this@OrderDeclarePage,
                viewBinding.componentWtBondTrading.etAmount.editTextView,
                INumberKeyboard::class.java,
            )?.setPointKey(visibility = false)

            register(
                this@OrderDeclarePage,
                viewBinding.componentWtBondTrading.minAmount.editTextView,
                INumberKeyboard::class.java,
            )?.setPointKey(visibility = false)
        }
    }

    /**
     * Search results are routed to onStockSearchResult until onRemove clears the listener.
     */
    private fun bindStockSearch(stockSearch: WTStockSearch) {
        stockSearch.setOnItemClickListener { o, isComplement ->
            onStockSearchResult(stockSearch, o, isComplement)
        }
    }

    /**
     * The dialog is dismissed first in every case. A stock result is selected and, when
     * isComplement is true, also saved and updated in storage. An empty-string result selects a
     * blank stock, which clears the form because its code is not six characters long. Any other
     * value is ignored.
     */
    private fun onStockSearchResult(stockSearch: WTStockSearch, o: Any?, isComplement: Boolean) {
        stockSearch.dismissDialog()
        if (o is EQBasicStockInfo) {
            setSelectedStock(o)
            if (isComplement) {
                HXStorageService.saveStockInfo(o)
                HXStorageService.updateStockInfo(o)
            }
        } else if ("" == o) {
            setSelectedStock(EQBasicStockInfo())
        }
    }

    private fun setSelectedStock(stockInfo: EQBasicStockInfo) {
        // Set before the query so that the stockInfo reply for this code passes the matching check
        // in updateStockDetails.
        currentStockCode = stockInfo.mStockCode ?: ""

        viewBinding.componentWtBondTrading.etCodeInput.let { codeInput ->
           if (currentStockCode.length == 6) {
               codeInput.getEditText().setText(currentStockCode)
               codeInput.getEditText().setSelection(currentStockCode.length)
               codeInput.stockName = stockInfo.mStockName
               viewModel.queryStockInfo(stockInfo)
           } else {
               clearData()
           }
        }

        updateSubmitButton()
    }

    /**
     * Closes the search first, then issues HXRouterHelper's back request.
     */
    private fun navigateToOrders() {
        stockSearch.dismissSearch()
        HXRouterHelper.newBackRequest(context)
            .navigation()
    }

    /**
     * Created on first use; opening this drop-down also hides any open keyboard.
     */
    private val settlementMethodListener by lazy {
        object : HXUIBondTradingDropDownListener {
            override fun chooseDropDownData(view: View, data: String) {
                updateSubmitButton()

                BondTradingEventCollectHelper.reportPathEvent("jiaoyi_zq_jmcj_yysb")
            }

            override fun clickDropDown(view: View) {
                super.clickDropDown(view)
                hxInputManager?.hideCurrentKeyboard()
            }
        }
    }

    /**
     * Checks run in this order and stop at the first failure: minimum price zero, maximum price
     * zero (only if typed), minimum above maximum, amount zero, minimum amount zero (only if
     * entered), minimum amount above amount. BigDecimal parsing relies on the button having
     * required a non-empty minimum price and amount.
     */
    private fun submitDeclaration() {
        BondTradingEventCollectHelper.reportTypeEvent(BondTradingEventCollectType.PURCHASE_ORDER_DECLARE)
        viewBinding.componentWtBondTrading.apply {
            val minP = BigDecimal(minPrice.valueText)
            if (minP.compareTo(BigDecimal.ZERO) == 0) {
                showTipDialog(
                    context.resources.getString(R.string.hx_wt_bond_trading_dialog_tip),
                    context.resources.getString(R.string.hx_wt_bond_trading_purchasedeal_dialog_content_min_price_tip)
                )
                return
            }

            if (maxPrice.editTextView.text.toString().trim().isNotEmpty() && BigDecimal(maxPrice.valueText).compareTo(BigDecimal.ZERO) == 0) {
                showTipDialog(
                    context.resources.getString(R.string.hx_wt_bond_trading_dialog_tip),
                    context.resources.getString(R.string.hx_wt_bond_trading_purchasedeal_dialog_content_max_price_tip)
                )
                return
            }

            // compareTo returns 1 only when the left side is larger, so minimum 100.5 against
            // maximum 100.2 shows the price tip, while equal prices pass.
            if (maxPrice.editTextView.text.toString().trim().isNotEmpty() && BigDecimal(minPrice.valueText).compareTo(BigDecimal(maxPrice.valueText)) == 1) {
                showTipDialog(
                    context.resources.getString(R.string.hx_wt_bond_trading_dialog_tip),
                    context.resources.getString(R.string.hx_wt_bond_trading_purchasedeal_dialog_content_check_price_tip)
                )
                return
            }

            val amount = BigDecimal(etAmount.valueText)
            if (amount.compareTo(BigDecimal.ZERO) == 0) {
                showTipDialog(
                    context.resources.getString(R.string.hx_wt_bond_trading_dialog_tip),
                    context.resources.getString(R.string.hx_wt_bond_trading_purchasedeal_dialog_content_amount_tip)
                )
                return
            }

            if (!minAmount.isStepInputEmpty() && BigDecimal(minAmount.valueText).compareTo(BigDecimal.ZERO) == 0) {
                showTipDialog(
                    context.resources.getString(R.string.hx_wt_bond_trading_dialog_tip),
                    context.resources.getString(R.string.hx_wt_bond_trading_purchasedeal_dialog_content_min_trade_amount_tip)
                )
                return
            }

            if (BigDecimal(minAmount.valueText).compareTo(BigDecimal(etAmount.valueText)) == 1) {
                showTipDialog(
                    context.resources.getString(R.string.hx_wt_bond_trading_dialog_tip),
                    context.resources.getString(R.string.hx_wt_bond_trading_purchasedeal_dialog_content_check_amount_tip)
                )
                return
            }

            // The trade-method code is read from the selection at index 1. Name and market come
            // from viewModel.stockInfo, not from the text fields.
            val tradeMethod = chooseTradeMethod.getSelectDataStr(1) ?: ""
            viewModel.submitConfirmDeclaration(
                etCodeInput.getEditText().text.toString().trim(),
                viewModel.stockInfo.value?.mStockName?:"",
                viewModel.stockInfo.value?.mMarket?:"",
                etAmount.getValueTextOrEmpty(),
                tradeMethod,
                chooseTime.getChooseTime() ?: "",
                chooseAnonymous.getSelectDataStr(1) ?: "",
                maxPrice.getValueTextOrEmpty(),
                minPrice.getValueTextOrEmpty(),
                if (tradeMethod.isNotEmpty() && tradeMethod != "1") minAmount.getValueTextOrEmpty() else null,
                chooseSettlementMethod.getSelectDataStr(1) ?: "",
            )
        }
    }

    /**
     * Min-amount row: GONE needs nothing, VISIBLE needs a value, and any other visibility keeps
     * the button disabled. The settlement choice is needed only when the property is on. The
     * maximum price is never required, and the code must be exactly six characters.
     */
    private fun updateSubmitButton() {
        viewBinding.componentWtBondTrading.apply {
            val customizeMinTradeAmountEnable = if (llMinAmount.visibility != View.GONE) {
                if (llMinAmount.visibility == View.VISIBLE) {
                    !minAmount.isStepInputEmpty()
                } else false
            } else true

            val customizeSettlementMethodEnable = if (BondTransactionPropertyUtils.getInstance().enableSettlementMethod) {
                chooseSettlementMethod.getSelectDataStr()?.isNotEmpty() == true
            } else true

            btnDeclare.run {
                isEnabled = etCodeInput.getEditText().text.toString().trim().length == 6 &&
                        chooseTradeMethod.getSelectDataStr()?.isNotEmpty() == true && !etAmount.isStepInputEmpty() &&
                        chooseTime.getChooseTime()?.isNotEmpty() == true && chooseAnonymous.getSelectDataStr()?.isNotEmpty() == true &&
                        !minPrice.isStepInputEmpty() &&
                        customizeMinTradeAmountEnable && customizeSettlementMethodEnable
            }
        }
    }

    /**
     * Non-cancelable, so it closes only through its OK button.
     */
    private fun showTipDialog(title: String, content: String) {
        HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(false)
            .addPositiveButton(R.string.hx_wt_bond_trading_dialog_ok) { _, hxDialogInterface ->
                hxDialogInterface?.dismiss()
            }
            .setTitle(title)
            .setMessage(content)
            .build(context).show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the search is open, back hides the soft keyboard first and closes the search
            // 200 ms later; a back pressed while that close is pending posts no second one. The
            // event is consumed.
            if (stockSearch.isShowing) {
                stockSearch.hideSoftBoard()
                if (!searchBackPending) {
                    searchBackPending = true
                    view.postDelayed({
                        searchBackPending = false
                        navigateToOrders()
                    }, 200L)
                }
                return true
            }
            // If ourInfo handles the back key, the event is consumed and the page stays.
            if (viewBinding.componentWtBondTrading.ourInfo.onBackground()) return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onStatusChange(connType: Int, status: Int) {
        // Only status 4 clears the form; the clear is launched in the view model's scope and then
        // posted to the main thread by clearData.
        if (status == 4) {
            viewModel.viewModelScope.launch {
                clearData()
            }
        }
    }

    /**
     * Any earlier dialog is closed before the new one is built. Cancel only dismisses; confirm
     * goes through onConfirmDialog. The message content is applied by applySaleContent, and
     * clearData is passed as the callback to attachDialogLifecycle. The shown dialog is kept so it
     * can be dismissed later.
     */
    override fun showCustomMessage(messageInfo: MessageInfo) {
        dismissCurrentDialog()

        val builder = HXDialogHelper.getSimpleDialogBuilder()
            .setCancelable(false)
            .addNeutralButton(R.string.hx_wt_bond_trading_dialog_cancel){_, dialog ->
                dialog?.dismiss()
            }
            .addPositiveButton(R.string.hx_wt_bond_trading_dialog_confirm){view,dialog ->
                onConfirmDialog(view,dialog)
            }
            .setTitle(messageInfo.title)
        val pageContent = builder.applySaleContent(
            context = context,
            content = messageInfo.content,
        )

        val newDialog = pageContent.build(context).attachDialogLifecycle(this@OrderDeclarePage){
            clearData()
        }
        newDialog.show()
        dialog = newDialog
    }

    /**
     * Sends ourInfo's chosen index with the confirmation, then closes the dialog.
     */
    private fun onConfirmDialog(view: View?, dialog: IDialog?) {
        viewModel.confirmSubmitDeclaration(viewBinding.componentWtBondTrading.ourInfo.chooseIndex)
        dialog?.dismiss()
    }

    /**
     * The reference is dropped whether or not the dialog was still showing.
     */
    private fun dismissCurrentDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        dialog = null
    }
}
