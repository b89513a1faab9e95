/*
 * Drives a buy or sell order-entry screen: it fetches stock details and available quantity from
 * IDataRepository, writes the results into inherited LiveData state, and places orders. onInit
 * wires observers so that the extra display list is rebuilt when the stock price, declaration type
 * or bfxw changes, and so that the price subscription follows tradeStockInfo. A stock-detail query
 * runs handleDeclarationAndPriceType, then handlePriceLimit (which posts seatNo into bfxw), then
 * updateTransferType. Both submit paths end in requestTransaction: requestTransactionConfirm
 * validates input first, and requestTransactionDirectly does not. Each account's "not prompt" flag
 * is stored in SPUtils under a key built from the action type.
 */
package com.evtanix.component.wt.bse.feature.transaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.bse.base.data.RequestResult
import com.evtanix.component.wt.bse.base.data.business.TradeResult
import com.evtanix.component.wt.bse.feature.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.bse.feature.base.component.BaseTransactionViewModel
import com.evtanix.component.wt.bse.feature.base.component.SimpleStockInfo
import com.evtanix.component.wt.bse.feature.base.component.StockInfoViewModel
import com.evtanix.component.wt.bse.feature.base.component.StockPriceViewModel
import com.evtanix.component.wt.bse.feature.base.component.toEQBasicStockInfo
import com.evtanix.component.wt.bse.feature.base.component.util.ExtData
import com.evtanix.component.wt.bse.feature.base.component.util.StockPriceHelper
import com.evtanix.component.wt.bse.feature.base.data.ActionType
import com.evtanix.component.wt.bse.feature.base.data.IDataRepository
import com.evtanix.component.wt.bse.feature.base.data.InsertExtParam
import com.evtanix.component.wt.bse.feature.base.data.PriceType
import com.evtanix.component.wt.bse.feature.base.data.TransferType
import com.evtanix.component.wt.bse.feature.base.data.bean.StockDetailInfo
import com.evtanix.component.wt.bse.feature.base.data.splitCodeLines
import com.evtanix.component.wt.bse.feature.holding.HoldingViewModel
import com.evtanix.lib.utils.SPUtils
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * The holding view model, the price view model and the repository come from outside. actionType
 * selects the buy or sell labels, the SPUtils key, and the action sent with every repository
 * request.
 */
class BaseTransactionBseViewModel(
    transactionViewModel: StockInfoViewModel,
    val holdingViewModel: HoldingViewModel,
    val stockPriceViewModel: StockPriceViewModel,
    actionType: ActionType,
    private val dataRepository: IDataRepository
) : BaseTransactionOrderTypeViewModel(transactionViewModel, actionType) {

    /**
     * Holds seatNo from the last stock-detail result. It is set to null by clearData and by a
     * stock code change, and the observer in onInit ignores null, so clearing it does not rebuild
     * the display list.
     */
    private val _bfxw: MutableLiveData<String> by lazy { MutableLiveData() }
    val bfxw: LiveData<String> = _bfxw

    /**
     * Either the list from StockPriceHelper.buildExtData or null when no price is known. It is
     * only written through updateExtShowDataList.
     */
    private val _extShowDataList: MutableLiveData<List<ExtData>?> by lazy { MutableLiveData() }
    val extShowDataList: LiveData<List<ExtData>?> = _extShowDataList

    override fun onInit() {
        super.onInit()
        // Each new tradeStockInfo value resubscribes the price stream, so a stock change
        // re-targets live prices without an explicit call.
        tradeStockInfo.observe(this) { subscribeSecurity() }
        // A null price clears the extra list. A non-null price rebuilds it with the current code,
        // transfer type, bfxw and mIsDzTrade.
        stockPriceViewModel.stockPrice.observe(this) {
            if (it != null) {
                updateExtShowDataList(
                    StockPriceHelper.buildExtData(
                        tradeStockInfo.value?.code,
                        it,
                        transferType.value,
                        bfxw.value,
                        mIsDzTrade)
                )
            } else {
                updateExtShowDataList(null)
            }
        }
        // A null declaration type returns early and leaves the list as it is, whereas the price
        // observer clears it on null.
        declarationType.observe(this) {
            if (it == null) {
                return@observe
            }
            val stockPrice = stockPriceViewModel.stockPrice.value
            if (stockPrice != null) {
                updateExtShowDataList(
                    StockPriceHelper.buildExtData(
                        tradeStockInfo.value?.code,
                        stockPrice,
                        transferType.value,
                        bfxw.value,
                        mIsDzTrade)
                )
            } else {
                updateExtShowDataList(null)
            }
        }
        // Passes the newly emitted value `it` rather than reading bfxw.value, so the rebuild uses
        // exactly the value that triggered it.
        bfxw.observe(this) {
            if (it == null) {
                return@observe
            }
            val stockPrice = stockPriceViewModel.stockPrice.value
            if (stockPrice != null) {
                updateExtShowDataList(
                    StockPriceHelper.buildExtData(
                        tradeStockInfo.value?.code,
                        stockPrice,
                        transferType.value,
                        it,
                        mIsDzTrade)
                )
            } else {
                updateExtShowDataList(null)
            }
        }
    }

    /**
     * Returns the localized label for BUY or SELL and an empty string for any other action. It
     * serves as the default declaration type name and fills the format strings of the input-error
     * dialogs.
     */
    private fun getActionTypeString(): String {
        return when (actionType) {
            ActionType.BUY -> {
                context.resources.getString(R.string.hx_wt_bse_declaration_type_block_trading_buy)
            }
            ActionType.SELL -> {
                context.resources.getString(R.string.hx_wt_bse_declaration_type_block_trading_sale)
            }
            else -> ""
        }
    }

    override fun getDefaultDeclarationTypeName(): String {
        return getActionTypeString()
    }

    /**
     * Builds the SPUtils file name from the action. For example, BUY gives
     * "sp_zxqygz_lxjk_buy_hint_not_prompt_is_checked", while any other action than BUY or SELL
     * inserts an empty segment, giving "sp_zxqygz_lxjk__hint_not_prompt_is_checked".
     */
    private fun getLXJKTipSPKey(): String {
        return "sp_zxqygz_lxjk_${
            when (actionType) {
                ActionType.BUY -> {
                    "buy"
                }
                ActionType.SELL -> {
                    "sale"
                }
                else -> ""
            }
        }_hint_not_prompt_is_checked"
    }

    override fun isLXJKTipNotPrompt(): Boolean {
        // The flag is keyed by shareholder code inside that file, so each account keeps its own
        // choice. When no holder is selected, the literal "account" is the key, and an unset flag
        // reads as false.
        return SPUtils.getInstance(getLXJKTipSPKey()).getBoolean(stockHolder.value?.stockHolder ?: "account", false)
    }

    override fun setLXJKTipPrompt(prompt: Boolean) {
        // Writes under the same file and key that isLXJKTipNotPrompt reads, so the two must keep
        // the same fallback of "account".
        SPUtils.getInstance(getLXJKTipSPKey()).put(stockHolder.value?.stockHolder ?: "account", prompt)
    }

    /**
     * Clears the inherited state first and then the price data. The ext list is posted, but bfxw
     * is set synchronously with value, so this must run on the main thread.
     */
    override fun clearData() {
        super.clearData()
        stockPriceViewModel.clearData()
        updateExtShowDataList(null)
        _bfxw.value = null
    }

    /**
     * When the detail lists market price types, market mode is enabled and the first type is
     * selected (index 0). Otherwise market mode is off, the type list is empty, the index is -1
     * and a fixed name is shown. Declaration types are then applied in a separate runOnMainThread
     * block.
     */
    private fun handleDeclarationAndPriceType(stockDetailInfo: StockDetailInfo) {
        var isTypeMarket = false
        if (stockDetailInfo.priceTypeMarkets != null && stockDetailInfo.priceTypeMarkets.isNotEmpty()) {
            isTypeMarket = true
            val priceTypes: MutableList<String> = ArrayList(stockDetailInfo.priceTypeMarkets.size)
            val priceTypeNames: MutableList<String> = ArrayList(stockDetailInfo.priceTypeMarkets.size)
            for (item in stockDetailInfo.priceTypeMarkets) {
                priceTypes.add(item.subTypeCode)
                priceTypeNames.add(item.subTypeName)
            }
            runOnMainThread {
                updateIsPriceTypeMarket(true)
                updatePriceTypes(stockDetailInfo.priceTypeMarkets)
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
        runOnMainThread {
            // Short names are only derived when market price types exist: each one is
            // splitCodeLines of that declaration type's priceType, in the same order as
            // declareTypes.
            if (stockDetailInfo.declareTypes != null) {
                updateDeclarationTypeTypes(stockDetailInfo.declareTypes)
                if (isTypeMarket) {
                    val priceTypes = ArrayList<String?>(stockDetailInfo.declareTypes.size)
                    for (dclType in stockDetailInfo.declareTypes) {
                        priceTypes.add(dclType.priceType.splitCodeLines())
                    }
                    updateDeclarationTypesShortName(priceTypes)
                } else {
                    updateDeclarationTypesShortName(null)
                }
                // Keeps the user's current declaration type when it is still valid. For example, a
                // stored index 3 with only 2 declare types falls back to 0, and a missing index
                // also becomes 0.
                var index = declarationTypeIndex.value ?: 0
                if (index < 0 || index >= stockDetailInfo.declareTypes.size) {
                    index = 0
                }
                updateDeclarationTypeIndex(index)
            } else {
                // A null declareTypes list is passed through as is, and the index becomes -1 to
                // mark that nothing is selectable.
                updateDeclarationTypeTypes(stockDetailInfo.declareTypes)
                updateDeclarationTypesShortName(null)
                updateDeclarationTypeIndex(-1)
            }
        }
    }

    private fun handlePriceLimit(stockDetailInfo: StockDetailInfo) {
        // A non-empty tpTip is shown as a message before any fields are updated.
        if (stockDetailInfo.tpTip.isNotEmpty()) {
            setMessage(MessageInfo.Builder().setContent(stockDetailInfo.tpTip).build())
        }

        updateStockHolder(stockDetailInfo.stockHolder)
        updateStockName(stockDetailInfo.symbolName)
        // For isZhaiQuan, interest and fullPrice go only to the displayed min and max. priceMin
        // and priceMax keep their previous values in that branch.
        if (!isZhaiQuan()) {
            if (stockDetailInfo.minPrice != null) {
                updatePriceMin(stockDetailInfo.minPrice.toDouble())
                updatePriceMinShow(stockDetailInfo.minPrice.toDouble())
            }
            if (stockDetailInfo.maxPrice != null) {
                updatePriceMax(stockDetailInfo.maxPrice.toDouble())
                updatePriceMaxShow(stockDetailInfo.maxPrice.toDouble())
            }
        } else {
            if (stockDetailInfo.interest != null) {
                updatePriceMinShow(stockDetailInfo.interest.toDouble())
            }
            if (stockDetailInfo.fullPrice != null) {
                updatePriceMaxShow(stockDetailInfo.fullPrice.toDouble())
            }
        }
        // In market-order mode the price field is left untouched, so a detail refresh does not
        // overwrite it. Otherwise the price is formatted with priceDecimalFormat, or set to null
        // when absent.
        if (orderType.value != OrderType.ORDER_MARKET) {
            updatePrice(if (stockDetailInfo.price != null) priceDecimalFormat.format(stockDetailInfo.price.toDouble()) else null)
        }
        // Stratification is shown only when both the symbol name and stockLevel are non-empty;
        // otherwise it is reset to null.
        if (stockDetailInfo.symbolName.isNotEmpty() && stockDetailInfo.stockLevel.isNotEmpty()) {
            updateStratificationType(stockDetailInfo.stockLevel)
        } else {
            updateStratificationType(null)
        }
        // The unit is updated only when unit and unitMin are both positive, so a zero from the
        // server keeps the previous unit. The Unit is built as (unit, unitMin, unit).
        if (stockDetailInfo.unit > 0 && stockDetailInfo.unitMin > 0) {
            updateUnit(
                BaseTransactionViewModel.Unit(
                    stockDetailInfo.unit,
                    stockDetailInfo.unitMin,
                    stockDetailInfo.unit
                )
            )
        }
        // postValue is used here rather than value, so this write is delivered on the main thread
        // after the method returns.
        _bfxw.postValue(stockDetailInfo.seatNo)
    }

    override fun queryAvailableAmount(info: SimpleStockInfo, price: Double) {
        // Nothing is requested without a stock code. In market-order mode with market price types,
        // a missing current choice also cancels the query; otherwise the declaration type's
        // priceType is used, or UNDEFINED.
        val stockCode = info.code ?: return
        val priceTypeMarket = if (orderType.value == OrderType.ORDER_MARKET && hasPriceTypeMarket.value == true) {
            getCurrentPriceTypeMarket() ?: return
        } else {
            declarationType.value?.priceType ?: PriceType.UNDEFINED
        }
        viewModelScope.launch {
            when (val result = dataRepository.getAvailableAmount(
                stockCode,
                StockMarketConverter.toMarketType(info.market),
                price,
                actionType,
                priceTypeMarket)) {
                is RequestResult.Success -> {
                    // Errors and null data are ignored, so the previous available amount stays on
                    // screen.
                    if (result.getDataValue() != null) {
                        updateAvailableAmount(result.getDataValue())
                    }
                }
                is RequestResult.Error -> {}
            }
        }
    }

    override fun queryPriceLimit(info: SimpleStockInfo) {
        // Uses the same price-type selection as queryAvailableAmount. A null market becomes an
        // empty string, both for the request and for StockMarketConverter.
        val stockCode = info.code ?: return
        val marketString = info.market ?: ""
        val priceTypeMarket = if (orderType.value == OrderType.ORDER_MARKET && hasPriceTypeMarket.value == true) {
            getCurrentPriceTypeMarket() ?: return
        } else {
            declarationType.value?.priceType ?: PriceType.UNDEFINED
        }
        viewModelScope.launch {
            when (val result = dataRepository.getStockDetail(
                stockCode,
                marketString,
                StockMarketConverter.toMarketType(marketString),
                actionType,
                priceTypeMarket
            )) {
                is RequestResult.Success -> {
                    if (result.getDataValue() != null) {
                        // The declaration and price types are applied before the limits and the
                        // transfer type, matching the order the screen relies on. Unlike the
                        // amount query, an error here is shown to the user.
                        handleDeclarationAndPriceType(result.getDataValue())
                        handlePriceLimit(result.getDataValue())
                        updateTransferType(result.getDataValue().transferType)
                    }
                }
                is RequestResult.Error -> {
                    setMessage(
                        MessageInfo.Builder()
                            .setContent(result.getErrorMsg())
                            .build()
                    )
                }
            }
        }
    }

    /**
     * All inputs are read inside the coroutine when it runs. A missing code becomes "", a missing
     * price becomes 0 formatted by priceDecimalFormat, and a non-numeric quantity such as "12a"
     * becomes 0.0.
     */
    private fun requestTransaction(directInsert: Boolean) {
        viewModelScope.launch {
            val stockCode = tradeStockInfo.value?.code ?: ""
            val marketString = tradeStockInfo.value?.market
            val marketType = StockMarketConverter.toMarketType(marketString)
            val price = getPriceInput() ?: BigDecimal(priceDecimalFormat.format(0))
            val volume = quantity.value?.toDoubleOrNull() ?: 0.toDouble()
            // If market mode has market price types but no current choice, the coroutine returns
            // and no order is sent.
            val priceType = if (orderType.value == OrderType.ORDER_MARKET && hasPriceTypeMarket.value == true) {
                getCurrentPriceTypeMarket() ?: return@launch
            } else {
                declarationType.value?.priceType ?: PriceType.UNDEFINED
            }
            val name = stockName.value ?: ""
            val transferTypeValue = transferType.value ?: TransferType.EMPTY
            val shareholderCode = stockHolder.value?.stockHolder ?: ""
            // The stored "not prompt" flag for this account is sent along with the order as the
            // hint field.
            val hint = isLXJKTipNotPrompt()
            // Each optional field is null when it is not needed, and "" when it is needed but
            // empty. This lets the repository tell "absent" apart from "blank".
            val appointmentNo = if (needAppointmentNumber.value == true) appointmentNumber.value ?: "" else null
            val otherAccountValue = if (needOtherAccount.value == true) otherAccount.value ?: "" else null
            val otherSeatValue = if (needOtherSeat.value == true) otherSeat.value ?: "" else null
            when (val result = dataRepository.placeOrder(
                stockCode,
                marketType,
                price,
                volume,
                actionType,
                priceType,
                InsertExtParam(
                    name,
                    transferTypeValue,
                    shareholderCode,
                    hint,
                    appointmentNo,
                    otherAccountValue,
                    otherSeatValue),
                directInsert)) {
                is RequestResult.Success -> {
                    when (val tradeResult = result.getDataValue()) {
                        is TradeResult.Success -> {
                            // On success the form is cleared before the result message is shown.
                            runOnMainThread { clearData() }
                            setMessage(
                                MessageInfo.Builder()
                                    .setContent(tradeResult.getMsgText())
                                    .build()
                            )
                        }
                        is TradeResult.Confirm -> {
                            // A Confirm result is sent as a message of type 2 with id 100001,
                            // carrying the server text. Any other TradeResult kind produces no
                            // message.
                            setMessage(
                                MessageInfo.Builder()
                                    .setType(2)
                                    .setId(100001)
                                    .setContent(tradeResult.getMsgText())
                                    .build()
                            )
                        }
                        else -> {}
                    }
                }
                is RequestResult.Error -> {
                    // A request failure shows the repository's error text. The form is not
                    // cleared.
                    setMessage(
                        MessageInfo.Builder()
                            .setContent(result.getErrorMsg())
                            .build()
                    )
                }
            }
        }
    }

    override fun requestTransactionConfirm(checkPriceLimit: Boolean) {
        // Only the first check result chooses the dialog. A result not matched below falls through
        // to else, and the order is still sent.
        val checkResults = checkInput()
        if (checkResults.isNotEmpty()) {
            when (checkResults[0]) {
                InputCheckResult.ERROR_STOCK_CODE_NO -> {
                    showDialog(R.string.hx_wt_bse_input_stock_code_no_tip)
                    return
                }
                InputCheckResult.ERROR_PRICE_NO -> {
                    showDialog(String.format(context.getString(R.string.hx_wt_bse_input_price_no_tip_format),
                        getActionTypeString()))
                    return
                }
                InputCheckResult.ERROR_PRICE_ZERO, InputCheckResult.ERROR_PRICE_ERROR -> {
                    showDialog(R.string.hx_wt_bse_input_price_error_tip)
                    return
                }
                InputCheckResult.ERROR_PRICE_PROTECT_NO -> {
                    showDialog(R.string.hx_wt_bse_input_price_protect_no_tip)
                    return
                }
                InputCheckResult.ERROR_PRICE_PROTECT_ZERO, InputCheckResult.ERROR_PRICE_PROTECT_ERROR -> {
                    showDialog(R.string.hx_wt_bse_input_price_protect_error_tip)
                    return
                }
                InputCheckResult.ERROR_QUANTITY_NO -> {
                    showDialog(String.format(context.getString(R.string.hx_wt_bse_input_quantity_no_tip_format),
                        getActionTypeString()))
                    return
                }
                InputCheckResult.ERROR_QUANTITY_ZERO, InputCheckResult.ERROR_QUANTITY_ERROR -> {
                    showDialog(String.format(context.getString(R.string.hx_wt_bse_input_quantity_error_tip_format),
                        getActionTypeString()))
                    return
                }
                InputCheckResult.ERROR_APPOINTMENT_NUMBER_NO -> {
                    showDialog(R.string.hx_wt_bse_appointment_no_hint)
                    return
                }
                InputCheckResult.ERROR_OTHER_ACCOUNT_NO -> {
                    showDialog(R.string.hx_wt_bse_account_no_hint)
                    return
                }
                InputCheckResult.ERROR_OTHER_SEAT_NO -> {
                    showDialog(R.string.hx_wt_bse_seat_no_hint)
                    return
                }
                else -> {}
            }
        }
        // false means the order is not a direct insert. The direct path is
        // requestTransactionDirectly.
        requestTransaction(false)
    }

    override fun requestTransactionDirectly() {
        // Sends with directInsert true and skips checkInput entirely.
        requestTransaction(true)
    }

    fun updateExtShowDataList(extShowDataList: List<ExtData>?) {
        // postValue allows calls from any thread. With LiveData, several posts before the main
        // thread runs deliver only the last value.
        _extShowDataList.postValue(extShowDataList)
    }

    override fun updateStockCode(stockName: String, stockCode: String, stockMarket: String) {
        // The old stock's price stream is stopped and bfxw is cleared before the base class
        // changes the stock. The new subscription then comes from the tradeStockInfo observer.
        unsubscribeSecurity()
        _bfxw.value = null
        super.updateStockCode(stockName, stockCode, stockMarket)
    }

    /**
     * Resolves the stock through the repository and then calls the String overload, with null
     * fields turned into "". Errors and null data leave the current stock unchanged.
     */
    fun updateStockCode(stockName: String, stockCode: String, tradeMarketType: TradeMarketType) {
        viewModelScope.launch {
            when (val result = dataRepository.getStockInfo(stockCode, stockName, tradeMarketType)) {
                is RequestResult.Success -> {
                    if (result.getDataValue() != null) {
                        updateStockCode(result.getDataValue().name ?: "", result.getDataValue().code ?: "", result.getDataValue().market ?: "")
                    }
                }
                is RequestResult.Error -> {}
            }
        }
    }

    fun subscribeSecurity() {
        // Does nothing while no stock is set, or when toEQBasicStockInfo yields null.
        if (tradeStockInfo.value == null) {
            return
        }
        stockPriceViewModel.subscribeSecurity(tradeStockInfo.value!!.toEQBasicStockInfo() ?: return)
    }

    fun unsubscribeSecurity() {
        // Delegates to the price view model. updateStockCode calls this before it switches the
        // stock.
        stockPriceViewModel.unsubscribeSecurity()
    }

}
