/*
 * Holds the observable state of a margin order form: the selected stock, shareholder account,
 * price, quantity, trading unit, limit-up and limit-down prices, percent change and expected
 * amount. The stock info comes from the shared StockInfoViewModel. In onInit, a stock change
 * resets price, quantity and unit and re-queries the price limits. A price change re-queries the
 * available amount and recomputes the percent and the amount, and a quantity change recomputes the
 * amount. The plus and minus helpers step the price by priceDecimalUnit and the quantity by the
 * current Unit. Subclasses supply the direction, the availability and limit queries, and the order
 * requests.
 */
package com.evtanix.component.wt.margintransaction.base.component

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.appropriate.core.ActionType
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.component.util.StockMarketUtils
import com.evtanix.component.wt.margintransaction.base.component.util.StockPriceDecimalsUtil
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.ShareHolderAccount
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionDirection
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionExtraParamForZDHK
import com.evtanix.component.wt.margintransaction.postOrSetValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.pow

/**
 * 交易的UI界面状态信息
 *
 * @param dataRepository 交易相关数据请求提供者
 */
abstract class BaseTransactionViewModel(
    application: Application,
    val transactionViewModel: StockInfoViewModel,
    val dataRepository: IDataRepository
) : BaseTransactionHoldingViewModel(application, dataRepository) {

    companion object {

        const val UNIT_GU_100: Long = 100

        const val UNIT_GU_1: Long = 1

        const val UNIT_SHOU: Long = 1

        const val UNIT_ZHANG: Long = 10
        const val UNIT_KEY_GU = "股"
        const val UNIT_KEY_SHOU = "手"
        const val UNIT_KEY_ZHANG = "张"

        /**
         * All three defaults equal UNIT_GU_100, so the fallback Unit built in updateUnit has step
         * 100, start 100 and unit 100.
         */
        const val UNIT_DEFAULT: Long = UNIT_GU_100
        const val UNIT_STEP_DEFAULT: Long = UNIT_GU_100
        const val UNIT_START_DEFAULT: Long = UNIT_GU_100
        const val UNIT_STEP_GU_100: Long = UNIT_GU_100
        const val UNIT_START_GU_100: Long = UNIT_GU_100
        /**
         * Used only as the minimum start in the isKCB branch of updateUnit, which gives step 100,
         * start 200 and unit 1.
         */
        const val UNIT_START_GU_200: Long = 200
        const val UNIT_STEP_GU_1: Long = UNIT_GU_1
        const val UNIT_START_SHOU: Long = UNIT_SHOU
        const val UNIT_STEP_SHOU: Long = UNIT_SHOU
        /**
         * The ZHANG Unit built by updateUnit uses 10 for step, start and unit alike.
         */
        const val UNIT_START_ZHANG: Long = UNIT_ZHANG
        const val UNIT_STEP_ZHANG: Long = UNIT_ZHANG

        /**
         * A sentinel index meaning no account is selected; updateStockHolderIndex stores it
         * whenever the list is null or the index is out of range.
         */
        const val STOCKHOLDER_INDEX_NO = -1
        const val STOCKHOLDER_INDEX_DEFAULT = 0

        /**
         * Placeholder text that updatePriceMinShow and updatePriceMaxShow publish for a null, NaN
         * or non-positive price.
         */
        const val STOCK_PRICE_INVALID_DATA = "--"

        const val MESSAGE_ID_TRANSACTION_CONFIRM = 100001
        const val MESSAGE_ID_TRANSACTION_QUERY_STOCK_INFO_TIP = 100002
        const val MESSAGE_ID_TRANSACTION_CONFIRM_PRICE_LIMIT_ILLEGAL= 100003
        const val MESSAGE_ID_TRANSACTION_CONFIRM_ONLY_CONTENT= 100004
        const val MESSAGE_ID_TRANSACTION_CONTENT_REFRESH= 100005
        const val MESSAGE_ID_AFTER_TRANSACTION_TIP= 100006

        /**
         * 根据市场获取默认数量单位
         */
        @JvmStatic
        fun getDefaultUnit(market: String): String {
            // Returns the ZHANG key when the market passes isLowNibbleThree, and the GU key
            // otherwise; this helper never returns the SHOU key.
            return if (com.evtanix.component.base.utils.StockMarketUtils.isLowNibbleThree(market)) {
                UNIT_KEY_ZHANG
            } else {
                UNIT_KEY_GU
            }
        }
    }

    /**
     * 当前交易股票基本状态信息
     */
    val tradeStockInfo: LiveData<StockInfo> = Transformations.map(transactionViewModel.tradeStockInfo) {
        // An identity map that re-exposes the shared view model's stock info as read-only. Its
        // value only follows the source while it is observed, and onInit adds that observer.
        it
    }

    internal val _isTransactionSuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * 交易是否成功
     */
    val isTransactionSuccess: LiveData<Boolean> = _isTransactionSuccess

    /**
     * 市场类型
     */
    internal val _marketLittle: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    /**
     * 市场代码
     */
    val marketLittle: LiveData<String?> = _marketLittle

    /**
     * 交易状态类型
     */
    internal val _tradeType: MutableLiveData<HXUITradeTypeButton.TRADE_TYPE> by lazy { MutableLiveData<HXUITradeTypeButton.TRADE_TYPE>() }

    /**
     * 交易状态类型
     */
    val tradeType: MutableLiveData<HXUITradeTypeButton.TRADE_TYPE> = _tradeType

    /**
     * 股东账号
     */
    private val _stockHolders: MutableLiveData<List<ShareHolderAccount>?> by lazy { MutableLiveData<List<ShareHolderAccount>?>() }

    /**
     * 股东账号
     */
    val stockHolders: LiveData<List<ShareHolderAccount>?> = _stockHolders

    /**
     * This uses setValue, so it must run on the main thread, unlike most of the update methods
     * here, which post.
     */
    private fun updateStockHolders(stockHolders: List<ShareHolderAccount>?) {
        _stockHolders.value = stockHolders
    }

    /**
     * 当前选中股东账号参数
     */
    internal val _stockHolder: MutableLiveData<ShareHolderAccount?> by lazy { MutableLiveData<ShareHolderAccount?>() }

    /**
     * 当前选中股东账号参数
     */
    val stockHolder: LiveData<ShareHolderAccount?> = _stockHolder

    /**
     * 当前选中股东账号索引
     */
    private val _stockHolderIndex: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * 当前选中股东账号索引
     */
    val stockHolderIndex: LiveData<Int> = _stockHolderIndex

    /**
     * 价格
     */
    internal val _price: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    /**
     * 价格
     */
    val price: LiveData<String?> = _price

    /**
     * 价格小数位数
     */
    internal val _priceDecimals: MutableLiveData<Int?> by lazy { MutableLiveData<Int?>() }

    /**
     * 股票价格小数位数
     */
    val priceDecimals: LiveData<Int?> = _priceDecimals

    // 股票价格格式化器
    var priceDecimalFormat: DecimalFormat = DecimalFormat("0.000")

    // 股票价格精度单位
    var priceDecimalUnit: Double = 0.001

    /**
     * 数量
     */
    internal val _quantity: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    /**
     * 数量
     */
    val quantity: LiveData<String?> = _quantity
    /**
     * Set by updateStockCode. When it is false, updateQuantity(null) leaves the current quantity
     * in place.
     */
    var isNeedClearQuantity: Boolean = false

    /**
     * 交易数量单位信息
     */
    data class Unit(
        /**
         * 数量步长
         */
        val unitStep: Long,

        /**
         * 数量起始
         */
        val unitMinStart: Long,

        /**
         * 数量单位
         */
        val unit: Long
    )

    /**
     * 交易数量单位
     */
    internal val _unit: MutableLiveData<Unit?> by lazy { MutableLiveData<Unit?>() }

    /**
     * 交易数量单位
     */
    val unit: LiveData<Unit?> = _unit
    /**
     * Lower bound checked by the quantity stepping helpers, which reject any unit or step that is
     * not above zero.
     */
    private val quantityZero = BigInteger("0")
    /**
     * Eleven digits. quantityPlus caps at this value, and both stepping helpers refuse any result
     * longer than 11 characters.
     */
    private val quantityMax = BigInteger("99999999999")


    /**
     * Holds display text: either a price formatted with priceDecimalFormat or the "--"
     * placeholder.
     */
    internal val _priceMinShow: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    /**
     * 价格跌停
     */
    val priceMinShow: LiveData<String?> = _priceMinShow

    internal val _priceMaxShow: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    /**
     * 价格涨停
     */
    val priceMaxShow: LiveData<String?> = _priceMaxShow

    /**
     * Raw limit-down value. isPriceLegal checks against it only while it and _priceMax are both
     * positive.
     */
    internal val _priceMin: MutableLiveData<Double?> by lazy { MutableLiveData<Double?>() }

    /**
     * 价格跌停
     */
    val priceMin: LiveData<Double?>  = _priceMin

    internal val _priceMax: MutableLiveData<Double?> by lazy { MutableLiveData<Double?>() }

    /**
     * 价格涨停
     */
    val priceMax: LiveData<Double?>  = _priceMax

    /**
     * Reference price used as the denominator in handlePricePercent; a null, zero or NaN value
     * clears the percent.
     */
    internal val _pricePreClose: MutableLiveData<Double?> by lazy { MutableLiveData<Double?>() }

    /**
     * 参考价
     */
    val pricePreClose: LiveData<Double?>  = _pricePreClose

    /**
     * 所在价格的百分比格式化器
     */
    internal val pricePercentDecimalFormat: DecimalFormat = DecimalFormat("+0.00%;-0.00%")

    /**
     * 所在价格的百分比
     */
    internal val _pricePercent: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    /**
     * 所在价格的百分比
     */
    val pricePercent: LiveData<String?>  = _pricePercent

    /**
     * 预计金额
     */
    val _expectedMoney: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    /**
     * 预计金额
     */
    val expectedMoney: LiveData<String?>  = _expectedMoney

    /**
     * 股票可购买数量
     */
    internal val _orderAvailableAmount: MutableLiveData<OrderAvailableAmount?> by lazy { MutableLiveData<OrderAvailableAmount?>() }

    /**
     * 股票可购买数量
     */
    val orderAvailableAmount: LiveData<OrderAvailableAmount?>  = _orderAvailableAmount

    /**
     * 融资金额
     */
    private val _debetNumber: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    /**
     * 融资金额上限
     */
    val debetNumber: LiveData<String?>  = _debetNumber

    /**
     * Posts, so it may be called from a background coroutine; the value lands later on the main
     * thread.
     */
    fun updateDebetNumber(debetNumber: String?) {
        _debetNumber.postValue(debetNumber)
    }

    /**
     * 股票数量
     */
    private val _positionStock: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    /**
     * 股票数量
     */
    val positionStock: LiveData<String?>  = _positionStock

    fun updatePositionStock(value: String?) {
        _positionStock.postValue(value)
    }

    /**
     * 资金余额
     */
    private val _positionSum: MutableLiveData<String?> by lazy { MutableLiveData<String?>() }

    /**
     * 资金余额
     */
    val positionSum: LiveData<String?>  = _positionSum

    fun updatePositionSum(value: String?) {
        _positionSum.postValue(value)
    }

    /**
     * Each handlePricePercent call that gets past its checks cancels this job and replaces it. The
     * percent is therefore cleared two seconds after the latest valid price, not the first one.
     */
    var nullPricePercentJob: Job? = null

    /**
     * 复位所有数据
     */
    open fun clearData() {
        // The existing job is stopped first, so a pending computation cannot post stale values
        // over the reset. updateStockCode gets the default isNeedClearQuantity of true, which lets
        // the updateQuantity(null) call that follows actually clear the quantity.
        forceCancelCoroutineJob()
        updateStockCode("", "", "", TradeMarketType.UNDEFINE)
        updatePrice(null)
        updateQuantity(null)
        updateDebetNumber(null)
        // These fields are set directly rather than posted, so clearData must be called on the
        // main thread.
        _priceMaxShow.value = null
        _priceMinShow.value = null
        _priceMax.value = null
        _priceMin.value = null
        _pricePreClose.value = null
        _orderAvailableAmount.value = null
        _positionStock.value = null
        _positionSum.value = null
        // The market code is posted, so observers see null only after the main thread processes
        // it.
        _marketLittle.postValue(null)
    }

    /**
     * 是否买入方向
     */
    open fun isBuy(): Boolean{
        // transactionDirection is supplied by the subclass, so the direction checks in
        // getActionType and changePositionTypeAfterTradeTypeChanged depend on it.
        return transactionDirection == TransactionDirection.BUY
    }

    /**
     * 加载默认数据
     */
    override fun loadDefaultData() {
        super.loadDefaultData()
        // Runs after the parent's defaults, so the limit query sees whatever stock info is loaded
        // at that point.
        queryPriceLimit()
    }

    override fun onInit() {
        super.onInit()
            // Observers are registered with this object as the owner, so onInit must run before
            // the form reacts to any stock, price or quantity change.
            tradeStockInfo.observe(this){
                // The decimals are updated first so that every later format uses the new
                // precision. Because the price reset below is posted, updatePriceDecimals still
                // sees the old price and reposts it reformatted, but the later null post is the
                // value that lands.
                updatePriceDecimals(StockPriceDecimalsUtil.getPriceDecimals(it))
                updatePrice(null)
                updatePriceMin(null)
                updatePriceMinShow(null)
                updatePriceMax(null)
                updatePriceMaxShow(null)
                updateQuantity(null)
                updateAvailableAmount(null)
                // Reads tradeStockInfo.value, which already holds the new stock inside this
                // callback, so the unit matches the stock just selected.
                updateUnit()
                // 查询最新的涨跌停价格
                queryPriceLimit()
            }
            // Fires on every price change, including those made by pricePlus and priceMinus and
            // the null posted on a stock switch.
            price.observe(this){
                // 价格变化时重新查询数量
                queryAvailableAmount()
                // 价格变化时重新计算价格百分比
                handlePricePercent()
                handleExpectedMoney()
            }
            // Only the percent depends on the reference price; the available amount and the
            // expected amount do not.
            pricePreClose.observe(this){
                // 参考价发生变化时，重新计算价格百分比
                handlePricePercent()
            }
            quantity.observe(this){
                handleExpectedMoney()
            }
    }

    //公共各种方法
    fun updateStockHolder(stockHolder: ShareHolderAccount?) {
        _stockHolder.value = stockHolder
    }

    /**
     * A null list and an index outside 0 until size are treated the same way: the index becomes -1
     * and the holder becomes null. For example, index 0 with an empty list gives -1. Both fields
     * are set directly, so this must be called on the main thread.
     */
    fun updateStockHolderIndex(index: Int) {
        val stockHolders = _stockHolders.value
        if (stockHolders == null) {
            _stockHolderIndex.value = STOCKHOLDER_INDEX_NO
            _stockHolder.value = null
            return
        }
        if (stockHolders.size <= index || index < 0) {
            _stockHolderIndex.value = STOCKHOLDER_INDEX_NO
            _stockHolder.value = null
            return
        }
        _stockHolderIndex.value = index
        _stockHolder.value = _stockHolders.value?.get(index)
    }

    /**
     * A value of zero or less is ignored, so the previous formatter and step stay in place. For 2
     * decimals the pattern becomes "0.00" and the step becomes 0.1^2 ≈ 0.01. The current price and
     * the two limit texts are then reformatted; a "--" limit text does not parse as a number and
     * is skipped.
     */
    fun updatePriceDecimals(priceDecimal: Int) {
        if (priceDecimal <= 0) {
            return
        }
        val oldPriceDecimal = _priceDecimals.value
        if (oldPriceDecimal == null || oldPriceDecimal != priceDecimal) {
            _priceDecimals.value = priceDecimal
            val priceFormatStr = StringBuilder("0.")
            for (i in 1..priceDecimal) {
                priceFormatStr.append("0")
            }
            priceDecimalFormat = DecimalFormat(priceFormatStr.toString())
            priceDecimalUnit = 0.1.pow(priceDecimal.toDouble())
            _price.value?.toDoubleOrNull()?.apply {
                updatePrice(priceDecimalFormat.format(this))
            }
            _priceMinShow.value?.toDoubleOrNull()?.apply {
                updatePriceMinShow(this)
            }
            _priceMaxShow.value?.toDoubleOrNull()?.apply {
                updatePriceMaxShow(this)
            }
        }
    }


    /**
     * 更新市场代码，并刷新交易单位
     */
    fun updateMarketLittle(market: String) {
        // The shared view model gets the code even when it is empty, but updateTradeMarket only
        // runs for a non-empty code. updateUnit works from the current stock info, not from this
        // market string.
        transactionViewModel.updateMarketLittle(market)
        _marketLittle.postValue(market)
        if (market.isNotEmpty()) {
            transactionViewModel.updateTradeMarket(market)
        }
        updateUnit()
    }

    /**
     * 更新股东账号
     */
    fun updateStockHolder(newMarketType: TradeMarketType) {
        // The request runs in a keyed coroutine. An empty or null response becomes an empty list,
        // so the selection then falls to -1.
        launchWithAutoCancel("query_stock_holders_unique_cancel_key") {
            val stockHoldersResponse = dataRepository.queryShareHolderAccountsByMarket(newMarketType)
            val stockHolders = stockHoldersResponse.data ?: emptyList()
            updateStockHolders(stockHolders)
            // Starts at index 0. When main-account defaulting is not disabled, the loop overwrites
            // the index for every main account, so the last main account in the list wins.
            var defaultIndex = STOCKHOLDER_INDEX_DEFAULT
           if(!MarginTransactionPropertyUtils.getInstance().disableDefaultMainAccount){
                stockHolders.forEachIndexed { index, shareHolderAccount ->
                    if(shareHolderAccount.isMainAccount){
                        defaultIndex = index
                    }
                }
            }
            updateStockHolderIndex(defaultIndex)
        }
    }

    /**
     * 更新股票代码
     */
    open fun updateStockCode(
        stockName: String,
        stockCode: String,
        marketLittle: String,
        marketType: TradeMarketType,
        tradeMarketName: String? = null,
        isNeedClearQuantity: Boolean = true
    ) {
        // The flag is stored before the lookup is launched, so updateQuantity(null) calls made
        // during the stock switch follow this caller's choice.
        this.isNeedClearQuantity = isNeedClearQuantity
        launchWithAutoCancel("query_hq_market_unique_cancel_key") {
            // Delegates to the package-level updateStockCode, passing this view model so that the
            // lookup can push its results into it.
            com.evtanix.component.wt.margintransaction.base.component.updateStockCode(marketLittle, stockCode, this@BaseTransactionViewModel, stockName, marketType, tradeMarketName ?: "")
        }
    }

    /**
     * 更新要交易的数量
     */
    fun updateQuantity(value: String?) {
        // A non-null value is always posted; a null value is posted only when isNeedClearQuantity
        // is true.
        value?.let {
            _quantity.postValue(value)
        } ?: run {
            // 传入null时，根据全局状态决定是否清除
            if (isNeedClearQuantity) {
                _quantity.postValue(value)
            }
        }
    }

    /**
     * 更当前股票预计金额
     */
    open fun handleExpectedMoney() {
        // Both inputs must parse, otherwise the amount is cleared.
        val priceValue = price.value?.toDoubleOrNull()
        if (priceValue == null) {
            _expectedMoney.postValue(null)
            return
        }
        // Uses toIntOrNull, so a quantity with a decimal point or one above 2147483647 yields null
        // and clears the amount.
        val quantityValue = quantity.value?.toIntOrNull()
        if (quantityValue == null) {
            _expectedMoney.postValue(null)
            return
        }
        launchWithAutoCancel("calculate_expected_money_unique_cancel_key", Dispatchers.IO) {
            // 国债按价格100计算
            val valuePrice = if (isGuoZhai()) 100.0 else priceValue
            // 获取交易规则信息
            val orderAvailableAmount = orderAvailableAmount.value
            // 单位为手时，预计金额乘10
            val unit = orderAvailableAmount?.quantityUnitString
            // The check uses the unit text of the latest available-amount result, so the amount is
            // multiplied by ten only after a query has returned a unit containing 手.
            val unitForMoney = if (unit != null && unit.contains("手")) {
                BigDecimal.TEN
            } else {
                BigDecimal.ONE
            }
            // The amount is built from the price's string form in BigDecimal, which keeps binary
            // artifacts out. For example, price 10.5 and quantity 200 with no 手 unit give 2100.0.
            // That is scaled to 2100.000 and then printed with priceDecimalFormat, for example
            // "2100.00" at two decimals. When isGuoZhai is true, 10 with a 手 unit gives 100 × 10 ×
            // 10 = 10000.
            val expectedMoney = BigDecimal(valuePrice.toString())
                .multiply(BigDecimal.valueOf(quantityValue.toLong()))
                .multiply(unitForMoney)

            //预计金额保留三位小数
            _expectedMoney.postValue(priceDecimalFormat.format(expectedMoney.setScale(3, RoundingMode.HALF_UP)))
        }
    }

    /**
     * 计算百分比
     */
    internal fun handlePricePercent() {
        // The percent is (price − reference) / reference, formatted with a forced sign. For
        // example, reference 10.0 and price 10.5 give "+5.00%", and price 9.5 gives "-5.00%". A
        // null, zero or NaN reference or price clears it instead.
        val priceClose = pricePreClose.value
        if (priceClose == null || priceClose == 0.0 || priceClose.isNaN()) {
            _pricePercent.postValue(null)
            return
        }
        val priceValue = price.value?.toDoubleOrNull()
        if (priceValue == null || priceValue == 0.0 || priceValue.isNaN()) {
            _pricePercent.postValue(null)
            return
        }
        launchWithAutoCancel("calculate_price_percent_unique_cancel_key", Dispatchers.IO) {
            val percent = (priceValue - priceClose) / priceClose
            _pricePercent.postValue(pricePercentDecimalFormat.format(percent))
        }
        // The earlier clearing job is cancelled before a new one is scheduled, so only the most
        // recent valid change controls when the percent disappears.
        nullPricePercentJob?.cancel()
        // 两秒后清除价格百分比
        nullPricePercentJob = launchWithAutoCancel("clear_price_percent_unique_cancel_key", Dispatchers.IO) {
            // After this two-second delay the percent is cleared, so it appears only briefly after
            // each valid change.
            delay(2_000)
            _pricePercent.postValue(null)
        }
    }

    /**
     * 可买入的最大值
     */
    open fun queryAvailableAmount() {
        // The subclass query runs only with stock info present, a stock code exactly 6 characters
        // long, and a price that parses and is not zero. Otherwise the available amount is
        // cleared.
        val stockInfo = tradeStockInfo.value
        if (stockInfo == null) {
            _orderAvailableAmount.postValue(null)
            return
        }
        val stockCode = stockInfo.stockCode
        if (stockCode.isNullOrEmpty() || stockCode.length != 6) {
            _orderAvailableAmount.postValue(null)
            return
        }
        val price = price.value?.toDoubleOrNull()
        if (price == null || price == 0.0) {
            _orderAvailableAmount.postValue(null)
            return
        }
        // This hands off to the abstract overload, which the subclass implements.
        queryAvailableAmount(stockInfo, price)
    }

    fun updateAvailableAmount(orderAvailableAmount: OrderAvailableAmount?) {
        _orderAvailableAmount.postOrSetValue(orderAvailableAmount)
    }

    /**
     * The guards match queryAvailableAmount. On failure, all five limit fields are reset, and the
     * two display fields become "--" rather than null.
     */
    fun queryPriceLimit() {
        val stockInfo = tradeStockInfo.value
        if (stockInfo == null) {
            updatePriceMinShow(null)
            updatePriceMaxShow(null)
            updatePriceMin(null)
            updatePriceMax(null)
            updatePricePreClose(null)
            return
        }
        val stockCode = stockInfo.stockCode
        if (stockCode.isNullOrEmpty() || stockCode.length != 6) {
            updatePriceMinShow(null)
            updatePriceMaxShow(null)
            updatePriceMin(null)
            updatePriceMax(null)
            updatePricePreClose(null)
            return
        }
        queryPriceLimit(stockInfo)
    }

    /**
     * 主动刷新当前股票信息
     */
    fun refreshStockInfo() {
        transactionViewModel.refreshStockInfo()
    }

    /**
     * 弹出提示
     */
    fun showDialog(resId: Int) {
        // Builds a message with only its content set, resolved from the resource id through the
        // context.
        val messageBuild = MessageInfo.Builder()
        messageBuild.setContent(context.getString(resId))
        setMessage((messageBuild.build()))
    }

    /**
     * Turns NaN into null so callers can treat both the same way; any other value is returned
     * unchanged.
     */
    fun transformPrice(price: Double?): Double? {
        if (price == null) return null
        if (price.isNaN()) return null
        return price
    }

    fun updatePrice(price: String?) {
        _price.postValue(price)
    }

    /**
     * Formats with the current precision. For example, 9.0 at two decimals gives "9.00", while 0,
     * a negative value, NaN or null gives "--".
     */
    fun updatePriceMinShow(price: Double?) {
        val priceText = if (price != null && !price.isNaN() && price > 0) {
            priceDecimalFormat.format(price)
        } else {
            STOCK_PRICE_INVALID_DATA
        }
        _priceMinShow.postValue(priceText)
    }

    fun updatePriceMaxShow(price: Double?) {
        val priceText = if (price != null && !price.isNaN() && price > 0) {
            priceDecimalFormat.format(price)
        } else {
            STOCK_PRICE_INVALID_DATA
        }
        _priceMaxShow.postValue(priceText)
    }

    fun updatePriceMin(price: Double?) {
        _priceMin.postValue(price)
    }

    fun updatePriceMax(price: Double?) {
        _priceMax.postValue(price)
    }

    fun updatePricePreClose(price: Double?) {
        _pricePreClose.postValue(price)
    }

    /**
     * Returns true when a limit is missing or not positive, so an unknown range never blocks a
     * price. Otherwise the bounds are inclusive: with 9.00 and 11.00, 11.00 passes and 11.01
     * fails. Any exception also yields true.
     */
    open fun isPriceLegal(price: Double) = try {
        val priceMin = _priceMin.value
        val priceMax = _priceMax.value
        if (priceMin == null || priceMax == null || 0.0 >= priceMin || 0.0 >= priceMax) {
            true
        } else {
            !(price < priceMin || price > priceMax)
        }
    } catch (e: Exception) {
        true
    }

    /**
     * Each of these market checks passes the current stock info to StockMarketUtils, and the
     * outcome is decided there. updateUnit relies on isZhaiQuan, isKCB, isNewSanBanAB and isBJS,
     * and handleExpectedMoney relies on isGuoZhai.
     */
    fun isZhaiQuan(): Boolean {
        return StockMarketUtils.isFundStock(tradeStockInfo.value)
    }

    fun isGuoZhai(): Boolean {
        return StockMarketUtils.isShanghaiStockByCodeAndMarket(tradeStockInfo.value)
    }

    /**
     * 创业板和科创板
     * @return
     */
    fun isKCB(): Boolean {
        return StockMarketUtils.isShenzhenStockWithType(tradeStockInfo.value)
    }



    /**
     * 两板市场
     * @return
     */
    fun isNewSanBanAB(): Boolean {
        return StockMarketUtils.isShenzhenStockByCodeAndMarket(tradeStockInfo.value)
    }

    /**
     * 是否沪A，沪B股
     *
     * @return
     */
    fun isSH(): Boolean {
        return StockMarketUtils.isHongKongStock(tradeStockInfo.value)
    }

    /**
     * 是否北交所数据
     */
    val isBJS
        get() = StockMarketUtils.isShanghaiStock(tradeStockInfo.value)


    /**
     * The unit is recomputed from the current stock info. When isZhaiQuan is true it is ZHANG with
     * 10, 10 and 10. Otherwise it is GU, which gives step 100, start 200 and unit 1 for isKCB;
     * step 1, start 100 and unit 1 for isNewSanBanAB or isBJS; and 100, 100, 100 for everything
     * else. This is set directly, so it must run on the main thread.
     */
    internal fun updateUnit(){
        // 交易单位 手/股
        var tradeUnitStr: String = if (isZhaiQuan()) {
            UNIT_KEY_ZHANG
        } else {
            UNIT_KEY_GU
        }
        when (tradeUnitStr) {
            UNIT_KEY_ZHANG -> {
                _unit.value = Unit(
                    UNIT_START_ZHANG,
                    UNIT_START_ZHANG,
                    UNIT_ZHANG
                )
            }
            UNIT_KEY_SHOU -> {
                _unit.value = Unit(
                    UNIT_START_SHOU,
                    UNIT_STEP_SHOU,
                    UNIT_SHOU
                )
            }
            UNIT_KEY_GU -> {
                _unit.value = if (isKCB()) {
                    Unit(UNIT_START_GU_100, UNIT_START_GU_200, UNIT_GU_1)
                } else if (isNewSanBanAB() || isBJS) {
                    Unit(UNIT_GU_1, UNIT_START_GU_100, UNIT_GU_1)
                } else {
                    Unit(UNIT_START_GU_100, UNIT_START_GU_100, UNIT_GU_100)
                }
            }
            else -> {
                _unit.value = Unit(UNIT_START_DEFAULT, UNIT_STEP_DEFAULT, UNIT_DEFAULT)
            }
        }
    }

    /**
     * 设置交易单位
     * @param unitStep 单位步长
     */
    fun updateUnitStep(unitStep: Long) {
        // Nothing happens until updateUnit has produced a unit. The minimum start is always kept.
        // For isZhaiQuan the new step also becomes the unit; otherwise the old unit is kept.
        _unit.value?.let {
            val startUnitSetting = if (isZhaiQuan()) {
                unitStep
            } else {
                it.unit
            }
            _unit.postValue(
                Unit(
                    unitStep,
                    it.unitMinStart,
                    startUnitSetting
                )
            )
        }
    }


    /**
     * 可买入的最大值
     */
    abstract fun queryAvailableAmount(stockInfo: StockInfo, price: Double)

    /**
     * 当前股票价格的涨跌停
     */
    abstract fun queryPriceLimit(stockInfo: StockInfo)

    /**
     * 委托交易请求
     */
    abstract fun requestTransaction()

    /**
     * 委托交易确认请求
     * @param checkPriceLimit 是否校验涨跌幅
     * @param zdhyExtraParamForZDHK 额外参数
     */
    abstract fun requestTransactionConfirm(checkPriceLimit: Boolean, zdhyExtraParamForZDHK: TransactionExtraParamForZDHK? = null)

    /**
     * 委托交易直接请求
     */
    abstract fun requestTransactionDirectly()

    /**
     * 获取交易方向
     */
    abstract val transactionDirection: TransactionDirection

    fun updateTradeType(type: HXUITradeTypeButton.TRADE_TYPE) {
        // Posted, so getActionType may still read the previous type until the main thread applies
        // this one.
        _tradeType.postValue(type)
    }

    /**
     * 交易类型切换后的持仓类型: 担保品与融资买入、卖券还款查持仓(1)，融券卖出查可融券(4)，买券还券查合约(3)
     */
    fun changePositionTypeAfterTradeTypeChanged(type: HXUITradeTypeButton.TRADE_TYPE) {
        // Any trade type other than RONG or HUAN, such as the guarantee type, maps to 1 in either
        // direction.
        updatePositionType(
            when (type) {
                HXUITradeTypeButton.TRADE_TYPE.RONG -> if (isBuy()) 1 else 4
                HXUITradeTypeButton.TRADE_TYPE.HUAN -> if (isBuy()) 3 else 1
                else -> 1
            }
        )
    }

    /**
     * Acts only when a stock code is present and the current price parses; an empty price stays
     * empty. It subtracts one tick and floors at zero. For example, "10.00" at a 0.01 tick gives
     * "9.99", and "0.01" gives "0.00". Results longer than 9 characters are dropped.
     */
    fun priceMinus() {
        tradeStockInfo.value?.stockCode?.takeIf { !it.isNullOrEmpty() }?.let {
            price.value?.toDoubleOrNull()?.apply {
                val newPrice = this - priceDecimalUnit
                val result = priceDecimalFormat.format(if (newPrice <= 0) {
                    0
                } else {
                    newPrice
                })
                if (result.length > 9) return
                updatePrice(result)
            }
        }
    }

    /**
     * An empty or unparsable price counts as 0, so the first press gives one tick, for example
     * "0.01". Results longer than 9 characters are dropped.
     */
    fun pricePlus() {
        tradeStockInfo.value?.stockCode?.takeIf { !it.isNullOrEmpty() }?.let {
            val newPrice = priceDecimalFormat.format((price.value?.toDoubleOrNull() ?: 0.0) + priceDecimalUnit)
            if (newPrice.length > 9) return
            updatePrice(newPrice)
        }
    }

    /**
     * This needs a stock code, a non-empty quantity and a unit whose unit and step are both
     * positive. The lower bound is max(step, minStart).
     */
    fun quantityMinus() {
        tradeStockInfo.value?.stockCode?.takeIf { !it.isNullOrEmpty() }?.let {
            quantity.value?.takeIf { it.isNotEmpty() }?.let {
                unit.value?.unit?.let {
                    val unitValue = BigInteger.valueOf(it)
                    if (unitValue.compareTo(quantityZero) <= 0) return
                    unit.value?.unitStep?.let {
                        val unitStep = BigInteger.valueOf(it)
                        if (unitStep.compareTo(quantityZero) <= 0) return

                        unit.value?.unitMinStart?.let {
                            val unitMin = BigInteger.valueOf(it)
                            // 起始
                            var startData = unitStep.max(unitMin)
                            // 目前数据值
                            var now = quantity.value?.toBigIntegerOrNull() ?: quantityZero
                            // At or below the start, the unit or the step, the quantity drops to
                            // zero. For example, with the default 100/100/100 unit, 100 becomes 0.
                            if (now.compareTo(startData) <= 0 || now.compareTo(unitValue) <= 0 || now.compareTo(unitStep) <= 0) {
                                // 不大于起始则清零
                                now = quantityZero
                            } else if (now.mod(unitStep).let {
                                    // When the remainder is zero or at least the unit, one step is
                                    // removed, but never below the start. For example, the default
                                    // unit gives 300 → 200, and the KCB unit 100/200/1 gives 350 →
                                    // 250 and 250 → 200.
                                    it.compareTo(BigInteger.ZERO) <= 0 || it.compareTo(unitValue) >= 0
                                }) {
                                // 向下取一个步进，不足起始则取起始数据
                                val newStepData = now.subtract(unitStep)
                                now = if (newStepData.compareTo(startData) < 0) {
                                    startData
                                } else {
                                    now.subtract(unitStep)
                                }
                            } else {
                                now = now
                            }
                            // The value is floored to a multiple of the unit, so a misaligned
                            // value snaps down. For example, 250 with the default unit keeps its
                            // value in the branch above and then becomes 200 here.
                            now = now.divide(unitValue).multiply(unitValue)
                            val nowString = now.toString()
                            if(nowString.length>11)return
                            updateQuantity(nowString)
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs a stock code and a unit whose unit and step are both positive; the lower bound is
     * max(step, minStart).
     */
    fun quantityPlus() {
        tradeStockInfo.value?.stockCode?.takeIf { !it.isNullOrEmpty() }?.let {
            unit.value?.unit?.let {
                val unitValue = BigInteger.valueOf(it)
                if (unitValue.compareTo(quantityZero) <= 0) return
                unit.value?.unitStep?.let {
                    val unitStep = BigInteger.valueOf(it)
                    if (unitStep.compareTo(quantityZero) <= 0) return
                    unit.value?.unitMinStart?.let {
                        val unitMin = BigInteger.valueOf(it)
                        // 起始
                        var startData = unitStep.max(unitMin)
                        // 目前数据值
                        var now = quantity.value?.toBigIntegerOrNull()?:quantityZero
                        // At or above the start, one step is added and capped at quantityMax;
                        // below it, the quantity jumps to the start. For example, with the default
                        // unit an empty quantity becomes 100 and 100 becomes 200. With the KCB
                        // unit, 0 becomes 200 and 200 becomes 300.
                        if (now.compareTo(startData) >= 0) {
                            // 递增步进
                            if(now.add(unitStep).compareTo(quantityMax)>0){
                                // 大于最大值则取最大数据
                                now = quantityMax
                            }else{
                                now = now.add(unitStep)
                            }
                        } else {
                            // 小于起始则取起始数据
                            now = startData
                        }
                        // Flooring to the unit makes 150 with the default unit become 250 and then
                        // 200, and turns the cap into 99999999900.
                        now = now.divide(unitValue).multiply(unitValue)
                        val nowString = now.toString()
                        if(nowString.length>11)return
                        updateQuantity(now.toString())
                    }
                }
            }
        }
    }


    /**
     * 根据数字获取BigDecimal
     */
    fun Double.getBigDecimal(decimal: Int): BigDecimal? {
        // NaN gives null. The BigDecimal is built from the double's string form, and the scale is
        // changed only when decimal is positive. For example, 1.005 with 2 decimals becomes 1.01
        // under HALF_UP.
        return if (isNaN()) {
            null
        } else {
            var b = BigDecimal(this.toString())
            if (decimal > 0) {
                b = b.setScale(decimal, BigDecimal.ROUND_HALF_UP)
            }
            b
        }
    }

    /**
     * 当前交易方向
     */
    fun getActionType(isBuy: Boolean = true): ActionType {
        // A null or unmatched trade type falls through to the guarantee branch. The isBuy argument
        // defaults to true and is independent of transactionDirection.
        return when (tradeType.value) {
            HXUITradeTypeButton.TRADE_TYPE.RONG -> { //融资融券
                if (isBuy) ActionType.RZRQ_RZMR else ActionType.RZRQ_RQMC
            }
            HXUITradeTypeButton.TRADE_TYPE.HUAN -> { // 信用综合
                if (isBuy)  ActionType.RZRQ_MQHQ else ActionType.RZRQ_MQHK
            }
            else -> { // 担保
                if (isBuy) ActionType.RZRQ_DBPMR else ActionType.RZRQ_DBPMC
            }
        }
    }

    /**
     * 可买入的最大值
     *
     * @property availableAmount 可用数量
     * @property quantityUnitString 数量单位描述
     */
    data class OrderAvailableAmount(val availableAmount: Double? = null,
                                    val quantityUnitString: String? = null)
}
