/*
 * Base page for the flash buy or sell dialog, tying price and quantity step inputs, the order-type
 * spinner, the position-fraction selector, the submit buttons and a holding table to a
 * BaseTransactionViewModel. Text watchers push each edit into the view model, and observers write
 * the view model's price and quantity back through EditTextHelper, which receives the matching
 * watcher. onCreate builds the views and then the observers; every onForeground re-queries the
 * stock held in config and the holding list, and onBackground unsubscribes the quote feed.
 * Subclasses supply the direction, the holding query view model and the resources.
 */
package com.evtanix.component.wt.hkstockconnect.flash

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.view.HXUISpinnerView
import com.evtanix.component.wt.flashorder.support.BaseFlashOrderBladePage
import com.evtanix.component.wt.flashorder.support.IFlashOrderPositionViewProvider
import com.evtanix.component.wt.flashorder.support.OnPriceChangeListener
import com.evtanix.component.wt.flashorder.support.createKeyboard
import com.evtanix.component.wt.flashorder.support.hideKeyboard
import com.evtanix.component.wt.hkstockconnect.adapter.HxHkHoldingStockAdapter
import com.evtanix.component.wt.hkstockconnect.databinding.HxWtHkstockconnectTransactionDialogBuyBinding
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.PriceType
import com.evtanix.component.wt.hkstockconnect.flash.keyboard.BuyAmountCalculator
import com.evtanix.component.wt.hkstockconnect.flash.keyboard.SaleAmountCalculator
import com.evtanix.component.wt.hkstockconnect.flash.keyboard.TradeAmountCalculator
import com.evtanix.component.wt.hkstockconnect.flash.utils.DialogHelper
import com.evtanix.component.wt.hkstockconnect.flash.utils.EditTextHelper
import com.evtanix.component.wt.hkstockconnect.showDialog
import com.evtanix.input.keyboard.impl.IHXBaseKeyboard
import com.evtanix.input.keyboard.impl.ITradeAmountKeyboard
import com.evtanix.input.keyboard.impl.ITradePriceKeyboard
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.GlobalHandler

/**
 * 港股通闪电下单买卖页面基类：价格、数量、委托方式、参考汇率、可买(卖)数量和持仓列表。
 * 买入页给出资源用 getXxxResource 一组方法，卖出页用 getXxxRes 一组方法；两组互为默认值，
 * 子类覆写其中一组即可(两组都不覆写会无限递归)。
 */
abstract class BaseTransactionPage : BaseFlashOrderBladePage(), OnPriceChangeListener,
    IFlashOrderPositionViewProvider {

    /**
     * 买卖方向
     */
    enum class ActionType {
        BUY,
        SELL
    }

    /**
     * Drives isBuy, which picks the amount calculator and the direction passed to the
     * can-buy/can-sell, edit-code, Hl and transaction requests.
     */
    abstract fun getActionType(): ActionType

    /**
     * 持仓表格的数据来源
     */
    abstract fun getQueryViewModel(): HXBladeQueryViewModel

    abstract override val viewModel: BaseTransactionViewModel

    /**
     * Inflated on the first read of viewBinding, not when the page is constructed.
     */
    private val viewBindingLazy = lazy { HxWtHkstockconnectTransactionDialogBuyBinding.inflate(layoutInflater) }

    override val viewBinding: HxWtHkstockconnectTransactionDialogBuyBinding
        get() = viewBindingLazy.value

    /**
     * 完整买卖页面的页面 id
     */
    open val pageId: Int
        get() = getFunctionId()

    open fun getFunctionId(): Int = pageId

    open fun getButtonBackgroundResource(): Int = getConfirmButtonBackgroundRes()

    open fun getConfirmButtonBackgroundRes(): Int = getButtonBackgroundResource()

    open fun getActionTextResource(): Int = getConfirmButtonTextRes()

    open fun getConfirmButtonTextRes(): Int = getActionTextResource()

    open fun getAmountLabelResource(): Int = getAmountLabelRes()

    open fun getAmountLabelRes(): Int = getAmountLabelResource()

    open fun getCanBuyAmountLabel(): Int = getAvailableAmountLabelRes()

    open fun getAvailableAmountLabelRes(): Int = getCanBuyAmountLabel()

    open fun getPriceHintResource(): Int = getPriceHintRes()

    open fun getPriceHintRes(): Int = getPriceHintResource()

    open fun getInputBackground(): Int = getStepInputBackgroundRes()

    open fun getStepInputBackgroundRes(): Int = getInputBackground()

    open fun getPlusIconResource(): Int = getPlusIconRes()

    open fun getPlusIconRes(): Int = getPlusIconResource()

    open fun getMinusIconResource(): Int = getMinusIconRes()

    open fun getMinusIconRes(): Int = getMinusIconResource()

    /**
     * 委托方式选项，下标即 PriceTypeConverter 的类型下标
     */
    open fun getPriceLimitOptions(): List<String> = getOrderTypes()

    /**
     * Defaults to getPriceLimitOptions and the reverse, so a subclass overrides one; the list
     * fills the spinner, and priceType.ordinal picks its entry.
     */
    open fun getOrderTypes(): List<String> = getPriceLimitOptions()

    /**
     * Read on each use, so it always follows the current getActionType.
     */
    private val isBuy: Boolean
        get() = getActionType() == ActionType.BUY

    /**
     * Created once on first use, so the buy or sell kind is fixed then; the unit and max-quantity
     * observers later set its fields.
     */
    private val amountCalculator: TradeAmountCalculator by lazy {
        if (isBuy) BuyAmountCalculator(null, null) else SaleAmountCalculator(null, null)
    }

    /**
     * Every price edit reaches updatePrice, but only a non-empty price re-queries the can-buy or
     * can-sell amount, so clearing the field sends no request.
     */
    private val priceWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            val price = s?.toString()
            viewModel.updatePrice(price)
            if (!price.isNullOrEmpty()) {
                viewModel.requestPriceChangeCanBuyOrSaleNum(isBuy, price)
            }
        }
    }

    private val quantityWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            viewModel.updateQuantity(s?.toString())
        }
    }

    /**
     * The holding frame is what IFlashOrderPositionViewProvider hands out as the position view.
     */
    override val positionView: View
        get() = viewBinding.flHolding

    override fun onCreate() {
        super.onCreate()
        initView()
        initViewModel()
    }

    /**
     * Runs on every return to the foreground, so quote data and holdings are refreshed each time
     * and any open keyboard is hidden.
     */
    override fun onForeground() {
        super.onForeground()
        requestStock()
        viewModel.requestHoldingList()
        hideKeyboard()
    }

    /**
     * Drops the WD subscription that the stockInfo observer makes.
     */
    override fun onBackground() {
        super.onBackground()
        viewModel.requestUnsubscribeWD()
    }

    override fun onPriceChanged(price: String) {
        viewBinding.sivPrice.setEditText(price)
    }

    /**
     * 按闪电下单传入的股票查询行情、汇率、价差和委托方式
     */
    private fun requestStock() {
        // Returns without any request when config holds no stock info or its code is null or
        // empty; otherwise the stock is stored and handled first, then the edit-code, Hl and Jc
        // requests and the order-type change follow in this order.
        val stockInfo = config?.stockInfo ?: return
        if (stockInfo.mStockCode.isNullOrEmpty()) {
            return
        }
        viewModel.updateStockInfo(stockInfo)
        viewModel.handleStockInfo()
        viewModel.requestEditCode(isBuy)
        viewModel.requestHl(isBuy)
        viewModel.requestJc(PriceTextSupplier(this))
        viewModel.changeWeituoType()
    }

    private fun initView() {
        viewBinding.sivPrice.apply {
            setBackgroundResource(getStepInputBackgroundRes())
            setMinusRes(getMinusIconRes())
            setPlusRes(getPlusIconRes())
            // Prices are edited with three decimal places.
            setDecimalPlaces(3)
            editTextView.setHint(getPriceHintRes())
            // When createKeyboard returns null, no confirm key is bound.
            this@BaseTransactionPage.createKeyboard(editTextView, ITradePriceKeyboard::class.java)
                ?.let { setConfirmKeyBinder(it) }
            editTextView.addTextChangedListener(priceWatcher)
        }
        viewBinding.sivQuantity.apply {
            setBackgroundResource(getStepInputBackgroundRes())
            setMinusRes(getMinusIconRes())
            setPlusRes(getPlusIconRes())
            editTextView.setHint(getAmountLabelRes())
            this@BaseTransactionPage.createKeyboard(editTextView, ITradeAmountKeyboard::class.java)?.apply {
                // The quantity keyboard shares the page's amountCalculator, so it sees the unit
                // and maximum set by the observers.
                calculator = amountCalculator
                setConfirmKeyBinder(this)
            }
            editTextView.addTextChangedListener(quantityWatcher)
        }
        viewBinding.psvPosition.setPositionItemSelectListener { _, item ->
            val factor = item.fraction.numerator.toFloat() / item.fraction.denominator
            val quantity = viewModel.calculateQuantity(factor)
            if (quantity > 0L) {
                viewBinding.sivQuantity.editTextView.setText(quantity.toString())
            }
        }
        viewBinding.svDelegationMode.apply {
            val options = getOrderTypes()
            setText(options.firstOrNull())
            setOnSpinnerClickListener(object : HXUISpinnerView.OnSpinnerClickListener {
                override fun onSpinnerClick(): Boolean {
                    // Preselects the current price type by its ordinal, or 0 when none is set; the
                    // chosen list index goes to updatePriceType.
                    val index = viewModel.priceType.value?.ordinal ?: 0
                    DialogHelper.showListDialog(context, "委托方式", options, index) { which, _ ->
                        viewModel.updatePriceType(which)
                    }
                    return true
                }
            })
        }
        viewBinding.kvvLimitQuantity.keyText = context.getString(getAvailableAmountLabelRes())
        viewBinding.btnSubmit.apply {
            setBackgroundResource(getConfirmButtonBackgroundRes())
            setText(getConfirmButtonTextRes())
            // Debounced, then hides the keyboard before sending the transaction request with the
            // page's direction.
            setDebouncedClickListener {
                hideKeyboard()
                viewModel.requestStockTransaction(isBuy)
            }
        }
        // Opens the full trade page and closes this dialog.
        viewBinding.btnGoTrade.setOnClickListener {
            jumpToTradePage()
            close()
        }
        viewBinding.ivHoldingRefresh.setDebouncedClickListener {
            viewModel.requestHoldingList()
        }
        viewBinding.qvHolding.apply {
            setAdapter(HxHkHoldingStockAdapter(context, supportExpandMenu = false))
            // Tapping a holding row copies its code and name into the config's stock info and
            // re-runs requestStock to switch the page to that stock; with no stock info in config
            // nothing is stored and requestStock returns early.
            tableView.setOnRowClickListener { position, _ ->
                viewModel.getPosition(position)?.let { positionInfo ->
                    config?.stockInfo?.let {
                        it.mStockCode = positionInfo.stockCode
                        it.mStockName = positionInfo.stockName
                    }
                    requestStock()
                }
            }
            // The holding list is loaded whole, with no paging.
            setEnableLoadMore(false)
        }
    }

    private fun initViewModel() {
        viewModel.price.observe(this) {
            EditTextHelper.setTextKeepSelection(viewBinding.sivPrice.editTextView, it, priceWatcher)
        }
        viewModel.quantity.observe(this) {
            EditTextHelper.setTextKeepSelection(viewBinding.sivQuantity.editTextView, it, quantityWatcher)
        }
        viewModel.stockprice.observe(this) {
            // 行情价只在价格为空时填入
            if (viewBinding.sivPrice.valueText.isEmpty() && !it.isNullOrEmpty()) {
                viewModel.updatePrice(it)
            }
        }
        // Each new stock subscribes the WD feed again, so stock changes after onBackground
        // subscribe once more.
        viewModel.stockInfo.observe(this) {
            viewModel.requestSubscribeWD()
        }
        // A null step leaves the current step unchanged.
        viewModel.priceSubValue.observe(this) {
            it?.let { step -> viewBinding.sivPrice.setStep(step) }
        }
        // isInvisible keeps the tip's space in the layout while it is hidden for a null value.
        viewModel.pricePercent.observe(this) {
            viewBinding.tvPriceTip.isInvisible = it == null
            viewBinding.tvPriceTip.text = it ?: ""
        }
        viewModel.expectedMoney.observe(this) {
            viewBinding.tvQuantityTip.isInvisible = it == null
            viewBinding.tvQuantityTip.text = it ?: ""
        }
        viewModel.huiLv.observe(this) {
            viewBinding.kkvParities.valueText = it
        }
        viewModel.unit.observe(this) {
            amountCalculator.transactionUnit = it
        }
        // Both max-value streams update the limit, but only this one also re-runs
        // changeWeituoType.
        viewModel.maxBuyOrSaleValue.observe(this) {
            updateMaxQuantity(it)
            viewModel.changeWeituoType()
        }
        viewModel.maxBuyOrSaleValueNoRefresh.observe(this) {
            updateMaxQuantity(it)
        }
        viewModel.priceType.observe(this) {
            val options = getOrderTypes()
            // The spinner text follows the type's ordinal and falls back to the first option when
            // the list has no such index; odd-lot orders hide the position-fraction selector.
            viewBinding.svDelegationMode.setText(options.getOrNull(it?.ordinal ?: 0) ?: options.firstOrNull())
            if (it == PriceType.TYPE_ODDLOT_LIMIT) {
                viewBinding.psvPosition.isVisible = false
            } else {
                viewBinding.psvPosition.isVisible = true
            }
        }
        viewModel.stockCodeErrorTip.observe(this) { showTip(it) }
        viewModel.stockPriceErrorTip.observe(this) { showTip(it) }
        viewModel.stockNumErrorTip.observe(this) { showTip(it) }
        viewModel.tipDialog.observe(this) {
            // Null values are skipped; confirming passes the message to a HoldingListRequester
            // built on the view model.
            it ?: return@observe
            showMessageDialog(it, HoldingListRequester(viewModel))
        }
        viewModel.tuishiBackDialog.observe(this) {
            it ?: return@observe
            // Null values are skipped; confirming calls requestTuishiConfirm.
            showMessageDialog(it) { viewModel.requestTuishiConfirm() }
        }
        viewModel.finishFlag.observe(this) {
            if (it == true) {
                // Close is posted through GlobalHandler rather than run inside the observer
                // callback.
                GlobalHandler.post { close() }
            }
        }
        getQueryViewModel().queryModel.observe(this) {
            viewBinding.qvHolding.setModel(it)
        }
    }

    private fun updateMaxQuantity(value: String?) {
        // For "1,200" the text is shown as is, the commas are stripped to give 1200.0, and that
        // goes to the view model and the calculator; null shows "--", and a null or unparsable
        // value sets the maximum to 0.0.
        viewBinding.kvvLimitQuantity.valueText = value ?: "--"
        val max = value?.replace(",", "")?.toDoubleOrNull() ?: 0.0
        viewModel.updateMaxCanBuyOrSaleNum(max)
        amountCalculator.maxCaBuyOrnSaleNum = max
    }

    private fun showTip(tip: String?) {
        // Null or empty tips open no dialog.
        if (tip.isNullOrEmpty()) {
            return
        }
        showDialog(MessageInfo.Builder().apply { content = tip }.build())
    }

    /**
     * 弹出消息，确定后交给 onConfirm
     */
    private fun showMessageDialog(messageInfo: MessageInfo, onConfirm: (MessageInfo) -> Unit) {
        showDialog(messageInfo, onConfirm)
    }

    /**
     * HXIntent(3180) goes to pageId; without stock info in config it carries no param.
     */
    private fun jumpToTradePage() {
        val intent = HXIntent(3180)
        intent.targetPageId = pageId
        config?.stockInfo?.let {
            val param = EQParam()
            // 只派发给目标页面
            param.setDispatchIds(intent.targetPageId)
            param.setValue(it)
            intent.param = param
        }
        navigate(intent)
    }

    private fun setConfirmKeyBinder(keyboard: IHXBaseKeyboard) {
        // The keyboard's confirm key uses the submit button's label and sends the same transaction
        // request.
        keyboard.setConfirmKey(context.getString(getConfirmButtonTextRes())) { _, _, _ ->
            hideKeyboard()
            viewModel.requestStockTransaction(isBuy)
        }
    }

    /**
     * Leaves beforeTextChanged and onTextChanged empty, so the watchers above only implement
     * afterTextChanged.
     */
    private abstract class SimpleTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
