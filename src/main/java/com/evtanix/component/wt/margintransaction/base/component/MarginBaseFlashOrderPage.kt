/*
 * Builds an abstract quick-order page for margin trading that reads its step inputs, labels,
 * position selector and holding table lazily from a view binding, and wires them to an abstract
 * view model that subclasses supply along with drawables, strings and a trade direction. onCreate
 * sets up the price, protect-price, price-range and quantity inputs first, then the other views,
 * the view-model observers and the stock taken from config, so watchers and observers are in place
 * before the stock and login queries run. User edits and step buttons go through text watchers and
 * view-model calls, and the view model's LiveData values flow back into the edit texts, labels,
 * available-amount value and holding table. One TradeAmountCalculator is fed unit and stock info
 * by observers and turns position fractions and keyboard shortcuts into quantities. Any emission
 * of isTransactionSuccess closes the page, and a chosen holding row closes it and opens a quote
 * page.
 */
package com.evtanix.component.wt.margintransaction.base.component

import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.MessageInfo
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.flashorder.support.BaseFlashOrderBladePage
import com.evtanix.component.wt.flashorder.support.IFlashOrderPositionViewProvider
import com.evtanix.component.wt.flashorder.support.OnPriceChangeListener
import com.evtanix.component.wt.flashorder.support.createKeyboard
import com.evtanix.component.wt.flashorder.support.hideKeyboard
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.applyAmountFilter
import com.evtanix.component.wt.margintransaction.applyNumberFilter
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.base.component.adapter.TransactionHoldingAdapter
import com.evtanix.component.wt.margintransaction.base.component.click.ClickType
import com.evtanix.component.wt.margintransaction.base.component.util.EditTextHelper
import com.evtanix.component.wt.margintransaction.base.component.util.JumpHelper
import com.evtanix.component.wt.margintransaction.base.interfaces.IMarginTransactionProvider
import com.evtanix.component.wt.margintransaction.base.sort.SortCondition
import com.evtanix.component.wt.margintransaction.base.sort.SortConditionFunction
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUITradeOperateListener
import com.evtanix.component.wt.margintransaction.base.widget.listener.HXUITradeTypeListener
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginFlashOrderTransactionDialogBinding
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.keyboard.ConfirmEnabledKeyBinder
import com.evtanix.component.wt.margintransaction.keyboard.TradeAmountCalculator
import com.evtanix.input.keyboard.calculator.SellAmountCalculator
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard
import com.evtanix.input.keyboard.impl.ITradePriceKeyboard
import com.evtanix.lib.hxui.widget.HXUIKeyValueView
import com.evtanix.lib.hxui.widget.HXUIStepInputView
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import java.text.DecimalFormat

/**
 * 两融极速下单页面
 */
abstract class MarginBaseFlashOrderPage : BaseFlashOrderBladePage(), IMarginTransactionProvider,
    OnPriceChangeListener, IFlashOrderPositionViewProvider {
    /**
     * The binding is obtained through ViewBindingLazy on the first read of viewBinding, and every
     * lazy view lookup below reads viewBinding.root, so none of them can resolve before the
     * binding exists.
     */
    private val viewBindingLazy: Lazy<ViewBinding> =
        ViewBindingLazy(HxWtMarginFlashOrderTransactionDialogBinding::class, this, null)
    /**
     * Created without unit or stock info; the unit observer in initViewModel and the
     * tradeStockInfo observer in initStockCode fill it later. Both the position selector and the
     * quantity keyboard compute from this one instance.
     */
    private val amountCalculator = TradeAmountCalculator(null, null)
    /**
     * Always two decimals with at least one integer digit, for example 1234.5 becomes "1234.50"
     * and 0.5 becomes "0.50"; refreshDebetValue uses it on the sell side.
     */
    override val decimalFormat = DecimalFormat("#0.00")

    // 键盘确认键绑定器(是否启用确认按钮)
    private val keyboardConfirmKeyBinder: Lazy<ConfirmEnabledKeyBinder> =
        lazy {
            ConfirmEnabledKeyBinder()
        }

    // 保护限价输入框监听
    private val textWatcherPriceProtect: Lazy<TextWatcher> = lazy {
        // Built once by the view model and added to the protect-price edit text in
        // initStockProtectPrice through getPriceProtectWatcher.
        viewModel.createPriceProtectWatcher()
    }

    override val viewBinding: ViewBinding get() = viewBindingLazy.value

    /**
     * 价格
     */
    private val componentStockPrice: Lazy<HXUIStepInputView> = lazy {
        viewBinding.root.findViewById(R.id.siv_stock_price)
    }

    /**
     * Protect-price stepper that takes the place of the limit price input;
     * applyMarketOrderInputMode and showProtectPriceInput switch which of the two is visible.
     */
    private val componentStockPriceProtect: Lazy<HXUIStepInputView> = lazy {
        viewBinding.root.findViewById(R.id.siv_stock_protect_price)
    }
    /**
     * Available-amount row exposed as debetView and filled by refreshDebetValue.
     */
    private val kvvDebet: Lazy<HXUIKeyValueView> = lazy {
        viewBinding.root.findViewById(R.id.kvv_debet)
    }

    /**
     * 数量
     */
    private val sivQuantity: Lazy<HXUIStepInputView> = lazy {
        viewBinding.root.findViewById(R.id.siv_quantity)
    }

    private val ivStarLimitTip: Lazy<HXUIImageView> = lazy {
        viewBinding.root.findViewById(R.id.iv_star_limit_tip)
    }

    /**
     * 最小价
     */
    private val kvvStockPriceMin: Lazy<HXUIKeyValueView> = lazy {
        viewBinding.root.findViewById(R.id.kvv_stock_price_min)
    }

    /**
     * 最大价
     */
    private val kvvStockPriceMax: Lazy<HXUIKeyValueView> = lazy {
        viewBinding.root.findViewById(R.id.kvv_stock_price_max)
    }

    /**
     * 限仓数值
     */
    private val kvvLimitQuantity: Lazy<HXUIKeyValueView> = lazy {
        // Exposed to the base page as priceKeyValue.
        viewBinding.root.findViewById(R.id.kvv_limit_quantity)
    }

    private val tvStockPricePercent: Lazy<HXUITextView> = lazy {
        viewBinding.root.findViewById(R.id.tv_stock_price_percent)
    }

    /**
     * 合计
     */
    private val tvStockNumSum: Lazy<HXUITextView> = lazy {
        viewBinding.root.findViewById(R.id.tv_stock_num_sum)
    }

    /**
     * 当前委托方式
     */
    private val tvWtType: Lazy<HXUITextView> = lazy {
        viewBinding.root.findViewById(R.id.tv_wt_type)
    }

    /**
     * Holding table whose adapter, row clicks and load-more callback are set in initView.
     */
    private val customQueryView: Lazy<HXBaseQueryView> = lazy {
        viewBinding.root.findViewById(R.id.qv_holding)
    }

    private val llSwitchWtType: Lazy<HXUIRelativeLayout> = lazy {
        viewBinding.root.findViewById(R.id.ll_switch_wt_type)
    }

    /**
     * 跳转交易
     */
    private val btGotoTransaction: Lazy<HXUILinearLayout> = lazy {
        viewBinding.root.findViewById(R.id.bt_goto_transaction)
    }

    /**
     * 持仓
     */
    private val flHolding: Lazy<HXUIFrameLayout> = lazy {
        viewBinding.root.findViewById(R.id.fl_holding)
    }

    /**
     * 交易按钮
     */
    private val btnTransaction: Lazy<HXUITradeTypeButton> = lazy {
        viewBinding.root.findViewById(R.id.btn_transaction)
    }

    private val psvPosition: Lazy<HXUIPositionSelectorView> = lazy {
        viewBinding.root.findViewById(R.id.psv_position)
    }


    /**
     * Sorting always starts from originalPositionList, so each new condition is applied to the
     * loaded list rather than to the last sorted result. When that list is still null nothing is
     * sorted, but the table still scrolls back to the top.
     */
    private val sortFunction = object : SortConditionFunction {
        override fun setSortCondition(sortCondition: SortCondition<Int>) {
            val model = viewModel
            val positionList = model.originalPositionList.value
            if (positionList != null) {
                model.sort(positionList, sortCondition)
            }

            getQueryView().tableView.listView.smoothScrollToPositionFromTop(0, 0)
        }

        // Whether a column header can sort is left entirely to the view model.
        override fun canSortColumn(column: Int): Boolean {
            return viewModel.isSupportSort(column)
        }

        override fun getSortCondition2(): SortCondition<Int> {
            return viewModel.sortCondition
        }
    }

    /**
     * The same object is handed to TransactionHoldingAdapter in initView, so header taps reach
     * sortFunction.
     */
    override val sortCondition: SortConditionFunction get() {
        return sortFunction
    }

    /**
     * Only clears the limit price input; because the price watcher is already attached by then,
     * the clearing is reported to the view model through it.
     */
    private fun initTradeInput() {
        resetPriceInput()
    }


    /**
     * Returns without updating the stock if either code or name is null, for example code present
     * and name null. A missing market becomes an empty string before
     * StockMarketConverter.toMarketType maps it.
     */
    private fun initStockFromConfig() {
        config?.stockInfo
        config?.stockInfo?.let { stockInfo ->
            val stockCode = stockInfo.mStockCode ?: return
            val stockName = stockInfo.mStockName ?: return
            val market = stockInfo.mMarket ?: ""
            viewModel.updateStockCode(
                stockName,
                stockCode,
                market,
                StockMarketConverter.toMarketType(market)
            )

        }
    }

    /**
     * 初始化价格范围
     */
    private fun initStockPriceMinAndMax() {
        val model = viewModel
        // Tapping a bound copies its value into the price input only when the value passes
        // RegexUtils.isNumber; a null value, or text that is not a number, does nothing, so
        // placeholder text can never be entered as a price.
        getKvvStockPriceMin().setDebouncedClickListener {
            val value = model.priceMinShow.value?.takeIf(RegexUtils::isNumber)
            value?.let { updatePriceText(it) }
        }
        getKvvStockPriceMax().setDebouncedClickListener {
            val value = model.priceMaxShow.value?.takeIf(RegexUtils::isNumber)
            value?.let { updatePriceText(it) }
        }
        // A null bound shows the no-price placeholder string; the colour does not depend on the
        // value.
        model.priceMinShow.observe(this) { value ->
            getKvvStockPriceMin().apply {
                valueText = (
                    value ?: context.getString(R.string.hx_wt_margin_transaction_stock_price_no)
                )
                valueTextColorRes = (getPriceMinColor(model))
            }
        }
        model.priceMaxShow.observe(this) { value ->
            getKvvStockPriceMax().apply {
                valueText = (
                    value ?: context.getString(R.string.hx_wt_margin_transaction_stock_price_no)
                )
                valueTextColorRes = (getPriceMaxColor(model))
            }
        }
        // 获取价格范围
        model.queryPriceLimit()

        // On each starLimitEnabled change the max label is hidden only for a market order whose
        // priceProtectEnabled is exactly false; INVISIBLE keeps its space. A null protect flag
        // leaves it visible. Both labels switch between the plain and the limit string resources.
        model.starLimitEnabled.observe(this) {
            getKvvStockPriceMax().setVisibility(
                if (model.orderType.value == BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET
                    && model.priceProtectEnabled.value == false
                ) View.INVISIBLE else View.VISIBLE
            )
            getKvvStockPriceMin().keyText = context.getString(getPriceMinLabel(model))
            getKvvStockPriceMax().keyText = context.getString(getPriceMaxLabel(model))
        }
    }

    private fun initViewModel() {
        val model = viewModel
        // Sorted holdings start reaching the table before the rest of the observers are set up.
        initQueryData()
        // Every change of position type reloads the default data.
        model.positionType.observe(this) {
            model.loadDefaultData()
        }
        initPositionView()
        // A null estimate hides the total with INVISIBLE, so the layout keeps its space; any other
        // value is shown as text.
        model.expectedMoney.observe(this) {
            if (it == null) {
                getTvStockNumSum().visibility = View.INVISIBLE
            } else {
                getTvStockNumSum().visibility = View.VISIBLE
                getTvStockNumSum().text = it
            }

        }
        // A null unit, or a null unit field, passes null on to the calculator.
        model.unit.observe(this) { unit ->
            tradeAmountCalculator.setUnit(unit?.unit?.toInt())
        }
        // The emitted value is not checked; any emission closes the page.
        model.isTransactionSuccess.observe(this) {
            close()
        }
        // Each new query model replaces the table content and ends the load-more state.
        model.queryModel.observe(this) { value ->
            getQueryView().setModel(value)
            getQueryView().tableView.finishLoadMore(true)
        }
        model.selectPosition.observe(this) { information ->
            onSelectPosition(information)
        }
        // Any emission opens the price-type dialog; the dialog reads its choices from the model it
        // is given.
        model.priceTypes.observe(this) {
            TransactionHelper.showDialogFlashOrderPriceTypes(context, model)
        }
        model.priceTypeName.observe(this) { value ->
            getTvWtType().setText(value)
        }
        // 融券且非买入时不可切换委托方式
        model.tradeType.observe(model) {
            // For example a RONG trade type while selling disables both the switch row and its
            // label and resets the price type index to the NO index, so an earlier choice does not
            // stay active; RONG while buying keeps them enabled.
            val shouldDisable =
                (it == HXUITradeTypeButton.TRADE_TYPE.RONG && !model.isBuy())

            getLlSwitchWtType().setEnabled(!shouldDisable)
            getTvWtType().setEnabled(!shouldDisable)

            if (shouldDisable) {
                model.updatePriceTypeIndex(model.getPRICE_TYPE_INDEX_NO())
            }
        }
    }

    /**
     * Closes the page first, then opens the quote page for the chosen holding; information may be
     * null.
     */
    fun onSelectPosition(information: AbstractInformation?) {
        close()
        JumpHelper.handleClick(context, ClickType.Click_Jump_CKHQ, information)
    }

    /**
     * 根据委托价设置限价输入区（禁用、提示文案、字体颜色）
     */
    fun applyMarketOrderInputMode() {
        val model = viewModel
        val priceProtectStepInput = getPriceStepInput()
        val priceProtectEditTextView = priceProtectStepInput.editTextView
        // The protect price is cleared on every call, and its edit text loses any compound
        // drawables.
        model.updatePriceProtect(null)
        priceProtectEditTextView.setCompoundDrawables(null, null, null, null)
        when (model.orderType.value) {
            // Limit orders show the limit input and remove the protect stepper with GONE,
            // re-enabling it so it is ready for the next switch.
            BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT -> {
                priceInputView.setVisibility(View.VISIBLE)
                priceProtectStepInput.setVisibility(View.GONE)
                priceProtectStepInput.setEnabled(true)
                priceProtectStepInput.setEditTextHintColor(R.color.hxui_common_color_text4)
            }

            else -> {
                priceProtectStepInput.setVisibility(View.VISIBLE)
                priceInputView.setVisibility(View.INVISIBLE)
                priceProtectStepInput.setEnabled(false)
                priceProtectEditTextView.hint = "\u5e02\u4ef7\u59d4\u6258"
                priceProtectStepInput.setEditTextHintColor(R.color.hxui_color_17)
            }
        }
    }

    /**
     * 根据用户选择保护限价，重新设置输入框
     */
    fun showProtectPriceInput() {
        val model = viewModel
        val priceProtectStepInput = getPriceStepInput()
        val priceProtectEditTextView = priceProtectStepInput.editTextView
        // The protect price is cleared only when the stepper was not visible, so repeated calls
        // keep a price the user already typed.
        if (priceProtectStepInput.visibility != View.VISIBLE) {
            model.updatePriceProtect(null)
        }
        priceProtectStepInput.setVisibility(View.VISIBLE)
        priceInputView.setVisibility(View.INVISIBLE)
        // The price percent text is hidden as well, because it belongs to the limit input that is
        // now invisible.
        pricePercentView.setVisibility(View.INVISIBLE)
        val shouldEnablePriceProtect = true
        priceProtectStepInput.setEnabled(shouldEnablePriceProtect)
        priceProtectEditTextView.hint = "\u4fdd\u62a4\u9650\u4ef7"
    }

    open fun initStockCode() {
        // The calculator receives stock info only through this observer.
        viewModel.tradeStockInfo.observe(this) {
            tradeAmountCalculator.setStockInfo(it)
        }
    }

    fun getTransactionModel(): BaseMarginFlashOrderTransactionViewModel {
        return viewModel
    }

    fun getPriceStepInput(): HXUIStepInputView {
        return componentStockPriceProtect.value
    }

    override val debetView: HXUIKeyValueView get() {
        return kvvDebet.value
    }

    fun getPriceProtectWatcher(): TextWatcher {
        return textWatcherPriceProtect.value
    }

    fun getKvvStockPriceMin(): HXUIKeyValueView {
        return kvvStockPriceMin.value
    }

    /**
     * Exposes the limit-quantity row under the priceKeyValue name the base page expects.
     */
    override val priceKeyValue: HXUIKeyValueView get() {
        return kvvLimitQuantity.value
    }

    override val priceInputView: HXUIStepInputView get() {
        return componentStockPrice.value
    }

    /**
     * The trade type button is what the base page gets as its page view.
     */
    override val pageView: View get() {
        return tradeTypeButton
    }

    override val positionView: View get() {
        return getFlHolding()
    }

    override val starLimitIcon: HXUIImageView get() {
        return ivStarLimitTip.value
    }

    override val pricePercentView: HXUITextView get() {
        return tvStockPricePercent.value
    }

    fun getKvvStockPriceMax(): HXUIKeyValueView {
        return kvvStockPriceMax.value
    }

    override val quantityInputView: HXUIStepInputView get() {
        return sivQuantity.value
    }

    override val tradeTypeButton: HXUITradeTypeButton get() {
        return btnTransaction.value
    }

    override val confirmKeyBinder: ConfirmEnabledKeyBinder get() {
        return keyboardConfirmKeyBinder.value
    }

    /*
     * 刷新可用额度
     */
    fun refreshDebetValue() {
        val model = viewModel
        val debetView = this.debetView
        if (model.isBuy()) {
            val debetNumber = viewModel.debetNumber.value
            debetView.valueText = debetNumber ?: "--"
        } else {
            val capitalInfo = model.capitalModel.value

            capitalInfo?.let {
                val variableAmount = if (MarginTransactionPropertyUtils.getInstance().showWithdrawableFunds) {
                    it.withdrawableFunds
                } else {
                    it.marginCallLine
                }
                debetView.valueText = decimalFormat.format(variableAmount)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val model = viewModel
        // The watchers are fetched before any init call so that each input is given the same
        // instances it later removes and re-adds.
        val priceTextWatcher = this.priceTextWatcher
        val quantityTextWatcher = model.quantityTextWatcher()
        val orderTypeTextWatcher = model.orderTypeTextWatcher()
        // The input init calls come before initViewModel and initStockFromConfig, so the edit
        // texts already have their watchers and keyboards when the first stock and price values
        // arrive.
        initStockPrice(priceTextWatcher)
        initStockProtectPrice(getPriceProtectWatcher())
        initStockPriceMinAndMax()
        initStockQuantity(quantityTextWatcher)
        initTradeInput()
        initView(orderTypeTextWatcher)
        initViewModel()
        initStockFromConfig()
        initStockCode()
        // The login account query and the default price type are started only after all observers
        // exist.
        model.queryLoginAccount()
        initPriceTypeState()
    }

    override fun onForeground() {
        super.onForeground()
        // Each return to the foreground reloads the default data.
        viewModel.loadDefaultData()
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        showMessage(messageInfo)
    }

    /**
     * 初始化价格步进器
     */
    private fun initStockPrice(textWatcherPrice: TextWatcher) {
        val transactionViewModel = viewModel
        priceInputView.apply {
            // 设置步进器背景
            setBackgroundResource(getStepBackgroundRes())
            // 设置减号按钮自定义图片
            setMinusRes(getMinusRes())
            // 设置加号按钮自定义图片
            setPlusRes(getPlusRes())

            // The step buttons change the price in the view model; the new value comes back
            // through the price observer below.
            findViewById<View?>(R.id.rl_minus)
                ?.setDebouncedClickListener { transactionViewModel.priceMinus() }
            findViewById<View?>(R.id.rl_plus)
                ?.setDebouncedClickListener { transactionViewModel.pricePlus() }

            editTextView.apply {
                applyNumberFilter()
                setHint(getPriceHintRes())
                // 绑定买卖键盘
                val keyboard = createKeyboard(this, ITradePriceKeyboard::class.java)
                if (keyboard != null) {
                    bindConfirmKeyBinder(keyboard)
                }
                addTextChangedListener(textWatcherPrice)
                transactionViewModel.priceDecimals.observe(this@MarginBaseFlashOrderPage) {
                    // 先移除监听器，避免设置小数位数时触发回调
                    this.removeTextChangedListener(textWatcherPrice)
                    setStepDecimalPlaces(it!!)
                    // 重新添加监听器
                    this.addTextChangedListener(textWatcherPrice)
                }
                // The watcher is handed to EditTextHelper together with the model's price, which
                // it writes while keeping the cursor selection.
                transactionViewModel.price.observe(this@MarginBaseFlashOrderPage) { price ->
                    EditTextHelper.setTextPreservingSelection(
                        this,
                        price,
                        textWatcherPrice
                    )
                }
            }
        }

    }


    private fun initStockProtectPrice(textWatcherPrice: TextWatcher) {
        val transactionViewModel = viewModel
        getPriceStepInput().apply {
            // 设置步进器背景
            setBackgroundResource(getStepBackgroundRes())
            // 设置减号按钮自定义图片
            setMinusRes(getMinusRes())
            // 设置加号按钮自定义图片
            setPlusRes(getPlusRes())

            findViewById<View?>(R.id.rl_minus)
                ?.setDebouncedClickListener { transactionViewModel.priceProtectMinus() }
            findViewById<View?>(R.id.rl_plus)
                ?.setDebouncedClickListener { transactionViewModel.priceProtectPlus() }

            editTextView.apply {
                // No hint is set here; applyMarketOrderInputMode and showProtectPriceInput set it
                // for each mode.
                applyNumberFilter()
                // 绑定买卖键盘
                val keyboard = createKeyboard(this, ITradePriceKeyboard::class.java)
                if (keyboard != null) {
                    bindConfirmKeyBinder(keyboard)
                }
                addTextChangedListener(textWatcherPrice)
                // The position selector's enabled state is wired here, during protect-price setup.
                initPositionSelector()
                // true shows the editable protect input; false or null falls back to the layout
                // for the current order type.
                transactionViewModel.priceProtectEnabled.observe(this@MarginBaseFlashOrderPage) { enabled ->
                    editTextView
                    if (enabled == true) {
                        showProtectPriceInput()
                    } else {
                        applyMarketOrderInputMode()
                    }
                }
            }
        }

    }

    override fun onPriceChanged(price: String) {
        // Every price reported by the base page goes into the price input through updatePriceText.
        price?.let { updatePriceText(it) }
    }

    /**
     * 初始化股票数量步进器
     */
    private fun initStockQuantity(textWatcherQuantity: TextWatcher) {
        val transactionViewModel = viewModel
        quantityInputView.apply {
            // 设置步进器背景
            setBackgroundResource(getStepBackgroundRes())
            // 设置减号按钮自定义图片
            setMinusRes(getMinusRes())
            // 设置加号按钮自定义图片
            setPlusRes(getPlusRes())

            findViewById<View?>(R.id.rl_minus)
                ?.setDebouncedClickListener { transactionViewModel.quantityMinus() }
            findViewById<View?>(R.id.rl_plus)
                ?.setDebouncedClickListener { transactionViewModel.quantityPlus() }

            editTextView.apply {
                // The quantity field uses the amount filter, not the number filter used by the
                // price fields.
                applyAmountFilter()
                setHint(getQuantityHintRes())
                // 绑定买卖键盘
                val keyboard = createKeyboard(this, ITradeAmountKeyboard::class.java)
                if (keyboard != null) {
                    // Keyboard shortcuts compute through the shared calculator. getSellPremise
                    // returns available amount and unit, with 0 for either when null; for example
                    // no available amount and a unit of 100 gives (0, 100).
                    keyboard.calculator = (object : SellAmountCalculator {
                        override fun calcAmount(factor: Float): Long {
                            return tradeAmountCalculator.calcAmount(factor)
                        }

                        override fun getSellPremise(): Pair<Int, Int> {
                            return Pair(
                                tradeAmountCalculator.getAvailableAmount()?.toInt() ?: 0,
                                tradeAmountCalculator.getUnit() ?: 0
                            )
                        }
                    })
                    // The confirm key is bound after the calculator is set.
                    bindConfirmKeyBinder(keyboard)
                }
                addTextChangedListener(textWatcherQuantity)
                transactionViewModel.quantity.observe(this@MarginBaseFlashOrderPage) { value ->
                    EditTextHelper.setTextPreservingSelection(
                        this,
                        value,
                        textWatcherQuantity
                    )
                }
            }
        }
    }

    /**
     * The confirm key hides the keyboard, then asks for confirmation with true, the same path as
     * the trade button's operate listener.
     */
    private fun bindConfirmKeyBinder(keyboard: IHXBaseKeyboard) {
        val keyText = context.getString(getConfirmTextRes())
        keyboard.setConfirmKey(keyText) { _, _, _ ->
            hideKeyboard()
            viewModel.requestTransactionConfirm(true)
        }
    }

    private fun fillPriceByFactor(factor: Float) {
        val model = viewModel
        // Does nothing when protect pricing is on but no protect price is entered, or when no
        // stock code is loaded. Otherwise it writes the calculated quantity, not a price: a factor
        // of 0.5 puts calcAmount(0.5) into the quantity input, which the quantity watcher then
        // reports.
        if (model.priceProtectEnabled.value == true && model.priceProtect.value.isNullOrEmpty()) {
            return
        }
        val tradeStockInfoCode = model.tradeStockInfo.value?.stockCode
        if (tradeStockInfoCode.isNullOrEmpty()) return
        quantityInputView.editTextView.setText(tradeAmountCalculator.calcAmount(factor).toString())
    }

    override val tradeAmountCalculator: TradeAmountCalculator get() {
        return amountCalculator
    }

    override fun getQueryView(): HXBaseQueryView {
        return customQueryView.value
    }

    fun getLlSwitchWtType(): HXUIRelativeLayout {
        return llSwitchWtType.value
    }

    fun getBtGotoTransaction(): HXUILinearLayout {
        return btGotoTransaction.value
    }

    fun getFlHolding(): HXUIFrameLayout {
        return flHolding.value
    }

    fun getPsvPosition(): HXUIPositionSelectorView {
        return psvPosition.value
    }

    fun getTvStockNumSum(): HXUITextView {
        return tvStockNumSum.value
    }

    fun getTvWtType(): HXUITextView {
        return tvWtType.value
    }

    open fun initView(textWatcherOrderType: TextWatcher) {
        // The fraction becomes a float factor, for example 1/3 gives about 0.333, which
        // fillPriceByFactor turns into a quantity.
        val b = viewModel
        // 仓位选择
        getPsvPosition().setPositionItemSelectListener { position, item ->
            fillPriceByFactor((item.fraction.numerator.toFloat() / item.fraction.denominator))
        }
        // 交易
        tradeTypeButton.apply {
            // The button starts in the subclass's direction with the DBP trade type, and position
            // type 1 is set to match.
            switchTradeDirection(getTradeDirection())
            switchTradeType(HXUITradeTypeButton.TRADE_TYPE.DBP)
            b.updatePositionType(1)
            addTradeTypeChangeListener(
                object : HXUITradeTypeListener {
                    // The keyboard is hidden first, then the trade type is stored, the stock info
                    // refreshed and the position type adjusted, in that order.
                    override fun onTradeTypeChanged(type: HXUITradeTypeButton.TRADE_TYPE) {
                        hideKeyboard()
                        b.updateTradeType(type)
                        b.refreshStockInfo()
                        // 交易类型切换后即时调整positionType
                        b.changePositionTypeAfterTradeTypeChanged(type)
                    }
                }
            )

            addTradeOperateListener(
                object : HXUITradeOperateListener {
                    override fun onTradeOperate() {
                        hideKeyboard()
                        b.requestTransactionConfirm(true)
                    }
                }
            )
        }

        // 持仓
        getQueryView().apply {
            setAdapter(
                TransactionHoldingAdapter(
                    context,
                    viewModel,
                    sortCondition
                )
            )
            // A row click goes to the view model, whose selectPosition observer then closes the
            // page and jumps to the quote page.
            tableView.setOnRowClickListener { position, rowHolder ->
                b.selectPosition(position)
            }
            setOnLoadMoreListener(object : HXBaseQueryView.OnLoadMoreDataListener {
                override fun onLoadMore(model: HXQueryModel?, start: Int, offset: Int, requestMoreTokenId: String?) {
                    viewModel.loadMoreData(model, start, offset, requestMoreTokenId)
                }
            })
        }
        // 切换委托方式
        getLlSwitchWtType().apply {
            // The switch row's visibility comes from the property flag, and the top margin of both
            // price inputs follows it: 12dp when the switch is shown, 24dp when it is gone. The
            // margin is applied only when the inputs use ConstraintLayout parameters.
            val showPriceTypeSwitch = MarginTransactionPropertyUtils.getInstance().showPriceTypeSwitch
            visibility =
                if (showPriceTypeSwitch) View.VISIBLE else View.GONE

            // 根据显示/隐藏状态调整价格输入框的上边距
            val topMargin =
                getLlSwitchWtType().context.resources.getDimensionPixelSize(if (showPriceTypeSwitch) R.dimen.hxui_dp_12 else R.dimen.hxui_dp_24)
            priceInputView.apply {
                (layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                    topMargin
            }
            getPriceStepInput().apply {
                (layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
                    topMargin
            }

            setDebouncedClickListener {
                val model = viewModel
                // 切换定报价
                val tradeStockInfo = model.tradeStockInfo.value
                // Price types are queried only once a stock is loaded; the result opens the dialog
                // through the priceTypes observer.
                if (tradeStockInfo != null) {
                    model.queryPriceTypes(tradeStockInfo)
                }
            }
        }

        // 跳转交易页
        getBtGotoTransaction().apply {
            setDebouncedClickListener {
                val stockInfo = b.tradeStockInfo.value
                if (stockInfo != null) {
                    // A null trade type falls back to DBP, and together with the subclass's
                    // direction it selects the click type for the jump.
                    var tradeType = b.tradeType.value
                    if (tradeType == null) {
                        tradeType = HXUITradeTypeButton.TRADE_TYPE.DBP
                    }
                    val tradeDirection = getTradeDirection()
                    val clickType = TransactionHelper
                        .getClickType(tradeDirection, tradeType)
                    JumpHelper.handleClick(this@MarginBaseFlashOrderPage.context, clickType, stockInfo)
                }
            }
        }

        getTvWtType().apply {
            // priceTypeName writes into this label, so the order-type watcher runs whenever the
            // chosen price type changes.
            addTextChangedListener(textWatcherOrderType)
        }


    }

    /**
     * Created once on first read, so the add and remove calls in initStockPrice always act on the
     * same watcher.
     */
    override val priceTextWatcher: TextWatcher by lazy { viewModel.priceTextWatcher() }

    override fun resetPriceInput() {
        // 价格重置: 清空限价输入框
        priceInputView.editTextView.setText(null)
    }

    /**
     * Fixed colours; the model argument does not affect the result.
     */
    @ColorRes
    private fun getPriceMinColor(model: BaseMarginFlashOrderTransactionViewModel): Int =
        // 无价格时的占位文字与跌停价同为绿色
        R.color.hxui_common_color_transform_green

    @ColorRes
    private fun getPriceMaxColor(model: BaseMarginFlashOrderTransactionViewModel): Int =
        R.color.hxui_common_color_transform_red

    /**
     * Picks the limit label only when starLimitEnabled is exactly true; false or null gives the
     * plain label.
     */
    @StringRes
    private fun getPriceMinLabel(model: BaseMarginFlashOrderTransactionViewModel): Int =
        if (model.starLimitEnabled.value == true) R.string.hx_wt_margin_transaction_stock_price_min_limit
        else R.string.hx_wt_margin_transaction_stock_price_min

    @StringRes
    private fun getPriceMaxLabel(model: BaseMarginFlashOrderTransactionViewModel): Int =
        if (model.starLimitEnabled.value == true) R.string.hx_wt_margin_transaction_stock_price_max_limit
        else R.string.hx_wt_margin_transaction_stock_price_max

    /**
     * 持仓数据: 排序后的持仓列表交给view model分发到表格
     */
    private fun initQueryData() {
        // Each sorted list, including the result of a header sort, is passed on to the table
        // through the view model.
        viewModel.sortPositionList.observe(this) {
            viewModel.dispatchPositionList(it)
        }
    }

    /**
     * 持仓区域: 加载更多与可用额度
     */
    private fun initPositionView() {
        bindQueryLoadMore()
        // Either a capital change or a debetNumber change refreshes the available-amount row.
        viewModel.capitalModel.observe(this) { refreshDebetValue() }
        viewModel.debetNumber.observe(this) { refreshDebetValue() }
    }

    /**
     * 仓位选择: 未加载股票时不可选
     */
    private fun initPositionSelector() {
        viewModel.tradeStockInfo.observe(this) {
            // A null stock info or an empty code disables the position selector, so fractions
            // cannot be filled before a stock is loaded.
            getPsvPosition().isEnabled = !it?.stockCode.isNullOrEmpty()
        }
    }

    /**
     * 委托方式初始为限价委托
     */
    private fun initPriceTypeState() {
        // Uses the same NO index that the trade type observer restores when switching is disabled.
        viewModel.updatePriceTypeIndex(viewModel.getPRICE_TYPE_INDEX_NO())
    }

    abstract fun getLayoutRes(): Int

    /**
     * Every view-model call in this page goes through this property; the fields that use it are
     * lazy, so it is first read during onCreate.
     */
    abstract override val viewModel: BaseMarginFlashOrderTransactionViewModel

    abstract fun getStepBackgroundRes(): Int

    abstract fun getMinusRes(): Int

    abstract fun getConfirmTextRes(): Int

    abstract fun getPriceHintRes(): Int

    abstract fun getPlusRes(): Int

    abstract fun getTitleRes(): Int

    abstract fun getQuantityHintRes(): Int

    abstract fun getThemeColorRes(): Int

    /**
     * Sets the trade button's initial direction and chooses the click type for the trade page
     * jump.
     */
    abstract fun getTradeDirection(): HXUITradeTypeButton.TRADE_DIRECTION
}
