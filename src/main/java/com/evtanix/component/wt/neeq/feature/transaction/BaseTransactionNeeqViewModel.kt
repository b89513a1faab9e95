/*
 * Drives a buy or sell order screen for one stock. It loads stock detail from the repository to
 * fill in price limits, declaration and price types, trading unit, holder and bfxw, and it queries
 * the available amount and places orders. When the stock changes, the old quote subscription is
 * dropped, and each tradeStockInfo emission subscribes again through stockPriceViewModel. Quote,
 * transfer type and declaration type changes each rebuild extShowDataList through
 * StockPriceHelper.refreshZRFSData. Orders go through requestTransactionConfirm, which validates
 * input and sends non-direct, or through requestTransactionDirectly, which sends with direct set;
 * a successful trade reloads holdings and clears the form.
 */
package com.evtanix.component.wt.neeq.feature.transaction

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.base.data.business.TradeResult
import com.evtanix.component.wt.neeq.feature.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.neeq.feature.base.component.BaseTransactionOrderTypeViewModel.InputCheckResult
import com.evtanix.component.wt.neeq.feature.base.component.BaseTransactionViewModel
import com.evtanix.component.wt.neeq.feature.base.component.SimpleStockInfo
import com.evtanix.component.wt.neeq.feature.base.component.StockInfoViewModel
import com.evtanix.component.wt.neeq.feature.base.component.StockPriceViewModel
import com.evtanix.component.wt.neeq.feature.base.component.toBasicStockInfo
import com.evtanix.component.wt.neeq.feature.base.component.util.ExtData
import com.evtanix.component.wt.neeq.feature.base.component.util.StockPriceHelper
import com.evtanix.component.wt.neeq.feature.base.data.ActionType
import com.evtanix.component.wt.neeq.feature.base.data.BusinessType
import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import com.evtanix.component.wt.neeq.feature.base.data.InsertExtParam
import com.evtanix.component.wt.neeq.feature.base.data.PriceType
import com.evtanix.component.wt.neeq.feature.base.data.TransferType
import com.evtanix.component.wt.neeq.feature.base.data.bean.StockDetailInfo
import com.evtanix.component.wt.neeq.feature.base.data.toLineBreakPrefix
import com.evtanix.component.wt.neeq.feature.holding.HoldingViewModel
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch

/**
 * transactionViewModel is only handed to the base class. holdingViewModel is reloaded after a
 * successful trade, and stockPriceViewModel supplies the quote that feeds extShowDataList.
 */
class BaseTransactionNeeqViewModel(
    @ApplicationContext context: Context,
    transactionViewModel: StockInfoViewModel,
    val holdingViewModel: HoldingViewModel,
    val stockPriceViewModel: StockPriceViewModel,
    actionType: ActionType,
    businessType: BusinessType,
    private val dataRepository: IDataRepository,
): BaseTransactionOrderTypeViewModel(context, transactionViewModel, actionType, businessType) {
    
    /**
     * Holds seatNo from the last stock detail. It is reset to null on a stock code change and in
     * clearData. Its current value is read as strBfxw whenever the ext list is rebuilt, but a
     * change to it does not trigger a rebuild by itself.
     */
    private val bfxwMutable: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    val bfxw: LiveData<String> = bfxwMutable

    /**
     * A null value means there is nothing to show. It is only written through
     * updateExtShowDataList, which uses postValue.
     */
    private val extShowDataListMutable: MutableLiveData<List<ExtData>?> by lazy {
        MutableLiveData()
    }
    val extShowDataList: LiveData<List<ExtData>?> = extShowDataListMutable

    /**
     * All observers are registered with this object as the lifecycle owner, so they stop along
     * with it.
     */
    override fun onInit() {
        super.onInit()
        // Every emission, including a repeat of the same stock, subscribes again.
        // subscribeSecurity does nothing while the stock info is null.
        tradeStockInfo.observe(this) {
            subscribeSecurity()
        }
        stockPriceViewModel.stockPrice.observe(this) {
            // A null quote clears the list, so a stock without a price shows no extra rows.
            if (it != null) {
                val stockCode = tradeStockInfo.value?.stockCode
                updateExtShowDataList(StockPriceHelper.refreshZRFSData(
                    context = context,
                    stockCode = stockCode,
                    stockPrice = it,
                    transferType = transferType.value,
                    strBfxw = bfxw.value,
                    isBlockTrade = mIsDzTrade
                ))
            } else updateExtShowDataList(null)
        }
        transferType.observe(this) {
            // Unlike the quote and declaration observers, a transfer type change with no quote
            // returns early and leaves the current list untouched instead of clearing it.
            val stockPrice = stockPriceViewModel.stockPrice.value ?: return@observe
            val stockCode = tradeStockInfo.value?.stockCode
            updateExtShowDataList(StockPriceHelper.refreshZRFSData(
                context = context,
                stockCode = stockCode,
                stockPrice = stockPrice,
                transferType = transferType.value,
                strBfxw = bfxw.value,
                isBlockTrade = mIsDzTrade
            ))
        }
        declarationType.observe(this) {
            // A null declaration type is ignored and does not clear the list. A non-null one
            // rebuilds the list, or clears it when there is no quote.
            it ?: return@observe
            val stockPrice = stockPriceViewModel.stockPrice.value
            if (stockPrice != null) {
                val stockCode = tradeStockInfo.value?.stockCode
                updateExtShowDataList(StockPriceHelper.refreshZRFSData(
                    context = context,
                    stockCode = stockCode,
                    stockPrice = stockPrice,
                    transferType = transferType.value,
                    strBfxw = bfxw.value,
                    isBlockTrade = mIsDzTrade
                ))
            } else {
                updateExtShowDataList(null)
            }
        }
    }

    /**
     * Gives the buy or sell label, and an empty string for any other action type.
     */
    override fun getDefaultDeclarationTypeName(): String = getActionTypeString()

    override fun isLXJKTipNotPrompt(): Boolean {
        // The preference file depends on the action, and the key is the holder account, falling
        // back to DEFAULT_SP_KEY_ACCOUNT. An unset key reads as false, which means prompt.
        val keyFilePrefix = getLXJKTipSPKey()
        return SPUtils.getInstance(keyFilePrefix).getBoolean(
            stockHolder.value?.stockHolder ?: DEFAULT_SP_KEY_ACCOUNT,
            false
        )
    }

    override fun setLXJKTipPrompt(prompt: Boolean) {
        // Writes the same file and key that isLXJKTipNotPrompt reads, so the flag is kept
        // separately for each action and each holder account.
        val keyFilePrefix = getLXJKTipSPKey()
        SPUtils.getInstance(keyFilePrefix).putBoolean(
            stockHolder.value?.stockHolder ?: DEFAULT_SP_KEY_ACCOUNT,
            prompt
        )
    }

    override fun clearData() {
        // Besides the base state, this drops the quote data, the ext list and bfxw. bfxw is set
        // with .value, so callers running off the main thread wrap this call in runOnMainThread.
        super.clearData()
        stockPriceViewModel.clearData()
        updateExtShowDataList(null)
        bfxwMutable.value = null
    }

    override fun queryAvailableAmount(info: SimpleStockInfo, price: Double) {
        val stockCode = info.stockCode ?: return
        // Price type rule, repeated in queryPriceLimit and requestTransaction: a market order on a
        // stock that supports market price types uses currentPriceTypeMarket, and the method
        // returns early if that is null. Otherwise it uses the selected declaration's priceType,
        // or UNDEFINED.
        val privatePriceType = if (orderType.value == OrderType.ORDER_MARKET && hasPriceTypeMarket.value == true) {
            currentPriceTypeMarket ?: return
        } else {
            declarationType.value?.priceType ?:PriceType.UNDEFINED
        }

        viewModelScope.launch {
            // The price is formatted with priceDecimalFormat before it is sent, so the server sees
            // the same decimals as the price field.
            val result = dataRepository.getOrderAvailableAmount(
                symbol = stockCode,
                exchangeId = StockMarketConverter.toMarketType(info.stockMarket),
                price = priceDecimalFormat.format(price),
                action = actionType,
                priceType = privatePriceType
            )
            // Errors and a null payload are dropped silently, and the available amount keeps its
            // previous value.
            if (result is RequestResult.Success) {
                val amount = result.payload ?:return@launch
                updateAvailableAmount(amount)
            }
        }
    }

    override fun queryPriceLimit(info: SimpleStockInfo) {
        val stockCode = info.stockCode ?: return
        // A missing market becomes an empty string. It is sent both as the raw market and as the
        // converted exchange id.
        val stockMarket = info.stockMarket ?: ""
        val privatePriceType = if (orderType.value == OrderType.ORDER_MARKET && hasPriceTypeMarket.value == true) {
            currentPriceTypeMarket ?: return
        } else {
            declarationType.value?.priceType ?:PriceType.UNDEFINED
        }

        viewModelScope.launch {
            val result = dataRepository.getStockDetail(
                symbol = stockCode,
                marketLittle = stockMarket,
                exchangeId = StockMarketConverter.toMarketType(stockMarket),
                action = actionType,
                priceType = privatePriceType,
                businessType = businessType
            )
            // Order matters: the declaration and price types are set first, then limits, holder,
            // name, price and unit, and finally the transfer type, whose observer rebuilds the ext
            // list.
            if (result is RequestResult.Success) {
                val stockDetailInfo = result.payload ?:return@launch
                handleDeclarationAndPriceType(stockDetailInfo)
                handlePriceLimit(stockDetailInfo)
                updateTransferType(stockDetailInfo.transferType)
            }
            if (result is RequestResult.Error) {
                // Only the error path shows a message here. A success with a null payload does
                // nothing.
                setMessage(MessageInfo.Builder().setContent(result.message).build())
            }
        }
    }

    override fun requestTransactionConfirm(checkPriceLimit: Boolean) {
        val errorList = checkInput()
        if (errorList.isNotEmpty()) {
            // Only the first entry of errorList picks the dialog. If that entry is none of the
            // listed cases, the order is placed anyway.
            when(errorList[0]) {
                InputCheckResult.ERROR_STOCK_CODE_NO -> {
                    showDialog(R.string.hx_wt_neeq_input_stock_code_no_tip)
                    return
                }
                InputCheckResult.ERROR_PRICE_NO -> {
                    // The format string takes the action label, so other action types fill it with
                    // an empty string.
                    showDialog(String.format(
                        context.getString(R.string.hx_wt_neeq_input_price_no_tip_format),
                        getActionTypeString()
                    ))
                    return
                }
                InputCheckResult.ERROR_PRICE_ZERO, InputCheckResult.ERROR_PRICE_ERROR -> {
                    showDialog(R.string.hx_wt_neeq_input_price_error_tip)
                    return
                }
                InputCheckResult.ERROR_PRICE_PROTECT_NO -> {
                    showDialog(R.string.hx_wt_neeq_input_price_protect_no_tip)
                    return
                }
                InputCheckResult.ERROR_PRICE_PROTECT_ZERO, InputCheckResult.ERROR_PRICE_PROTECT_ERROR -> {
                    showDialog(R.string.hx_wt_neeq_input_price_protect_error_tip)
                    return
                }
                InputCheckResult.ERROR_QUANTITY_NO -> {
                    showDialog(String.format(context.getString(R.string.hx_wt_neeq_input_quantity_no_tip_format), getActionTypeString()))
                    return
                }
                InputCheckResult.ERROR_QUANTITY_ZERO, InputCheckResult.ERROR_QUANTITY_ERROR -> {
                    showDialog(String.format(context.getString(R.string.hx_wt_neeq_input_quantity_error_tip_format), getActionTypeString()))
                    return
                }
                InputCheckResult.ERROR_APPOINTMENT_NUMBER_NO -> {
                    showDialog(R.string.hx_wt_neeq_appointment_no_hint)
                    return
                }
                InputCheckResult.ERROR_OTHER_ACCOUNT_NO -> {
                    showDialog(R.string.hx_wt_neeq_account_no_hint)
                    return
                }
                InputCheckResult.ERROR_OTHER_SEAT_NO -> {
                    showDialog(R.string.hx_wt_neeq_seat_no_hint)
                    return
                }
                else -> {}
            }
        }
        // Sent as non-direct, so the server may answer with TradeResult.Confirm instead of
        // executing the trade.
        requestTransaction(false)
    }

    override fun requestTransactionDirectly() {
        // Skips checkInput entirely and sends with direct set, using whatever inputs are in the
        // form.
        requestTransaction(true)
    }

    private fun getActionTypeString(): String {
        return when(actionType) {
            ActionType.BUY -> context.resources.getString(R.string.hx_wt_neeq_buy)
            ActionType.SELL -> context.resources.getString(R.string.hx_wt_neeq_sale)
            else -> ""
        }
    }

    /**
     * The result has the form "sp_zxqygz_lxjk_" + label + SP_KEY_SUFFIX. For BUY it is
     * "sp_zxqygz_lxjk_buy_hint_not_prompt_is_checked"; any other action than BUY or SELL gets an
     * empty label.
     */
    private fun getLXJKTipSPKey(): String {
        val actionLabel = when(actionType) {
            ActionType.BUY ->"buy"
            ActionType.SELL ->"sale"
            else -> ""
        }
        return "sp_zxqygz_lxjk_$actionLabel$SP_KEY_SUFFIX"
    }

    private fun handleDeclarationAndPriceType(stockDetailInfo: StockDetailInfo) {
        var hasPriceTypeTemp = false
        val subTypeCodeList = stockDetailInfo.priceTypeMarkets
        // A non-empty priceTypeMarkets list turns market price types on, publishes the list and
        // selects its first entry. Otherwise market types are turned off, the list is emptied, the
        // index becomes -1 and the name is set to a fixed label.
        if (subTypeCodeList != null && subTypeCodeList.isNotEmpty()) {
            hasPriceTypeTemp = true
            val subTypeCodes = ArrayList<String>(subTypeCodeList.size)
            val subTypeNames = ArrayList<String>(subTypeCodeList.size)
            subTypeCodeList.forEach {
                subTypeCodes.add(it.subTypeCode)
                subTypeNames.add(it.subTypeName)
            }

            runOnMainThread {
                updateIsPriceTypeMarket(true)
                updatePriceTypes(subTypeCodeList)
                updatePriceTypeIndex(0)
            }
        } else {
            runOnMainThread {
                updateIsPriceTypeMarket(false)
                updatePriceTypes(emptyList())
                updatePriceTypeIndex(-1)
                updatePriceTypeName("不支持市价委托")
            }
        }

        // Runs after the price-type block, and its short-name choice depends on hasPriceTypeTemp
        // computed above.
        runOnMainThread {
            val declares = stockDetailInfo.declareTypes
            if (declares != null) {
                updateDeclarationTypeTypes(declares)
                if (hasPriceTypeTemp) {
                    // Short names are derived from each declaration's priceType only when market
                    // price types exist; otherwise no short names are shown.
                    updateDeclarationTypesShortName(listOf(*declares.map { it.priceType.toLineBreakPrefix() }.toTypedArray()))
                } else {
                    updateDeclarationTypesShortName(null)
                }
                // Keeps the user's previous declaration choice when it is still in range. For
                // example, a previous index of 1 with 3 declares stays 1, while a previous index
                // of 3 with 2 declares, or a negative index, resets to 0.
                val startIndex = declarationTypeIndex.value ?: 0
                var newStartIndex = startIndex
                if (newStartIndex >= declares.size || newStartIndex < 0) {
                    newStartIndex = 0
                }
                updateDeclarationTypeIndex(newStartIndex)
            } else {
                // With no declare list, the selection index becomes -1, so no declaration is
                // selected.
                updateDeclarationTypeTypes(declares)
                updateDeclarationTypesShortName(null)
                updateDeclarationTypeIndex(-1)
            }
        }
    }

    private fun handlePriceLimit(stockDetailInfo: StockDetailInfo) {
        // A non-empty tpTip is shown as a message before the fields are updated.
        if (stockDetailInfo.tpTip.isNotEmpty()) {
            setMessage(
                MessageInfo.Builder()
                    .setContent(stockDetailInfo.tpTip).build()
            )
        }
        updateStockHolder(stockDetailInfo.stockHolder)
        updateStockName(stockDetailInfo.symbolName)
        stockDetailInfo.priceDecimal?.let { updatePriceDecimals(it.toInt()) }
        // For normal stocks, both the enforced bounds and the displayed bounds come from minPrice
        // and maxPrice. When isZhaiQuan() is true, only the displayed bounds change, using
        // interest and fullPrice, and the enforced bounds keep their previous values.
        if (!isZhaiQuan()) {
            stockDetailInfo.minPrice?.let {
                val minPrice = it.toDouble()
                updatePriceMin(minPrice)
                updatePriceMinShow(minPrice)
            }
            stockDetailInfo.maxPrice?.let {
                val maxPrice = it.toDouble()
                updatePriceMax(maxPrice)
                updatePriceMaxShow(maxPrice)
            }
        } else {
            stockDetailInfo.interest?.let { updatePriceMinShow(it.toDouble()) }
            stockDetailInfo.fullPrice?.let { updatePriceMaxShow(it.toDouble()) }
        }
        // The price field is prefilled only for non-market orders. A null price sets it to null.
        if (orderType.value != OrderType.ORDER_MARKET)
            updatePrice(stockDetailInfo.price?.let { priceDecimalFormat.format(it.toDouble()) })
        // The stratification level is shown only when both the name and the level are non-empty;
        // otherwise it is cleared.
        if (stockDetailInfo.symbolName.isNotEmpty() && stockDetailInfo.stockLevel.isNotEmpty()) {
            updateStratificationType(stockDetailInfo.stockLevel)
        } else {
            updateStratificationType(null)
        }
        // 最小交易单位设置
        if (stockDetailInfo.unit > 0 && stockDetailInfo.unitMin > 0) {
            // The unit is replaced only when both values are positive, so a detail with zero or
            // negative values keeps the previous unit. The unit value is passed as both the first
            // and the third argument.
            updateUnit(
                BaseTransactionViewModel.Unit(
                    stockDetailInfo.unit,
                    stockDetailInfo.unitMin,
                    stockDetailInfo.unit
                )
            )
        }
        // Uses postValue, unlike the .value writes elsewhere, so this write lands after any
        // pending main-thread work.
        bfxwMutable.postValue(stockDetailInfo.seatNo)
    }

    /**
     * 请求交易
     * @param directly 是否直接交易
     */
    private fun requestTransaction(directly: Boolean) {
        // Missing inputs are sent as defaults: an empty symbol and "0" for price and quantity. If
        // a market order has no currentPriceTypeMarket, the whole coroutine returns and nothing is
        // sent or shown.
        viewModelScope.launch {
            val result = dataRepository.placeOrder(
                symbol = tradeStockInfo.value?.stockCode ?: "",
                exchangeId = StockMarketConverter.toMarketType(tradeStockInfo.value?.stockMarket),
                price = priceInput?:"0",
                quantity = quantity.value?:"0",
                action = actionType,
                priceType = if (orderType.value == OrderType.ORDER_MARKET && hasPriceTypeMarket.value == true) {
                    currentPriceTypeMarket ?: return@launch
                } else {
                    declarationType.value?.priceType ?:PriceType.UNDEFINED
                },
                insertExtParam = InsertExtParam(
                    symbolName = stockName.value?:"",
                    transferType = transferType.value?: TransferType.defaultType(),
                    stockHolder = stockHolder.value?.stockHolder ?: "",
                    isLXJKTipNotPrompt = isLXJKTipNotPrompt(),
                    conventionalNumber = if (needAppointmentNumber.value == true) appointmentNumber.value?:"" else null,
                    propStockHolder = if (needOtherAccount.value == true) otherAccount.value?:"" else null,
                    propSeatNo = if (needOtherSeat.value == true) otherSeat.value?:"" else null,
                ),
                direct = directly
            )
            if (result is RequestResult.Success) {
                when(val payload = result.payload) {
                    is TradeResult.Success -> {
                        // Holdings are reloaded and the form cleared on the main thread, then the
                        // server's message is shown.
                        runOnMainThread {
                            holdingViewModel.loadDefaultData()
                            clearData()
                        }
                        setMessage(MessageInfo.Builder()
                            .setContent(payload.message).build())
                    }
                    is TradeResult.Confirm -> {
                        // The form is left intact, so a later requestTransactionDirectly sends the
                        // same inputs. Only this path sets type 2 and id 100001 on the message.
                        setMessage(
                            MessageInfo.Builder()
                                .setType(2)
                                .setId(100001)
                                .setContent(payload.message).build()
                        )
                    }
                }
            }
            // On a failed request the form is cleared as well, unlike the Confirm path, and only
            // the message is shown. The code value is not used.
            if (result is RequestResult.Error) {
                val code = result.code
                val errorMessage = result.message
                runOnMainThread {
                    clearData()
                }
                setMessage(MessageInfo.Builder().setContent(errorMessage).build())
            }
        }
    }

    fun updateExtShowDataList(extShowDataList: List<ExtData>?) {
        // postValue lets callers use it from any thread. If several posts happen before the main
        // thread runs, only the last value is delivered.
        extShowDataListMutable.postValue(extShowDataList)
    }

    fun subscribeSecurity() {
        // Builds the subscription from the current trade stock, and does nothing when none is set.
        val stockBasicInfo = tradeStockInfo.value?.let { it.toBasicStockInfo() }
        if (stockBasicInfo != null) {
            stockPriceViewModel.subscribeSecurity(stockBasicInfo)
        }
    }

    fun unsubscribeSecurity() {
        stockPriceViewModel.unsubscribeSecurity()
    }

    override fun updateStockCode(stockName: String, stockCode: String, stockMarket: String) {
        // The old quote subscription and bfxw are dropped before the base class takes the new
        // stock, so a late quote or seat number from the previous stock is not paired with the new
        // one. bfxw is written with .value, so this runs on the main thread.
        unsubscribeSecurity()
        bfxwMutable.value = null
        super.updateStockCode(stockName, stockCode, stockMarket)
    }

    fun updateStockCode(stockName: String, stockCode: String, tradeMarketType: TradeMarketType) {
        // Resolves the stock through the repository, then calls the three-string overload above.
        // Missing fields become empty strings, and a null payload changes nothing.
        viewModelScope.launch {
            val result = dataRepository.getStockInfo(stockCode, stockName, tradeMarketType)
            if (result is RequestResult.Success) {
                result.payload?.let {
                    updateStockCode(it.stockName?:"", it.stockCode ?: "", it.stockMarket ?: "")
                }
            }
            if (result is RequestResult.Error) {
                val restCode = result.code
                val errorMessage = result.message
                setMessage(MessageInfo.Builder().setContent(errorMessage).build())
            }
        }
    }

    /**
     * Together these build the preference file name and the fallback key used by the LXJK tip
     * flag.
     */
    companion object {
        const val SP_KEY_SUFFIX = "_hint_not_prompt_is_checked"
        const val DEFAULT_SP_KEY_ACCOUNT = "account"
    }
}
