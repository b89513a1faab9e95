/*
 * Drives a stock buy or sell order screen, from picking a stock to submitting the order. Picking a
 * stock or refreshing triggers queryStockPrice, whose result feeds onQueryStockPriceSuccess or
 * onQueryStockPriceFailed. From there the code subscribes to quotes, fills in a default or preset
 * price through prepareUpdatePrice and handleUpdatePrice, and queries price units and the
 * available order amount. Submission runs requestTransaction (validate, special-stock check,
 * price-limit check), then preTransaction and confirmTransaction against the repository. Quotes
 * from stockPriceViewModel and holdings from holdingViewModel come in through observers registered
 * at construction and feed the displayed price bounds and the cangwei info.
 */
package com.evtanix.component.wt.transaction.transaction

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.launchWithAutoCancel

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.stockprice.bean.StockInfo
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.base.CurveViewModel
import com.evtanix.component.wt.transaction.base.LocalStockInfo
import com.evtanix.component.wt.transaction.base.StockInfoViewModel
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.component.BasePriceType.Companion.isNoneOrUnsupported
import com.evtanix.component.wt.transaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.transaction.base.component.util.StockMarketUtils
import com.evtanix.component.wt.transaction.base.component.util.isInvalidPrice
import com.evtanix.component.wt.transaction.base.datasource.PTTransactionRepository
import com.evtanix.component.wt.transaction.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.transaction.base.datasource.bean.QueryAmountParam
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.base.datasource.bean.WrapperPositionInfo
import com.evtanix.component.wt.transaction.base.datasource.bean.toSecondaryClickEvent
import com.evtanix.component.wt.transaction.common.ResultParamExt.getMessageInfo
import com.evtanix.component.wt.transaction.common.ResultParamExt.isClearInput
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.transaction.common.enums.TradeStatus
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.service.IFormatValueService
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import com.evtanix.component.wt.transaction.presettings.common.PreSettingManager
import com.evtanix.component.wt.transaction.transaction.datasource.bean.PreTransaction
import com.evtanix.component.wt.transaction.transaction.datasource.bean.StockCangweiInfo
import com.evtanix.lib.log.Logger
import com.evtanix.plat.android.R

import java.math.BigDecimal

import kotlin.math.pow

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Shared base for order screens; subclasses supply the preset price and quantity, the auto-filled
 * price and the empty-input tips. Per-market behaviour is delegated to the injected handlers for
 * price, result, init and special stocks.
 */
abstract class BasePTTransactionViewModel(
    application: Application,
    transactionViewModel: StockInfoViewModel,
    val holdingViewModel: TransactionHoldingViewModel,
    val stockPriceViewModel: BaseStockPriceViewModel,
    val curveViewModel: CurveViewModel,
    internal val repository: PTTransactionRepository,
    private val transactionPriceHandler: ITransactionPriceHandler,
    private val transactionResultHandler: ITransactionResultHandler,
    private val transactionInitHandler: ITransactionInitHandler,
    transactionStatusChangeHandler: IPTTransactionConnectStatusChangeHandler,
    coroutineDispatcher: CoroutineDispatcher,
    private val specialStockHandler: IPTSpecialStockHandler,
) : BaseTransactionOrderTypeViewModel<TransactionParam, AbsStockDetailedInfo>(
    application, transactionViewModel, repository, transactionStatusChangeHandler, coroutineDispatcher
) {

    companion object {
        const val TRANSACTION_ERROR_CODE_RESPONSE_NULL = 101

        /**
         * Keys passed to launchWithAutoCancel to tell each kind of background request apart;
         * preTransaction uses its own literal key.
         */
        const val AUTO_CANCEL_KEY_QUERY_AVAILABLE_ORDER_AMOUNT = "query_available_order_amount"
        const val AUTO_CANCEL_KEY_CONFIRM_TRANSACTION = "confirm_transaction"
        const val AUTO_CANCEL_KEY_QUERY_PRICE_TYPES = "query_price_types"
        const val AUTO_CANCEL_KEY_QUERY_PRICE = "query_price"
        const val AUTO_CANCEL_KEY_QUERY_STOCK_UNIT = "query_stock_unit"
    }

    private val tag = "BasePTTransactionViewModel"

    /**
     * Not synchronized, so it must be first read on one thread; the preset manager is looked up by
     * the repository's account code.
     */
    val preSettingManager by lazy(LazyThreadSafetyMode.NONE) {
        PreSettingManager.getManager(repository.getAccountCode().data.orEmpty())
    }

    /**
     * Detailed info of the current stock, posted on each price query and set to null when the
     * stock code changes.
     */
    private val _stockDetailedInfo = MutableLiveData<AbsStockDetailedInfo>()

    val stockDetailedInfo: LiveData<AbsStockDetailedInfo> = _stockDetailedInfo

    /**
     * Gets the submit result's message only when submission succeeds and the result handler did
     * not consume it.
     */
    private val _transactionSuccessDialog = MutableLiveData<MessageInfo>()
    val transactionSuccessDialog: LiveData<MessageInfo> = _transactionSuccessDialog

    /**
     * Observer setup is deferred to the main executor, since LiveData.observe must run on the main
     * thread. Both observers use this view model as the lifecycle owner.
     */
    init {
        val self = this
        GlobalExecutor.mainExecutor.execute {
            self.transactionInitHandler.initViewModel(self)
            // Each holdings reload replaces the list model. It refreshes the cangwei info only
            // when some is already shown, so a cleared value stays cleared.
            self.holdingViewModel.queryModel.observe(self, {
                setModel(it)
                if (self.cangweiInfo.value != null) {
                    self.updateStockCangweiInfo()
                }
            })
            // Every quote update recomputes the previous close, the star-limit market status and
            // the displayed price bounds.
            self.stockPriceViewModel.stockPrice.observe(self, {
                self.updateStockPrice(it)
            })
        }
    }

    /**
     * Today's change and stock position text, or null when cleared or when no stock is selected.
     */
    private val _cangweiInfo = MutableLiveData<StockCangweiInfo>()
    val cangweiInfo: LiveData<StockCangweiInfo> = _cangweiInfo

    private fun checkPrice(price: String?): Boolean {
        if (price.isNullOrEmpty()) {
            showDialog(getPriceEmptyTips())
            return false
        }

        try {
            if (price!!.toDouble() <= 0.0) {
                showDialog(R.string.hx_wt_transaction_input_price_must_over_zero)
                return false
            }

            return true
        } catch (e: Exception) {
            showDialog(R.string.hx_wt_transaction_input_price_error_tip)
            return false
        }
    }

    /**
     * Same checks as checkPrice, applied to the protect price, each with protect-specific tips.
     */
    private fun checkPriceProtect(price: String?): Boolean {
        if (price.isNullOrEmpty()) {
            showDialog(R.string.hx_wt_transaction_input_price_protect_no_tip)
            return false
        }

        try {
            if (price!!.toDouble() <= 0.0) {
                showDialog(R.string.hx_wt_transaction_input_protect_price_must_over_zero)
                return false
            }
            return true
        } catch (e: Exception) {
            showDialog(R.string.hx_wt_transaction_input_price_protect_error_tip)
            return false
        }
    }

    /**
     * Validates the input and builds the order parameters, or returns null after showing a tip.
     */
    private fun createTransactionParam(): TransactionParam? {
        // The checks run in a fixed order (stock, code, price, price type, quantity), so only the
        // first failure is shown.
        val stockInfo = tradeStockInfo.value

        if (stockInfo == null) {
            showDialog(R.string.hx_wt_transaction_input_stock_code_no_tip)
            return null
        }

        val stockCode = stockInfo.stockCode
        if (stockCode.isNullOrEmpty()) {
            showDialog(R.string.hx_wt_transaction_input_stock_code_no_tip)
            return null
        }

        // With price protection on, the protect price is sent even on limit orders. Market orders
        // without protection send a null price.
        val transFormPrice: String? = if (priceProtectEnabled.value == true) {
            if (!checkPriceProtect(priceProtect.value)) {
                return null
            }
            priceProtect.value ?: return null
        } else {
            if (orderType.value == OrderType.ORDER_LIMIT) {
                if (!checkPrice(price.value)) {
                    return null
                }
                price.value ?: return null
            } else {
                null
            }
        }

        // Only the unsupported-market price type is rejected here; other price types pass through.
        if (currPriceType == BasePriceType.unsupportedMarket()) {
            showDialog(R.string.hx_wt_transaction_input_price_type_no_tip)
            return null
        }

        // check quantity
        val quantity = quantity.value?.toDoubleOrNull()

        // A quantity that is not a number, such as a blank string, counts as empty. "0" parses and
        // then fails the next check. Fractions such as "100.5" pass as doubles.
        if (quantity == null) {
            showDialog(getQuantityEmptyTips())
            return null
        }

        if (quantity <= 0.0) {
            showDialog(R.string.hx_wt_transaction_input_quantity_error_tip)
            return null
        }

        // Missing market ids, name and holder default to empty strings. The protection and
        // star-limit flags default to false when unset.
        val param = StockInfoParam(
            stockCode, stockInfo.superHQMarketId
                ?: "", stockInfo.detailedHqMarketId ?: "",
            stockName.value ?: "", stockInfo.market,
            isEnablePriceProtect = priceProtectEnabled.value ?: false,
            isStarLimitEnabled = starLimitEnabled.value ?: false,
            isNeedPriceLimitTips = isNeedPriceLimitTips(), stockHolder = stockInfo.stockHolder ?: ""
        )
        // The display format is taken from the same field that supplied transFormPrice, either the
        // protect price or the input price.
        val priceFormatShow =
            if (priceProtectEnabled.value == true) priceProtectDecimalFormatShow else priceInputDecimalFormatShow
        return TransactionParam(
            stockHolder.value?.stockHolder ?: "", param, transFormPrice, quantity, transactionDirection, priceFormatShow ?: "",
            currPriceType, "", priceDecimalFormat, stockPriceViewModel.stockPrice.value
        )
    }

    /**
     * Null or NaN counts as 0.0 before formatting. If the service returns "12.3", the result is
     * "12.3%". If it returns null, the result is an empty string.
     */
    private fun formatCangweiValue(value: Double?): String {
        val cangweiValue = if (value == null || value.isNaN()) 0.0 else value
        val cangweiStr = IFormatValueService.getService().formatOneDecimal(cangweiValue)
        return if (cangweiStr != null) "$cangweiStr%" else ""
    }

    /**
     * The lower displayed bound comes from the handler's buy price, and the upper bound from its
     * sale price.
     */
    private fun getDisplayLowerPrice(stockDetailedInfo: AbsStockDetailedInfo?, stockPrice: StockPrice?): Double? {
        return transactionPriceHandler.getBuyPrice(this, stockDetailedInfo, stockPrice)
    }

    private fun getDisplayUpperPrice(stockDetailedInfo: AbsStockDetailedInfo?, stockPrice: StockPrice?): Double? {
        return transactionPriceHandler.getSalePrice(this, stockDetailedInfo, stockPrice)
    }

    /**
     * Scans the loaded holding rows and returns the first position whose stock code matches and
     * whose accountNo equals the given market id. A null code returns null without scanning.
     */
    private fun getHoldingStockPositionInfo(stockCode: String?, detailedHqMarketId: String?): PositionInfo? {
        stockCode ?: return null
        // Rows without a "rowData" entry or without position info are skipped.
        queryModel.value?.rows?.forEach { entity ->
            entity.get<WrapperPositionInfo>("rowData")?.positionInfo?.let {
                if (stockCode == it.stockCode && detailedHqMarketId == it.accountNo) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Returns the preset order price. Only a strictly positive result is applied, and only when no
     * price has been typed.
     */
    abstract fun getPreSettingsPrice(
        defaultPrice: Double,
        stockDetailedInfo: AbsStockDetailedInfo?,
        stockPrice: StockPrice?,
        detailedHqMarketId: String?
    ): BigDecimal?

    abstract fun getPreSettingsQuantity(availableQuantity: Long?, price: Double?, step: Int, minQuantity: Int, isBond: Boolean): Long?

    /**
     * Fills in the preset price, then the preset quantity once the available amount changes.
     */
    private fun handleTransactionPreSetting(stockDetailedInfo: AbsStockDetailedInfo?, stockPrice: StockPrice?, defaultPrice: Double) {
        // Applies the preset price, then waits for the next available amount to compute the preset
        // quantity from it.
        val stockInfo = tradeStockInfo.value
        val preSettingPrice = getPreSettingsPrice(defaultPrice, stockDetailedInfo, stockPrice, stockInfo?.detailedHqMarketId)
        // compareTo == 1 means strictly above zero, so a zero, negative or null preset leaves the
        // price field alone.
        if (preSettingPrice?.compareTo(BigDecimal.ZERO) == 1 && price.value.isNullOrEmpty()) {
            updatePrice(priceDecimalFormat.format(preSettingPrice.toDouble()))
        }

        // The current value is captured because observe delivers it again at once. Without this
        // check, the old amount would be taken as the answer to the new query.
        val lastAmount = orderAvailableAmount.value
        orderAvailableAmount.observe(this, object : Observer<AbsAvailableOrderAmount?> {

            override fun onChanged(t: AbsAvailableOrderAmount?) {
                // A repeat of the captured amount is ignored and the observer stays attached. The
                // first different value detaches it, so the quantity is preset once per call.
                if (lastAmount == t) return
                orderAvailableAmount.removeObserver(this)

                // A null amount or missing unit still detaches the observer without setting any
                // quantity.
                t ?: return
                val availableAmount = t.availableAmount
                val priceValue = price.value?.toDoubleOrNull()
                val unitValue = unit.value ?: return
                // The unit's step and minimum start are passed so the subclass can round the
                // quantity. For example, 1250 shares available with step 100 could yield 1200.
                val preSettingQuantity = getPreSettingsQuantity(availableAmount.toLong(), priceValue, unitValue.unitStep, unitValue.unitMinStart, isZhaiQuan())

                // Zero or negative presets are dropped so the quantity field is not overwritten
                // with a useless value.
                if (preSettingQuantity != null && preSettingQuantity > 0) {
                    updateQuantity(preSettingQuantity.toString())
                }
            }
        })
    }

    /**
     * Picks the source of the auto-filled price: the preset flow when preset trading is on,
     * otherwise the default price.
     */
    internal fun handleUpdatePrice(stockDetailedInfo: AbsStockDetailedInfo?, stockPrice: StockPrice?, defaultPrice: Double) {
        // Preset mode returns early, so a NaN default does not clear the price there.
        if (preSettingManager.isTradeEnabled) {
            handleTransactionPreSetting(stockDetailedInfo, stockPrice, defaultPrice)
            return
        }
        // NaN means no usable quote and clears the price. A valid default is filled in only when
        // the field is empty, so typed input is never replaced.
        if (defaultPrice.isNaN()) {
            updatePrice(null)
        } else if (price.value.isNullOrEmpty()) {
            updatePrice(priceDecimalFormat.format(defaultPrice))
        }
    }

    /**
     * The input is cleared before any message is set. A structured message takes priority over the
     * plain result message, and an empty message shows nothing.
     */
    internal fun onQueryStockPriceFailed(result: Result<AbsStockDetailedInfo>) {
        if (result.isClearInput()) {
            clearData()
        }

        result.getMessageInfo()?.let {
            setMessage(it)
            return
        }

        if (!result.message.isNullOrEmpty()) {
            setMessage(MessageInfo.Builder().setContent(result.message).build())
        }
    }

    /**
     * On a refresh (refreshStock true), only the detailed info and the quote subscription are
     * renewed. Name, market, cangwei, decimals, bounds and price are left as they are.
     */
    internal fun onQueryStockPriceSuccess(result: Result<AbsStockDetailedInfo>, orderType: OrderType, refreshStock: Boolean) {
        // A null result is replaced by the empty placeholder, which is published but never
        // subscribed to.
        val stockDetailedInfo = result.data ?: AbsStockDetailedInfo.empty
        if (!refreshStock) {
            updateStockName(stockDetailedInfo.securityName)
            updateDetailedHqMarketId(stockDetailedInfo.exchangeId)
            updateStockCangweiInfo()
            updatePriceDecimals(stockDetailedInfo.priceDecimals)
        }
        updateStockDetailedInfo(stockDetailedInfo)
        if (stockDetailedInfo != AbsStockDetailedInfo.empty) {
            subscribeStockHQ(stockDetailedInfo)
        }
        if (!refreshStock) {
            // For isZhaiQuan stocks, the shown bounds come from the detailed info instead of the
            // quote, and updateStockPrice leaves them untouched.
            if (isZhaiQuan()) {
                val lowLimitPrice: Double?
                val upLimitPrice: Double?
                if (TransactionUtil.isFlagS()) {
                    // Under isFlagS the limit prices pass through nullIfZero. Otherwise the
                    // interest and priceStep fields are shown as the lower and upper bounds.
                    lowLimitPrice = nullIfZero(stockDetailedInfo.lowerLimitPrice)
                    upLimitPrice = nullIfZero(stockDetailedInfo.upperLimitPrice)
                } else {
                    lowLimitPrice = stockDetailedInfo.interest
                    upLimitPrice = stockDetailedInfo.priceStep
                }
                updatePriceMinShow(transformPrice(lowLimitPrice), forceUpdate = true)
                updatePriceMaxShow(transformPrice(upLimitPrice), forceUpdate = true)
                // The unit query goes on to fill the price or query the amount itself, so neither
                // is started here.
                queryStockUnit(stockDetailedInfo, orderType)
            } else {
                // Limit-type orders get an auto-filled price. Market orders skip the price and
                // query the amount with a null price.
                if (orderType != OrderType.ORDER_MARKET) {
                    prepareUpdatePrice(stockDetailedInfo)
                } else {
                    // With no selected stock this returns from the whole method, so the price max
                    // and min below are not updated.
                    val stockInfo = tradeStockInfo.value ?: return
                    queryAvailableAmount(stockInfo, null)
                }
            }

            // The hard limits are set for every first load. NaN limits become null through
            // transformPrice.
            updatePriceMax(transformPrice(stockDetailedInfo.upperLimitPrice))
            updatePriceMin(transformPrice(stockDetailedInfo.lowerLimitPrice))
        }
    }

    /**
     * Fills in the price from the latest quote if one is cached, otherwise from the next quote
     * that differs from it.
     */
    internal fun prepareUpdatePrice(stockDetailedInfo: AbsStockDetailedInfo) {
        val lastStockPrice = stockPriceViewModel.stockPrice.value
        // When a quote is cached, the auto price is computed from it. A null auto price is passed
        // as NaN, so handleUpdatePrice clears the field.
        lastStockPrice?.let { stockPrice ->
            val price = getAutoInputPrice(stockPrice)
            handleUpdatePrice(stockDetailedInfo, stockPrice, price ?: Double.NaN)
            return
        }

        val securityId = stockDetailedInfo.securityId
        val exchangeId = stockDetailedInfo.exchangeId
        // Without a security id and exchange id no quote subscription is made (see
        // subscribeStockHQ), so waiting for a quote would be pointless.
        if (securityId.isEmpty()) {
            return
        }

        if (exchangeId.isEmpty()) {
            return
        }

        // No quote yet: fill in the price once the next quote arrives
        stockPriceViewModel.stockPrice.observe(this, object : Observer<StockPrice?> {
            override fun onChanged(t: StockPrice?) {
                // observe redelivers the cached value, which is null here, so the first callback
                // is skipped. The observer detaches on the first new quote.
                if (lastStockPrice == t) {
                    return
                }
                stockPriceViewModel.stockPrice.removeObserver(this)

                // A null quote also gets through and clears the price through the NaN path.
                val price = t?.let { getAutoInputPrice(it) }
                handleUpdatePrice(stockDetailedInfo, t, price ?: Double.NaN)
            }

        })
    }

    abstract fun getAutoInputPrice(stockPrice: StockPrice): Double?

    private fun queryStockPrice(info: LocalStockInfo, orderType: OrderType, priceType: BasePriceType, refreshStock: Boolean = false) {
        // A null or empty stock code makes the query a no-op, leaving the previous state shown.
        val stockCode = info.stockCode ?: return

        val superHQMarketId = info.superHQMarketId ?: ""
        val detailedHqMarketId = info.detailedHqMarketId ?: ""

        if (stockCode.isEmpty()) {
            return
        }

        val market = info.market

        // The detailed-info request runs on coroutineDispatcher. The stock holders for the market
        // are queried first in the same coroutine.
        launchWithAutoCancel(AUTO_CANCEL_KEY_QUERY_PRICE, coroutineDispatcher) {
            val param = StockInfoParam(stockCode, superHQMarketId, detailedHqMarketId, "", market, stockHolder = info.stockHolder ?: "")
            queryStockHolders(market)
            // The result is handed to the main executor because the success path registers
            // LiveData observers.
            repository.getStockDetailedInfo(param, priceType, transactionDirection).let { result ->
                GlobalExecutor.mainExecutor.execute {
                    if (result.isSuccess) {
                        onQueryStockPriceSuccess(result, orderType, refreshStock)
                    } else {
                        onQueryStockPriceFailed(result)
                    }
                }
            }
        }
    }

    /**
     * Loads price decimals, price step and quantity unit for the stock, then continues like the
     * non-isZhaiQuan branch of onQueryStockPriceSuccess.
     */
    private fun queryStockUnit(stockDetailedInfo: AbsStockDetailedInfo, orderType: OrderType) {
        val stockCode = stockDetailedInfo.securityId
        // superHQMarketId comes from the transaction market and may be null, in which case an
        // empty string is sent.
        val superHQMarketId = stockDetailedInfo.transactionMarket.superHQMarketId?.toString()
        val defaultHqMarketId = stockDetailedInfo.exchangeId

        if (stockCode.isEmpty()) {
            return
        }

        launchWithAutoCancel(
            AUTO_CANCEL_KEY_QUERY_STOCK_UNIT
        ) {
            val stockInfo =
                StockInfoParam(
                    stockCode, superHQMarketId ?: "", defaultHqMarketId, "",
                    stockDetailedInfo.transactionMarket, stockHolder = tradeStockInfo.value?.stockHolder ?: ""
                )
            // The selected holder account is sent separately from the stock's own holder.
            val shareHolder = this@BasePTTransactionViewModel.stockHolder.value?.stockHolder ?: ""
            // A failed unit query yields null data. Units are then left as they were, but the
            // price or amount step below still runs.
            val stockUnit = repository.getStockUnit(stockInfo, shareHolder, transactionDirection).data
            stockUnit?.let {
                // A decimals value of zero or less is treated as absent and leaves the current
                // decimals unchanged.
                if (it.priceUnit.priceDecimal > 0) {
                    this@BasePTTransactionViewModel.updatePriceDecimals(it.priceUnit.priceDecimal)
                }

                // The step must exceed the smallest value the maximum decimals can show. With
                // priceDecimalMax 3 the threshold is 0.001, so a step of 0.01 is accepted and
                // 0.0005 is ignored.
                if (it.priceUnit.priceStep > 0.1.pow(priceDecimalMax)) {
                    this@BasePTTransactionViewModel.priceDecimalUnit = it.priceUnit.priceStep
                }
                // Passing true with the new unit forces the unit update.
                it.quantityUnit.run {
                    this@BasePTTransactionViewModel.updateUnit(
                        BaseCommonTransactionViewModel.Unit(unitStep, unitMinStart, unit), true
                    )
                }
            }

            // Same branching as onQueryStockPriceSuccess: limit-type orders get an auto price, and
            // market orders get an amount query with no price.
            if (orderType != OrderType.ORDER_MARKET) {
                prepareUpdatePrice(stockDetailedInfo)
            } else {
                tradeStockInfo.value?.let {
                    queryAvailableAmount(it, null)
                }
            }
        }
    }

    /**
     * Returns false when the entered price lies outside the price limits.
     */
    private fun requestTransactionPreCheck(param: TransactionParam): Boolean {
        // Only a numeric price is range-checked. A null price (market order) or one that does not
        // parse passes.
        param.price?.let {
            val priceValue = it.toDoubleOrNull() ?: return true
            return isPriceWithinLimit(priceValue)
        }
        return true
    }

    /**
     * Maps NaN to null.
     */
    private fun transformPrice(price: Double?): Double? {
        if (price == null) return null
        return if (price.isNaN()) null else price
    }

    /**
     * Posts null when cleared or when no stock code is set. Otherwise it posts the held position's
     * daily change and the account position, each formatted by formatCangweiValue.
     */
    private fun updateStockCangweiInfo(cleared: Boolean = false) {
        // The whole update, including clearing, is skipped when the property disables stock
        // position display.
        if (!isSupportTransactionStockPosition()) return

        val stockInfo = tradeStockInfo.value
        if (cleared || stockInfo == null || stockInfo.stockCode.isNullOrEmpty()) {
            _cangweiInfo.postValue(null)
        } else {
            // A stock that is not held gives a null position, so today's value formats as zero.
            val holdingPositionInfo = getHoldingStockPositionInfo(stockInfo.stockCode, stockInfo.detailedHqMarketId)
            val cangweiToday =
                formatCangweiValue(holdingPositionInfo?.dailyChange)
            val stockPosition =
                formatCangweiValue(holdingViewModel.capitalInfo.value?.correctionOrStockPosition)

            _cangweiInfo.postValue(StockCangweiInfo(cangweiToday, stockPosition))
        }
    }

    private fun updateStockDetailedInfo(stockDetailedInfo: AbsStockDetailedInfo?) {
        // postValue lets this run from the background coroutines too.
        _stockDetailedInfo.postValue(stockDetailedInfo)
    }

    /**
     * Called for every quote. It updates the previous close, the star-limit market status and the
     * displayed upper and lower price bounds.
     */
    internal fun updateStockPrice(stockPrice: StockPrice?) {
        val preClosePrice = stockPrice?.preClosePrice?.toDouble()
        updatePricePreClose(preClosePrice)

        // Star-limit is marked enabled in the market status only while trading or after close. A
        // null quote leaves that status unchanged.
        stockPrice?.run { updateStarLimitEnabledMarketStatus(isTrading() || isClosed()) }

        val upperPrice: Double?
        val lowerPrice: Double?
        if (stockPrice == null) {
            upperPrice = null
            lowerPrice = null
        } else {
            // isZhaiQuan stocks keep the bounds set from the detailed info, so the quote must not
            // overwrite them.
            if (isZhaiQuan()) {
                return
            }
            // Bounds are computed by the price handler from the current detailed info and the
            // quote. NaN becomes null.
            upperPrice = transformPrice(getDisplayUpperPrice(stockDetailedInfo.value, stockPrice))
            lowerPrice = transformPrice(getDisplayLowerPrice(stockDetailedInfo.value, stockPrice))
        }

        updatePriceMaxShow(upperPrice, forceUpdate = true)
        updatePriceMinShow(lowerPrice, forceUpdate = true)
    }

    /**
     * Shows no price types, no selection (index -1) and a fixed label; used when market orders
     * cannot be placed.
     */
    private fun updateUnSupportMarketPriceType() {
        updatePriceTypes(emptyList())
        updatePriceTypeIndex(-1)
        updatePriceTypeName("\u4e0d\u652f\u6301\u5e02\u4ef7\u59d4\u6258")
    }

    /**
     * The holding and curve view models are attached with the same owner before the base class
     * attach.
     */
    override fun attach(lifecycleOwner: LifecycleOwner) {
        holdingViewModel.attach(lifecycleOwner, transactionDirection)
        curveViewModel.attach(lifecycleOwner, context)
        super.attach(lifecycleOwner)
    }

    /**
     * Clearing the form also closes the curve view.
     */
    override fun clearData() {
        super.clearData()
        curveViewModel.setCurveViewOpen(false)
    }

    /**
     * The click event is posted before the request starts, whatever the outcome.
     */
    override fun confirmTransaction(transactionParam: TransactionParam) {
        TransactionEventCenter.post(transactionParam.toSecondaryClickEvent())

        // The submit result's message info drives the outcome; the result handler can take over
        // completely.
        launchWithAutoCancel(AUTO_CANCEL_KEY_CONFIRM_TRANSACTION) {
            val result = repository.submitTransaction(transactionParam)
            result.data?.let { data ->
                if (transactionResultHandler.handleResult(this@BasePTTransactionViewModel, data)) {
                    // When the handler consumes the result, no status, message or clearing happens
                    // here.
                    return@launchWithAutoCancel
                }

                // Success shows the success dialog, and failure shows the same message info as a
                // message. Both clear the form.
                if (result.isSuccess) {
                    updateTradeStatus(TradeStatus.SUCCESS)
                    _transactionSuccessDialog.postValue(data)
                } else {
                    updateTradeStatus(TradeStatus.FAILURE)
                    setMessage(data)
                }

                clearData()
            } ?: let {
                // With no message info, the order is marked failed with the plain result message,
                // and the form is still cleared.
                updateTradeStatus(TradeStatus.FAILURE)
                setMessage(MessageInfo.Builder().setContent(result.message).build())
                clearData()
            }
        }
    }

    /**
     * The limit type maps directly to PriceType.LIMIT. Every other type is mapped by the price
     * handler.
     */
    override fun getAppropriatePriceType(basePriceType: BasePriceType): PriceType {
        return basePriceType.takeIf { it == BasePriceType.limit() }?.let { PriceType.LIMIT }
            ?: let { transactionPriceHandler.getPriceType4(basePriceType) }
    }

    /**
     * Served from the holding view model's cached list, not from a new query.
     */
    override val holdingList: List<PositionInfo>?
        get() {
            return holdingViewModel.positionInfoList
        }

    /**
     * Whether interest full-price backfill is intercepted follows the init handler's enabled flag.
     */
    override fun interceptInterestFullPriceBackFill(): Boolean {
        return transactionInitHandler.isInitEnabled()
    }

    fun isSupportQuickAdjustSettings(detailedHqMarketId: String): Boolean {
        return preSettingManager.isQuickAdjustOpen(detailedHqMarketId)
    }

    /**
     * Stock holder selection is offered only when the init handler initializes automatically.
     */
    override fun isSupportSelectStockHolder(): Boolean {
        return transactionInitHandler.isAutoInit()
    }

    fun isSupportTransactionFenshi(): Boolean {
        return HxPropertyUtils.getTransactionProperty().isWeituoSupportFenshi
    }

    fun isSupportTransactionStockPosition(): Boolean {
        return HxPropertyUtils.getTransactionProperty().isTransactionSupportStockPosition
    }

    /**
     * True only for a market order with price protection off. Limit orders, and market orders with
     * protection on, return false.
     */
    fun isUnSupportPriceProtectMarketPrice(): Boolean {
        if (orderType.value != OrderType.ORDER_MARKET) {
            return false
        }
        return priceProtectEnabled.value != true
    }

    /**
     * Default data loading is delegated to the holding view model.
     */
    override fun loadDefaultData() {
        holdingViewModel.loadDefaultData()
    }

    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {

    }

    /**
     * The risk protocol sign is added to the parameters before the pre-check request.
     */
    override fun preTransaction(reqParam: TransactionParam, riskProtocolSign: String) {
        val param = reqParam.withRiskProtocolSign(riskProtocolSign)

        launchWithAutoCancel("pre_transaction") {
            // A null pre-check result does nothing. On success the parameters and returned texts
            // are posted for confirmation.
            repository.preTransaction(param).data?.let {
                if (it.success) {
                    _preTransaction.postValue(PreTransaction(param, it.caption, it.message, it.items, it.itemsTextColor))
                } else {
                    // A failure with an empty message is dropped silently. Otherwise a type 1
                    // message is shown, titled by the caption or a fixed default when the caption
                    // is empty.
                    if (it.message.isNotEmpty()) {
                        val messageInfo = MessageInfo.Builder()
                            .setType(1)
                            .setTitle(it.caption.takeIf { caption -> caption.isNotEmpty() } ?: "\u63d0\u793a")
                            .setContent(it.message).build()
                        setMessage(messageInfo)
                    }
                }
            }
        }
    }

    /**
     * Queries how much can be ordered at the given price and publishes it through
     * updateAvailableAmount.
     */
    override fun queryAvailableAmount(info: LocalStockInfo, price: Double?) {
        // A null stock code skips the query and keeps the previous amount.
        val stockCode = info.stockCode ?: return

        val priceType = currPriceType
        // With no usable price type the query is skipped and the old amount is kept.
        if (priceType.isNoneOrUnsupported()) {
            Logger.b(tag).f("queryAvailableAmount priceType isInvalid")
            return
        }

        val priceProtectEnable = priceProtectEnabled.value ?: false
        // A protected buy needs a valid protect price. Without one, the amount is cleared instead
        // of being queried.
        if (transactionDirection === TransactionDirection.BUY && priceProtectEnable && price.isInvalidPrice()) {
            Logger.b(tag).f("queryAvailableAmount buy and  priceProtectEnable")
            updateAvailableAmount(null)
            return
        }

        launchWithAutoCancel(AUTO_CANCEL_KEY_QUERY_AVAILABLE_ORDER_AMOUNT, coroutineDispatcher) {
            val shareHolder = stockHolder.value?.stockHolder ?: ""
            // Three decimals are assumed when none are known yet.
            val priceDecimal = priceDecimals.value ?: 3
            val param =
                QueryAmountParam(
                    stockCode, info.detailedHqMarketId, info.market, price, priceDecimal, transactionDirection,
                    priceType, shareHolder, priceProtectEnable
                )

            // The current detailed info is passed along and may be null. A failed query publishes
            // null data.
            val result = repository.queryAvailableOrderAmount(param, stockDetailedInfo.value)
            updateAvailableAmount(result.data)
        }
    }

    /**
     * Limit queries always use the limit price type.
     */
    override fun queryPriceLimit(info: LocalStockInfo, refreshStock: Boolean) {
        queryStockPrice(info, OrderType.ORDER_LIMIT, BasePriceType.limit(), refreshStock)
    }

    override fun queryPriceMarket(info: LocalStockInfo, priceType: BasePriceType, refreshStock: Boolean) {
        queryStockPrice(info, OrderType.ORDER_MARKET, priceType, refreshStock)
    }

    /**
     * Loads the market price types for the stock. When asked, it selects the first one and queries
     * its price.
     */
    override fun queryPriceTypes(info: LocalStockInfo, updatePriceType: Boolean) {
        // Market orders are not offered for these stock kinds
        val isBOfPair = StockMarketUtils.isBStockOfPair(info)
        // A B-share of a pair is allowed only when the special-stock handler accepts it. A fund
        // that is not such a B-share is always refused.
        if (isBOfPair && !specialStockHandler.isSpecialStock(this)) {
            this.updateUnSupportMarketPriceType()
            return
        }
        val isFund = StockMarketUtils.isFundStock(info)
        if (!isBOfPair && isFund) {
            this.updateUnSupportMarketPriceType()
            return
        }

        // A missing stock code or super market id stops the query without changing the price
        // types.
        val stockCode = info.stockCode ?: return
        val superHQMarketId = info.superHQMarketId ?: return
        val detailedHqMarketId = info.detailedHqMarketId ?: ""

        // The market from the loaded detailed info is preferred over the one on the stock info.
        val transactionMarket = stockDetailedInfo.value?.transactionMarket ?: info.market

        launchWithAutoCancel(AUTO_CANCEL_KEY_QUERY_PRICE_TYPES) {
            val param = StockInfoParam(stockCode, superHQMarketId, detailedHqMarketId, "", transactionMarket, stockHolder = info.stockHolder ?: "")
            // A failed query is treated as an empty list.
            val priceTypes = repository.getPriceTypes(param).data ?: emptyList()
            updatePriceTypes(priceTypes)
            // Without updatePriceType the list is refreshed but nothing is selected.
            if (!updatePriceType) {
                updatePriceTypeIndex(-1)
            } else if (priceTypes.isEmpty()) {
                // An empty list shows the same unsupported label as
                // updateUnSupportMarketPriceType.
                updatePriceTypeIndex(-1)
                updatePriceTypeName("\u4e0d\u652f\u6301\u5e02\u4ef7\u59d4\u6258")
            } else {
                // Selects the first type, passing false, then queries the price with it.
                updatePriceTypeIndex(0, false)
                prepareAndQueryPriceMarket(currPriceType)
            }
        }
    }

    /**
     * Requeries the current stock with refreshStock set, so only the detailed info and the
     * subscription are renewed.
     */
    override fun refreshQueryStockPrice() {
        val stockInfo = tradeStockInfo.value ?: return
        val orderType = orderType.value ?: return
        // Nothing is refreshed without a stock, an order type, or a usable price type.
        if (currPriceType.isNoneOrUnsupported()) {
            return
        }

        // The old quote subscription is dropped first; the success path subscribes again.
        stockPriceViewModel.unsubscribeSecurity()

        // Order types other than market and limit are not refreshed, but the subscription is still
        // dropped.
        if (orderType == OrderType.ORDER_MARKET) {
            queryStockPrice(stockInfo, OrderType.ORDER_MARKET, currPriceType, true)
        } else if (orderType == OrderType.ORDER_LIMIT) {
            queryStockPrice(stockInfo, OrderType.ORDER_LIMIT, BasePriceType.limit(), true)
        }
    }

    /**
     * Submission entry point. It stops at the first failing step, and each failing step shows its
     * own tip.
     */
    override fun requestTransaction(onProtocolShowListener: ((showProtocol: Boolean) -> kotlin.Unit)?) {
        val param = createTransactionParam() ?: return

        // The special-stock handler can veto the order, and it is responsible for any message
        // shown.
        if (!specialStockHandler.checkSpecialStock(this@BasePTTransactionViewModel, param)) {
            return
        }

        // Within limits, the order goes on to the appropriateness check. Otherwise the parameters
        // are posted so the over-limit confirmation can be shown.
        if (requestTransactionPreCheck(param)) {
            evaluateAppropriate(param, onProtocolShowListener)
        } else {
            _priceOverLimitTransaction.postValue(param)
        }
    }

    /**
     * Shown only with price protection on and a stock selected. The title and text depend on the
     * trade direction.
     */
    fun showPriceProtectLimitDescriptionTip() {
        if (priceProtectEnabled.value != true) return
        tradeStockInfo.value ?: return
        setMessage(
            MessageInfo.Builder().setType(2).setId(200001).setTitle(
                TransactionUtil.getPriceProtectTitle(
                    context,
                    transactionDirection
                )
            ).setContent(
                TransactionUtil.getPriceProtectTip(
                    context, transactionDirection
                )
            ).build()
        )
    }

    /**
     * Quotes are subscribed only when both the security id and the exchange id are present.
     */
    open fun subscribeStockHQ(stockDetailedInfo: AbsStockDetailedInfo) {
        val securityId = stockDetailedInfo.securityId
        val exchangeId = stockDetailedInfo.exchangeId
        if (securityId.isEmpty()) {
            return
        }

        if (exchangeId.isEmpty()) {
            return
        }

        stockPriceViewModel.subscribeSecurity(StockInfo(securityId, exchangeId))
    }

    fun unsubscribeSecurity() {
        stockPriceViewModel.unsubscribeSecurity()
    }

    /**
     * Drops the old stock's quote subscription, star-limit status, detailed info, quote data and
     * cangwei info before the base class switches the stock.
     */
    override fun updateStockCode(stockName: String, stockCode: String, detailedHqMarketId: String, transactionMarket: TransactionMarket, stockHolder: String) {
        unsubscribeSecurity()
        updateStarLimitEnabledMarketStatus(false)
        updateStockDetailedInfo(null)
        stockPriceViewModel.clearData()
        updateStockCangweiInfo(true)
        super.updateStockCode(stockName, stockCode, detailedHqMarketId, transactionMarket, stockHolder)
    }

    /**
     * String resource shown when the price is empty.
     */
    abstract fun getPriceEmptyTips(): Int

    /**
     * String resource shown when the quantity is missing or not a number.
     */
    abstract fun getQuantityEmptyTips(): Int

    /**
     * Delegates to the holding view model's query.
     */
    override suspend fun queryHoldingList(): Result<List<PositionInfo>> {
        return holdingViewModel.queryHoldingList()
    }
}
