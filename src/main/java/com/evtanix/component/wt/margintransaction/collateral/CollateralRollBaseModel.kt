/*
 * Holds the state of a collateral roll screen: the picked position, the typed quantity, the roll
 * type, the shareholder account, the available amount and a maintain guarantee rate, each exposed
 * as LiveData. Picking a position through updateStockCodeFromPosition sets the stock in the shared
 * StockInfoViewModel and queries roll transfer info, which fills the available amount and the
 * holder account. Submissions read the current stock, the position's cost price, the quantity and
 * the trade type, and send them through DataRepository. Results and prompts reach the page through
 * setMessage, and the companion ids mark table refresh and form clear requests. The
 * useHoldingRollMode property decides which repository calls run.
 */
package com.evtanix.component.wt.margintransaction.collateral

import android.app.Application
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.component.StockInfo
import com.evtanix.component.wt.margintransaction.base.component.StockInfoViewModel
import com.evtanix.component.wt.margintransaction.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CapitalInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CollateralRollType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.PositionInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.RollTransferInfo
import com.evtanix.component.wt.margintransaction.holding.BaseHoldingViewModel
import com.evtanix.component.wt.margintransaction.query.integrated.util.RateFormatHelper
import com.evtanix.component.wtauth.common.WtShareHolderAccount
import com.evtanix.component.base.Result
import com.evtanix.plat.android.R
import kotlinx.coroutines.launch
import stock.tag.StockEnum
import javax.inject.Inject

/**
 * DataRepository makes every request here; the StockInfoViewModel supplies the selected stock, and
 * the two holding view models are the tables that loadDefaultData reloads.
 */
open class CollateralRollBaseModel @Inject constructor(
    private val application: Application,
    val transactionViewModel: StockInfoViewModel,
    val marginholdingViewModel:BaseHoldingViewModel,
    val ptwtholdingViewModel:PTHoldingViewModel,
    val dataRepository: DataRepository
) : HXBladeQueryViewModel() {

    /**
     * Shareholder account passed to submitRollWithAccount in holding roll mode. Both a picked
     * position and a successful roll transfer query write it, so the last write wins.
     */
    private val _holderAccount by lazy { MutableLiveData<WtShareHolderAccount>() }
    val holderAccount: LiveData<WtShareHolderAccount> = _holderAccount

    private val _positioninfo by lazy { MutableLiveData<PositionInfo>() }
    val positioninfo: LiveData<PositionInfo> = _positioninfo

    private val _quantity by lazy { MutableLiveData<String>() }
    val quantity: LiveData<String> = _quantity

    /**
     * Starts as ActionType_RZRQ_DBPZR, the same value every reader falls back to when tradeType is
     * null; it also picks the holding table in loadDefaultData.
     */
    private val _tradeType by lazy {
        MutableLiveData<CollateralRollType>().apply {
            value = CollateralRollType.ActionType_RZRQ_DBPZR
        }
    }
    /**
     * Exposed as MutableLiveData, so callers can also write it directly instead of going through
     * updateTradeType.
     */
    val tradeType: MutableLiveData<CollateralRollType> = _tradeType

    private val _availableAmount by lazy { MutableLiveData<String>() }
    val availableAmount: LiveData<String> = _availableAmount

    /**
     * Holds a rate string ending in % or "--", filled only by queryCapitalInfo.
     */
    private val _maintainGuaranteeRate by lazy { MutableLiveData<String>() }
    val maintainGuaranteeRate: LiveData<String> = _maintainGuaranteeRate

    /**
     * Sends a type 2 message with empty title and content, so the page tells it apart only by
     * MESSAGE_ID_ROLL_REFRESH_TABLE.
     */
    private fun refreshTableAfterSuccess() {
        setMessage(MessageInfo.build {
            type = 2
            id = MESSAGE_ID_ROLL_REFRESH_TABLE
            title = ""
            content = ""
        })
    }

    /**
     * Wraps only the localized text of resId, used for validation prompts that stop a submit
     * before any request is made.
     */
    private fun showDialog(resId: Int) {
        setMessage(MessageInfo.Builder().apply {
            content = context.getString(resId)
        }.build())
    }

    val context: Application
        get() = application

    /**
     * Each edit posts the raw text unchanged, so quantity can hold empty or non-numeric text;
     * later checks only test it for emptiness.
     */
    fun newTextWatcherQuantity(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val value = editable.toString().toIntOrNull()
                updateQuantity(editable.toString())
            }
        }
    }

    private fun updateAvailableAmount(amount: String) {
        _availableAmount.postValue(amount)
    }

    /**
     * Resets the position and quantity, clears the stock code in the shared StockInfoViewModel,
     * and posts MESSAGE_ID_ROLL_CLEAR so the page can clear its own inputs. postValue delivers on
     * the main thread later, so readers of value see the old data until then.
     */
    internal fun clearData() {
        _quantity.postValue("")
        _positioninfo.postValue(null)
        _quantity.postValue(null)
        _positioninfo.postValue(null)
        transactionViewModel.clearStockCode()
        setMessage(MessageInfo.build {
            type = 2
            id = MESSAGE_ID_ROLL_CLEAR
            title = ""
            content = ""
        })
    }

    /**
     * Maps each listed TradeMarketType to the StockEnum market with the same suffix. Any other
     * value gives MarketType_Undefine, which then goes into holder accounts built from a position.
     */
    internal fun getMarketType(marketType: TradeMarketType): StockEnum.MarketType {
        return when (marketType) {
            TradeMarketType.SHA -> StockEnum.MarketType.MarketType_SHA
            TradeMarketType.SHB -> StockEnum.MarketType.MarketType_SHB
            TradeMarketType.SZA -> StockEnum.MarketType.MarketType_SZA
            TradeMarketType.SZB -> StockEnum.MarketType.MarketType_SZB
            TradeMarketType.SGT -> StockEnum.MarketType.MarketType_SGT
            TradeMarketType.SBA -> StockEnum.MarketType.MarketType_SBA
            TradeMarketType.SBB -> StockEnum.MarketType.MarketType_SBB
            TradeMarketType.HGT -> StockEnum.MarketType.MarketType_HGT
            TradeMarketType.BJS -> StockEnum.MarketType.MarketType_BJS
            else -> StockEnum.MarketType.MarketType_Undefine
        }
    }

    /**
     * Resolves a stock code from the exchange code, name and market, using "" when the search
     * returns null, then queries roll transfer info for the current trade type. On success it
     * posts num as the available amount when present, and stores a main account built from the
     * returned stockholder ("" if absent) with an undefined market. A failed query changes
     * nothing.
     */
    fun getRequestEdit(info: AbstractInformation) {
        viewModelScope.launch {
            val typeValue = tradeType.value ?: CollateralRollType.ActionType_RZRQ_DBPZR
            val stockCode = dataRepository.searchStockMarket(info.exchangeCode, info.stockName, info.marketType) ?: ""
            val result = dataRepository.queryRollTransferInfo(info.stockName, stockCode,typeValue)

            if (result.isSuccess == true) {
                result.data?.num?.run {
                    updateAvailableAmount(this)
                }
                val shareholderCode = result.data?.stockholder ?: ""
                val holderAccount = WtShareHolderAccount(
                    client_id = "",
                    stock_holder = shareholderCode,
                    is_main_account = true,
                    currency = StockEnum.CurrencyType.CurrencyType_CNY,
                    exchange_name = "",
                    exchange_id = StockEnum.MarketType.MarketType_Undefine,
                    seatNo = "",
                    holder_type = StockEnum.HolderType.HolderType_UNDEFINED,
                    holder_status = StockEnum.HolderStatus.HolderStatus_UNKONW,


                )
                updateStockHolder(holderAccount)
            }
        }
    }

    /**
     * forceQueryAvailableAmount always queries the server. Otherwise holding roll mode shows
     * holdingAvailable without a query, or "--" when it is null, and every other case queries as
     * well.
     */
    fun queryAvailableAmount(
        stockCode: String,
        exchangeId: TradeMarketType,
        holdingAvailable: String?,
        fundAccount: String? = null,
        stockHolder: String? = null
    ) {
        if (MarginTransactionPropertyUtils.getInstance().forceQueryAvailableAmount) {
            queryAvailableAmount(stockCode, exchangeId, fundAccount, stockHolder)
        } else if (MarginTransactionPropertyUtils.getInstance().useHoldingRollMode) {
            // the holding's available quantity is shown without a query
            updateAvailableAmount(holdingAvailable ?: "--")
        } else {
            queryAvailableAmount(stockCode, exchangeId, fundAccount, stockHolder)
        }
    }

    /**
     * Queries for the current trade type. A non-null availableAmount is formatted through
     * QuantityFormatHelper; a null one posts "--". A failed result posts nothing, so the earlier
     * amount stays on screen.
     */
    fun queryAvailableAmount(
        stockCode: String,
        exchangeId: TradeMarketType,
        fundAccount: String? = null,
        stockHolder: String? = null
    ) {
        viewModelScope.launch {
            val value = tradeType.value ?: CollateralRollType.ActionType_RZRQ_DBPZR
            val result = dataRepository.queryStockAvailableAmount(stockCode, exchangeId, value,fundAccount, stockHolder)
            if (result.isSuccess) {
                val amount = if (result.data?.availableAmount != null) {
                    QuantityFormatHelper.formatQuantity(result.data?.availableAmount ?: 0.0)
                } else {
                    "--"
                }
                if (result.data?.availableAmount == null) {
                    updateAvailableAmount("--")
                } else {
                    updateAvailableAmount(amount)
                }
            }
        }
    }

    /**
     * The success flag is not checked here; only whether data came back decides between a rate and
     * "--".
     */
    fun queryCapitalInfo() {
        viewModelScope.launch {
            val result = dataRepository.queryCapitalInfo()
            // frozenFunds is scaled to a percentage before formatting, so 1.25 becomes 125.0. With
            // no data the rate is null, and "--" is posted instead.
            var guaranteeRate = result.data?.run { frozenFunds * 100 }.run {
                if (this != null) {
                    RateFormatHelper.format2(this)
                } else {
                    null
                }
            }
            // Appends % to the formatted rate, so every shown value is either a percent string or
            // "--".
            _maintainGuaranteeRate.postValue(guaranteeRate?.let { "${it}%" } ?: "--")
        }
    }

    /**
     * A missing stock or an empty stock code shows the stock prompt, and an empty quantity shows
     * the amount prompt. Only when both checks pass does requestRollTransfer run.
     */
    fun requestRollConfirm() {
        val stockCode = transactionViewModel.tradeStockInfo.value?.stockCode
        if (transactionViewModel.tradeStockInfo.value == null || stockCode.isNullOrEmpty()) {
            showDialog(R.string.hx_wt_margin_roll_stock_non_tip)
            return
        }
        if (quantity.value.isNullOrEmpty()) {
            showDialog(R.string.hx_wt_margin_roll_amount_non_tip)
            return
        }
        requestRollTransfer()
    }

    /**
     * Builds the request from current state: the stock code ("" if none), the position's cost
     * price as price (0.0 with no position), the quantity text, and the trade type passed as
     * priceType. It checks the quantity again and shows the buy quantity prompt when it is empty.
     */
    fun requestRollTransfer() {
        val stockCode = transactionViewModel.tradeStockInfo.value?.stockCode ?: ""
        val stockInfo = transactionViewModel.tradeStockInfo.value ?: StockInfo()
        val price = positioninfo.value?.costPrice ?: 0.0
        val quantity = quantity.value ?: ""
        val priceType = tradeType.value?: CollateralRollType.ActionType_RZRQ_DBPZR
        if (quantity.isEmpty()) {
            showDialog(R.string.hx_wt_margin_transaction_input_quantity_no_tip_buy)
            return
        }
        requestRollTransfer(stockCode, stockInfo, price, quantity, priceType)
    }

    /**
     * Outside holding roll mode this submits through submitCollateralRoll; in holding roll mode it
     * only calls checkRoll. In both cases result.data goes to setMessage as it is, and no clear or
     * refresh follows.
     */
    fun requestRollTransfer(
        stockCode: String,
        info: StockInfo,
        price: Double,
        quantity: String,
        priceType: CollateralRollType
    ) {
        viewModelScope.launch {
            if (!MarginTransactionPropertyUtils.getInstance().useHoldingRollMode) {
                val result = dataRepository.submitCollateralRoll(stockCode, info.marketType, price, quantity, priceType)
                setMessage(result.data)
            }else{
                val result = dataRepository.checkRoll(stockCode, info.marketType, price, quantity, priceType)
                setMessage(result.data)
            }

        }
    }

    /**
     * Second step of a roll, with the same inputs and quantity check as requestRollTransfer.
     * Holding roll mode also passes the stored holder account.
     */
    fun requestRollTransferCondfirm() {
        val stockCode = transactionViewModel.tradeStockInfo.value?.stockCode ?: ""
        val stockInfo = transactionViewModel.tradeStockInfo.value ?: StockInfo()
        val price = positioninfo.value?.costPrice ?: 0.0
        val quantity = quantity.value ?: ""
        val priceType = tradeType.value?: CollateralRollType.ActionType_RZRQ_DBPZR
        if (quantity.isEmpty()) {
            showDialog(R.string.hx_wt_margin_transaction_input_quantity_no_tip_buy)
            return
        }
        viewModelScope.launch {
            var result: Result<MessageInfo?>?=null
            if (!MarginTransactionPropertyUtils.getInstance().useHoldingRollMode) {
                result = dataRepository.submitRoll(
                    stockCode,
                    stockInfo.marketType,
                    price,
                    quantity,
                    priceType
                )
            } else {
                 // Read through value, so this is whatever updateStockHolder stored last, or null
                 // if nothing was stored.
                 val account = _holderAccount.value
                result = dataRepository.submitRollWithAccount(
                    stockCode,
                    stockInfo.marketType,
                    price,
                    quantity,
                    priceType,
                    account
                )
            }

            // Order matters for the page: the refresh message goes only on success and comes
            // first, clearData then runs even after a failure, and the repository's message is
            // shown last.
            if (result.isSuccess) {
                refreshTableAfterSuccess()
            }
            clearData()
            setMessage(result.data)
        }
    }

    /**
     * Same lookup that getRequestEdit uses, for callers already in a coroutine; a null result is
     * left for the caller to handle.
     */
    suspend fun searchStockMarket(info: AbstractInformation): String? {
        return dataRepository.searchStockMarket(info.exchangeCode, info.stockName, info.marketType)
    }

    fun updateQuantity(quantity: String) {
        _quantity.postValue(quantity)
    }

    /**
     * Sets the stock in the shared view model and stores the position, whose cost price later
     * becomes the submit price, then starts the roll transfer query. It also stores a non-main
     * holder account from the position's stockholder and market; a successful query in
     * getRequestEdit replaces it with the returned stockholder.
     */
    fun updateStockCodeFromPosition(positionInfo: PositionInfo) {
        transactionViewModel.updateStockCode(
            positionInfo.exchangeCode,
            positionInfo.stockName,
            positionInfo.marketType
        )
        _positioninfo.postValue(positionInfo)
        getRequestEdit(positionInfo)

        viewModelScope.launch {
            val holderAccount = WtShareHolderAccount(
                client_id = "",
                stock_holder = positionInfo.stockHolder,
                is_main_account = false,
                currency = StockEnum.CurrencyType.CurrencyType_CNY,
                exchange_name = positionInfo.marketType.getMarketName(),
                exchange_id = getMarketType(positionInfo.marketType),
                seatNo = "",
                holder_type = StockEnum.HolderType.HolderType_UNDEFINED,
                holder_status = StockEnum.HolderStatus.HolderStatus_UNKONW
            )
            updateStockHolder(holderAccount)
        }
    }

    /**
     * Setting value makes the account readable at once, for example by
     * requestRollTransferCondfirm; setValue must run on the main thread.
     */
    fun updateStockHolder(holderAccount: WtShareHolderAccount) {
        _holderAccount.value = holderAccount
        _holderAccount.postValue(holderAccount)
    }
    /**
     * Sets value at once so loadDefaultData and the submit methods read the new type straight
     * away; this must run on the main thread.
     */
    fun updateTradeType(type: CollateralRollType) {
        _tradeType.value = type
        _tradeType.postValue(type)
    }
    /**
     * ActionType_RZRQ_DBPZR loads ptwtholdingViewModel's default data; any other type requests
     * page 1 of the margin holding table with the flags true and false. The guarantee rate is then
     * queried again in every case.
     */
    override fun loadDefaultData() {
        if (tradeType.value == CollateralRollType.ActionType_RZRQ_DBPZR) {
            ptwtholdingViewModel.loadDefaultData()
        } else {
            marginholdingViewModel.requestTable(1,true,false)
        }
        queryCapitalInfo()
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        TODO("Not yet implemented")
    }
    /**
     * Message ids let the page pick out this class's messages: refreshTableAfterSuccess sends
     * MESSAGE_ID_ROLL_REFRESH_TABLE, and clearData sends MESSAGE_ID_ROLL_CLEAR.
     */
    companion object {
        const val MESSAGE_ID_ROLL_TRANSACTION_CONFIRM = 100007
        const val MESSAGE_ID_ROLL_REFRESH_TABLE = 100008
        const val MESSAGE_ID_ROLL_CLEAR = 100009

        const val TYPE_ROLL_IN = 0
        const val TYPE_ROLL_OUT = 1
    }
}
