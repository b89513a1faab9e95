package com.evtanix.component.wt.transaction.base.component

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.wt.transaction.base.LocalStockInfo
import com.evtanix.component.wt.transaction.base.StockInfoViewModel
import com.evtanix.component.wt.transaction.base.component.BasePriceType.Companion.isLimit
import com.evtanix.component.wt.transaction.base.component.BasePriceType.Companion.isNoneOrUnsupported
import com.evtanix.component.wt.transaction.base.datasource.TransactionRepository
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.transaction.ITransactionConnectStatusChangeHandler
import kotlinx.coroutines.CoroutineDispatcher
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Order page view model with the order-type part: limit or market order, the market price types
 * the counter offers for the stock, and the price-protect (STAR board) limit price.
 */
abstract class BaseTransactionOrderTypeViewModel<ReqParamType : TransactionParam, RspStockInfo : AbsStockDetailedInfo>(
    application: Application,
    stockInfoViewModel: StockInfoViewModel,
    repository: TransactionRepository<ReqParamType, RspStockInfo>,
    transactionStatusChangeHandler: ITransactionConnectStatusChangeHandler<BaseCommonTransactionViewModel<ReqParamType, RspStockInfo>>,
    coroutineDispatcher: CoroutineDispatcher
) : BaseCommonTransactionViewModel<ReqParamType, RspStockInfo>(
    application, stockInfoViewModel, repository, transactionStatusChangeHandler, coroutineDispatcher
) {

    /** Limit order (price typed in) or market order (price type chosen from the counter's list). */
    enum class OrderType {
        ORDER_LIMIT,
        ORDER_MARKET
    }

    protected val _orderType: MutableLiveData<OrderType> = OrderTypeLiveData()
    val orderType: LiveData<OrderType> = _orderType

    protected val _priceProtect: MutableLiveData<String> = PriceProtectLiveData()
    val priceProtect: LiveData<String> = _priceProtect

    protected val _priceProtectEnabled: MutableLiveData<Boolean> = PriceProtectEnabledLiveData()
    val priceProtectEnabled: LiveData<Boolean> = _priceProtectEnabled

    protected val _starLimitEnabled: MutableLiveData<Boolean> = StarLimitEnabledLiveData()
    val starLimitEnabled: LiveData<Boolean> = _starLimitEnabled

    protected val _currentPriceType: MutableLiveData<BasePriceType?> = CurrentPriceTypeLiveData()
    val currentPriceType: LiveData<BasePriceType?> = _currentPriceType

    protected val _priceTypeIndex: MutableLiveData<Int> = PriceTypeIndexLiveData()
    val priceTypeIndex: LiveData<Int> = _priceTypeIndex

    protected val _priceTypes: MutableLiveData<List<BasePriceType>?> = PriceTypesLiveData()
    val priceTypes: LiveData<List<BasePriceType>?> = _priceTypes

    protected val _priceTypeName: MutableLiveData<String> = PriceTypeNameLiveData()
    val priceTypeName: LiveData<String> = _priceTypeName

    /** Whether the market is in a state where the STAR board limits apply (trading or closed). */
    private var starLimitMarketStatus = false

    private val priceProtectDecimalFormat =
        DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.SIMPLIFIED_CHINESE))

    /**
     * The price type an order is placed with: limit for limit orders, otherwise the chosen market
     * price type (none while nothing is chosen).
     */
    val currPriceType: BasePriceType
        get() = if (orderType.value != OrderType.ORDER_MARKET) {
            BasePriceType.limit()
        } else {
            currentPriceType.value ?: BasePriceType.none()
        }

    /** Price protect text formatted for display, null while none is entered. */
    val priceProtectDecimalFormatShow: CharSequence?
        get() = priceProtect.value?.toDoubleOrNull()?.let { priceProtectDecimalFormat.format(it) }

    @get:JvmName("priceInputDecimalFormatShowValue")
    val priceInputDecimalFormatShow: CharSequence?
        get() = getPriceInputDecimalFormatShow()

    abstract fun queryPriceTypes(info: LocalStockInfo, updatePriceType: Boolean = true)

    abstract fun queryPriceMarket(info: LocalStockInfo, priceType: BasePriceType, refreshStock: Boolean = false)

    /**
     * Switches between limit and market order. [force] re-applies the type even when unchanged.
     */
    fun updateOrderType(orderType: OrderType, force: Boolean = false) {
        if (!force && _orderType.value == orderType) return
        _orderType.setOrPost(orderType)
        updatePriceProtectEnabled()
    }

    /** Limit -> market (asking the counter for the price types) and market -> limit. */
    fun toggleOrderType() {
        if (orderType.value == OrderType.ORDER_MARKET) {
            updatePriceTypeIndex(-1)
        } else {
            val stockInfo = tradeStockInfo.value
            if (stockInfo == null) {
                updateOrderType(OrderType.ORDER_MARKET)
            } else {
                queryPriceTypes(stockInfo, true)
            }
        }
    }

    fun updatePriceProtect(priceProtect: String?) {
        _priceProtect.setOrPost(priceProtect)
    }

    /**
     * Steps the protect price down by one price unit, as priceMinus does for the price; results
     * below zero become 0 and an empty or unparsable protect price is left as it is.
     */
    fun priceProtectMinus() {
        val currentPrice = priceProtect.value?.toBigDecimalOrNull() ?: return
        val newPrice = currentPrice.subtract(BigDecimal(priceDecimalUnit))
        priceProtectDecimalFormat.roundingMode = RoundingMode.UP
        val priceString = priceProtectDecimalFormat.format(if (newPrice <= BigDecimal.ZERO) BigDecimal.ZERO else newPrice)
        priceProtectDecimalFormat.roundingMode = RoundingMode.HALF_UP
        if (priceString.length > priceInputMaxLength) {
            return
        }
        updatePriceProtect(priceString)
    }

    /**
     * Steps the protect price up by one price unit, as pricePlus does for the price; an empty or
     * unparsable protect price steps up from 0.
     */
    fun priceProtectPlus() {
        priceProtectDecimalFormat.roundingMode = RoundingMode.DOWN
        val currentPrice = priceProtect.value?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val priceString = priceProtectDecimalFormat.format(currentPrice.add(BigDecimal(priceDecimalUnit)))
        priceProtectDecimalFormat.roundingMode = RoundingMode.HALF_UP
        if (priceString.length > priceInputMaxLength) {
            return
        }
        updatePriceProtect(priceString)
    }

    /** Whether the quote's market state lets the STAR board limits apply (trading or closed). */
    fun isStarLimitEnabledMarketStatus(): Boolean = starLimitMarketStatus

    fun updatePriceTypes(priceTypes: List<BasePriceType>?) {
        _priceTypes.setOrPost(priceTypes)
    }

    fun updatePriceTypeName(name: String) {
        _priceTypeName.setOrPost(name)
    }

    /**
     * -1 selects a limit order; another index selects that market price type and, with
     * [queryAvailableAmount], asks for the available quantity again.
     */
    open fun updatePriceTypeIndex(index: Int, queryAvailableAmount: Boolean = true) {
        if (index < 0) {
            _priceTypeIndex.setOrPost(-1)
            _currentPriceType.setOrPost(BasePriceType.limit())
            updateOrderType(OrderType.ORDER_LIMIT)
        } else {
            val types = priceTypes.value ?: return
            val priceType = types.getOrNull(index) ?: return
            _priceTypeIndex.setOrPost(index)
            _currentPriceType.setOrPost(priceType)
            updatePriceTypeName(priceType.name3)
            updateOrderType(OrderType.ORDER_MARKET)
        }
        if (queryAvailableAmount) {
            queryAvailableAmount()
        }
    }

    /** Queries the quote for [priceType] unless it is none/unsupported or a limit order. */
    fun prepareAndQueryPriceMarket(priceType: BasePriceType?) {
        val stockInfo = tradeStockInfo.value ?: return
        val type = priceType ?: return
        if (type.isNoneOrUnsupported()) return
        if (type.isLimit()) {
            queryPriceLimit(stockInfo, true)
        } else {
            queryPriceMarket(stockInfo, type, true)
        }
    }

    /** Called with the quote's market state; the STAR limits apply while trading or closed. */
    fun updateStarLimitEnabledMarketStatus(enabled: Boolean) {
        starLimitMarketStatus = enabled
        val starLimit = enabled && isKCB()
        if (_starLimitEnabled.value != starLimit) {
            _starLimitEnabled.setOrPost(starLimit)
        }
        updatePriceProtectEnabled()
    }

    /** Price protection is asked for on STAR board market orders while the limits apply. */
    private fun updatePriceProtectEnabled() {
        val enabled = starLimitMarketStatus && isKCB() && orderType.value == OrderType.ORDER_MARKET
        if (_priceProtectEnabled.value != enabled) {
            _priceProtectEnabled.setOrPost(enabled)
        }
    }

    /** Limit orders are checked against the day's price limits; market orders are not. */
    open fun isNeedPriceLimitTips(): Boolean = orderType.value != OrderType.ORDER_MARKET

    /** Writes at once on the main thread, otherwise posts. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> MutableLiveData<T>.setOrPost(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value as T else postValue(value as T)
    }

    protected fun nullIfZero(value: Double?): Double? = if (value == null || value == 0.0) null else value

    /** A new stock asks its trade info (name, market, price limits, order price), as the booking pages do. */
    override fun onTradeStockInfoChange(stockInfo: LocalStockInfo?) {
        super.onTradeStockInfoChange(stockInfo)
        prepareAndQueryPriceLimit()
    }

    override fun clearData() {
        super.clearData()
        _priceTypes.setOrPost(null)
        _priceTypeIndex.setOrPost(-1)
        _currentPriceType.setOrPost(null)
        _priceProtect.setOrPost(null)
        updateOrderType(OrderType.ORDER_LIMIT, true)
    }
}
