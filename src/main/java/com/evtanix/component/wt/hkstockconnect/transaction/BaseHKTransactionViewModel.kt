/*
 * Backs a Hong Kong Stock Connect order-entry screen. It holds the selected stock in mStockInfo
 * along with the price, quantity and price type. It checks input, queries the repository for tick
 * data, exchange rate, spread table, buyable or sellable amount, shareholder account and holdings,
 * and exposes each result as LiveData. updateStockInfo must run first: the methods that read
 * mStockInfo return without work while it is null. An order goes from requestStockTransaction
 * through showConfirmDialog and an appropriateness evaluation to requestInsertOrder, and the
 * outcome is posted to tipDialog or tuishiBackDialog.
 */
package com.evtanix.component.wt.hkstockconnect.transaction

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.launchWithAutoCancel
import androidx.lifecycle.viewModelScope
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.stockprice.bean.StockInfo
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.appropriate.IAppropriateService
import com.evtanix.component.wt.appropriate.Job
import com.evtanix.component.wt.appropriate.core.ActionType
import com.evtanix.component.wt.appropriate.core.AppropriateTaskChain
import com.evtanix.component.wt.appropriate.core.BusinessType
import com.evtanix.component.wt.appropriate.core.ExtendAppropriateTask
import com.evtanix.component.wt.appropriate.core.TradeInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.PriceType
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.PriceTypeConverter
import com.evtanix.component.wt.hkstockconnect.datasource.base.data.toCorePriceType
import com.evtanix.component.wt.hkstockconnect.datasource.base.holding.HKHoldingRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.HKTransactionRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKSpreadData
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.HKTransactionModel
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfoTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.toMarketType
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.component.wt.hkstockconnect.holding.widget.StockPositionMenuLayout
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.component.wt.hkstockconnect.transaction.data.HKStockInfo
import com.evtanix.component.wt.hkstockconnect.utils.PriceFormatHelper
import com.evtanix.component.wt.hkstockconnect.utils.QuantityFormatHelper
import com.evtanix.component.wt.hkstockconnect.utils.RateFormatHelper
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.toQueryModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar

/**
 * 港股下单页面
 */
open class BaseHKTransactionViewModel(val context: Application,
                                      private val coroutineDispatcher: CoroutineDispatcher,
                                      private val appropriateService: IAppropriateService,
                                      val repository: HKTransactionRepository,
                                      val holdingRepository: HKHoldingRepository,
                                      val stockPriceViewModel: BaseStockPriceViewModel,
                                      val actionType: BaseHKTransactionPage.ActionType) : HXBladeQueryViewModel() {

    /**
     * Spread table stored by requestJc and set to null by clearDataModel; getPriceUnit scans it,
     * and while it is null only that method's fixed low and high price bands give a non-zero step.
     */
    private var mSpreadData: List<HKSpreadData>? = null
    /**
     * Held by each instance, so every page keeps its own selected stock; clearStockInfo,
     * updateStockInfo, isStockSelected and all request methods read or change this instance's value.
     */
    private var mStockInfo: HKStockInfo? = null
    /**
     * Handle of the latest appropriateness evaluation; showConfirmDialog closes it before storing
     * a new one.
     */
    private var requestApproriateJob: Job? = null
    /**
     * Set to true once tick data arrives in requestEditCode. The next
     * requestPriceChangeCanBuyOrSaleNum call with isRefresh set clears it and posts to
     * maxBuyOrSaleValue; every other result goes to maxBuyOrSaleValueNoRefresh.
     */
    private var needUpdateWtType: Boolean = false
    /**
     * Raw price text; onInit observes it, and a null or non-numeric value makes expectedMoney
     * null.
     */
    private val _price by lazy { MutableLiveData<String?>() }
    val price: LiveData<String?> = _price



    /**
     * Computes price × quantity with BigDecimal and rounds HALF_UP to two decimals. For example,
     * "0.125" and "3" give 0.375, posted as "0.38"; "3.456" and "1000" give "3456.00". The
     * quantity must parse as a Long, so "10.5" posts null instead of an amount.
     */
    private fun handleExpectedMoney(){
        val number = price.value?.toDoubleOrNull()
        if(null == number){
            _expectedMoney.postValue(null)
            return
        }
        val quantityValue = quantity.value?.toLongOrNull()
        if (null == quantityValue){
            _expectedMoney.postValue(null)
            return
        }
        launchWithAutoCancel("handleExpectedMoney", coroutineDispatcher){

            val getValue = BigDecimal.valueOf(number).multiply(BigDecimal(quantityValue))
            _expectedMoney.postValue(getValue.setScale(2, RoundingMode.HALF_UP).toString())
        }
    }

    /**
     * Shareholder account filled by queryStockHolder ("" when the status request fails);
     * showConfirmDialog copies it into the order model's askPrice.
     */
    private val _stockHolder by lazy { MutableLiveData<String>() }
    val stockHolder : LiveData<String> = _stockHolder
    /**
     * Quantity text; like price, it feeds expectedMoney through the observer added in onInit.
     */
    private val _quantity by lazy { MutableLiveData<String?>() }
    val quantity: LiveData<String?> = _quantity
    /**
     * Set only through updatePriceType. While it is unset, the amount query falls back to
     * TYPE_ENHANCED_LIMIT and the confirm model falls back to TYPE_ATAUCTION_LIMIT.
     */
    private val _priceType by lazy { MutableLiveData<PriceType>() }
    val priceType: LiveData<PriceType> = _priceType
    private val _stockname = MutableLiveData<String>()
    /**
     * 股票名称
     */
    val stockname: LiveData<String>
        get() = _stockname

    private val _stockprice = MutableLiveData<String>()
    /**
     * 股票价格
     */
    val stockprice: LiveData<String>
        get() = _stockprice

    private val _isHGTMarket = MutableLiveData<Boolean>()

    /**
     * 是否归属港股通市场
     */
    val isHGTMarket: LiveData<Boolean>
        get() = _isHGTMarket

    /**
     * 交易单位
     */
    private val _unit = MutableLiveData<Int>()
    /**
     * Lot size. It is posted from the tick data volume when the data is valid and from the amount
     * query's maxAmount when available. calculateQuantity and isOddlotLimit treat an unset value
     * as 0.
     */
    val unit: LiveData<Int>
        get() = _unit

    /**
     * 汇率
     */
    private val _huiLv = MutableLiveData<String>()
    /**
     * For a buy it holds the first exchange-rate entry's rate, for a sell its rateChange, both
     * formatted by RateFormatHelper.
     */
    val huiLv: LiveData<String>
        get() = _huiLv

    /**
     * 价差
     */
    private val _priceSubvalue = MutableLiveData<Double>()
    /**
     * Price step. requestJc posts it only when positive, and clearPriceSubValue resets it to
     * DEFAULT_PRICE_JC.
     */
    val priceSubValue: LiveData<Double>
        get() = _priceSubvalue

    /**
     * 可用数量
     */
    private val _maxBuyOrSaleValue = MutableLiveData<String>()
    /**
     * Receives the amount only on the first refreshing query after new tick data (see
     * needUpdateWtType).
     */
    val maxBuyOrSaleValue: LiveData<String>
        get() = _maxBuyOrSaleValue

    /**
     * 可用数量NoRefresh
     */
    private val _maxBuyOrSaleValueNoRefresh = MutableLiveData<String>()
    /**
     * Receives every other successful amount result, so observers can tell the first result for a
     * stock from later ones.
     */
    val maxBuyOrSaleValueNoRefresh: LiveData<String>
        get() = _maxBuyOrSaleValueNoRefresh

    /**
     * 股票代码校验
     */
    private val _stockCodeErrorTip = MutableLiveData<String>()
    val stockCodeErrorTip: LiveData<String>
        get() = _stockCodeErrorTip

    /**
     * 股票价格校验
     */
    private val _stockPriceErrorTip = MutableLiveData<String>()
    val stockPriceErrorTip: LiveData<String>
        get() = _stockPriceErrorTip

    /**
     * 股票数量校验
     */
    private val _stockNumErrorTip = MutableLiveData<String>()
    val stockNumErrorTip: LiveData<String>
        get() = _stockNumErrorTip

    /**
     * 下单提示
     */
    private val _tipDialog = MutableLiveData<MessageInfo>()
    val tipDialog: LiveData<MessageInfo>
        get() = _tipDialog

    /**
     * 退市转回提示
     */
    private val _tuishiBackDialog = MutableLiveData<MessageInfo>()
    val tuishiBackDialog: LiveData<MessageInfo>
        get() = _tuishiBackDialog

    /**
     * Posted by handleStockInfo only after the market lookup, so observers see the resolved
     * market.
     */
    private var _stockInfo = MutableLiveData<HKStockInfo>()
    val stockInfo: LiveData<HKStockInfo>
        get() = _stockInfo

    /**
     * 最大可买或可卖数量
     */
    var maxCaBuyOrnSaleNum: Double = -1.0

    private val _pricePercent by lazy { MutableLiveData<String?>() }
    val pricePercent :LiveData<String?> = _pricePercent
    /**
     * The two-part pattern always prints a sign: 0.0523 becomes "+5.23%" and -0.01 becomes
     * "-1.00%". An exact zero is handled before formatting as "0.00%".
     */
    protected val pricePercentDecimalFormat = DecimalFormat("+0.00%;-0.00%")

    private val _expectedMoney by lazy { MutableLiveData<String?>() }
    /**
     * 预计金额
     */
    val expectedMoney :LiveData<String?> = _expectedMoney

    /**
     * MESSAGE_ID_TRANSACTION_CONFIRM is the id given to the system-error dialogs built in
     * requestTuishiConfirm and requestInsertOrder.
     */
    companion object {
        /**
         * 提示弹框消息id
         */
        const val MESSAGE_ID_TRANSACTION_CONFIRM = 100001

        const val MESSAGE_ID_TRANSACTION_QUERY_STOCK_INFO_TIP = 100002

        /** 默认的价差档 */
        const val DEFAULT_PRICE_JC = 0.001

    }

    /**
     * Because both observers call handleExpectedMoney, a change to either price or quantity
     * recomputes expectedMoney. observe(this) uses this ViewModel as the lifecycle owner.
     */
    override fun onInit() {
        super.onInit()
        price.observe(this) {
            handleExpectedMoney()
        }
        quantity.observe(this) {
            handleExpectedMoney()
        }
    }

    /**
     * Holdings arrive in one request, so there is no paging to load.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?){
        //no op
    }



    /**
     * The default load is the holdings list, which requestHoldingList turns into the query model.
     */
    override fun loadDefaultData() {
        requestHoldingList()
    }

    /**
     * The checks run in a fixed order and only the first failing one posts a tip. For example, a
     * valid code with an empty price shows the price-empty tip and never checks quantity.
     * showConfirmDialog runs only when every check passes.
     */
    fun requestStockTransaction(isBuy: Boolean) {
        val price = _price.value ?: ""
        val quantity = _quantity.value ?: ""

        when {
            !isStockCodeValid() -> {
                _stockCodeErrorTip.postValue(context.getString(R.string.hx_wt_hkstockconnect_stock_input_first))
            }
            price.isEmpty() -> {
                val priceTip = if (isBuy)
                    context.getString(R.string.hx_wt_hkstockconnect_buy_price_empty_tip)
                else
                    context.getString(R.string.hx_wt_hkstockconnect_sale_price_empty_tip)
                _stockPriceErrorTip.postValue(priceTip)
            }
            !isStockPriceValid(price) -> {
                _stockPriceErrorTip.postValue(context.getString(R.string.hx_wt_hkstockconnect_price_invalid_tip))
            }
            quantity.isEmpty() -> {

                val numText = if (isBuy)
                    context.getString(R.string.hx_wt_hkstockconnect_buy_num_tip)
                else
                    context.getString(R.string.hx_wt_hkstockconnect_sale_num_tip)
                _stockNumErrorTip.postValue(numText)
            }
            !isStockVolumValid(quantity) -> {
                _stockNumErrorTip.postValue(context.getString(R.string.hx_wt_hkstockconnect_volum_invalid_tip))
            }
            else -> {
                showConfirmDialog(isBuy)
            }
        }
    }

    /**
     * Accepts any 5- or 6-character code and does not check whether the characters are digits; it
     * returns false when no stock is selected.
     */
    fun isStockCodeValid(): Boolean {
        val stockCode = mStockInfo?.getStockCode() ?: return false
        return stockCode.length == 5 || stockCode.length == 6
    }

    /**
     * Price must parse as a Double greater than zero, so "0", "-1" and "abc" are rejected.
     */
    private fun isStockPriceValid(price: String): Boolean {
        if (price.isEmpty()) {
            return false
        }
        val priceVal = price.toDoubleOrNull() ?: return false
        return !(priceVal <= 0.0)
    }

    /**
     * Quantity must parse as a positive Long, so "100.0" and "0" are both rejected.
     */
    private fun isStockVolumValid(volum: String): Boolean {
        if (volum.isEmpty()) {
            return false
        }
        val volumVal = volum.toLongOrNull() ?: return false
        return volumVal > 0L
    }

    /**
     * Only drops the selection: quote subscriptions and posted LiveData values stay as they were.
     */
    fun clearStockInfo() {
        mStockInfo = null
    }

    fun isStockSelected(): Boolean {
        return mStockInfo != null
    }

    /**
     * The old quote subscription is dropped and the shared stock price reset before the new stock
     * replaces mStockInfo.
     */
    fun updateStockInfo(stockInfo: EQBasicStockInfo) {
        // 查询到了股票，取消订阅上一只股票
        requestUnsubscribeWD()
        mStockInfo = HKStockInfo(stockInfo)
    }

    /**
     * 转回点击确认
     */
    fun requestTuishiConfirm() {
        // On success it posts the returned message if there is one; on failure it builds a type-1
        // system dialog carrying result.message.
        launchWithAutoCancel("request_tuishi_confirm", coroutineDispatcher) {
            val result = repository.refreshState()
            if (result.isSuccess) {
                result.data?.let {
                    _tipDialog.postValue(it)
                }
            } else {
                MessageInfo.Builder().apply {
                    type = 1
                    id = MESSAGE_ID_TRANSACTION_CONFIRM
                    title = context.getString(R.string.hx_wt_hkstockconnect_dialog_system_title)
                    content = result.message
                }.build().let {
                    _tipDialog.postValue(it)
                }
            }
        }
    }

    /**
     * 查询股票信息
     */
    fun requestEditCode(isBuy: Boolean) {
        // The risk-tip query runs only for buys and only when the property switch is on. It runs
        // in its own coroutine, separate from the tick query below, and a successful result goes
        // to setMessage.
        mStockInfo?.let { stockInfo ->
            // 是否需要查询风险提示
            if (HKStockConnectPropertyUtils.instance.isRiskTipEnabled && isBuy) {
                launchWithAutoCancel("key_query_risk_tip_job", coroutineDispatcher) {
                    val result = repository.validateStock(stockInfo)
                    if (result.isSuccess) {
                        result.data?.let { messageInfo ->
                            setMessage(messageInfo)
                        }
                    }
                }
            }

            // On success with data: a non-empty time value replaces the stock name, the change
            // percentage and shared quote are updated, the name is posted, a one-shot price
            // observer is added, needUpdateWtType is raised and, when the data is valid, unit is
            // posted. Null data still posts the current name. A failure posts nothing.
            launchWithAutoCancel("query_stock_info", coroutineDispatcher) {
                val result = repository.getTickData(stockInfo, isBuy)
                if (result.isSuccess) {
                    result.data?.let {
                        if (it.time.isNotEmpty()) {
                            stockInfo.basicInfo.mStockName = it.time
                        }

                        // Example: preClosePrice 10.00 and a first ask of 10.50 give +5.00%. When
                        // there is no ask or bid level and no lastPrice, the pre-close itself is
                        // used and the result is "0.00%".
                        it.stockPrice?.let { price ->
                            val preClosePrice = price.preClosePrice?.toDouble()
                            // The percentage is computed against the new quote's price, picked the
                            // same way updatePrice picks it.
                            val newPrice = (if (actionType == BaseHKTransactionPage.ActionType.BUY) price.ask else price.bid)
                                .getOrNull(0)?.price ?: price.lastPrice ?: price.preClosePrice
                            // A zero or negative price is passed as null, which makes
                            // updatePreClosePrice post a null percentage.
                            updatePreClosePrice(preClosePrice, newPrice?.takeIf { it > BigDecimal.ZERO }?.toDouble())
                            stockPriceViewModel.updateStockPrice(price)
                        }

                        _stockname.postValue(stockInfo.basicInfo.mStockName ?: "")
                        // Each call adds another observer, and each one removes itself after its
                        // first non-null price.
                        initStockPriceObserver()
                        needUpdateWtType = true
                        if (it.isValid) {
                            _unit.postValue(it.volume)
                        }
                    } ?: run {
                        _stockname.postValue(stockInfo.basicInfo.mStockName ?: "")
                    }
                }
            }
        }

    }

    /**
     * When detailMarket is empty, it first resolves the market through getBasicStockInfo, then
     * either updates the market or resets it. Both branches end the same way: post isHGTMarket and
     * stockInfo, then query the shareholder account. That last step must come after the market
     * update, because queryStockHolder reads marketType.
     */
    fun handleStockInfo() {
        mStockInfo?.let { stockInfo ->
            if (TextUtils.isEmpty(stockInfo.detailMarket)) {// 根据代码查询港股所属港股通市场
                launchWithAutoCancel("request_stock_market", coroutineDispatcher) {
                    val basicStockInfo = stockInfo.basicInfo
                    val result = repository.getBasicStockInfo(basicStockInfo)
                    if (result.isSuccess && result.data != null) {
                        result.data?.let {
                            stockInfo.updateBasicStockInfo(it)
                            if (!it.mMarket.isNullOrEmpty()) {
                                stockInfo.updateMarket(it.mMarket)
                            } else {
                                stockInfo.resetDetailMarket()
                            }
                        }
                    }

                    // These are posted even when the lookup fails, based on whatever market the
                    // stock already had.
                    _isHGTMarket.postValue(!stockInfo.isSgt())
                    _stockInfo.postValue(stockInfo)
                    queryStockHolder()
                }
            } else {
                _isHGTMarket.postValue(!stockInfo.isSgt())
                _stockInfo.postValue(stockInfo)
                queryStockHolder()
            }

        }
    }

    /**
     * Only the first rate entry is used; a null or empty list posts nothing and keeps the previous
     * rate.
     */
    fun requestHl(isBuy: Boolean) {
        mStockInfo?.let { stockInfo ->
            launchWithAutoCancel("request_huilv", coroutineDispatcher) {
                val result = repository.getExchangeRates(stockInfo, isBuy)
                val datas = result.data
                if (!datas.isNullOrEmpty()) {
                    val exchangeRateData = datas[0]
                    if (isBuy) {
                        _huiLv.postValue(RateFormatHelper.formatRate(exchangeRateData.rate))
                    } else {
                        _huiLv.postValue(RateFormatHelper.formatRate(exchangeRateData.rateChange))
                    }
                }
            }
        }

    }

    /**
     * The price is passed as a lambda and read only after the spread table arrives, so it reflects
     * the price at that moment. Unparsable text becomes 0.0, which getPriceUnit maps to
     * DEFAULT_PRICE_JC. A 0.0 result (no matching band) leaves the previous step in place.
     */
    fun requestJc(price: () -> String) {
        mStockInfo?.let { stockInfo ->
            launchWithAutoCancel("request_jc", coroutineDispatcher) {
                val result = repository.getSpreadData(stockInfo)
                result.data?.let {
                    mSpreadData = it
                    val getDoubleValue = price().toDoubleOrNull() ?: 0.0
                    val priceSubValue = getPriceUnit(getDoubleValue)
                    if (priceSubValue > 0.0) {
                        updatePriceSubValue(priceSubValue)
                    }
                }
            }
        }

    }

    /**
     * 价格变动后查询可买或可卖数量
     */
    fun requestPriceChangeCanBuyOrSaleNum(isBuy: Boolean, price: String, isRefresh: Boolean = true) {
        // Builds the query from the current priceType. On success it updates unit when isAvailable
        // and posts the formatted amount to one of two streams. On failure it sets
        // maxCaBuyOrnSaleNum to 0.0; a successful result does not change that field, which only
        // updateMaxCanBuyOrSaleNum sets.
        mStockInfo?.let { stockInfo ->
            launchWithAutoCancel("request_buy_amount", coroutineDispatcher) {
                val hkTransactionModel = HKTransactionModel()
                hkTransactionModel.stockCode = stockInfo.basicInfo.mStockCode
                hkTransactionModel.market = stockInfo.marketType
                hkTransactionModel.entrustPrice = price
                hkTransactionModel.priceType = priceType.value ?: PriceType.TYPE_ENHANCED_LIMIT
                hkTransactionModel.enabled = isBuy
                hkTransactionModel.detailMarket = stockInfo.detailMarket ?: ""
                val result = repository.getBuyAmount(hkTransactionModel)
                if (result.isSuccess) {
                    result.data?.let { amount ->
                        if (amount.isAvailable) {
                            _unit.postValue(amount.maxAmount.toInt())
                        }
                        // The flag is cleared before posting, so only one refreshing result per
                        // tick-data load reaches maxBuyOrSaleValue.
                        if (isRefresh && needUpdateWtType) {
                            needUpdateWtType = false
                            _maxBuyOrSaleValue.postValue(QuantityFormatHelper.formatQuantity(amount.amount))
                        } else {
                            _maxBuyOrSaleValueNoRefresh.postValue(QuantityFormatHelper.formatQuantity(amount.amount))
                        }
                    }
                } else {
                    maxCaBuyOrnSaleNum = 0.0
                }
            }
        }
    }

    /**
     * 根据价格区间获取价差
     */
    fun getPriceUnit(price: Double): Double {
        // Prices at or above 9995 get a step of 5.0 and prices below 0.01 get 0.001. Otherwise the
        // first band with buySpread ≤ price < spreadRate gives its sellSpread; for example, a band
        // [1, 5) with sellSpread 0.01 gives 0.01 for a price of 3.2. It returns 0.0 when no band
        // matches or there is no table.
        if (price >= 9995.0) {
            return 5.0
        }
        if (0.01 > price) {
            return DEFAULT_PRICE_JC
        }
        // Bands are checked in list order and the first match wins, so overlapping bands resolve
        // to the earlier one.
        mSpreadData?.forEach {
            if (it.buySpread <= price && price < it.spreadRate) {
                return it.sellSpread
            }
        }
        return 0.0
    }

    /**
     * Resets the maximum to the -1.0 sentinel; while it holds, isOddlotLimit is true for any
     * positive lot size.
     */
    fun clearDataModel() {
        mSpreadData = null
        maxCaBuyOrnSaleNum = -1.0
    }

    /**
     * Builds the order from the current LiveData values and runs the appropriateness evaluation,
     * with AfterTransactionTask added as a follow-up task. On success, the risk-protocol order
     * number (or "") goes into remark before requestInsertOrder. On failure, only a non-empty
     * message is shown.
     */
    private fun showConfirmDialog(isBuy: Boolean) {
        mStockInfo?.let { stockInfo ->
            val hkTransactionModel = HKTransactionModel()
            hkTransactionModel.stockCode = stockInfo.getStockCode()
            hkTransactionModel.stockName = stockInfo.getStockName()
            hkTransactionModel.market = stockInfo.marketType
            hkTransactionModel.entrustPrice = _price.value ?: ""
            hkTransactionModel.entrustQty = _quantity.value ?: ""
            hkTransactionModel.priceType = _priceType.value ?: PriceType.TYPE_ATAUCTION_LIMIT
            hkTransactionModel.enabled = isBuy
            hkTransactionModel.askPrice =stockHolder.value ?: ""

            // Maps the order model into the evaluation's TradeInfo: enabled picks BUY or SELL, and
            // the business type is always HKSC.
            val tradeInfo = TradeInfo.build {
                symbol = hkTransactionModel.stockCode
                symbolName = hkTransactionModel.stockName
                marketType = hkTransactionModel.market.toMarketType()
                action = if (hkTransactionModel.enabled) {
                    ActionType.BUY
                } else {
                    ActionType.SELL
                }
                businessType = BusinessType.HKSC
                priceType = hkTransactionModel.priceType.toCorePriceType()
            }

            val tasks = ArrayList<ExtendAppropriateTask>();

            tasks.add(AfterTransactionTask(coroutineDispatcher,hkTransactionModel,this,repository,this));

            // Any earlier evaluation handle is closed before the new one replaces it.
            requestApproriateJob?.close()
            requestApproriateJob = appropriateService.evaluateAppropriate(context, tradeInfo, afterExtendTaskList = tasks, onFailed = {
                if (it.message.isNotEmpty()) {
                    _tipDialog.postValue(MessageInfo.Builder().apply {
                        content = it.message
                    }.build())
                }
            }, onSuccess = {
                hkTransactionModel.remark = it.riskProtocolSignResult?.orderNo ?: ""
                requestInsertOrder(hkTransactionModel)
            })
        }

    }

    /**
     * A successful message with id 3047 goes to tuishiBackDialog and every other successful
     * message goes to tipDialog. A failure builds the same type-1 system dialog as
     * requestTuishiConfirm.
     */
    fun requestInsertOrder(hkTransactionModel: HKTransactionModel) {
        launchWithAutoCancel("request_transaction_insert", coroutineDispatcher) {
            val result = repository.placeOrder(hkTransactionModel)
            if (result.isSuccess) {
                result.data?.let {
                    if (it.id == 3047) {
                        _tuishiBackDialog.postValue(it)
                    } else {
                        _tipDialog.postValue(it)
                    }
                }
            } else {
                MessageInfo.Builder().apply {
                    type = 1
                    id = MESSAGE_ID_TRANSACTION_CONFIRM
                    title = context.getString(R.string.hx_wt_hkstockconnect_dialog_system_title)
                    content = result.message
                }.build().let {
                    _tipDialog.postValue(it)
                }
            }
        }
    }

    /**
     * Reads the device's default-timezone clock. 9:00–9:21 and 16:00–16:10 inclusive select type
     * 1, anything else type 0. For example, 9:21 gives 1, 9:22 gives 0, 16:10 gives 1 and 16:11
     * gives 0.
     */
    private fun changeWtTypeByTime(): Boolean {

        val isOpenAuction = Calendar.getInstance().let {
            val hour = it.get(Calendar.HOUR_OF_DAY)
            val minute = it.get(Calendar.MINUTE)

            if (hour == 9 && minute >= 0 && minute < 22) { // 竞价时段 9:00 - 9:21 及 16:00 - 16:10
                true
            } else hour == 16 && minute >= 0 && minute <= 10
        }
        if (isOpenAuction) {
            updatePriceType(1)
        } else {
            updatePriceType(0)
        }
        return isOpenAuction
    }

    /**
     * Buys always follow the clock. Sells switch to type 2 when isOddlotLimit holds and otherwise
     * follow the clock.
     */
    fun changeWeituoType() {
        if (actionType == BaseHKTransactionPage.ActionType.BUY) {
            changeWtTypeByTime()
        } else {
            if (isOddlotLimit()) {
                updatePriceType(2)
            } else {
                changeWtTypeByTime()
            }
        }
    }

    /**
     * Example: a lot of 500 with 300 sellable returns true; with 1000 sellable it returns false.
     * An unset lot size (0) is never treated as odd-lot.
     */
    private fun isOddlotLimit(): Boolean {
        val value = _unit.value ?: 0
        return (value > 0 && value > maxCaBuyOrnSaleNum)
    }

    /**
     * Falls back to the default step used for prices below 0.01.
     */
    fun clearPriceSubValue() {
        updatePriceSubValue(DEFAULT_PRICE_JC)
    }

    fun updatePriceSubValue(priceSubValue: Double) {
        _priceSubvalue.postValue(priceSubValue)
    }

    /**
     * type为0 -- 其他时段
     * type为1 -- 竞价时段
     * type为2 -- 碎股
     */
    fun updatePriceType(type: Int) {
        // Maps 0, 1 or 2 through PriceTypeConverter before posting.
        val priceTypeValue = PriceTypeConverter.toPriceType(type)
        _priceType.postValue(priceTypeValue)
    }

    /**
     * Posted rather than set, so observers, including the expectedMoney recomputation, run later
     * on the main thread; several posts before dispatch deliver only the last.
     */
    fun updatePrice(price: String?) {
        _price.postValue(price)
    }

    /**
     * Same posting behaviour as updatePrice; the quantity feeds both validation and expectedMoney.
     */
    fun updateQuantity(quantity: String?) {
        _quantity.postValue(quantity)
    }





    /**
     * 最大可买或可卖数量
     */
    fun updateMaxCanBuyOrSaleNum(maxCanSaleNum: Double) {
        // Besides the failed-amount path (0.0) and clearDataModel (-1.0), this is the only writer
        // of the maximum used by calculateQuantity and isOddlotLimit.
        maxCaBuyOrnSaleNum = maxCanSaleNum
    }

    /**
     * 数量计算
     */
    fun calculateQuantity(multiple: Float): Long {
        // With no lot size it returns 0. Buy example: max 2300, multiple 0.5, lot 100 gives
        // 1150/100 → 11 lots, so 1100.
        val unitValue = _unit.value ?: 0
        if (unitValue == 0) {
            return 0L
        }
        val multip = if (actionType == BaseHKTransactionPage.ActionType.BUY) {
            ((maxCaBuyOrnSaleNum * multiple) / unitValue).toLong()
        } else {
            val maxSaleNum = maxCaBuyOrnSaleNum.toLong()
            // A sell at exactly 1× returns the whole maximum, even when that is not a multiple of
            // the lot.
            if (multiple.compareTo(1f) == 0) {
                return maxSaleNum
            }
            // Odd-lot sells skip lot rounding, so max 350 at 0.5 gives 175; other sells round down
            // to lots, giving 1 × 100 = 100.
            if (priceType.value == PriceType.TYPE_ODDLOT_LIMIT) {
                return (maxSaleNum * multiple / 1f).toLong()
            }
            ((maxSaleNum * multiple) / unitValue).toLong()
        }

        return multip * unitValue
    }

    /**
     * Adds a one-shot observer to the shared quote: on the first non-null price it removes itself
     * and calls updatePrice, so stockprice is filled once per call. Registration runs through
     * GlobalExecutor, and the method is open for subclasses.
     */
    open fun initStockPriceObserver() {
        val model = this
        GlobalExecutor.getLazyInstance().execute {
            model.stockPriceViewModel.stockPrice.observe(model, object : Observer<StockPrice?> {
                override fun onChanged(stockPrice: StockPrice?) {
                    if (stockPrice != null) {
                        stockPriceViewModel.stockPrice.removeObserver(this)
                        updatePrice(stockPrice)
                    }
                }
            })
        }
    }

    /**
     * Rows carry the PositionInfo under "rowData", which getPosition reads back. Null data or the
     * NO_MULLIST_DATA error code both produce an empty model; any other failure leaves the current
     * model unchanged.
     */
    fun requestHoldingList() {
        launchWithAutoCancel("query_holding", coroutineDispatcher) {
            val result = repository.getPositions()
            if (result.isSuccess) {
                result.data?.let {
                    setModel(PositionInfoTableConvertorFactory().toQueryModel(it, "rowData"))
                } ?: run {
                    setModel(PositionInfoTableConvertorFactory().toQueryModel(emptyList<PositionInfo>()))
                }
            } else if (result.code == ERROR.NO_MULLIST_DATA.code){
                setModel(PositionInfoTableConvertorFactory().toQueryModel(emptyList<PositionInfo>()))
            }
        }
    }

    /**
     * Returns null when there is no model, no such row, or no value under "rowData".
     */
    fun getPosition(row: Int): PositionInfo? {
        return queryModel.value?.getRow(row)?.get<PositionInfo>("rowData")
    }

    /**
     * On success the position's label becomes the quote's mMarket, or "" when that is null. The
     * callback always runs, even after a failed lookup, in which case the label is left unchanged.
     */
    fun requestDetailedHqMarket(positionInfo: PositionInfo, callback: StockPositionMenuLayout.Callback<PositionInfo>) {
        launchWithAutoCancel("request_stock_market", coroutineDispatcher) {
            val basicStockInfo = EQBasicStockInfo(positionInfo.stockName, positionInfo.exchangeName, null, null, positionInfo.market.value)
            val result = holdingRepository.getQuote(basicStockInfo)
            if (result.isSuccess) {
                result.data?.let {
                    positionInfo.label = it.mMarket ?: ""
                }
            }
            callback.onResult(positionInfo)
        }
    }

    /**
     * 行情订阅
     */
    fun requestSubscribeWD(){
        // Subscribes only when both the code and detailMarket are non-empty, so nothing happens
        // until the market is known.
        mStockInfo?.let {  stock ->
            if(stock.getStockCode().isNotEmpty() && (stock.detailMarket?.isNotEmpty() ?: false)){
                stockPriceViewModel.subscribeSecurity(StockInfo(stock.getStockCode(),stock.detailMarket?: ""))
            }
        }

    }


    /**
     * 行情取消订阅
     */
    fun requestUnsubscribeWD(){
        // Resetting the shared price to null after unsubscribing means stockPrice observers
        // receive null instead of the last stock's quote.
        stockPriceViewModel.unsubscribeSecurity()
        stockPriceViewModel.updateStockPrice(null)
    }


    /**
     * 设置报价显示
     */
    open fun updatePrice(stockPrice: StockPrice) {
        // Buys show the first ask level and sells the first bid level, falling back to lastPrice
        // and then preClosePrice. A null or non-positive result is not posted, so the previous
        // display stays; for example, no asks and a lastPrice of 12.34 show 12.34 formatted.
        val priceLevel = if (actionType == BaseHKTransactionPage.ActionType.BUY) {
            stockPrice.ask
        } else {
            stockPrice.bid
        }
        val priceValue = priceLevel.getOrNull(0)?.price ?: stockPrice.lastPrice ?: stockPrice.preClosePrice
        priceValue?.takeIf { it > BigDecimal.ZERO }?.let {
            _stockprice.postValue(PriceFormatHelper.formatPrice(it.toDouble()))
        }
    }

    /**
     * 查询股东账号
     */

    private  fun queryStockHolder(){
        // Success with data posts the account; a failure posts ""; success with null data posts
        // nothing.
        val stockInfo = mStockInfo ?: return
        launchWithAutoCancel("request_stockHolder", coroutineDispatcher){
            stockInfo.marketType.let {
                val status = repository.getMarketStatus(it)
                if (status.isSuccess){
                    status.data?.let {
                        updateStockHolder(it)
                    }
                }else{
                    updateStockHolder("")
                }
            }
        }
    }

    /**
     *根据昨日收盘价和当前股票价格 计算涨跌幅
     */
    private fun updatePreClosePrice(preClosePrice: Double?, priceDouble: Double?){
        // These guards catch null, zero and NaN, which also rules out dividing by a zero
        // pre-close.
        if (preClosePrice == null || preClosePrice == 0.0 || preClosePrice.isNaN()){
            updatePricePercent(null)
            return
        }
        if (priceDouble == null || priceDouble == 0.0 || priceDouble.isNaN()){
            updatePricePercent(null)
            return
        }
        // Example: preClosePrice 8.00 and a price of 7.60 give (7.60 - 8.00)/8.00 = -0.05, shown
        // as "-5.00%".
        viewModelScope.launch {
            val percent = (priceDouble - preClosePrice)/preClosePrice
            updatePricePercent(
                if (percent == 0.0){
                    "0.00%"
                }else {
                    pricePercentDecimalFormat.format(percent)
                }
            )
        }

    }

    private fun updateStockHolder(value :String){
        _stockHolder.postValue(value)
    }

    private fun updatePricePercent(value :String?){
        _pricePercent.postValue(value)
    }

}
