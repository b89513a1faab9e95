/*
 * Drives an order screen that books a stock trade for the next trading date: it checks the entered
 * stock, price, quantity and booking date, builds a BookingTransactionParam and sends it through
 * the repository in a pre-check step and then a submit step. Each change of tradeStockInfo resets
 * the available amount, refreshes the price limits and quote details, and looks up the next
 * trading date. The quote query fills the stock name, market id, price decimals, current price and
 * limit prices on the main executor, and stores the detailed info that the later available-amount
 * query reuses. Holdings, the holding query model and attaching are passed through to the shared
 * holdingViewModel. Subclasses only supply the dialog texts for an empty price and an empty
 * quantity.
 */
package com.evtanix.component.wt.transaction.booking.base

import android.app.Application

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel

import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.base.LocalStockInfo
import com.evtanix.component.wt.transaction.base.StockInfoViewModel
import com.evtanix.component.wt.transaction.base.component.BaseCommonTransactionViewModel
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.datasource.bean.PreTransactionResponse
import com.evtanix.component.wt.transaction.base.datasource.bean.QueryAmountParam
import com.evtanix.component.wt.transaction.booking.common.BookingTransactionParam
import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingStockDetailedInfo
import com.evtanix.component.wt.transaction.booking.datasource.BookingTransactionRepository
import com.evtanix.component.wt.transaction.common.ResultParamExt
import com.evtanix.component.wt.transaction.holding.datasource.bean.StockInfoParam
import com.evtanix.component.wt.transaction.transaction.ITransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler
import com.evtanix.component.wt.transaction.transaction.TransactionHoldingViewModel
import com.evtanix.component.wt.transaction.transaction.datasource.bean.PreTransaction
import com.evtanix.plat.android.R

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Abstract because getQuantityEmptyTips and getPriceEmptyTips must be provided; holdingViewModel
 * is public so the same holding model can be reached from outside.
 */
abstract class BaseBookingTransactionViewModel(
    application: Application,
    stockInfoViewModel: StockInfoViewModel,
    repository: BookingTransactionRepository,
    transactionStatusChangeHandler: ITransactionConnectStatusChangeHandler<BaseCommonTransactionViewModel<BookingTransactionParam, AbsBookingStockDetailedInfo>>,

    private val transactionInitHandler: ITransactionInitHandler,
    coroutineDispatcher: CoroutineDispatcher,
    val holdingViewModel: TransactionHoldingViewModel,
) : BaseCommonTransactionViewModel<BookingTransactionParam, AbsBookingStockDetailedInfo>(
    application,
    stockInfoViewModel,
    repository,
    transactionStatusChangeHandler,
    coroutineDispatcher
) {

    /**
     * Keeps its own internal reference typed as BookingTransactionRepository, so booking-only
     * calls such as queryStageInfo, preTransaction and submitTransaction can be made on it; the
     * same instance also goes to the base class.
     */
    internal val repository: BookingTransactionRepository = repository

    /**
     * Holds the last detailed quote from a successful price query and is passed into
     * queryAvailableOrderAmount.
     */
    private val _stockDetailedInfo: MutableLiveData<AbsBookingStockDetailedInfo> =
        MutableLiveData()
    val stockDetailedInfo: LiveData<AbsBookingStockDetailedInfo> = _stockDetailedInfo

    // 数量为空时的提示文案资源
    abstract fun getQuantityEmptyTips(): Int

    // 价格为空时的提示文案资源
    abstract fun getPriceEmptyTips(): Int

    //预约交易下个交易日
    private val _nextTradeDate: MutableLiveData<String> = MutableLiveData()
    /**
     * Only written when the stage query returns a non-empty date, so an empty reply keeps the old
     * date; createTransactionParam refuses to build an order while this is null or empty.
     */
    val nextTradeDate: LiveData<String> = _nextTradeDate

    private val _preTransactionRsp: MutableLiveData<PreTransactionResponse<BookingTransactionParam>> =
        MutableLiveData()
    val preTransactionRsp: LiveData<PreTransactionResponse<BookingTransactionParam>> =
        _preTransactionRsp

    private fun checkPrice(price: String?): Boolean {
        if (price.isNullOrEmpty()) {
            showDialog(getPriceEmptyTips())
            return false
        } else {
            try {
                val originPrice = price.toDouble()
                if (originPrice <= 0) {
                    showDialog(R.string.hx_wt_transaction_input_price_must_over_zero)
                    return false
                }
            } catch (e: Exception) {
                showDialog(R.string.hx_wt_transaction_input_price_error_tip)
                return false
            }
            return true
        }
    }

    /**
     * Stock holder selection is offered exactly when the init handler reports auto init.
     */
    override fun isSupportSelectStockHolder(): Boolean {
        return transactionInitHandler.isAutoInit()
    }

    /**
     * Left empty, so no further rows are loaded through this class.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
    }

    override fun interceptInterestFullPriceBackFill(): Boolean {
        return false
    }

    /**
     * Holding data comes from holdingViewModel rather than from this class's repository.
     */
    override suspend fun queryHoldingList(): Result<List<PositionInfo>> {
        return holdingViewModel.queryHoldingList()
    }

    override fun loadDefaultData() {
        holdingViewModel.loadDefaultData()
    }

    /**
     * Registers observers with this object as the lifecycle owner. On each new trade stock the
     * available amount is cleared to null first, then limits and the next trading date are
     * requested for that stock. Every new holding query model is applied with setModel.
     */
    override fun onInit() {
        super.onInit()

        val localStockInfoLiveData: LiveData<LocalStockInfo> = tradeStockInfo
        localStockInfoLiveData.observe(this) {
            updateAvailableAmount(null)
            prepareAndQueryPriceLimit()
            queryNextTradeDay(it)
        }
        val holdingQueryModel = holdingViewModel.queryModel
        holdingQueryModel.observe(this) {
            setModel(it)
        }
    }

    /**
     * Does nothing for a null stock. A null result is turned into "" and ignored. The date is
     * stored with LiveData setValue, which is only allowed on the main thread; this launch passes
     * no dispatcher, unlike the other queries here.
     */
    private fun queryNextTradeDay(localStockInfo: LocalStockInfo?) {
        localStockInfo ?: return

        launchWithAutoCancel("queryNextTradeDay") {
            (repository.queryStageInfo(localStockInfo).data
                ?: "").also {
                if (it.isNotEmpty()) {
                    _nextTradeDate.value = it
                }
            }
        }
    }

    /**
     * When validation fails, createTransactionParam has already shown a dialog and returned null,
     * so nothing is sent; otherwise the parameter and listener go to evaluateAppropriate.
     */
    override fun requestTransaction(onProtocolShowListener: ((isProtocolShow: Boolean) -> kotlin.Unit)?) {
        val reqParam = createTransactionParam() ?: return
        evaluateAppropriate(
            param = reqParam,
            onProtocolShowListener = onProtocolShowListener,
        )
    }

    private fun createTransactionParam(): BookingTransactionParam? {
        val localStockInfo = tradeStockInfo.value
        if (localStockInfo == null) {
            showDialog(R.string.hx_wt_transaction_input_stock_code_no_tip)
            return null
        }
        // 股票代码
        val stockCode = localStockInfo.stockCode
        if (stockCode.isNullOrEmpty()) {
            showDialog(R.string.hx_wt_transaction_input_stock_code_no_tip)
            return null
        }
        // 价格检查
        val checkPrice = checkPrice(price.value)
        if (!checkPrice) return null
        // Reads price.value again after checkPrice has confirmed it is a positive number; the
        // local name hides the property from here on.
        val price = price.value ?: return null
        // 数量检查
        val quantity = quantity.value?.toDoubleOrNull()
        if (quantity == null) {
            showDialog(getQuantityEmptyTips())
            return null
        }
        if (quantity <= 0) {
            showDialog(R.string.hx_wt_transaction_input_quantity_error_tip)
            return null
        }
        // Missing market ids become empty strings instead of stopping the order.
        val superHQMarketId = localStockInfo.superHQMarketId.orEmpty()

        val detailedHQMarketId = localStockInfo.detailedHqMarketId.orEmpty()
        val market = localStockInfo.market

        val stockName = stockName.value.orEmpty()
        val nextTradeDate = nextTradeDate.value
        if (nextTradeDate.isNullOrEmpty()) {
            showDialog(R.string.hx_wt_transaction_booking_next_trade_date_error)
            return null
        }

        // The booking date is sent as insertDate, and the stock holder is the selected holder or
        // "" if none is selected.
        return BookingTransactionParam(
            stockHolder = stockHolder.value?.stockHolder.orEmpty(),
            stockInfoParam = StockInfoParam(
                stockCode,
                superHQMarketId,
                detailedHQMarketId,
                stockName,
                market,
                false,
                false,
                false,
                localStockInfo.stockHolder ?: ""
            ),
            price = price,
            quantity = quantity,
            transactionDirection = transactionDirection,
            displayPrice = getPriceInputDecimalFormatShow() ?: "",
            priceType = BasePriceType.none(),
            priceDecimalFormat = priceDecimalFormat,
            insertDate = nextTradeDate,
        )
    }

    /**
     * Sends the result to the success or the failure handler on the given model; queryPriceLimit
     * calls it on the main executor with this instance.
     */
    private fun dispatchQueryResult(
        result: Result<AbsBookingStockDetailedInfo>,
        model: BaseBookingTransactionViewModel
    ) {
        if (result.isSuccess) {
            model.onQueryStockPriceSuccess(result)
        } else {
            model.onQueryStockPriceFailed(result)
        }
    }

    /**
     * A null payload falls back to AbsBookingStockDetailedInfo.DEFAULT. Name, exchange id and
     * decimals are updated first, then the detailed info is stored, then the price for the current
     * direction is formatted with priceDecimalFormat.
     */
    internal fun onQueryStockPriceSuccess(result: Result<AbsBookingStockDetailedInfo>) {
        val data = result.data ?: AbsBookingStockDetailedInfo.DEFAULT
        updateStockName(data.securityName)
        updateDetailedHqMarketId(data.exchangeId)
        updatePriceDecimals(data.priceDecimals)
        // 保存最新的详细信息
        updateStockDetailedInfo(data)
        // 更新当前价格
        val price = transformPrice(
            data.getPriceFor(
                transactionDirection
            )
        )
        updatePrice(priceDecimalFormat.format(price))
        // 获取最新的涨跌停价
        val priceMax = transformPrice(data.highPrice)
        val priceMin = transformPrice(data.lowPrice)
        updatePriceMax(priceMax)
        updatePriceMin(priceMin)
        updatePriceMaxShow(priceMax)
        updatePriceMinShow(priceMin)
    }

    /**
     * Null and NaN both become null; for example Double.NaN gives null and 10.5 gives 10.5.
     */
    private fun transformPrice(price: Double?): Double? {
        val value = price ?: return null
        if (value.isNaN()) {
            return null
        }
        return value
    }

    /**
     * Uses the message info from ResultParamExt when there is one, or else builds one from a
     * non-empty result.message. If neither exists, nothing is shown.
     */
    internal fun onQueryStockPriceFailed(result: Result<AbsBookingStockDetailedInfo>) {
        val messageInfo = ResultParamExt.run { result.getMessageInfo() } ?: let {
            val msg = result?.message
            if (!msg.isNullOrEmpty()) {
                MessageInfo.Builder().setContent(msg).build()
            } else null
        } ?: return

        setMessage(messageInfo)
    }

    /**
     * The parameter returned by withRiskProtocolSign is both sent and carried in the
     * PreTransaction. A null response ends without feedback. Success is posted to _preTransaction
     * with postValue, so it can be set off the main thread. A failure with a message shows a type
     * 1 dialog titled with the caption, or with a fixed fallback title when the caption is empty.
     */
    override fun preTransaction(
        reqParam: BookingTransactionParam,
        riskProtocolSign: String,
    ) {
        // 根据协议标识进行预先交易
        val bookingTransactionParam = reqParam.withRiskProtocolSign(riskProtocolSign)
        launchWithAutoCancel(
            uniqueCancelKey = "pre_transaction",
            block = {
                val result = repository.preTransaction(bookingTransactionParam)
                val response = result.data ?: return@launchWithAutoCancel
                if (response.success) {
                    _preTransaction.postValue(
                        PreTransaction(
                            transactionParam = bookingTransactionParam,
                            caption = response.caption,
                            content = response.message,
                            responseItems = response.items,
                            responseItemsTextColor = response.itemsTextColor
                        )
                    )
                } else {
                    if (response.message.isNotEmpty()) {
                        val messageInfo = MessageInfo.Builder()
                            .setType(1)
                            .setTitle(response.caption.ifEmpty { "提示" })
                            .setContent(response.message)
                            .build()
                        setMessage(messageInfo)
                    }
                }
            }
        )
    }

    /**
     * Shows the returned message info when present, or else builds one from result.message.
     * clearData runs in both cases, so the entered fields are reset even after a failed submit.
     */
    override fun confirmTransaction(transactionParam: BookingTransactionParam) {
        launchWithAutoCancel(
            uniqueCancelKey = "confirm_transaction",
            block = {
                val result = repository.submitTransaction(transactionParam)
                val resultPage = result.data
                resultPage?.also { setMessage(it) } ?: run {
                    setMessage(
                        MessageInfo.Builder().setContent(result.message).build()
                    )
                }
                // 提交后清空页面数据
                clearData()
            }
        )
    }

    /**
     * Without a stock code no query starts. The query runs on coroutineDispatcher, uses 3 price
     * decimals until priceDecimals has a value, and passes the last stored detailed info.
     */
    override fun queryAvailableAmount(
        info: LocalStockInfo,
        price: Double?
    ) {
        val stockCode = info.stockCode ?: return
        launchWithAutoCancel(
            uniqueCancelKey = "query_available_order_amount",
            context = coroutineDispatcher,
            block = {
                val orderAmountParam = QueryAmountParam(
                    stockCode = stockCode,
                    detailHqMarketId = info.detailedHqMarketId,
                    transactionMarket = info.market,
                    price = price,
                    priceDecimal = priceDecimals.value ?: 3,
                    direction = transactionDirection,
                    priceType = BasePriceType.none(),
                    stockHolder = stockHolder.value?.stockHolder.orEmpty(),
                    isProtectPriceEnable = false
                )
                val result = repository.queryAvailableOrderAmount(
                    orderAmountParam,
                    stockDetailedInfo.value
                )
                updateAvailableAmount(result.data)
            }
        )
    }

    /**
     * Stock code and both market ids come from tradeStockInfo.value, not from info; only market
     * and stockHolder are taken from info. No request is made while the code or the super market
     * id is empty, but an empty detailed market id is allowed.
     */
    override fun queryPriceLimit(
        info: LocalStockInfo,
        refreshStock: Boolean
    ) {
        val stockCode = tradeStockInfo.value?.stockCode
        val superHqMarketId = tradeStockInfo.value?.superHQMarketId
        val detailedHQMarketId = tradeStockInfo.value?.detailedHqMarketId
        if (stockCode.isNullOrEmpty() || superHqMarketId.isNullOrEmpty()) {
            return
        }
        val market = info.market
        launchWithAutoCancel(
            uniqueCancelKey = "query_price",
            context = coroutineDispatcher,
            block = {
                val stockInfoParam = StockInfoParam(
                    stockCode,
                    superHqMarketId,
                    detailedHQMarketId.orEmpty(),
                    "",
                    market,
                    info.stockHolder.orEmpty()
                )
                queryStockHolders(market)
                val result =
                    repository.getStockDetailedInfo(
                        param = stockInfoParam,
                        priceType = BasePriceType.none(),
                        transactionDirection = transactionDirection
                    )
                GlobalExecutor.mainExecutor.execute {
                    // The result is handled on GlobalExecutor.mainExecutor rather than on the
                    // coroutine dispatcher.
                    dispatchQueryResult(result, this@BaseBookingTransactionViewModel)
                }
            })
    }

    /**
     * Uses postValue, so it can be called from any thread; observers see the value only after the
     * main thread runs the posted update.
     */
    private fun updateStockDetailedInfo(stockDetailedInfo: AbsBookingStockDetailedInfo) {
        _stockDetailedInfo.postValue(stockDetailedInfo)
    }

    /**
     * Attaches the holding model before the base class, so holding data is linked to the owner
     * first.
     */
    override fun attach(lifecycleOwner: LifecycleOwner) {
        holdingViewModel.attach(lifecycleOwner)
        super.attach(lifecycleOwner)
    }

    /**
     * Read from holdingViewModel each time, so it matches that model's current positions.
     */
    override val holdingList: List<PositionInfo>?
        get() = holdingViewModel.positionInfoList
}
