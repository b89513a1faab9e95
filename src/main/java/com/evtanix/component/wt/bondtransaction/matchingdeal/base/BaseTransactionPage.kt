/*
 * Builds the shared buy or sell order form for a bond trading page and ties it to a view model
 * that each subclass supplies through getViewModel4. onCreateView inflates the form into the
 * page's view. onCreate then sets up search, wires the widgets and registers the LiveData
 * observers. User edits flow forward through updatePrice, updateNum and requestOnSubmit to the
 * view model. The view model's viewUpdate, msgInfo, queryModel and quote data flow back to redraw
 * the form, the holdings table and the submit button. amountCalculator is shared state between the
 * position buttons and the amount keyboard, and BondInfo and AvailableAmount updates refill it.
 * Foreground refreshes the page, while background and remove dismiss dialogs and detach listeners.
 */
package com.evtanix.component.wt.bondtransaction.matchingdeal.base

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.theme.OnThemeChangeListener
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.page.DefaultMvvmPageNavi
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.stockprice.StockPriceView
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.applySaleContent
import com.evtanix.component.wt.bondtransaction.common.BondTradingEventCollectHelper
import com.evtanix.component.wt.bondtransaction.databinding.ComponentWtBondTradingMatchingDealBaseViewBinding
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.matchingdeal.base.bean.ViewUpdate
import com.evtanix.component.wt.bondtransaction.matchingdeal.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.bondtransaction.setButtonClickCallback
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.component.wt.bondtransaction.widget.navibar.MvvmPageNavi
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.keyboard.impl.IHXKeyboard
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard
import com.evtanix.input.keyboard.impl.ITradePriceKeyboard
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.node.EQPageNode
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.math.BigDecimal

/**
 * isBuy picks the red or blue confirm colour, tags every analytics report and is passed negated to
 * applySaleContent. viewData supplies the background, text and search-type resources the form
 * uses.
 */
abstract class BaseTransactionPage(
    val viewData: BondTransactionViewData,
    private val isBuy: Boolean,
) : HXBladePage(),
    IBondTransaction,
    IHolding,
    OnThemeChangeListener,
    HXBaseQueryView.OnLoadMoreDataListener,
    IHXKeyboard.OnKeyboardChangedListener {

    /**
     * Nullable, and every use is null-safe. Without this service no custom keyboards are
     * registered, and the hide-keyboard calls do nothing.
     */
    private val hxInputManager: IHXInputManager? = Router.getService(IHXInputManager::class.java)
    /**
     * Assigned in setupStockSearch during onCreate. onKeyDown and onRemove dereference it, so they
     * depend on onCreate having run.
     */
    lateinit var mStockSearch: WTStockSearch
    /**
     * Assigned in onCreateView only when viewBinding.root is a ViewGroup. Otherwise the first
     * access in initViews throws UninitializedPropertyAccessException.
     */
    lateinit var mBaseViewBinding: ComponentWtBondTradingMatchingDealBaseViewBinding
    /**
     * Replaced on each scheduleHideStockNumSum call. Its pending callbacks are cleared before each
     * replacement and again in onRemove.
     */
    private var handler: Handler? = null
    /**
     * The last confirm dialog built by showCustomMessage, kept so dismissDialog can close it. Hint
     * dialogs from msgInfo type 1 are not stored here.
     */
    private var dialog: IDialog? = null
    /**
     * Set to the table's model in onLoadMore and reset to null by refreshPage.
     */
    private var lastQueryModel: HXQueryModel? = null
    /**
     * Constructed with nulls and filled by the BondInfo and AvailableAmount observers with
     * availableAmount and unit. The same instance is handed to the amount keyboard in
     * handleConfirmKey, so the keyboard and the position buttons compute against identical limits.
     */
    private val amountCalculator = TradeAmountCalculator(null, null)

    /**
     * Lazy so that context is available when initViews first touches it. The header, id and key
     * arrays define the holdings table columns.
     */
    val queryAdapter: HXUIBondTradingCommonQueryAdapter by lazy {
        HXUIBondTradingCommonQueryAdapter(
            context,
            R.array.hx_wt_bond_trading_holding_header,
            R.array.hx_wt_bond_trading_holding_ids,
            keyRes = R.array.hx_wt_bond_trading_holding_keys,
        )
    }

    /**
     * Called on every action and in every observer, while the observers are attached once in
     * onCreate. Returning a different instance later would send input to a model whose LiveData is
     * not observed.
     */
    abstract fun getViewModel4(): BaseTransactionViewModel

    /**
     * Hides the keyboard and scrolls the order form into view before the view model fills it from
     * the tapped holding row.
     */
    override fun handleClickHoldingItemInfo(row: Int) {
        hxInputManager?.hideCurrentKeyboard()
        mBaseViewBinding.root.scrollToChild(
            mBaseViewBinding.componentBondBaseTransaction.root
        )
        getViewModel4().handleClickHoldingItemInfo(row)
        BondTradingEventCollectHelper.reportStateEvent(isBuy = isBuy)
    }

    /**
     * An override cannot declare default values, so the three-argument call in refreshPage uses
     * the defaults of the IHolding declaration.
     */
    override fun queryHoldingList(
        force: Boolean,
        startRow: Int,
        rowCount: Int,
        positionString: String,
        lastModel: HXQueryModel?,
    ) {
        getViewModel4().queryHoldingList(
            force,
            startRow,
            rowCount,
            positionString,
            lastModel,
        )
    }

    /**
     * The shorter calls in refreshPage, acceptEntryCode and setStockSearch take isNeedQuery and
     * the other omitted arguments from the interface's defaults.
     */
    override fun updateBondInfo(
        code: String,
        name: String,
        market: String,
        isNeedQuery: Boolean,
    ) {
        getViewModel4().updateBondInfo(code, name, market, isNeedQuery)
    }

    /**
     * Closes any earlier confirm dialog first, so at most one is tracked. The dialog cannot be
     * cancelled by touch or back. Cancel only dismisses it, while confirm calls confirmSubmit on
     * the view model and then dismisses it.
     */
    override fun showCustomMessage(messageInfo: MessageInfo) {
        dismissDialog()
        val simplePage = HXDialogHelper
            .getSimpleDialogBuilder()
            .setCancelable(false)
            .addNegativeButton(R.string.hx_wt_bond_trading_dialog_cancel) { _, dialog ->
                dialog.dismiss()
            }
            .addPositiveButton(
                R.string.hx_wt_bond_trading_dialog_confirm,
                TextStyle
                    .Builder()
                    .setTextColor(
                        HXUIResHelper.getColor(
                            context,
                            if (isBuy) R.color.hxui_common_color_transform_red else R.color.hxui_common_color_transform_blue
                        )
                    )
                    .build()
            ) { _, dialog ->
                getViewModel4().confirmSubmit()
                dialog.dismiss()
            }
            .setTitle(messageInfo.title)
        // The sale-content formatting receives !isBuy, so the sell-side variant is applied on sell
        // pages.
        val content = simplePage.applySaleContent(context, messageInfo.content, !isBuy).build(context)
        // The built dialog is shown through ConnectionStatusDialogWrapper with this page, and the
        // dialog itself is kept for dismissDialog.
        ConnectionStatusDialogWrapper(content, this).show()
        dialog = content
    }

    /**
     * Wires every form widget to the view model. It reads mBaseViewBinding and viewData, so it
     * must run after onCreateView.
     */
    private fun initViews() {
        val componentBondBaseTransaction = mBaseViewBinding.componentBondBaseTransaction

        // The code field and its container are made clickable but not focusable in touch mode. A
        // tap therefore opens the search panel, seeded with the current code text, instead of
        // placing a cursor.
        fun View.clickEvent() {
            setClickable(true)
            isFocusableInTouchMode = false
            setDebouncedClickListener {
                searchStock(componentBondBaseTransaction.componentStockCode.etStockCode.text?.toString() ?: "")
                BondTradingEventCollectHelper.reportOrderEvent(isBuy = isBuyOrder())
            }
        }

        //股票代码
        componentBondBaseTransaction.componentStockCode.apply {
            root.setBackgroundResource(viewData.stockCodeBgResId)
            root.clickEvent()
            etStockCode.clickEvent()
        }
        //委托价
        componentBondBaseTransaction.stockPrice.apply {
            setBackgroundResource(viewData.stockCodeBgResId)
            setMinusRes(viewData.stepMinusBgResId)
            setPlusRes(viewData.stepPlusBgResId)
            // Parses the original string rather than the Double, so "1.50" reaches the view model
            // as 1.50. Empty or non-numeric text is sent as -1.0, and the BondInfo observer shows
            // any negative price as an empty field.
            addValueChangeListener { _, valueText ->
                valueText?.toDoubleOrNull()?.let {
                    updatePrice(BigDecimal(valueText))
                } ?: run {
                    updatePrice(BigDecimal("-1.0"))
                }
            }
            // Passing false sets isAmountEnabled to false only if the returned keyboard is also an
            // ITradeAmountKeyboard. Otherwise the flag has no effect.
            handleConfirmKey(
                hxInputManager?.register(this@BaseTransactionPage, editTextView, ITradePriceKeyboard::class.java),
                false
            )
        }.setButtonClickCallback {
            BondTradingEventCollectHelper.reportAddDealEvent(isAdd = it, isBuy = isBuyOrder())
        }
        //应计利息
        componentBondBaseTransaction.kvvProfitBond.apply {
            keyText = "应计利息"
        }
        //债券数量、可买手数
        componentBondBaseTransaction.stockNum.apply {
            setBackgroundResource(viewData.stockCodeBgResId)
            setMinusRes(viewData.stepMinusBgResId)
            setPlusRes(viewData.stepPlusBgResId)
            setStep(Constants.defaultAmount)
            // Empty or unparsable quantity text is sent as zero. updateNum also re-evaluates the
            // submit button.
            addValueChangeListener { _, valueText ->
                valueText?.toBigDecimalOrNull()?.let {
                    updateNum(it)
                } ?: run {
                    updateNum(BigDecimal.ZERO)
                }
            }
            handleConfirmKey(
                hxInputManager?.register(this@BaseTransactionPage, editTextView, ITradeAmountKeyboard::class.java)
            )
        }.setButtonClickCallback {
            BondTradingEventCollectHelper.reportBuySellEvent(isAdd = it, isBuy = isBuyOrder())
        }
        //可投金额
        componentBondBaseTransaction.tvCouldBuy.text = SpannableStringHelper.buildHighlightText(
            context,
            context.getString(viewData.couldNumTipResId),
            "--",
            R.color.hxui_common_color_transform_yellow,
            ""
        )
        //仓位
        componentBondBaseTransaction.btnPositionAll.setDebouncedClickListener {
            fillAmountByFactor(1f)
        }
        componentBondBaseTransaction.btnPositionHalf.setDebouncedClickListener {
            fillAmountByFactor(0.5f)
        }
        componentBondBaseTransaction.btnPositionOneThird.setDebouncedClickListener {
            fillAmountByFactor(1f / 3f)
        }
        componentBondBaseTransaction.btnPositionQuarter.setDebouncedClickListener {
            fillAmountByFactor(0.25f)
        }
        //交易
        componentBondBaseTransaction.btnTransaction.apply {
            setBackgroundResource(viewData.btnTransactionBgResId)
            setText(viewData.btnTransactionTxtResId)
            // The keyboard is hidden before submitting, the same as the keyboard's confirm key in
            // handleConfirmKey.
            setDebouncedClickListener {
                hxInputManager?.hideCurrentKeyboard()
                requestOnSubmit()
            }
        }
        componentBondBaseTransaction.wd.addStockPriceSelectChangeListener(object :
            StockPriceView.OnStockPriceSelectChangeListener {
            override fun onPriceSelected(price: String) {
                // The picked price goes through a Double, so "100.10" becomes "100.1" before
                // formatValue applies the field's decimal places. Non-numeric strings are ignored,
                // and the cursor is placed at the end of the new text.
                price.toDoubleOrNull()?.let {
                    componentBondBaseTransaction.stockPrice
                        .formatValue(BigDecimal(it.toString()))
                        .let { sp ->
                            componentBondBaseTransaction.stockPrice.setEditText(sp)
                            componentBondBaseTransaction.stockPrice.editTextView.setSelection(sp.length)
                        }
                }
            }
        })
        //表格
        mBaseViewBinding.queryView.apply {
            setNoDataTip(Constants.getHoldingNoDataTip())
            setAdapter(queryAdapter)
            // Load-more is turned off, but the page stays registered so onLoadMore works if paging
            // is enabled.
            setEnableLoadMore(false)
            setOnLoadMoreListener(this@BaseTransactionPage)
            tableView.setOnRowClickListener { position, _ ->
                handleClickHoldingItemInfo(position)
            }
        }

        // Sets the initial state: with the fields empty, the submit button is disabled and the sum
        // text is hidden.
        refreshTradeButton()
    }

    fun isBuyOrder(): Boolean {
        return isBuy
    }

    private fun fillAmountByFactor(factor: Float) {
        // The ratio event is reported even when no bond is selected, and the early return then
        // skips the fill.
        BondTradingEventCollectHelper.reportRatioEvent(factor, isBuy)
        if (getViewModel4().bondTransactionInfo.code.isEmpty()) {
            return
        }
        val amount = calculateAmount(factor)
        val stockNumView = mBaseViewBinding.componentBondBaseTransaction.stockNum
        // updateNum is called explicitly after writing the text, so the view model and the submit
        // button reflect the new quantity. For example, with factor 0.5 the calculator's result is
        // written, selected to the end and forwarded.
        stockNumView.setEditText(amount.toString(), false)
        stockNumView.editTextView.setSelection(amount.toString().length)
        updateNum(BigDecimal(amount.toString()))
    }

    /**
     * By default, delegates to the calculator. The result depends on availableAmount and unit from
     * the last BondInfo or AvailableAmount update.
     */
    open fun calculateAmount(factor: Float): Long {
        return amountCalculator.calcAmount(factor)
    }

    open fun searchStock(string: String) {
        mStockSearch.showSearch(string)
    }

    /**
     * A null keyboard does nothing. The confirm key copies the submit button's text and background
     * and performs the same hide-and-submit. Touching outside the keyboard is allowed only while
     * all three fields are filled, and this is rechecked after every text change.
     */
    fun handleConfirmKey(register: IHXBaseKeyboard?, isShow5Position: Boolean = true) {
        register?.apply {
            setOutsideTouchable(checkInputFilled())
            val confirmText = context.resources.getString(viewData.btnTransactionTxtResId)
            setConfirmKey(confirmText, resId = viewData.btnTransactionBgResId) { _, _, _ ->
                hxInputManager?.hideCurrentKeyboard()
                requestOnSubmit()
            }
            addTextChangedListener(afterTextChanged = {
                setOutsideTouchable(checkInputFilled())
            })
            // The page is removed as a listener in onRemove, but only from the keyboard current at
            // that moment.
            addOnKeyboardChangedListener(this@BaseTransactionPage)
            (this as? ITradeAmountKeyboard)?.let {
                it.isAmountEnabled = isShow5Position
                it.calculator = amountCalculator
            }
        }
    }

    /**
     * Runs on foreground and on the title refresh. It clears the quantity and forces a fresh
     * holdings query of 20 rows from row 0. It also re-requests bond info only when a bond code is
     * already selected.
     */
    private fun refreshPage() {
        mBaseViewBinding.componentBondBaseTransaction.stockNum.setEditText("")
        lastQueryModel = null
        queryHoldingList(true, 0, 20)
        getViewModel4().bondTransactionInfo.takeIf { it.code.isNotEmpty() }?.let {
            updateBondInfo(it.code, it.name, it.market)
        }
    }

    private fun acceptEntryCode(entryCode: EQBasicStockInfo) {
        // A stock without a code is ignored, while a missing name or market becomes an empty
        // string.
        val code = entryCode.mStockCode ?: return
        val name = entryCode.mStockName ?: ""
        val market = entryCode.mMarket ?: ""
        updateBondInfo(code, name, market)
    }

    /**
     * Checks only that the code, quantity and price texts are non-empty, without validating them
     * as numbers.
     */
    private fun checkInputFilled(): Boolean {
        return with(mBaseViewBinding.componentBondBaseTransaction) {
            componentStockCode.etStockCode.text.isNotEmpty() &&
                    stockNum.editTextView.text.isNotEmpty() &&
                    stockPrice.editTextView.text.isNotEmpty()
        }
    }

    private fun dismissDialog() {
        dialog?.takeIf {
            it.isShowing
        }?.dismiss()
        dialog = null
    }

    private fun initTitle() {
        titleBar.addRefreshOnTitle {
            refreshPage()
        }
    }

    /**
     * The top input margin adds the title bar height only when the parent is a
     * DefaultMvvmPageNavi, so the search input sits below that bar.
     */
    private fun setupStockSearch() {
        mStockSearch = WTStockSearch(context, viewData.stockSearchType)
        val dp10 = context.resources.getDimensionPixelOffset(R.dimen.hx_wt_bond_trading_component_padding_horizontal)
        val top = context.resources.getDimensionPixelOffset(R.dimen.hx_wt_bond_trading_component_padding_vertical) + if (parent is DefaultMvvmPageNavi) {
            HXUIResHelper.getAttrDimen(context, R.attr.hxui_titlebar_height)
        } else {
            0
        }
        mStockSearch.setInputMargins(
            context.resources.getDimensionPixelOffset(R.dimen.hx_wt_bond_trading_item_height),
            dp10,
            top,
            dp10,
            0
        )
        setStockSearch(mStockSearch)
    }

    override fun requestOnSubmit() {
        getViewModel4().requestOnSubmit()
    }

    /**
     * Only quantity changes refresh the button here. Price changes rely on the viewUpdate
     * observer, which calls refreshTradeButton after every emission.
     */
    override fun updateNum(num: BigDecimal) {
        getViewModel4().updateNum(num)
        refreshTradeButton()
    }

    override fun updatePrice(price: BigDecimal) {
        getViewModel4().updatePrice(price)
    }

    override fun useElderTitle(): Boolean = isCustomFontEnabled

    private fun observeViewModel() {
        // A null message or one without content is dropped. The type-1 hint dialog can be
        // cancelled and is not tracked, so dismissDialog does not close it.
        getViewModel4().msgInfo.observe(this) {
            it?.let { msg ->
                msg.content?.let { content ->
                    // 0: toast, 1: hint dialog, others: confirm dialog
                    when (msg.type) {
                        0 -> {
                            HXToast.makeText(context, content, HXToast.DURATION_MEDIUM).show()
                        }
                        1 -> {
                            HXDialogHelper.getSimpleDialogBuilder()
                                .setCancelable(true)
                                .addNegativeButton(
                                    "确定",
                                    TextStyle
                                        .Builder()
                                        .setTextColor(
                                            HXUIResHelper.getColor(
                                                context,
                                                if (isBuy) R.color.hxui_common_color_transform_red else R.color.hxui_common_color_transform_blue
                                            )
                                        )
                                        .build()
                                )
                                .setTitle(msg.title)
                                .setContent(msg.content)
                                .build(context)
                                .show()
                        }
                        else -> {
                            showCustomMessage(msg)
                        }
                    }
                }
            }
        }

        // A null quote clears wd, and any other value is passed to wd.setData.
        getViewModel4().stockPriceViewModel.getCurrentModel().stockPrice.observe(this) {
            if (it == null) {
                mBaseViewBinding.componentBondBaseTransaction.wd.clearData()
            } else {
                mBaseViewBinding.componentBondBaseTransaction.wd.setData(it)
            }
        }
    }

    fun observeViewUpdate() {
        getViewModel4().viewUpdate.observe(this) {
            when (it) {
                is ViewUpdate.BondInfo -> {
                    mBaseViewBinding.componentBondBaseTransaction.apply {
                        val info = it.bondTransactionInfo
                        // Quote subscription follows the selected code: an empty code
                        // unsubscribes, and a non-empty one subscribes with the new bond's info.
                        if (info.code.isEmpty()) {
                            getViewModel4().unSubscribeStockPrice()
                        } else {
                            getViewModel4().subscribeStockPrice(info.toStockInfo())
                        }
                        //代码
                        with(componentStockCode) {
                            etStockCode.apply {
                                // An empty code is centred, while a code is left-aligned and
                                // vertically centred.
                                if (info.code.isEmpty()) {
                                    gravity = android.view.Gravity.CENTER
                                } else {
                                    gravity = android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL
                                }
                                setText(info.code)
                            }
                            tvStockName.apply {
                                text = info.name
                            }
                        }
                        //价格
                        stockPrice.setStep(info.unit.toDouble())
                        // Decimal places come from the scale of unit's Double text. For example,
                        // unit 0.001 gives "0.001", so the scale is 3 and the price shows three
                        // decimals.
                        stockPrice.setDecimalPlaces(BigDecimal(info.unit.toDouble().toString()).scale())
                        // A negative price, such as the -1.0 sent for invalid input, leaves the
                        // field empty.
                        if (info.price >= BigDecimal.ZERO) {
                            stockPrice.setEditText(info.price.toString(), false)
                            stockPrice.editTextView.setSelection(stockPrice.editTextView.text.length)
                        } else {
                            stockPrice.setEditText("", false)
                        }
                        //利息
                        kvvProfitBond.apply {
                            if (info.profit.isNotEmpty()) {
                                valueText = info.profit
                                visibility = View.VISIBLE
                            } else {
                                // INVISIBLE keeps the row's space, so the layout does not shift
                                // when interest appears.
                                visibility = View.INVISIBLE
                            }
                        }
                        //数量
                        stockNum.apply {
                            // The quantity stepper starts at minApplyNum and moves by numStep.
                            setAdaptStep(true)
                            setStartStep(info.minApplyNum.toDouble())
                            setStep(info.numStep.toDouble())
                        }
                        //可投
                        tvCouldBuy.text = SpannableStringHelper.buildHighlightText(
                            context,
                            context.getString(viewData.couldNumTipResId),
                            info.numAvaliable.toDisplayString(),
                            R.color.hxui_common_color_transform_yellow,
                            info.priceStep.toPlainString()
                        )

                        // Refilled so that the position buttons and the amount keyboard use the
                        // new bond's availability and lot size.
                        amountCalculator.apply {
                            availableAmount = info.numAvaliable.toDouble()
                            unit = info.numStep
                        }
                    }
                }
                is ViewUpdate.AvailableAmount -> {
                    mBaseViewBinding.componentBondBaseTransaction.apply {
                        tvCouldBuy.text = SpannableStringHelper.buildHighlightText(
                            context,
                            context.getString(viewData.couldNumTipResId),
                            getViewModel4().bondTransactionInfo.numAvaliable.toDisplayString(),
                            R.color.hxui_common_color_transform_yellow,
                            getViewModel4().bondTransactionInfo.priceStep.toPlainString()
                        )
                        amountCalculator.availableAmount = getViewModel4().bondTransactionInfo.numAvaliable.toDouble()
                    }
                }
                is ViewUpdate.ExpectedMoney -> {
                    mBaseViewBinding.componentBondBaseTransaction.apply {
                        // The numeric check prevents BigDecimal from throwing. Non-numeric money
                        // leaves the previous sum text unchanged.
                        if (RegexUtils.isNumeric(it.expectedMoney)) {
                            tvStockNumSum.text = stockPrice.formatValue(BigDecimal(it.expectedMoney))
                        }
                    }
                }
                else -> {}
            }
            // Runs after every viewUpdate emission, including the unhandled ones, so the button
            // and sum visibility track any state change.
            refreshTradeButton()
        }

        getViewModel4().queryModel.observe(this) {
            mBaseViewBinding.queryView.apply {
                // finishLoadMore(true) closes any load-more indicator that onLoadMore started.
                setModel(it)
                tableView.finishLoadMore(true)
            }
        }
    }

    fun scheduleHideStockNumSum() {
        // Cancels any earlier pending hide, so the sum disappears 3000 ms after the latest
        // refresh. isVisible = false sets GONE, unlike the INVISIBLE used by refreshTradeButton.
        handler?.removeCallbacksAndMessages(null)
        handler = Handler(Looper.getMainLooper()).apply {
            postDelayed({
                mBaseViewBinding.componentBondBaseTransaction.tvStockNumSum.isVisible = false
            }, 3000L)
        }
    }

    fun refreshTradeButton() {
        // Applies the filled state of the three fields to three things: the keyboard's
        // outside-touch setting, the submit button and the sum text. The sum is shown only when
        // all three are filled, and each call restarts its 3-second hide timer.
        val isInputFilled = checkInputFilled()
        (hxInputManager?.currentKeyboard as? IHXBaseKeyboard)?.apply {
            setOutsideTouchable(isInputFilled)
        }
        mBaseViewBinding.componentBondBaseTransaction.btnTransaction.isEnabled = isInputFilled
        mBaseViewBinding.componentBondBaseTransaction.tvStockNumSum.visibility =
            if (isInputFilled) View.VISIBLE else View.INVISIBLE
        scheduleHideStockNumSum()
    }

    override fun onLoadMore(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // The table's model and cursor string are passed back with force set to true. A null
        // position string becomes empty.
        lastQueryModel = lastModel
        queryHoldingList(
            true,
            startRow,
            rowCount,
            positionString ?: "",
            lastModel
        )
    }

    override fun onKeyboardChanged(
        hxKeyboard: IHXKeyboard,
        textView: TextView?,
        isShowing: Boolean
    ) {
        // Re-applies the outside-touch rule each time a keyboard shows or hides, since the field
        // contents may have changed meanwhile.
        if (hxKeyboard is IHXBaseKeyboard) {
            hxKeyboard.setOutsideTouchable(checkInputFilled())
        }
    }

    override fun notifyThemeChanged() {
        // Re-resolves the background of wd through ThemeManager on each theme change.
        mBaseViewBinding.componentBondBaseTransaction.wd.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.hx_wt_bond_trading_stock_price_tip_bg_night))
    }

    override fun onBackground() {
        // Closes the tracked confirm dialog before super runs, then stops quote updates.
        // onForeground re-requests bond info through refreshPage.
        dismissDialog()
        super.onBackground()
        getViewModel4().unSubscribeStockPrice()
    }

    override fun onCreate() {
        // Depends on onCreateView having assigned mBaseViewBinding. The search panel is set up
        // first, then the widgets, and the observers last.
        super.onCreate()
        setupStockSearch()
        initViews()
        observeViewUpdate()
        initTitle()
        observeViewModel()
        ThemeManager.addThemeChangeListener(this)
        parent?.let {
            if (it is MvvmPageNavi) {
                // An isBjs flag already stored on the navi takes priority over this page's own
                // intent. The value is written back, so later pages under the same navi read the
                // same flag.
                val isBjs = it.getExtra("isBjs") as? Boolean ?: (intent?.param?.value == "isBjs")
                it.putExtra("isBjs", isBjs)
                getViewModel4().setIsBjs(isBjs)
            }
        }
    }

    override fun onCreateView(
        hxuiManager: HXUIManager,
        pageNode: EQPageNode,
        intent: HXIntent,
        parent: HXUIController?
    ): View {
        // The form is added to the base page's root only when that root is a ViewGroup. The super
        // root is returned either way.
        val root = super.onCreateView(hxuiManager, pageNode, intent, parent)
        (viewBinding.root as? ViewGroup)?.let {
            mBaseViewBinding = ComponentWtBondTradingMatchingDealBaseViewBinding.inflate(
                LayoutInflater.from(context),
                it,
                false
            )
            it.addView(mBaseViewBinding.root)
        }
        return root
    }

    private fun setStockSearch(stockSearch: WTStockSearch) {
        // A chosen EQBasicStockInfo selects the bond and is saved to storage only when isSave is
        // set. An empty string clears the bond, and any other value is ignored.
        stockSearch.setOnItemClickListener { stockInfo: Any?, isSave: Boolean ->
            stockSearch.hideSearch()
            when (stockInfo) {
                is EQBasicStockInfo -> {
                    acceptEntryCode(stockInfo)
                    if (isSave) {
                        HXStorageService.saveStockInfo(stockInfo)
                        HXStorageService.updateStockInfo(stockInfo)
                    }
                }
                "" -> {
                    updateBondInfo("")
                }
            }
        }
    }

    override fun onForeground() {
        super.onForeground()
        // Each return to the foreground reloads the holdings and the selected bond.
        refreshPage()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While search is showing, back closes it and returns true. After 200 ms it clears the
            // results and issues a back navigation.
            if (mStockSearch.isShowing()) {
                mStockSearch.dismissSearch()
                view.postDelayed({
                    mStockSearch.clearSearchResult()
                    HXRouterHelper.newBackRequest(context).navigation()
                }, 200L)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: HXIntent?) {
        handleIntent(intent)
    }

    private fun handleIntent(intent: HXIntent?) {
        intent?.param?.let {
            // Acts only for value types 100 or 1. All three extras must be Strings, or the intent
            // is ignored, and the bond is set with isNeedQuery false.
            if (it.getValueType() == 100 || it.getValueType() == 1) {
                val code = it.getExtraValue("stockcode") as? String ?: return@let
                val name = it.getExtraValue("stockname") as? String ?: return@let
                val market = it.getExtraValue("stockmarket") as? String ?: return@let
                updateBondInfo(code, name, market, false)
            }
        }
    }

    override fun onRemove() {
        // Detaches the keyboard listener, the theme listener and the pending hide before super.
        // The search item listener is cleared after super.
        hxInputManager?.currentKeyboard?.removeOnKeyboardChangedListener(this)
        ThemeManager.removeThemeChangeListener(this)
        handler?.removeCallbacksAndMessages(null)
        super.onRemove()
        mStockSearch.setOnItemClickListener(null)
    }
}
