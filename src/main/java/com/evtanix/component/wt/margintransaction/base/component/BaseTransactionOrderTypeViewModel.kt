package com.evtanix.component.wt.margintransaction.base.component

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.BusinessType
import com.evtanix.component.wt.appropriate.core.MarketType
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.margintransaction.base.CurveViewModel
import com.evtanix.component.wt.margintransaction.base.component.adapter.DialogConfirmAdapter
import com.evtanix.component.wt.margintransaction.base.interfaces.ITransactionHelper
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionExtraParamForZDHK
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.margintransaction.postOrSetValue
import com.evtanix.plat.android.R

/**
 * Margin order view model with the order-type part: limit or market order, the counter's market
 * price types, the price protection of STAR board market orders, and the quote-driven price
 * bounds. Buy/sell specifics come from [transactionHelper].
 */
abstract class BaseTransactionOrderTypeViewModel(
    application: Application,
    transactionViewModel: StockInfoViewModel,
    dataRepository: IDataRepository,
    val stockPriceViewModel: BaseStockPriceViewModel,
    val curveViewModel: CurveViewModel,
    val transactionHelper: ITransactionHelper,
) : BaseTransactionViewModel(application, transactionViewModel, dataRepository) {

    /** Limit order (price typed in) or market order (price type chosen from the counter's list). */
    enum class OrderType {
        ORDER_LIMIT,
        ORDER_MARKET
    }

    private val _orderType: MutableLiveData<OrderType> = OrderTypeInitializer()
    val orderType: LiveData<OrderType> = _orderType

    private val _priceProtect: MutableLiveData<String> = PriceProtectInitializer()
    val priceProtect: LiveData<String> = _priceProtect

    private val _priceProtectEnabled: MutableLiveData<Boolean> = PriceProtectEnabledInitializer()
    val priceProtectEnabled: LiveData<Boolean> = _priceProtectEnabled

    private val _starLimitEnabled: MutableLiveData<Boolean> = StarLimitEnabledInitializer()
    val starLimitEnabled: LiveData<Boolean> = _starLimitEnabled

    private val _priceTypes: MutableLiveData<List<BasePriceType>> = PriceTypesInitializer()
    val priceTypes: LiveData<List<BasePriceType>> = _priceTypes

    private val _priceTypeIndex = MutableLiveData<Int>()
    val priceTypeIndex: LiveData<Int> = _priceTypeIndex

    private val _priceTypeName = MutableLiveData<String>()
    val priceTypeName: LiveData<String> = _priceTypeName

    private val _tradeStockPrice = MutableLiveData<AbsTradeStockPrice?>()

    /** The counter's price snapshot of the stock being traded. */
    val tradeStockPrice: LiveData<AbsTradeStockPrice?> = _tradeStockPrice

    private val _securityName = MutableLiveData<String?>()
    val securityName: LiveData<String?> = _securityName

    internal val _preInsertOrderConfirm = MutableLiveData<List<DialogConfirmAdapter.Item>?>()

    /** Extra confirm rows of a pre-inserted (off-hours) order, shown under the order details. */
    internal val preInsertOrderConfirm: LiveData<List<DialogConfirmAdapter.Item>?> = _preInsertOrderConfirm

    /** The running appropriateness check, closed when a new one starts or the model is cleared. */
    protected var appropriateJob: Job? = null

    private var stockPriceObserver: Observer<StockPrice>? = null

    /** Index of the "no market price type" (limit) entry in [priceTypes]. */
    open fun getPRICE_TYPE_INDEX_NO(): Int = -1

    /** Text shown for the limit entry. */
    open fun getPRICE_TYPE_NO_TIP(): String = BasePriceType.LIMIT.label

    /** The price type an order is placed with: limit unless a market type is chosen. */
    val currPriceType: BasePriceType
        get() = if (orderType.value == OrderType.ORDER_MARKET) {
            priceTypes.value?.getOrNull(priceTypeIndex.value ?: -1) ?: BasePriceType.LIMIT
        } else {
            BasePriceType.LIMIT
        }

    abstract fun queryPriceTypes(info: StockInfo)

    /** The counter's price types arrive; subclasses may put a limit entry in front. */
    open fun handlePriceTypes(data: List<BasePriceType>?) {
        updatePriceTypes(data ?: emptyList())
    }

    fun updatePriceTypes(list: List<BasePriceType>) {
        _priceTypes.postOrSetValue(list)
    }

    fun updateOrderType(type: OrderType) {
        if (_orderType.value != type) {
            _orderType.postOrSetValue(type)
        }
    }

    /** Limit -> market (asking the counter for the price types) and market -> limit. */
    open fun toggleOrderType() {
        if (orderType.value == OrderType.ORDER_MARKET) {
            updatePriceTypeIndex(getPRICE_TYPE_INDEX_NO())
            updateOrderType(OrderType.ORDER_LIMIT)
        } else {
            tradeStockInfo.value?.let { queryPriceTypes(it) }
            updateOrderType(OrderType.ORDER_MARKET)
        }
    }

    /** Selects a price type; the limit index (or one out of range) turns it into a limit order. */
    open fun updatePriceTypeIndex(index: Int) {
        _priceTypeIndex.postOrSetValue(index)
        val type = priceTypes.value?.getOrNull(index)
        if (type == null || index == getPRICE_TYPE_INDEX_NO() || type === BasePriceType.LIMIT) {
            _priceTypeName.postOrSetValue(getPRICE_TYPE_NO_TIP())
            updateOrderType(OrderType.ORDER_LIMIT)
        } else {
            _priceTypeName.postOrSetValue(type.label)
            updateOrderType(OrderType.ORDER_MARKET)
            queryAvailableAmount()
        }
    }

    /** Price protection is asked for on STAR board market orders while the price limits apply. */
    open fun handleOrderType() {
        val market = orderType.value == OrderType.ORDER_MARKET
        _starLimitEnabled.postOrSetValue(isKCB())
        _priceProtectEnabled.postOrSetValue(market && isKCB())
    }

    fun updatePriceProtect(value: String?) {
        _priceProtect.postValue(value)
    }

    fun priceProtectPlus() {
        val now = priceProtect.value?.toDoubleOrNull() ?: (price.value?.toDoubleOrNull() ?: 0.0)
        updatePriceProtect(priceDecimalFormat.format(now + priceDecimalUnit))
    }

    fun priceProtectMinus() {
        val now = priceProtect.value?.toDoubleOrNull() ?: return
        val next = now - priceDecimalUnit
        updatePriceProtect(priceDecimalFormat.format(if (next <= 0) 0.0 else next))
    }

    fun showPriceProtectLimitDescriptionTip() {
        setMessage(
            MessageInfo.Builder()
                .setTitle(context.getString(R.string.hx_wt_margin_transaction_price_limit_dialog_title))
                .setContent(context.getString(R.string.hx_wt_margin_transaction_price_limit_dialog_content))
                .build()
        )
    }

    fun updateSecurityName(name: String) {
        _securityName.postValue(name)
    }

    fun updateTradeStockPrice(value: AbsTradeStockPrice?) {
        _tradeStockPrice.postValue(value)
    }

    /** Forwards the quote of the traded stock to the quote model. */
    fun updateStockPrice(stockPrice: StockPrice?) {
        stockPriceViewModel.updateStockPrice(stockPrice)
    }

    fun unsubscribeSecurity() {
        stockPriceViewModel.unsubscribeSecurity()
    }

    /**
     * Fills the price once from the first quote of a newly chosen stock. The quote held when the
     * stock changes is the previous stock's (its clear is posted), so it is passed over.
     */
    fun observeFirstStockPrice() {
        removeStockPriceObserver()
        val held = stockPriceViewModel.stockPrice.value
        val observer = StockPriceObserver(this)
        stockPriceObserver = Observer<StockPrice> { if (it !== held) observer.onChanged(it) }
        stockPriceViewModel.stockPrice.observeForever(stockPriceObserver!!)
    }

    fun removeStockPriceObserver() {
        stockPriceObserver?.let { stockPriceViewModel.stockPrice.removeObserver(it) }
        stockPriceObserver = null
    }

    /** Fills the order price with the quote's last price (limit orders only). */
    fun updatePrice(stockPrice: StockPrice) {
        if (orderType.value == OrderType.ORDER_MARKET) return
        val last = transformPrice(stockPrice.lastPrice?.toDouble()) ?: return
        if (last > 0) {
            updatePrice(priceDecimalFormat.format(last))
        }
    }

    /**
     * Upper/lower limits from the quote; the shown bounds come from the helper (STAR board price
     * cage, or the last price for unprotected market orders).
     */
    fun updatePriceMaxMinShow(stockPrice: StockPrice?) {
        val snapshot = tradeStockPrice.value
        updatePriceMax(transformPrice(stockPrice?.upperLimitPrice?.toDouble()))
        updatePriceMin(transformPrice(stockPrice?.lowerLimitPrice?.toDouble()))
        updatePricePreClose(transformPrice(stockPrice?.preClosePrice?.toDouble()))
        updatePriceMaxShow(transactionHelper.getValidValue(transactionHelper.getDefaultPrice(this, snapshot, stockPrice)))
        updatePriceMinShow(transactionHelper.getValidValue(transactionHelper.calculatePrice(this, snapshot, stockPrice)))
    }

    fun getAppropriateMarketType(marketCode: String): MarketType {
        return transactionHelper.getMarketType(tradeStockInfo.value?.marketLittle ?: marketCode)
    }

    fun getAppropriatePriceType(priceType: BasePriceType): PriceType {
        return transactionHelper.getPriceType3(priceType)
    }

    /** Debt shown for a stock; cleared when no stock is chosen. */
    fun updateDebetNumberForRpc(stockName: String, stockCode: String) {
        if (stockName.isEmpty() || stockCode.isEmpty()) {
            updateDebetNumber(null)
        }
    }

    /** Limit orders are checked against the day's price limits; market orders are not. */
    open fun isNeedPriceLimitTips(): Boolean = orderType.value != OrderType.ORDER_MARKET

    override fun queryPriceLimit(stockInfo: StockInfo) {
        val type = tradeType.value ?: HXUITradeTypeButton.TRADE_TYPE.DBP
        launchWithAutoCancel(queryPriceLimitUniqueCancelKey) {
            val result = dataRepository.queryTradeStockPrice(stockInfo, transactionDirection, type, currPriceType)
            updateTradeStockPrice(if (result.isSuccess) result.data else null)
        }
        val code = stockInfo.stockCode
        if (!code.isNullOrEmpty()) {
            stockPriceViewModel.subscribeSecurity(
                com.evtanix.component.stockprice.bean.StockInfo(code, stockInfo.marketLittle ?: stockInfo.marketCode)
            )
        }
    }

    override fun queryAvailableAmount(stockInfo: StockInfo, price: Double) {
        val code = stockInfo.stockCode ?: return
        val type = tradeType.value ?: HXUITradeTypeButton.TRADE_TYPE.DBP
        launchWithAutoCancel(queryAvailableAmountUniqueCancelKey) {
            val result = dataRepository.queryAvailableOrderAmountByPrice(code, stockInfo, price, type, currPriceType, isBuy())
            val amount = result.data
            // The sell frames ask nothing here; their amount comes with the trade info.
            if (result.isSuccess && amount == null) return@launchWithAutoCancel
            updateAvailableAmount(
                if (result.isSuccess && amount != null) {
                    OrderAvailableAmount(amount.availableAmount, amount.currencyCode ?: getDefaultUnit(stockInfo.marketLittle ?: ""))
                } else {
                    null
                }
            )
        }
    }

    /** The order as typed in; null while stock, quantity or (limit order) price is missing. */
    protected open fun buildTransactionParam(extra: TransactionExtraParamForZDHK? = null): TransactionParam? {
        val info = tradeStockInfo.value ?: return null
        val code = info.stockCode ?: return null
        val count = quantity.value?.toIntOrNull() ?: return null
        val market = orderType.value == OrderType.ORDER_MARKET
        val orderPrice = if (market) {
            priceProtect.value?.toDoubleOrNull() ?: Double.NaN
        } else {
            price.value?.toDoubleOrNull() ?: return null
        }
        return TransactionParam(
            stockCode = code,
            info = info,
            price = orderPrice,
            quantity = count,
            priceType = currPriceType,
            direction = tradeType.value ?: HXUITradeTypeButton.TRADE_TYPE.DBP,
            isBuy = isBuy(),
            stockHolder = stockHolder.value?.stockHolder ?: "",
            isStarLimitEnabled = starLimitEnabled.value == true,
            zdhkExtra = extra,
            priceDecimalFormat = priceDecimalFormat,
        )
    }

    protected var pendingParam: TransactionParam? = null

    /**
     * Checks the price against the day's limits (when asked), runs the appropriateness check and
     * then asks the counter to check the order; its answer comes back as a message.
     */
    override fun requestTransactionConfirm(checkPriceLimit: Boolean, zdhyExtraParamForZDHK: TransactionExtraParamForZDHK?) {
        val param = buildTransactionParam(zdhyExtraParamForZDHK)
        if (param == null) {
            showDialog(
                if (quantity.value.isNullOrEmpty()) R.string.hx_wt_margin_transaction_input_quantity_no_tip_buy
                else R.string.hx_wt_margin_transaction_price_limit_dialog_content
            )
            return
        }
        if (checkPriceLimit && isNeedPriceLimitTips() && !isPriceLegal(param.price)) {
            setMessage(
                MessageInfo.Builder()
                    .setId(MESSAGE_ID_TRANSACTION_CONFIRM_PRICE_LIMIT_ILLEGAL)
                    .setContent(context.getString(R.string.hx_wt_margin_transaction_price_limit_dialog_content))
                    .build()
            )
            return
        }
        val tradeInfo = TradeInfo.build {
            symbol = param.stockCode
            symbolName = param.info.stockName ?: ""
            marketType = getAppropriateMarketType(param.info.marketCode)
            action = getActionType(param.isBuy)
            businessType = BusinessType.MARGIN
            priceType = getAppropriatePriceType(param.priceType)
            stockHolder = param.stockHolder
        }
        appropriateJob?.close()
        appropriateJob = dataRepository.startAppropriateCheck(
            context,
            tradeInfo,
            onFailed = { result ->
                if (result.message.isNotEmpty()) {
                    setMessage(MessageInfo.Builder().setContent(result.message).build())
                }
            },
            onSuccess = {
                pendingParam = param
                launchWithAutoCancel("check_transaction_unique_cancel_key") {
                    val checked = dataRepository.checkTransaction(param)
                    setMessage(checked.data)
                }
            },
            onProtocolShowListener = { }
        )
    }

    /** Places the order confirmed in the detail dialog. */
    override fun requestTransaction() {
        submit(pendingParam ?: buildTransactionParam())
    }

    /** Places the order confirmed in the plain dialog. */
    override fun requestTransactionDirectly() {
        submit(pendingParam ?: buildTransactionParam())
    }

    private fun submit(param: TransactionParam?) {
        param ?: return
        pendingParam = null
        if (param.price.isNaN()) {
            // Market orders without a protect price go out with 0.
            param.price = 0.0
        }
        launchWithAutoCancel("submit_transaction_unique_cancel_key") {
            val result = dataRepository.submitTransaction(param)
            setMessage(result.data)
            _isTransactionSuccess.postValue(result.isSuccess)
            if (result.isSuccess) {
                runOnMainThread { clearData() }
            }
            loadDefaultData()
        }
    }

    override fun clearData() {
        super.clearData()
        _priceProtect.value = null
        _priceTypeIndex.value = getPRICE_TYPE_INDEX_NO()
        _orderType.value = OrderType.ORDER_LIMIT
        _tradeStockPrice.value = null
    }

    override fun onInit() {
        super.onInit()
        transactionHelper.handleInit(this)
        // A new stock takes its first quote's price as the order price.
        tradeStockInfo.observe(this) {
            observeFirstStockPrice()
        }
        // The trade info comes after the quote, so the shown bounds follow it too.
        tradeStockPrice.observe(this) {
            updatePriceMaxMinShow(stockPriceViewModel.stockPrice.value)
        }
    }

    override fun onCleared() {
        removeStockPriceObserver()
        super.onCleared()
    }
}
