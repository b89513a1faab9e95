/*
 * Connects a transaction order page's views to its view model. init first runs initView, which
 * sets up click handlers, input fields and keyboards, and then registerViewModelObservers, which
 * writes each view-model LiveData value into a view. User actions go to view-model calls such as
 * updateStockCode, updatePrice or requestTransaction, and the observers show the results. These
 * actions are step buttons, ratio shortcuts, min/max price taps, position rows, search picks and
 * incoming intents. The name view, the back key and the sell-side position list share one lazily
 * built stock search, and the positionsLoaded flag limits how often the position list is sent to
 * it.
 */
package com.evtanix.component.wt.transaction.transaction

import android.content.Context
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.component.wt.transaction.base.component.TransactionDialogHelper
import com.evtanix.component.wt.transaction.base.component.priceTextWatcher
import com.evtanix.component.wt.transaction.base.component.quantityTextWatcher
import com.evtanix.component.wt.transaction.base.component.util.EditTextHelper
import com.evtanix.component.wt.transaction.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.base.datasource.bean.WrapperPositionInfo
import com.evtanix.component.wt.transaction.common.QuantityFormatHelper
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.market.TransactionMarketUtils
import com.evtanix.component.wt.transaction.common.market.toTransactionMarket
import com.evtanix.component.wt.transaction.common.widget.InternalClickListener
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.presettings.util.PreSettingsUtil
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard
import com.evtanix.input.keyboard.impl.ITradePriceKeyboard
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R

/**
 * An open controller, so subclasses can override the open hooks such as initView,
 * registerViewModelObservers, observePositions, showPriceMin/Max, applyPriceInput,
 * applyPositionRatio, refresh and setInputsEnabled. ReqParamType is the request type handed to the
 * price-limit dialog, and RspStockInfo is the view model's stock info type. The page drives it
 * through IPageViewController's init, destroy, onKeyDown and onResume.
 */
open class BaseCommonTransactionPageViewController<ReqParamType : TransactionParam, RspStockInfo : AbsStockDetailedInfo>(
    val pageContext: Context,
    override val lifecycleOwner: LifecycleOwner,
    val inputManager2: IHXInputManager,
    private val viewModel: BaseCommonTransactionViewModel<ReqParamType, RspStockInfo>,
    private val transactionView: ITransactionView,
    val tradeAmountCalculator: TradeAmountCalculator,
    private val transactionViewCallback: TransactionViewCallback
) : IPageViewController {

    override val context: Context
        get() = pageContext

    private val keyboards = arrayListOf<IHXBaseKeyboard>()

    // 持仓股票只向搜索下发一次
    private var positionsLoaded = false

    /**
     * Built on first access with LazyThreadSafetyMode.NONE, so it must only be touched from one
     * thread. Building it reports the instance to transactionViewCallback and installs the
     * item-click handler through bindStockSearch. The SELL direction passes 2 to the constructor
     * and every other direction passes 1.
     */
    val stockSearch: WTStockSearch by lazy(LazyThreadSafetyMode.NONE) {
        val search = if (viewModel.transactionDirection == TransactionDirection.SELL) {
            WTStockSearch(pageContext, 2)
        } else {
            WTStockSearch(pageContext, 1)
        }
        transactionViewCallback.onStockSearchChanged(search)
        bindStockSearch(search)
        search
    }

    /**
     * Both watchers are created once. initView attaches them to the edit texts, and the observers
     * pass the same instances to EditTextHelper when writing view-model values back. initView runs
     * first so the views and keyboards are set up before the observers are registered.
     */
    override fun init() {
        val textWatcherPrice = priceTextWatcher(viewModel)
        val textWatcherQuantity = quantityTextWatcher(viewModel)
        initView(textWatcherPrice, textWatcherQuantity)
        registerViewModelObservers(textWatcherPrice, textWatcherQuantity)
    }

    override fun destroy() {
        // Reading stockSearch here creates it if it was never opened, which also fires
        // onStockSearchChanged and binds a listener just before it is cleared.
        stockSearch.setOnItemClickListener(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed only while the search is showing. The soft keyboard is hidden at once,
        // and 200 ms later the search is dismissed and a back navigation is issued. Returning
        // false lets the host handle back in every other case.
        if (keyCode == KeyEvent.KEYCODE_BACK && stockSearch.isShowing) {
            stockSearch.hideSoftBoard()
            transactionView.postDelayed2(Runnable {
                dismissSearchAndGoBack()
            }, 200L)
            return true
        }
        return false
    }

    /**
     * The search dialog is dismissed before the router back request, so leaving the search with
     * the back key also leaves the page.
     */
    private fun dismissSearchAndGoBack() {
        stockSearch.dismissDialog()
        HXRouterHelper.newBackRequest(pageContext).navigation()
    }

    /**
     * Re-applies the stock already held in tradeStockInfo and does nothing when there is no stock
     * info or its code is null or empty. A non-empty detailedHqMarketId selects the name-first
     * overload with the market derived from that id. Otherwise the code-first overload gets the
     * stored market. Keep each overload's argument order as written.
     */
    private fun updateStockCodeFromTradeInfo() {
        viewModel.tradeStockInfo.value?.let { locaStock ->
            val stockCode = locaStock.stockCode
            stockCode?.takeIf {
                it.isNotEmpty()
            }?.let {
                // A missing stock name becomes an empty string, as does a missing stockHolder
                // below.
                val name = viewModel.stockName.value ?: ""
                val marketStr = (locaStock.detailedHqMarketId).orEmpty()
                if (marketStr.isNotEmpty()) {
                    viewModel.updateStockCode(
                        name,
                        stockCode,
                        marketStr,
                        TransactionMarketUtils.fromDetailedHqMarket(marketStr),
                        locaStock.stockHolder ?: ""
                    )
                } else {
                    viewModel.updateStockCode(
                        stockCode,
                        name,
                        locaStock.market,
                        locaStock.stockHolder ?: ""
                    )
                }
            }
        }
    }

    /**
     * Called only for the SELL direction from registerViewModelObservers. The default observes the
     * query model once.
     */
    protected open fun observePositions() {
        observeQueryModel()
    }

    /**
     * Resets positionsLoaded, then attaches a one-shot observer. The first value delivered is sent
     * to the search unless the search is already showing. If it is showing, that value is skipped
     * and the list is only sent by a later name-view click.
     */
    protected fun observeQueryModel() {
        positionsLoaded = false
        viewModel.queryModel.observe(lifecycleOwner, object : Observer<HXQueryModel?> {
            override fun onChanged(queryEntity: HXQueryModel?) {
                if (!stockSearch.isShowing) {
                    dispatchPositionStocks(queryEntity)
                }
                // Removing itself inside onChanged makes the observer fire once, including when
                // the delivered value is null.
                viewModel.queryModel.removeObserver(this)
            }
        })
    }

    /**
     * Each observer maps one view-model LiveData onto a view. The SELL-only position observation
     * is registered before the others.
     */
    protected open fun registerViewModelObservers(textWatcherPrice: TextWatcher, textWatcherQuantity: TextWatcher) {
        //查询数据
        if (viewModel.transactionDirection == TransactionDirection.SELL) {
            observePositions()
        }
        //股票名称
        viewModel.stockName.observe(lifecycleOwner, Observer {
            transactionView.stockNameView.stockName = it
        })
        //价格
        viewModel.price.observe(lifecycleOwner, Observer {
            // Price values go into the edit text of quantityInputView, the view that initView
            // binds to the price keyboard and price watcher, so these pairings must stay together.
            val editText = transactionView.quantityInputView.getEditTextView()
            EditTextHelper.setTextPreservingSelection(editText, it, textWatcherPrice)
        })
        //股票最小价格
        viewModel.priceMinShow.observe(lifecycleOwner, Observer {
            showPriceMin(it)
        })
        //股票最大价格
        viewModel.priceMaxShow.observe(lifecycleOwner, Observer {
            showPriceMax(it)
        })

        //价格百分比
        viewModel.pricePercent.observe(lifecycleOwner, Observer {
            // A null percent hides the name text view but keeps its space (INVISIBLE, not GONE);
            // any non-null text shows it again.
            if (it == null) {
                transactionView.nameTextView.visibility = View.INVISIBLE
                return@Observer
            }
            val hintTextView = transactionView.nameTextView
            hintTextView.visibility = View.VISIBLE
            hintTextView.text = it
        })

        //数量
        viewModel.quantity.observe(lifecycleOwner, Observer {
            // Quantity values go into the edit text of priceInputView, the view that initView
            // binds to the amount keyboard and quantity watcher.
            val editText = transactionView.priceInputView.getEditTextView()
            EditTextHelper.setTextPreservingSelection(editText, it, textWatcherQuantity)
        })
        //预计金额
        viewModel.expectedMoney.observe(lifecycleOwner, Observer {
            // Same rule as the percent above: null hides the hint view, and any text shows it.
            if (it == null) {
                transactionView.hintTextView.visibility = View.INVISIBLE
                return@Observer
            }
            val hintTextView = transactionView.hintTextView
            hintTextView.visibility = View.VISIBLE
            hintTextView.text = it
        })
        //单位
        viewModel.unit.observe(lifecycleOwner, Observer {
            // Together with availableAmount below, this keeps the shared calculator current for
            // applyPositionRatio and for the amount keyboard that receives it in initView.
            tradeAmountCalculator.unit = it
        })
        //委托可买数量或者委托可卖数量
        viewModel.orderAvailableAmount.observe(
            lifecycleOwner,
            Observer { absAvailableOrderAmount: AbsAvailableOrderAmount? ->
                tradeAmountCalculator.availableAmount = absAvailableOrderAmount?.availableAmount
                var stockCode: String? = null
                viewModel.tradeStockInfo.value?.let {
                    stockCode = it.stockCode
                }
                val amountKeyValueView = transactionView.amountKeyValueView
                val resources = amountKeyValueView.context
                amountKeyValueView.keyText =
                    resources.getString(transactionView.getDecimalDigits())
                // With no available amount the value shows "--" and the unit symbol is empty.
                // Otherwise QuantityFormatHelper formats the amount, and a null unit also becomes
                // empty.
                amountKeyValueView.valueText =
                    absAvailableOrderAmount?.let { QuantityFormatHelper.formatQuantity(it.availableAmount) }
                        ?: "--"
                amountKeyValueView.valueTextColorRes = R.color.hxui_common_color_yellow
                amountKeyValueView.symbolText = absAvailableOrderAmount?.let {
                    it.unit ?: ""
                } ?: ""
            })
        //价格超限
        viewModel.priceOverLimitTransaction
            .observe(lifecycleOwner, Observer { reqParamType: ReqParamType? ->
                reqParamType?.let {
                    // Only a non-null request param opens this dialog. The param and the view
                    // model are handed to TransactionDialogHelper together.
                    TransactionDialogHelper.showContinueTransactionDialog(
                        lifecycleOwner,
                        pageContext,
                        pageContext.getString(R.string.hx_wt_transaction_tips_message_title),
                        pageContext.getString(R.string.hx_wt_transaction_price_limit_illegal),
                        R.color.hxui_common_color_transform_red,
                        it,
                        viewModel
                    )
                }
            })
        //预交易
        viewModel.preTransaction.observe(lifecycleOwner, Observer {
            // it ?: return@Observer leaves before the call when the value is null, so a null
            // pre-transaction opens no dialog.
            TransactionDialogHelper.showPreTransactionDialog(
                lifecycleOwner,
                viewModel,
                it ?: return@Observer,
                pageContext
            )
        })
    }

    /**
     * Writes the max price into volumeKeyValueView, the view whose tap applies priceMaxShow in
     * initView. A null value falls back to the no-price string, and the color is red in every
     * case.
     */
    protected open fun showPriceMax(priceMaxShow: String?) {
        val volumeKeyValueView = transactionView.volumeKeyValueView
        val predictingText = priceMaxShow
            ?: volumeKeyValueView.context.getString(R.string.hx_wt_transaction_stock_price_no)
        val color = R.color.hxui_common_color_transform_red
        volumeKeyValueView.valueText = predictingText
        volumeKeyValueView.valueTextColorRes = color
    }

    /**
     * Writes the min price into priceKeyValueView. Green is the default. Red is used only when a
     * min price is present, the stock code is non-empty, isZhaiQuan() is true and
     * TransactionUtil.isFlagS() is false. Example: with a code present, isZhaiQuan true and
     * isFlagS true, the text is green.
     */
    protected open fun showPriceMin(priceMinShow: String?) {
        val marketTradeKeyValueView = transactionView.priceKeyValueView
        // codeFlag is true when there is no stock info or its code is null or empty.
        val codeFlag =
            viewModel.tradeStockInfo.value?.let { it.stockCode.isNullOrEmpty() } ?: true
        val predictingText = priceMinShow
            ?: marketTradeKeyValueView.context.getString(R.string.hx_wt_transaction_stock_price_no)
        val color =
            if (priceMinShow != null && !codeFlag) {
                if (viewModel.isZhaiQuan() && !TransactionUtil.isFlagS()) {
                    R.color.hxui_common_color_transform_red
                } else {
                    R.color.hxui_common_color_transform_green
                }
            } else {
                R.color.hxui_common_color_transform_green
            }
        marketTradeKeyValueView.valueText = predictingText
        marketTradeKeyValueView.valueTextColorRes = color
    }

    /**
     * Sets up, in this order: the query table, the stock-name view, the price input with its
     * keyboard, the min/max price taps, the available-amount label, the quantity input with its
     * keyboard, the ratio selector, the order button and the position row click. Resource ids come
     * from transactionView properties and are passed on as they are.
     */
    protected open fun initView(textWatcherPrice: TextWatcher, textWatcherQuantity: TextWatcher) {
        transactionView.getQueryView().tableView.setEnableLoadMore(false)
        transactionView.getQueryView().tableView.setShowMoreIndicator(false)

        val stockNameView = transactionView.stockNameView
        stockNameView.setBackgroundResource(transactionView.inputType)
        // A name-view tap opens the search. For SELL, the current query model is offered to the
        // search first; this sends nothing once positionsLoaded is true. The search then opens
        // prefilled with the name view's code, or an empty string if it has none.
        stockNameView.setDebouncedClickListener {
            TransactionEventCenter.postDirectionEvent3(viewModel.transactionDirection)
            transactionViewCallback.onVisibilityChanged(true)
            transactionViewCallback.onStockSearchSelected(stockSearch)
            if (viewModel.transactionDirection == TransactionDirection.SELL) {
                dispatchPositionStocks(viewModel.queryModel.value)
            }
            val code = stockNameView.stockCode.orEmpty()
            stockSearch.showSearch(code)
        }

        //价格Input绑定
        val priceInputView = transactionView.quantityInputView
        priceInputView.setBackgroundResource(transactionView.layoutResId)
        priceInputView.setMinusRes(transactionView.defaultTabIndex)
        priceInputView.setPlusRes(transactionView.errorColor)
        priceInputView.findViewById<View>(R.id.rl_minus)?.setOnClickListener {
            viewModel.priceMinus()
        }
        priceInputView.setDecimalPlaces(9)
        priceInputView.findViewById<View>(R.id.rl_plus)?.setOnClickListener {
            TransactionEventCenter.postDirectionEvent4(viewModel.transactionDirection)
            viewModel.pricePlus()
        }
        // A second pair of minus/plus handlers is bound through PreSettingsUtil. Unlike the
        // rl_plus click above, these step the price without posting a direction event.
        PreSettingsUtil.bindStepInputClickListeners(priceInputView, object : InternalClickListener {
            override fun onInternalClick(view: View) {
                viewModel.priceMinus()
            }
        }, object : InternalClickListener {
            override fun onInternalClick(view: View) {
                viewModel.pricePlus()
            }
        })
        //价格Input键盘绑定
        priceInputView.getEditTextView().setHint(transactionView.titleColor)
        // register returns a keyboard for the edit text. Only an ITradePriceKeyboard gets the
        // confirm key through bindKeyboard.
        val baseKeyDataPrice =
            inputManager2.register(
                lifecycleOwner,
                priceInputView.getEditTextView(),
                ITradePriceKeyboard::class.java
            )
        if (baseKeyDataPrice is ITradePriceKeyboard) {
            bindKeyboard(baseKeyDataPrice)
        }
        priceInputView.getEditTextView().addTextChangedListener(textWatcherPrice)

        //股票最小最大价格
        transactionView.priceKeyValueView.setDebouncedClickListener {
            TransactionEventCenter.postDirectionEvent11(viewModel.transactionDirection)
            if (viewModel.isZhaiQuan()) {
                if (viewModel.interceptInterestFullPriceBackFill()){
                    return@setDebouncedClickListener
                }
            }
            val priceMinShow = viewModel.priceMinShow.value
            priceMinShow?.let {
                applyPriceInput(it)
            }
        }
        // Same flow as the min-price tap, using priceMaxShow.
        transactionView.volumeKeyValueView.setDebouncedClickListener {
            TransactionEventCenter.postDirectionEvent12(viewModel.transactionDirection)
            if (viewModel.isZhaiQuan()) {
                if (viewModel.interceptInterestFullPriceBackFill()){
                    return@setDebouncedClickListener
                }
            }
            val priceMaxShow = viewModel.priceMaxShow.value
            priceMaxShow?.let {
                applyPriceInput(it)
            }
        }

        //委托买入卖出区分
        if (viewModel.transactionDirection == TransactionDirection.SELL) {
            val marketTradeKeyValueView = transactionView.amountKeyValueView
            marketTradeKeyValueView.keyText =
                pageContext.getString(R.string.hx_wt_transaction_sell_limit_key_text)
        } else {
            val marketTradeKeyValueView = transactionView.amountKeyValueView
            marketTradeKeyValueView.keyText =
                pageContext.getString(R.string.hx_wt_transaction_buy_limit_key_text)
        }
        // Clears the unit symbol until the available-amount observer sets one.
        transactionView.amountKeyValueView.symbolText = null

        //买入卖出数量的Input绑定
        val quantityInputView = transactionView.priceInputView
        quantityInputView.setBackgroundResource(transactionView.layoutResId)
        quantityInputView.setMinusRes(transactionView.defaultTabIndex)
        quantityInputView.setPlusRes(transactionView.errorColor)
        // Here both step buttons post a direction event before stepping. The PreSettingsUtil
        // handlers below step without one.
        quantityInputView.findViewById<View>(R.id.rl_minus)?.setOnClickListener {
            TransactionEventCenter.postDirectionEvent15(viewModel.transactionDirection)
            viewModel.quantityMinus()
        }
        quantityInputView.findViewById<View>(R.id.rl_plus)?.setOnClickListener {
            TransactionEventCenter.postDirectionEvent14(viewModel.transactionDirection)
            viewModel.quantityPlus()
        }
        PreSettingsUtil.bindStepInputClickListeners(quantityInputView, object : InternalClickListener {
            override fun onInternalClick(view: View) {
                viewModel.quantityMinus()
            }
        }, object : InternalClickListener {
            override fun onInternalClick(view: View) {
                viewModel.quantityPlus()
            }
        })

        quantityInputView.getEditTextView().setHint(transactionView.loadingState)
        val baseKeyDataAmount =
            inputManager2.register(
                lifecycleOwner,
                quantityInputView.getEditTextView(),
                ITradeAmountKeyboard::class.java
            )
        // The amount keyboard receives the shared tradeAmountCalculator before bindKeyboard. The
        // observers in registerViewModelObservers keep its unit and available amount updated.
        if (baseKeyDataAmount is ITradeAmountKeyboard) {
            baseKeyDataAmount.calculator = tradeAmountCalculator
            bindKeyboard(baseKeyDataAmount)
        }
        quantityInputView.getEditTextView().addTextChangedListener(textWatcherQuantity)

        //委托买入卖出下方快捷比例仓位
        transactionView.positionSelectorView.setPositionItemSelectListener { _, positionItem ->
            applyPositionRatio(positionItem.fraction.numerator.toFloat() / positionItem.fraction.denominator)
        }

        //委托下单按钮
        val tipTextView = transactionView.tipTextView
        tipTextView.setBackgroundResource(transactionView.tipBackgroundRes)
        tipTextView.setText(transactionView.pageIndex)
        // Hides whichever keyboard is open before requesting the transaction, the same action as
        // the keyboards' confirm key set in bindKeyboard.
        tipTextView.setDebouncedClickListener {
            inputManager2.hideCurrentKeyboard()
            viewModel.requestTransaction()
        }

        //持仓查询表格
        transactionView.getQueryView()
            .tableView
            .setOnRowClickListener { position, _ ->
                TransactionEventCenter.postDirectionEvent21(viewModel.transactionDirection)
                // A null at any step ends the click quietly: no query model, no row at that
                // position, no rowData, or no positionInfo.
                viewModel.queryModel.value
                    ?.let {
                        it.getRow(position)
                    }
                    ?.let {
                        it.get<WrapperPositionInfo>("rowData", null)
                    }
                    ?.positionInfo
                    ?.also { positionInfo ->
                        val marketType = positionInfo.market.toTransactionMarket()
                        val stockCode = positionInfo.stockCode
                        val stockName = positionInfo.stockName
                        val stockholder = positionInfo.accountType
                        // The code-first overload is used when accountNo is empty, when the market
                        // matches accountNo as a detailed quote market id, or when the market is
                        // Undefine. Otherwise accountNo is passed as the market id to the
                        // name-first overload. The content view is then scrolled fully into view.
                        if (positionInfo.accountNo.isEmpty() || with(TransactionMarketUtils) { marketType.matchesDetailedHqMarket(positionInfo.accountNo) } || marketType == TransactionMarket.Undefine) {
                            viewModel.updateStockCode(stockCode, stockName, marketType, stockholder)
                        } else {
                            viewModel.updateStockCode(
                                stockName,
                                stockCode,
                                positionInfo.accountNo,
                                positionInfo.market.toTransactionMarket(),
                                stockholder
                            )
                        }
                        //点击持仓卡片，下单内容区自动完全可见
                        transactionView.scrollerLayout.scrollToChild(transactionView.getContentView())
                    }
            }
    }

    /**
     * Sends the position stocks to the search only when positionsLoaded is false, the model is
     * non-null and rowCount is above zero. The flag is set before rows are read, so a null rows
     * list still counts as loaded. Each row that has rowData with positionInfo becomes an
     * EQBasicStockInfo of name, code and accountNo, with the stockholder extra and the trade
     * market of its converted market. Other rows are skipped.
     */
    private fun dispatchPositionStocks(queryModel: HXQueryModel?) {
        if (!positionsLoaded && queryModel != null && queryModel.rowCount > 0) {
            positionsLoaded = true
            val rows = queryModel.rows ?: return
            val positionStockInfoList = ArrayList<EQBasicStockInfo>()
            for (row in rows) {
                val positionInfo =
                    row.get<WrapperPositionInfo>("rowData")
                positionInfo?.positionInfo?.let { stockPosition ->
                    val eqBasicStockInfo =
                        EQBasicStockInfo(stockPosition.stockName, stockPosition.stockCode, stockPosition.accountNo)
                    eqBasicStockInfo.addExtendParam("stockholder", stockPosition.accountType)
                    val marketType = stockPosition.market.toTransactionMarket()
                    eqBasicStockInfo.mTradeMarket = marketType.tradeMarket
                    positionStockInfoList.add(eqBasicStockInfo)
                }
            }
            // The list is handed over on the disk-IO executor rather than the caller's thread.
            // Both callers read stockSearch before this point, so it already exists.
            GlobalExecutor.diskIoExecutor.execute { stockSearch.setStockList(positionStockInfoList) }
        }
    }

    /**
     * Hook used by the min/max price taps; the default passes the text to viewModel.updatePrice
     * unchanged.
     */
    open fun applyPriceInput(content: String) {
        viewModel.updatePrice(content)
    }

    /**
     * Example: a 1/3 item gives a factor of about 0.333, and calcAmount turns it into an amount.
     * The quantity text is set only if isValidResult accepts that amount's string form; otherwise
     * the current text stays. setText fires the attached quantity watcher just as typing would.
     */
    open fun applyPositionRatio(factor: Float) {
        TransactionEventCenter.postRatioEvent(viewModel.transactionDirection, factor)
        // 根据比例，设置填写可交易的数量
        val amount = tradeAmountCalculator.calcAmount(factor)
        if (!tradeAmountCalculator.isValidResult(amount.toString())) {
            return
        }
        transactionView.priceInputView.getEditTextView().setText(amount.toString())
    }

    /**
     * Labels the confirm key with the string resource at transactionView.pageIndex, the same one
     * the order button shows. Pressing it hides the keyboard and requests the transaction. The
     * keyboard is then recorded in keyboards.
     */
    fun bindKeyboard(iHXBaseKeyboard: IHXBaseKeyboard) {
        val stringStart = pageContext.getString(transactionView.pageIndex)
        iHXBaseKeyboard.setConfirmKey(stringStart) { _, _, _ ->
            inputManager2.hideCurrentKeyboard()
            viewModel.requestTransaction()
        }
        keyboards.add(iHXBaseKeyboard)
    }

    // 设置是否可输入
    /**
     * The page's refresh button: the order form's stock price is queried again.
     */
    open fun refresh() {
        viewModel.refreshQueryStockPrice()
    }

    /**
     * Enables or disables both step inputs together through PreSettingsUtil.
     */
    open fun setInputsEnabled(isEnable: Boolean) {
        PreSettingsUtil.setStepInputEnabled(isEnable, transactionView.priceInputView, transactionView.quantityInputView)
    }

    /**
     * A null intent or param is ignored. valueType 1 or 21 carries an EQBasicStockInfo, 6 a bare
     * code string and 100 a set of extras; any other value does nothing.
     */
    fun handleIntent(intent: HXIntent?) {
        val param = intent?.param ?: return
        run {
            when (param.valueType) {
                1, 21 -> handleStockInfoParam(param)
                6 -> handleStockCodeParam(param)
                100 -> handleStockExtras(param)
            }
        }
    }

    /**
     * Acts only when the "stockcode" extra is a String; the other extras default to empty. The
     * trade-market id takes priority over the quote market id, and Undefine is used when both are
     * empty. Example: an empty stockmarket with trademarket set takes its market from
     * fromTradeMarket but uses the code-first overload, because marketId is empty.
     */
    private fun handleStockExtras(param: EQParam) {
        val stockCode = param.getExtraValue("stockcode")
        if (stockCode is String) {
            val stockName = param.getExtraValue("stockname") as? String ?: ""
            val marketId = param.getExtraValue("stockmarket") as? String ?: ""
            val tradeMarketId = param.getExtraValue("trademarket") as? String ?: ""
            val stockHolder = param.getExtraValue("stockholder") as? String ?: ""
            val marketType = when {
                tradeMarketId.isNotEmpty() -> TransactionMarketUtils.fromTradeMarket(tradeMarketId)
                marketId.isNotEmpty() -> TransactionMarketUtils.fromDetailedHqMarket(marketId)
                else -> TransactionMarket.Undefine
            }
            if (marketId.isEmpty()) { //没有marketId
                viewModel.updateStockCode(stockCode, stockName, marketType, stockHolder)
            } else {
                viewModel.updateStockCode(stockName, stockCode, marketId, marketType, stockHolder)
            }
        }
    }

    /**
     * Returns early if the value is not an EQBasicStockInfo or has no code. The market comes from
     * mTradeMarket first, then mMarket, otherwise Undefine. Undefine or UNRECOGNIZED use the
     * code-first overload without a market id; any other market uses the name-first overload with
     * mMarket. Unlike the other paths, no stockholder is passed.
     */
    private fun handleStockInfoParam(param: EQParam) {
        val stockInfo = param.value as? EQBasicStockInfo ?: return
        if (stockInfo.mStockCode.isNullOrEmpty()) {
            return
        }
        val stockCode = stockInfo.mStockCode
        val stockName = stockInfo.mStockName ?: ""
        val originCode = stockInfo.mMarket ?: ""
        val tradeMarketId = stockInfo.mTradeMarket ?: ""
        val marketType = if (tradeMarketId.isNotEmpty()) {
            TransactionMarketUtils.fromTradeMarket(tradeMarketId)
        } else if (originCode.isNotEmpty()) {
            TransactionMarketUtils.fromDetailedHqMarket(originCode)
        } else {
            TransactionMarket.Undefine
        }
        when (marketType) {
            TransactionMarket.Undefine, TransactionMarket.UNRECOGNIZED -> viewModel.updateStockCode(
                stockCode,
                stockName,
                marketType
            )

            else -> viewModel.updateStockCode(stockName, stockCode, originCode, marketType)
        }
    }

    /**
     * A non-empty string value is taken as a stock code with no name and the Undefine market;
     * anything else is ignored.
     */
    private fun handleStockCodeParam(param: EQParam) {
        (param.value as? String)
            ?.takeIf { it.isNotEmpty() }
            ?.also {
                viewModel.updateStockCode(it, "", TransactionMarket.Undefine)
            }
    }

    /**
     * On resume, when isFlagC is true the stock already in tradeStockInfo is re-applied through
     * updateStockCode. Otherwise only the price query is refreshed.
     */
    override fun onResume() {
        super.onResume()
        if (TransactionUtil.isFlagC()) {
            updateStockCodeFromTradeInfo()
        } else {
            viewModel.refreshQueryStockPrice()
        }
    }

    /**
     * The click handler first closes the search and tells the callback it is hidden, then applies
     * the chosen item.
     */
    private fun bindStockSearch(search: WTStockSearch) {
        search.setCloseFillInput(true)
        search.setOnItemClickListener { item, needSave ->
            search.dismissSearch()
            transactionViewCallback.onVisibilityChanged(false)
            // An EQBasicStockInfo with a code updates the stock, using the market derived from
            // mMarket and the stockholder extra. One without a code clears the view-model data.
            // When needSave is true, the item is also saved and then updated through
            // HXStorageService. An empty-string item clears data, and any other item only closes
            // the search.
            if (item is EQBasicStockInfo) {
                val stockInfo = item
                if (stockInfo.mStockCode != null) {
                    val market = TransactionMarketUtils.fromDetailedHqMarket(stockInfo.mMarket)
                    val code = stockInfo.mStockCode ?: ""
                    val name = stockInfo.mStockName ?: ""
                    // This is the stockholder extra that dispatchPositionStocks adds; a missing
                    // one becomes an empty string.
                    val shareholderCode = stockInfo.getExtendParam("stockholder") as String? ?: ""
                    when (market) {
                        TransactionMarket.Undefine, TransactionMarket.UNRECOGNIZED -> viewModel.updateStockCode(
                            code,
                            name,
                            market,
                            shareholderCode
                        )

                        else -> viewModel.updateStockCode(
                            name,
                            code,
                            stockInfo.mMarket ?: "",
                            market,
                            shareholderCode
                        )
                    }
                } else {
                    viewModel.clearData()
                }
                if (needSave) {
                    HXStorageService.saveStockInfo(stockInfo)
                    HXStorageService.updateStockInfo(stockInfo)
                }
            } else if ("" == item) {
                viewModel.clearData()
            }
        }
    }
}
