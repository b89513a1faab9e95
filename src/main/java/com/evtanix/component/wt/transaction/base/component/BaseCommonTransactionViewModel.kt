/*
 * Holds the shared state of an order-entry screen as LiveData: the selected security, the
 * stockholder account, the price and quantity as typed, the price limits, and two derived display
 * values, the percent change and the expected money. Subclasses supply the trade direction, the
 * holdings and the abstract query and transaction steps. When StockInfoViewModel publishes a new
 * tradeStockInfo, onTradeStockInfoChange resets the inputs and sets the price decimals and the
 * quantity Unit. After that, queryStockHolders picks an account and queryAvailableAmount runs.
 * Price, quantity and previous-close observers recompute the percent and money values, and each
 * value is cleared again 2 seconds later. attach and onInit must run before these observers and
 * the stock-info feed are active.
 */
package com.evtanix.component.wt.transaction.base.component

import android.app.Application
import android.os.Looper
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import androidx.lifecycle.viewModelScope

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.base.LocalStockInfo
import com.evtanix.component.wt.transaction.base.StockInfoViewModel
import com.evtanix.component.wt.transaction.base.component.util.StockMarketUtils
import com.evtanix.component.wt.transaction.base.component.util.StockPriceDecimalsUtil
import com.evtanix.component.wt.transaction.base.datasource.TransactionRepository
import com.evtanix.component.wt.transaction.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.transaction.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.transaction.base.datasource.bean.TransactionParam
import com.evtanix.component.wt.transaction.base.datasource.bean.toModifyClickEvent
import com.evtanix.component.wt.transaction.common.enums.TradeStatus
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.market.toTradeMarketType
import com.evtanix.component.wt.transaction.common.market.TransactionMarketUtils
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.transaction.ITransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.transaction.datasource.bean.PreTransaction
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.utils.GlobalHandler

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.pow

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ReqParamType ties the repository, the over-limit and pre-transaction LiveData and the abstract
 * transaction calls to one request type. transactionStatusChangeHandler is handed this instance on
 * every connection status change. coroutineDispatcher runs the two keyed repository queries.
 */
abstract class BaseCommonTransactionViewModel<ReqParamType : TransactionParam, RspStockInfo : AbsStockDetailedInfo>(
    private val application: Application,
    private val stockInfoViewModel: StockInfoViewModel,
    private val repository: TransactionRepository<ReqParamType, RspStockInfo>,
    val transactionStatusChangeHandler: ITransactionConnectStatusChangeHandler<BaseCommonTransactionViewModel<ReqParamType, RspStockInfo>>,
    val coroutineDispatcher: CoroutineDispatcher
) : HXBladeQueryViewModel(), IConnectionStatusListener {


    companion object {
        const val STOCK_PRICE_INVALID_DATA = "--"

        const val UNIT_KEY_GU = "股"
        const val UNIT_KEY_ZHANG = "张"
        const val UNIT_KEY_SHOU = "手"

        /**
         * STOCKHOLDER_INDEX_NO is written to stockHolderIndex whenever no account is selected: the
         * list is null, or the requested index is out of range.
         */
        const val STOCKHOLDER_INDEX_DEFAULT = 0
        const val STOCKHOLDER_INDEX_NO = -1

        /**
         * Each group below is one Unit triple (step, minimum start, rounding unit) that
         * getCurrStockDefaultUnit or createUnitOfGu can return.
         */
        const val UNIT_DEFAULT = 100
        const val UNIT_STEP_DEFAULT = 100
        const val UNIT_START_DEFAULT = 100

        const val UNIT_ZHANG = 10
        const val UNIT_START_ZHANG = 10
        const val UNIT_STEP_ZHANG = 10

        const val UNIT_STEP_SHOU = 1
        const val UNIT_START_SHOU = 1
        const val UNIT_SHOU = 1

        const val UNIT_GU_100 = 100
        const val UNIT_START_GU_100 = 100
        const val UNIT_STEP_GU_100 = 100

        /**
         * UNIT_GU_1 and UNIT_STEP_GU_1 are used with a start of UNIT_START_GU_200 in the isKCB
         * branch and with a start of UNIT_START_GU_100 in the isNewSanBanAB/isBJS branch.
         */
        const val UNIT_STEP_GU_1 = 1
        const val UNIT_START_GU_200 = 200
        const val UNIT_GU_1 = 1

        /**
         * 科创板股票数量增减的步长
         */
        val KCB_CAL_STEP: Int by lazy(LazyThreadSafetyMode.NONE) {
            1
        }

        /**
         * Keys passed to launchWithAutoCancel, one for the market-id lookup in updateStockCode and
         * one for queryStockHolders.
         */
        const val AUTO_CANCEL_KEY_QUERY_DETAILED_HQ_MARKET_ID = "query_detailed_hq_market_id"

        const val AUTO_CANCEL_KEY_QUERY_STOCK_HOLDERS = "query_stock_holders"
    }

    //适当性评估的任务
    private var evaluateAppropriateJob: Job? = null

    val context: Application
        get() = application

    /**
     * Read-only view of StockInfoViewModel's stock; every market predicate, unit choice and query
     * in this class reads its current value.
     */
    val tradeStockInfo: LiveData<LocalStockInfo> =
        stockInfoViewModel.tradeStockInfo

    /**
     * Written with setValue on the main looper and with postValue elsewhere; see
     * updateTradeStatus.
     */
    private val _tradeStatus = MutableLiveData<TradeStatus>()
    val tradeStatus: LiveData<TradeStatus> = _tradeStatus

    private val _stockName by lazy {
        MutableLiveData<String?>()
    }
    val stockName: LiveData<String?> = _stockName

    private val _detailedHqMarketId by lazy {
        MutableLiveData<String>()
    }
    val detailedHqMarketId: LiveData<String> = _detailedHqMarketId

    private val _stockHolders by lazy {
        MutableLiveData<List<ShareHolderAccount>?>()
    }
    val stockHolders: LiveData<List<ShareHolderAccount>?> = _stockHolders

    private val _stockHolder by lazy {
        MutableLiveData<ShareHolderAccount?>()
    }
    val stockHolder: LiveData<ShareHolderAccount?> = _stockHolder

    private val _stockHolderIndex by lazy {
        MutableLiveData<Int?>()
    }
    val stockHolderIndex: LiveData<Int?> = _stockHolderIndex

    val _price by lazy {
        MutableLiveData<String?>()
    }
    val price: LiveData<String?> = _price

    val _priceOverLimitTransaction = MutableLiveData<ReqParamType?>()
    val priceOverLimitTransaction: LiveData<ReqParamType?> =
        _priceOverLimitTransaction
    val _preTransaction = MutableLiveData<PreTransaction<ReqParamType>?>()
    val preTransaction: LiveData<PreTransaction<ReqParamType>?> = _preTransaction

    /**
     * Last decimal count accepted by updatePriceDecimals; handleExpectedMoney falls back to 2
     * while it is null.
     */
    private val _priceDecimals by lazy {
        MutableLiveData<Int?>()
    }
    val priceDecimals: LiveData<Int?> = _priceDecimals

    /**
     * pricePlus and priceMinus drop any result longer than this. For example, "100000.000" has 10
     * characters and is ignored.
     */
    val priceInputMaxLength = 9

    val priceDecimalMax = 8

    /**
     * 用于展示的价格格式，小数位随股票价格精度调整
     */
    val priceDecimalFormat = DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.SIMPLIFIED_CHINESE)).apply {
        // This format is shared by the min/max display and the plus/minus buttons.
        // updatePriceDecimals overwrites the 3 fraction digits, and pricePlus and priceMinus
        // switch its roundingMode only for the duration of one format call.
        minimumIntegerDigits = 1
        minimumFractionDigits = 3
        maximumFractionDigits = 3
    }
    /**
     * Step used by pricePlus and priceMinus, kept in line with the decimal count: 2 decimals gives
     * 0.1 to the power 2, about 0.01.
     */
    var priceDecimalUnit = 0.001
    //用于保留用户输入的小数位
    val priceInputDecimalFormat = DecimalFormat("0.000#####", DecimalFormatSymbols.getInstance(Locale.SIMPLIFIED_CHINESE)).apply {
        // Keeps up to 7 fraction digits so extra user digits survive. Only the minimum tracks the
        // stock: with 2 decimals, 10.5 shows as "10.50" and 10.12345 stays "10.12345".
        minimumIntegerDigits = 1
        minimumFractionDigits = 3
        maximumFractionDigits = 7
    }

    val _quantity by lazy {
        MutableLiveData<String?>()
    }
    val quantity: LiveData<String?> = _quantity

    /**
     * Current quantity Unit; quantityPlus and quantityMinus do nothing while it is null.
     */
    private val _unit by lazy {
        MutableLiveData<Unit?>()
    }
    val unit: LiveData<Unit?> = _unit

    /**
     * unitStep is the amount added or removed, unitMinStart is the first non-zero quantity, and
     * unit is the granularity every result is floored to. The class shadows kotlin.Unit here,
     * which is why the function types in this class spell out kotlin.Unit.
     */
    data class Unit(
        val unitStep: Int,
        val unitMinStart: Int,
        val unit: Int
    )

    private val quantityZero = BigInteger("0")
    /**
     * Upper cap applied by quantityPlus before flooring to the unit.
     */
    private val quantityMax = BigInteger("99999999999")

    private val _priceMinShow by lazy {
        MutableLiveData<String?>()
    }
    val priceMinShow: LiveData<String?> = _priceMinShow

    private val _priceMaxShow by lazy {
        MutableLiveData<String?>()
    }
    val priceMaxShow: LiveData<String?> = _priceMaxShow

    /**
     * Numeric limits used by isPriceWithinLimit; priceMinShow and priceMaxShow hold the same
     * limits formatted for display.
     */
    private val _priceMin by lazy {
        MutableLiveData<Double?>()
    }
    val priceMin: LiveData<Double?> = _priceMin

    private val _priceMax by lazy {
        MutableLiveData<Double?>()
    }
    val priceMax: LiveData<Double?> = _priceMax

    private val _pricePreClose by lazy {
        MutableLiveData<Double?>()
    }
    val pricePreClose: LiveData<Double?> = _pricePreClose

    /**
     * Signed pattern, so 0.1 formats as "+10.00%" and -0.05 as "-5.00%".
     */
    internal val pricePercentDecimalFormat = DecimalFormat("+0.00%;-0.00%")

    private val _pricePercent by lazy {
        MutableLiveData<String?>()
    }
    val pricePercent: LiveData<String?> = _pricePercent

    /**
     * Derived from price times quantity times the available amount's unitScale, cleared 2 seconds
     * after each recomputation.
     */
    private val _expectedMoney by lazy {
        MutableLiveData<String?>()
    }
    val expectedMoney: LiveData<String?> = _expectedMoney

    private val _orderAvailableAmount by lazy {
        MutableLiveData<AbsAvailableOrderAmount?>()
    }
    val orderAvailableAmount: LiveData<AbsAvailableOrderAmount?> = _orderAvailableAmount

    private val _positionStock by lazy {
        MutableLiveData<String?>()
    }
    val positionStock: LiveData<String?> = _positionStock

    private val _positionSum by lazy {
        MutableLiveData<String?>()
    }
    val positionSum: LiveData<String?> = _positionSum

    /**
     * Posted with a 2 second delay by handlePricePercent and removed again at the start of each
     * recomputation, so the percent stays visible for 2 seconds after the last change.
     */
    private val clearPricePercentTask = Runnable {
        updatePricePercent(null)
    }

    /**
     * Same timing scheme as clearPricePercentTask, driven by handleExpectedMoney.
     */
    private val clearExpectedMoneyTask = Runnable {
        _expectedMoney.value = null
    }

    /**
     * holdingList is read by queryStockHolders on sells; when it is null, queryHoldingList is
     * called instead.
     */
    abstract val transactionDirection: TransactionDirection
    abstract val holdingList: List<PositionInfo>?

    abstract suspend fun queryHoldingList(): Result<List<PositionInfo>>
    abstract fun preTransaction(reqParam: ReqParamType, riskProtocolSign: String)
    abstract fun isSupportSelectStockHolder(): Boolean
    /**
     * Called from prepareAndQueryPriceLimit with refreshStock left false.
     */
    abstract fun queryPriceLimit(info: LocalStockInfo, refreshStock: Boolean = false)
    abstract fun queryAvailableAmount(info: LocalStockInfo, price: Double?)
    abstract fun confirmTransaction(transactionParam: ReqParamType)
    abstract fun requestTransaction(onProtocolShowListener: ((Boolean) -> kotlin.Unit)? = null)
    abstract fun interceptInterestFullPriceBackFill(): Boolean

    open fun refreshQueryStockPrice() {
    }

    /**
     * Resets the whole form. The five-argument updateStockCode with an empty code sets
     * TradeStatus.INIT and an empty market id before the remaining fields are nulled one by one.
     */
    open fun clearData() {
        updateStockCode("", "", "", TransactionMarket.Undefine, "")
        updatePrice(null, false)
        updateQuantity(null)
        _priceMaxShow.value = null
        _priceMinShow.value = null
        _priceMax.value = null
        _priceMin.value = null
        _pricePreClose.value = null
        _orderAvailableAmount.value = null
        _positionStock.value = null
        _positionSum.value = null
        _stockName.value = null
        _stockHolder.value = null
        _stockHolders.value = null
    }

    /**
     * Unregisters this instance from the connection manager it listens to through onStatusChange.
     */
    override fun onCleared() {
        super.onCleared()
        ConnectionHelper.getWtProtocolConnectionManager().removeConnectionStatusListener(this)
    }

    /**
     * Only the pending percent-clearing task is removed here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        GlobalHandler.removeCallbacks(clearPricePercentTask)
    }

    /**
     * These observers are registered with this instance as the lifecycle owner, so they rely on
     * attach having run first.
     */
    override fun onInit() {
        super.onInit()
        tradeStockInfo.observe(this) {
            onTradeStockInfoChange(it)
        }
        /**
         * 价格变化 -》 更新涨跌幅和预计金额
         */
        price.observe(this) {
            handlePricePercent()
            handleExpectedMoney()
        }
        pricePreClose.observe(this) {
            handlePricePercent()
        }
        quantity.observe(this) {
            handleExpectedMoney()
        }
    }

    /**
     * Leaving the screen closes any running suitability evaluation, so a stale result cannot go on
     * to preTransaction.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        cancelAppropriate()
    }

    /**
     * 连接状态变化交由 transactionStatusChangeHandler 处理
     */
    override fun onStatusChange(connectionType: Int, status: Int) {
        transactionStatusChangeHandler.onConnectStatusChanged(this, connectionType, status)
    }

    /**
     * A new stock invalidates every input. updatePrice is called with query=false so no
     * available-amount request is sent for the cleared price. The limit displays are forced to
     * null even when they are already null.
     */
    open fun onTradeStockInfoChange(stockInfo: LocalStockInfo?) {
        updateStockHolder(null)
        updateStockHolders(emptyList())
        updatePrice(null, false)
        updatePriceMin(null)
        updatePriceMinShow(null, true)
        updatePriceMax(null)
        updatePriceMaxShow(null, true)
        updateQuantity(null)
        // The decimal count comes from the new stock. Values of 0 or below are ignored by
        // updatePriceDecimals, so the previous formatting stays in that case.
        val stockDecimal = StockPriceDecimalsUtil.getStockPriceDecimals(stockInfo)
        updatePriceDecimals(stockDecimal)
        // Runs last because getCurrStockDefaultUnit reads tradeStockInfo.value through isZhaiQuan,
        // isKCB, isNewSanBanAB and isBJS.
        updateUnit()
    }

    //更新股票名称
    fun updateStockName(name: String?) {
        //先判断新旧是否同值，不同值才重新发送
        if (stockName.value == name) {
            return
        }
        // Posted rather than set, so this method can be called from any thread; the equality check
        // compares against the value already delivered.
        _stockName.postValue(name)
    }

    fun updateTradeStatus(tradeStatus: TradeStatus) {
        // LiveData setValue must be called on the main thread, so background callers go through
        // postValue instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _tradeStatus.value = tradeStatus
        } else {
            _tradeStatus.postValue(tradeStatus)
        }
    }

    /**
     * Pushes the id to StockInfoViewModel and to the local LiveData, then recomputes the Unit from
     * the current stock.
     */
    open fun updateDetailedHqMarketId(detailedHqMarketId: String) {
        stockInfoViewModel.updateDetailedHqMarketId(detailedHqMarketId)
        _detailedHqMarketId.postValue(detailedHqMarketId)
        updateUnit()
    }

    private fun updateStockHolders(stockHolders: List<ShareHolderAccount>) {
        _stockHolders.value = stockHolders
    }

    /**
     * 通过 stockCode 查询 detailedHqMarketId 后再更新证券代码
     */
    fun updateStockCode(stockCode: String, stockName: String, transactionMarket: TransactionMarket, stockHolder: String = "") {
        // Looks up the market id for the code in the background, then applies it through the
        // five-argument overload. Note that that overload takes stockName before stockCode.
        launchWithAutoCancel(AUTO_CANCEL_KEY_QUERY_DETAILED_HQ_MARKET_ID, coroutineDispatcher) {
            val result = repository.fetchTransactionId(
                stockCode,
                stockName,
                transactionMarket,
            )
            // A missing id becomes an empty string and maps to TransactionMarket.Undefine instead
            // of going through TransactionMarketUtils.
            val transactionMarketId = result.data ?: ""
            val transactionMarketType = if (transactionMarketId.isEmpty()) {
                TransactionMarket.Undefine
            } else {
                TransactionMarketUtils.fromDetailedHqMarket(transactionMarketId)
            }
            // Handed to GlobalExecutor.mainExecutor because the overload it calls writes LiveData
            // with setValue, through updatePrice and updateUnit.
            GlobalExecutor.mainExecutor.execute {
                updateStockCode(stockName, stockCode, transactionMarketId, transactionMarketType, stockHolder)
            }
        }
    }

    /**
     * Convenience overload that applies a known market id with no stockholder.
     */
    fun updateStockCode(stockName: String, stockCode: String, detailedHqMarketId: String, transactionMarket: TransactionMarket) {
        updateStockCode(stockName, stockCode, detailedHqMarketId, transactionMarket, "")
    }

    /**
     * 直接更新证券代码
     */
    open fun updateStockCode(
        stockName: String,
        stockCode: String,
        detailedHqMarketId: String,
        transactionMarket: TransactionMarket,
        stockHolder: String,
    ) {
        // An empty code puts the screen back into TradeStatus.INIT; any other code moves it to
        // TradeStatus.INPUT.
        if (stockCode.isEmpty()) {
            updateTradeStatus(TradeStatus.INIT)
        } else {
            updateTradeStatus(TradeStatus.INPUT)
        }
        // The price is cleared before the new stock is pushed, without an available-amount query.
        updatePrice(null, false)
        updateDetailedHqMarketId(detailedHqMarketId)
        updateStockName(stockName)
        // This happens last: the resulting tradeStockInfo change then drives
        // onTradeStockInfoChange.
        stockInfoViewModel.updateStockCode(stockCode, transactionMarket, stockHolder)
    }

    private fun updateUnit() {
        updateUnit(getCurrStockDefaultUnit())
    }

    /**
     * A null or NaN price becomes a null display string. Unless forceUpdate is set, a value equal
     * to the current display is not posted again.
     */
    fun updatePriceMaxShow(
        price: Double?,
        forceUpdate: Boolean = false,
    ) {
        val priceValue = if (price != null && !price.isNaN()) priceDecimalFormat.format(price) else null
        if (!forceUpdate) {
            if (_priceMaxShow.value == priceValue) {
                return
            }
        }
        _priceMaxShow.postValue(priceValue)
    }

    fun updatePriceMinShow(
        price: Double?,
        forceUpdate: Boolean = false,
    ) {
        val priceValue = if (price != null && !price.isNaN()) priceDecimalFormat.format(price) else null
        if (!forceUpdate) {
            if (_priceMinShow.value == priceValue) {
                return
            }
        }
        _priceMinShow.postValue(priceValue)
    }

    /**
     * Reformats the typed price with priceInputDecimalFormat. With the default 3 decimals, "10.5"
     * becomes "10.500"; a non-numeric price returns null.
     */
    fun getPriceInputDecimalFormatShow(): CharSequence? {
        return price.value?.toDoubleOrNull()?.run {
            priceInputDecimalFormat.format(this)
        }
    }

    /**
     * Posted without an equality check, unlike the display variant.
     */
    fun updatePriceMax(price: Double?) {
        _priceMax.postValue(price)
    }

    fun updatePriceMin(price: Double?) {
        _priceMin.postValue(price)
    }

    fun updatePricePreClose(price: Double?) {
        // A previous close equal to the current value is skipped, which avoids a needless
        // recomputation by the percent observer.
        if (price == pricePreClose.value) {
            return
        }
        _pricePreClose.postValue(price)
    }

    /**
     * setValue requires the main thread. With query true, the default, the available amount is
     * requested again for the new price, and the price observer recomputes the percent and the
     * money.
     */
    fun updatePrice(priceString: String?, query: Boolean = true) {
        _price.value = priceString
        if (query) {
            queryAvailableAmount()
        }
    }

    /**
     * 保留小数位
     */
    fun updatePriceDecimals(priceDecimal: Int) {
        // 0 or negative decimal counts are ignored, and so is a repeat of the current count.
        if (priceDecimal <= 0) {
            return
        }
        val priceDecimals = _priceDecimals.value
        if (priceDecimals != null && priceDecimals == priceDecimal) {
            return
        }
        _priceDecimals.value = priceDecimal
        // Both formats are mutated in place, so displays produced after this call use the new
        // precision. The input format only raises its minimum and keeps 7 as its maximum.
        priceDecimalFormat.minimumFractionDigits = priceDecimal
        priceDecimalFormat.maximumFractionDigits = priceDecimal
        priceDecimalUnit = 0.1.pow(priceDecimal)
        priceInputDecimalFormat.minimumFractionDigits = priceDecimal
    }

    /**
     * Without a stock, or with an empty code, the available amount is cleared. Otherwise the
     * subclass query gets the parsed price, or null when the typed price does not parse.
     */
    open fun queryAvailableAmount() {
        val info = tradeStockInfo.value ?: let {
            _orderAvailableAmount.postValue(null)
            return
        }
        if (info.stockCode.isNullOrEmpty()) {
            _orderAvailableAmount.postValue(null)
            return
        }
        queryAvailableAmount(info, price.value?.toDoubleOrNull())
    }

    /**
     * 点击确认时执行的适当性评估任务
     */
    fun evaluateAppropriate(
        param: ReqParamType,
        onProtocolShowListener: ((Boolean) -> kotlin.Unit)?,
    ) {
        // Uses the selected account code, or "" when none is selected. A modify-click event is
        // posted before the evaluation starts.
        val holderCode = stockHolder.value?.stockHolder ?: ""
        TransactionEventCenter.post(param.toModifyClickEvent())
        val tradeInfo = TradeInfo.build {
            stockHolder = holderCode
            priceType = getAppropriatePriceType(param.priceType)
        }
        // Only one evaluation is kept: the previous job is closed before the new one replaces it.
        evaluateAppropriateJob?.close()
        evaluateAppropriateJob = repository.evaluateAppropriate(
            context,
            tradeInfo,
            emptyList(),
            emptyList(),
            { result ->
                if (!result.message.isEmpty()) {
                    // Both outcomes of this first callback set TradeStatus.FAILURE. A non-empty
                    // message is shown through setMessage; an empty one resets the whole form with
                    // clearData.
                    updateTradeStatus(TradeStatus.FAILURE)
                    val messageBuilder = MessageInfo.Builder()
                    messageBuilder.setContent(result.message)
                    setMessage(messageBuilder.build())
                } else {
                    updateTradeStatus(TradeStatus.FAILURE)
                    clearData()
                }
            },
            {
                // This second callback continues with preTransaction. When no risk protocol was
                // signed, the order number is "".
                val riskSign: String = it.riskProtocolSignResult?.orderNo ?: ""
                preTransaction(param, riskSign)
            },
            onProtocolShowListener
        )
    }

    /**
     * The base implementation ignores basePriceType and always reports PriceType.LIMIT; subclasses
     * can map it differently.
     */
    open fun getAppropriatePriceType(basePriceType: BasePriceType): PriceType {
        return PriceType.LIMIT
    }

    /**
     * Only two keys can be chosen here. isZhaiQuan gives the ZHANG triple (10, 10, 10); every
     * other stock goes to createUnitOfGu.
     */
    fun getCurrStockDefaultUnit(): Unit {
        val unit = if (isZhaiQuan()) {
            UNIT_KEY_ZHANG
        } else {
            UNIT_KEY_GU
        }
        return when (unit) {
            UNIT_KEY_ZHANG -> {
                Unit(
                    unitStep = UNIT_STEP_ZHANG,
                    unitMinStart = UNIT_START_ZHANG,
                    unit = UNIT_ZHANG
                )
            }
            UNIT_KEY_SHOU -> {
                Unit(
                    unitStep = UNIT_STEP_SHOU,
                    unitMinStart = UNIT_START_SHOU,
                    unit = UNIT_SHOU
                )
            }
            UNIT_KEY_GU -> createUnitOfGu()
            else -> Unit(
                unitStep = UNIT_STEP_DEFAULT,
                unitMinStart = UNIT_START_DEFAULT,
                unit = UNIT_DEFAULT
            )
        }
    }

    /**
     * 科创板：200 起，按 KCB_CAL_STEP 增减；
     * 新三板 A/B、北交所：100 起，步长 1；
     * 其它：100 起，步长 100
     */
    private fun createUnitOfGu(): Unit {
        // The branches are tested in order. isKCB gives step 1, start 200 and unit 1;
        // isNewSanBanAB or isBJS gives step 1, start 100 and unit 1; anything else gives step 100,
        // start 100 and unit 100.
        return if (isKCB()) {
            Unit(
                unitStep = KCB_CAL_STEP,
                unitMinStart = UNIT_START_GU_200,
                unit = UNIT_GU_1
            )
        } else if (isNewSanBanAB() || isBJS()) {
            Unit(
                unitStep = UNIT_STEP_GU_1,
                unitMinStart = UNIT_START_GU_100,
                unit = UNIT_GU_1
            )
        } else {
            Unit(
                unitStep = UNIT_STEP_GU_100,
                unitMinStart = UNIT_START_GU_100,
                unit = UNIT_GU_100
            )
        }
    }

    /**
     * Posted, so a value that quantityMinus or quantityPlus just wrote is not yet visible to an
     * immediate read of quantity.value.
     */
    fun updateQuantity(string: String?) {
        _quantity.postValue(string)
    }

    /**
     * postMainThread selects postValue for callers off the main thread; the default uses setValue.
     */
    fun updateUnit(unit: Unit, postMainThread: Boolean = false) {
        if (postMainThread) {
            _unit.postValue(unit)
        } else {
            _unit.value = unit
        }
    }

    /**
     * Missing, non-positive or NaN limits count as within the limit, and so does any exception.
     * Otherwise the bounds are inclusive: with min 9.0 and max 11.0, a price of 11.0 passes.
     */
    open fun isPriceWithinLimit(price: Double): Boolean {
        try {
            val priceMin = _priceMin.value ?: return true
            val priceMax = _priceMax.value ?: return true
            if (priceMin <= 0.0 || priceMax <= 0.0) {
                return true
            } else if (priceMin.isNaN() || priceMax.isNaN()) {
                return true
            }
            return priceMin <= price && price <= priceMax
        } catch (e: Exception) {
            // 防止实时计算有问题
            return true
        }
    }

    /**
     * stockInfoViewModel is attached before super.attach, so its tradeStockInfo is already set up
     * when onInit registers the observers.
     */
    override fun attach(lifecycleOwner: LifecycleOwner) {
        stockInfoViewModel.attach(lifecycleOwner, context)
        super.attach(lifecycleOwner)
    }

    /**
     * Runs under AUTO_CANCEL_KEY_QUERY_STOCK_HOLDERS. A failed account query is treated as an
     * empty list.
     */
    fun queryStockHolders(transactionMarket: TransactionMarket) {
        // 买入时选默认股东，卖出时优先按持仓中该股票的股东选择
        launchWithAutoCancel(AUTO_CANCEL_KEY_QUERY_STOCK_HOLDERS, coroutineDispatcher) {
            val stockHolderList = repository.getShareHolderAccounts(transactionMarket).data ?: emptyList()
            // The list is handed over before any index is chosen because updateStockHolderIndex
            // reads _stockHolders and falls back to STOCKHOLDER_INDEX_NO when it is null.
            GlobalExecutor.mainExecutor.execute {
                updateStockHolders(stockHolderList)
            }
            // Any direction other than SELL uses the main-account rule alone.
            if (transactionDirection != TransactionDirection.SELL) {
                selectDefaultStockHolder(stockHolderList)
            } else {
                //优先使用外部传入的持仓数据
                val currentHoldingList = holdingList
                if (currentHoldingList != null) {
                    selectDefaultStockHolderForSell(stockHolderList, currentHoldingList)
                } else {
                    //没有持仓数据时，先选择默认股东，再查询持仓后重新选择
                    selectDefaultStockHolderForSell(stockHolderList, null)
                    // The first selection above gives the user an account at once. This second
                    // pass, after the holdings query (an empty list if it fails), can switch to
                    // the account that actually holds the stock.
                    val queryHoldList = queryHoldingList().data ?: emptyList()
                    selectDefaultStockHolderForSell(stockHolderList, queryHoldList)
                }
            }
        }
    }

    /**
     * Chooses the first account flagged as the main account, or index 0 when none is flagged. For
     * an empty list, index 0 is out of range, so updateStockHolderIndex records
     * STOCKHOLDER_INDEX_NO.
     */
    open fun selectDefaultStockHolder(stockHolders: List<ShareHolderAccount>) {
        var newStockHolderIndex = 0
        //默认选择主股东
        for (index in stockHolders.indices) {
            if (stockHolders[index].isMainAccount) {
                newStockHolderIndex = index
                break
            }
        }
        GlobalExecutor.mainExecutor.execute {
            updateStockHolderIndex(newStockHolderIndex)
        }
    }

    /**
     * 卖出时的股东选择：优先使用股票信息中的股东，其次是持仓中该股票对应的股东，再次是主股东，否则选第一个
     */
    open fun selectDefaultStockHolderForSell(
        stockHolders: List<ShareHolderAccount>,
        positionInfoList: List<PositionInfo>?,
    ) {
        // The stockholder carried by tradeStockInfo wins. Only when it is blank are the positions
        // searched.
        var inputAccountType: String? = tradeStockInfo.value?.stockHolder
        if (inputAccountType.isNullOrBlank()) {
            // Looks for the first position with lossValue above 0, the same stock code and a
            // market equal to the stock's market converted by toTradeMarketType. A blank
            // accountType on that position counts as no match.
            inputAccountType = positionInfoList?.find {
                //如果可用不大于0，则忽略这个持仓数据
                val enable = it.lossValue > 0.0
                if (!enable) {
                    return@find false
                }
                //校验持仓的股票代码
                val isStockCodeEquals = it.stockCode == tradeStockInfo.value?.stockCode
                if (!isStockCodeEquals) {
                    return@find false
                }
                //交易页面的市场 需要转为底层市场然后进行对比
                val tranMarket = tradeStockInfo.value?.market?.toTradeMarketType()
                //比较是否相同
                it.market == tranMarket
            }?.accountType?.takeIf { it.isNotBlank() }
        }
        // The scan stops at the first account matching inputAccountType, so the main index only
        // reflects accounts before that match; that is enough, because a match takes priority.
        var inputStockHolderIndex = -1
        var mainStockHolderIndex = -1
        for (index in stockHolders.indices) {
            if (stockHolders[index].stockHolder == inputAccountType) {
                inputStockHolderIndex = index
                break
            }
            if (stockHolders[index].isMainAccount) {
                mainStockHolderIndex = index
            }
        }
        //最终选择出来的股东索引
        val currentStockHolderIndex = when {
            // For accounts [A, B(main), C], an input matching C gives 2, no match gives 1, and
            // with no main account the result falls back to 0.
            inputStockHolderIndex >= 0 -> inputStockHolderIndex
            mainStockHolderIndex >= 0 -> mainStockHolderIndex
            else -> 0
        }
        Log.d("TradeViewModel", "selectDefaultStockHolderForSell mainStockHolderIndex:${mainStockHolderIndex} inputStockHolderIndex:${inputStockHolderIndex}")
        Log.d("TradeViewModel", "selectDefaultStockHolderForSell positionInfoList ${positionInfoList?.size} ")
        GlobalExecutor.mainExecutor.execute {
            updateStockHolderIndex(currentStockHolderIndex)
        }
    }

    /**
     * A null list or an index out of range clears the selection to STOCKHOLDER_INDEX_NO with no
     * account.
     */
    fun updateStockHolderIndex(index: Int) {
        val stockHolders = _stockHolders.value
        if (stockHolders == null) {
            _stockHolderIndex.value = STOCKHOLDER_INDEX_NO
            updateStockHolder(null)
            return
        }
        val newStockHolderIndex = index
        if (newStockHolderIndex >= 0 && newStockHolderIndex < stockHolders.size) {
            _stockHolderIndex.value = newStockHolderIndex
            updateStockHolder(stockHolders[newStockHolderIndex])
            // A valid account changes what can be ordered, so the available amount is queried
            // again.
            queryAvailableAmount()
        } else {
            _stockHolderIndex.value = STOCKHOLDER_INDEX_NO
            updateStockHolder(null)
        }
    }

    /**
     * Closes and forgets the current evaluation; calling it when none is running does nothing.
     */
    fun cancelAppropriate() {
        evaluateAppropriateJob?.apply {
            close()
            evaluateAppropriateJob = null
        }
    }

    /**
     * Nothing is queried when prepareStockInfoForQuery finds no usable stock.
     */
    fun prepareAndQueryPriceLimit() {
        val stockInfo = prepareStockInfoForQuery() ?: return
        queryPriceLimit(stockInfo)
    }

    /**
     * Without a stock or a stock code, all limits and the previous close are cleared and null is
     * returned.
     */
    fun prepareStockInfoForQuery(): LocalStockInfo? {
        val stockInfoValue = tradeStockInfo.value
        if (stockInfoValue == null) {
            updatePriceMinShow(null)
            updatePriceMaxShow(null)
            updatePriceMin(null)
            updatePriceMax(null)
            updatePricePreClose(null)
            return null
        }
        if (stockInfoValue.stockCode.isNullOrEmpty()) {
            updatePriceMinShow(null)
            updatePriceMaxShow(null)
            updatePriceMin(null)
            updatePriceMax(null)
            updatePricePreClose(null)
            return null
        }
        // The displayed limits are forced to null while the new query runs, so old limits are not
        // shown for a new request.
        updatePriceMinShow(null, true)
        updatePriceMaxShow(null, true)
        return stockInfoValue
    }

    private fun updateStockHolder(stockHolder: ShareHolderAccount?) {
        _stockHolder.value = stockHolder
        Log.d("TradeViewModel", "updateStockHolder ${stockHolder?.stockHolder}")
    }

    /**
     * Each market predicate below passes the current tradeStockInfo.value, which may be null, to a
     * StockMarketUtils check, so the answer follows whichever stock is selected at call time.
     */
    fun isKCB(): Boolean {
        return StockMarketUtils.isBStockOfMarket(tradeStockInfo.value)
    }

    fun isZhaiQuan(): Boolean {
        return StockMarketUtils.isConvertibleStock(tradeStockInfo.value)
    }

    fun isSanban(): Boolean {
        return StockMarketUtils.isFundStock(tradeStockInfo.value)
    }

    fun isNewSanBanAB(): Boolean {
        return StockMarketUtils.isBStockOfPair(tradeStockInfo.value)
    }

    fun isGuoZhai(): Boolean {
        return StockMarketUtils.isStockOfPair(tradeStockInfo.value)
    }

    /**
     * 北交所
     */
    fun isBJS(): Boolean {
        return StockMarketUtils.isMarketStock(tradeStockInfo.value)
    }

    /**
     * 根据价格和数量计算预计金额，2秒后清除
     */
    private fun handleExpectedMoney() {
        // The clear task is removed first, so each price or quantity change restarts the 2-second
        // display window.
        GlobalHandler.removeCallbacks(clearExpectedMoneyTask)
        val price = this.price.value?.toBigDecimalOrNull()
        if (price == null) {
            _expectedMoney.postValue(null)
            return
        }
        val quantity = this.quantity.value?.toBigDecimalOrNull()
        if (quantity == null) {
            _expectedMoney.postValue(null)
            return
        }
        // For price "10.5" and quantity "200", the money is 2100 times the available amount's
        // unitScale. AbsAvailableOrderAmount.EMPTY stands in when no amount is known.
        launchWithAutoCancel("handleExpectedMoney", Dispatchers.IO) {
            //国债按面值 100 计算
            val newPrice = if (isGuoZhai()) BigDecimal("100") else price
            val availableAmount = orderAvailableAmount.value ?: AbsAvailableOrderAmount.EMPTY
            val money = newPrice.multiply(quantity)
            val moneyUnit = money.multiply(availableAmount.unitScale)
            // The result is rounded HALF_UP to the stock's price decimals, or to 2 decimals while
            // none are set.
            val newFloatScale = priceDecimals.value ?: 2
            _expectedMoney.postValue(moneyUnit.setScale(newFloatScale, RoundingMode.HALF_UP).toString())
        }
        // The delayed clear is scheduled right after the coroutine is launched, whether or not the
        // coroutine has posted its result yet.
        GlobalHandler.postDelayed(clearExpectedMoneyTask, 2000L)
    }

    /**
     * 根据价格和昨收价计算涨跌幅，2秒后清除
     */
    private fun handlePricePercent() {
        // A null, zero or NaN previous close or price clears the percent and schedules no clear
        // task.
        GlobalHandler.removeCallbacks(clearPricePercentTask)
        val pricePreClose = this.pricePreClose.value
        if (pricePreClose == null || pricePreClose == 0.0 || pricePreClose.isNaN()) {
            updatePricePercent(null)
            return
        }
        val price = this.price.value?.toDoubleOrNull()
        if (price == null || price == 0.0 || price.isNaN()) {
            updatePricePercent(null)
            return
        }
        viewModelScope.launch {
            // The percent is price divided by previous close, minus 1. For example, 11 against 10
            // gives 0.1, which displays as "+10.00%".
            updatePricePercent(pricePercentDecimalFormat.format(price / pricePreClose - 1))
        }
        GlobalHandler.postDelayed(clearPricePercentTask, 2000L)
    }

    /**
     * EMPTY is never stored, so a real amount is not replaced by the placeholder. An amount equal
     * to the current one is also skipped.
     */
    fun updateAvailableAmount(availableAmount: AbsAvailableOrderAmount?) {
        if (availableAmount == AbsAvailableOrderAmount.EMPTY) {
            return
        }
        if (availableAmount == orderAvailableAmount.value) {
            return
        }
        _orderAvailableAmount.postValue(availableAmount)
    }

    fun updatePositionStock(value: String?) {
        _positionStock.postValue(value)
    }

    fun updatePositionSum(value: String?) {
        _positionSum.postValue(value)
    }

    fun updatePricePercent(pricePercent: String?) {
        _pricePercent.postValue(pricePercent)
    }

    /**
     * Does nothing while the price does not parse. The subtraction uses the exact binary value of
     * the double priceDecimalUnit, and the temporary RoundingMode.UP decides which decimal string
     * the result lands on. Results at or below zero are shown as zero, and the mode is restored to
     * HALF_UP for the other users of the format.
     */
    fun priceMinus() {
        val currentPrice = price.value?.toBigDecimalOrNull() ?: return
        val newPrice = currentPrice.subtract(BigDecimal(priceDecimalUnit))
        priceDecimalFormat.roundingMode = RoundingMode.UP
        val priceString = priceDecimalFormat.format(if (newPrice <= BigDecimal.ZERO) BigDecimal.ZERO else newPrice)
        priceDecimalFormat.roundingMode = RoundingMode.HALF_UP
        // A result that would exceed priceInputMaxLength characters leaves the price unchanged;
        // otherwise updatePrice also requeries the available amount.
        if (priceString.length > priceInputMaxLength) {
            return
        }
        updatePrice(priceString)
    }

    /**
     * An empty or unparsable price counts as zero, so the first press gives one priceDecimalUnit
     * (for example 0.001 at 3 decimals). RoundingMode.DOWN applies only to this format call.
     */
    fun pricePlus() {
        priceDecimalFormat.roundingMode = RoundingMode.DOWN
        val currentPrice = price.value?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val priceString = priceDecimalFormat.format(currentPrice.add(BigDecimal(priceDecimalUnit)))
        priceDecimalFormat.roundingMode = RoundingMode.HALF_UP
        if (priceString.length > priceInputMaxLength) {
            return
        }
        updatePrice(priceString)
    }

    /**
     * Does nothing on a blank quantity or on a Unit whose unit or step is missing or not positive.
     */
    fun quantityMinus() {
        if (_quantity.value.isNullOrBlank()) {
            return
        }
        val unitQuantity = unit.value?.unit?.toBigInteger() ?: return
        if (unitQuantity <= quantityZero) {
            return
        }
        val unitStep = unit.value?.unitStep?.toBigInteger() ?: return
        if (unitStep <= quantityZero) {
            return
        }
        val unitMinStart = unit.value?.unitMinStart?.toBigInteger() ?: return
        val current = quantity.value?.toBigIntegerOrNull() ?: quantityZero
        // Any quantity at or below the start, the unit or the step drops to 0. With the default
        // triple (100, 100, 100), 100 becomes 0.
        val newQuantity = if (current <= unitMinStart) {
            quantityZero
        } else if (current <= unitQuantity) {
            quantityZero
        } else if (current <= unitStep) {
            quantityZero
        } else {
            // A quantity that is off the step grid is kept here and then floored by the final
            // division. For example, 350 has a remainder of 50, stays 350 and floors to 300, while
            // 300 steps down to 200. With the isKCB triple, 250 becomes 249 and 200 becomes 0.
            val remainder = current.mod(unitStep)
            if (remainder > BigInteger.ZERO && remainder < unitQuantity) {
                current
            } else if (current.subtract(unitStep) >= unitMinStart) {
                current.subtract(unitStep)
            } else {
                unitMinStart
            }
        }
        //数量按最小单位取整
        updateQuantity(newQuantity.divide(unitQuantity).multiply(unitQuantity).toString())
    }

    /**
     * The same guards as quantityMinus apply, except that a blank quantity counts as 0.
     */
    fun quantityPlus() {
        val unitQuantity = unit.value?.unit?.toBigInteger() ?: return
        if (unitQuantity <= quantityZero) {
            return
        }
        val unitStep = unit.value?.unitStep?.toBigInteger() ?: return
        if (unitStep <= quantityZero) {
            return
        }
        var newQuantity = unit.value?.unitMinStart?.toBigInteger() ?: return
        val current = quantity.value?.toBigIntegerOrNull() ?: quantityZero
        // Below the start, the quantity jumps to the start: with the isKCB triple, 0 becomes 200,
        // and 200 then becomes 201.
        if (current >= newQuantity) {
            // The sum is capped at quantityMax before flooring, so with unit 100 a value near the
            // cap ends at 99999999900.
            newQuantity = if (current.add(unitStep) > quantityMax) {
                quantityMax
            } else {
                current.add(unitStep)
            }
        }
        //数量按最小单位取整
        updateQuantity(newQuantity.divide(unitQuantity).multiply(unitQuantity).toString())
    }

    private fun requestDetailedHqMarket() {
    }

    /**
     * Shows a string resource through the same setMessage path that evaluateAppropriate uses for
     * its failure messages.
     */
    fun showDialog(resId: Int) {
        val message = MessageInfo.Builder()
        message.setContent(context.getString(resId))
        setMessage(message.build())
    }
}
