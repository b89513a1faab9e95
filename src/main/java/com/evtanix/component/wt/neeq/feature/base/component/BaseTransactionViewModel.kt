/*
 * Holds the editable state of a buy/sell order form (stock, price, quantity, trading unit, price
 * band, change percent and expected amount) as LiveData and recomputes the dependent values
 * whenever their inputs change. onInit wires the chain: a new stock from the shared
 * StockInfoViewModel resets price, band and quantity, recomputes the price decimals and trading
 * unit, then asks the subclass for the price band. A price change queries the available amount and
 * recomputes the percent and expected money, and a quantity change recomputes the money.
 * Subclasses supply the queries and order submission through the abstract methods and feed results
 * back through the update methods. Most writes use postValue, so a value read right after an
 * update can still be the old one until the main thread runs the post.
 */
package com.evtanix.component.wt.neeq.feature.base.component

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.evtanix.android.util.StockPriceDecimalsUtil
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderAvailableAmount
import com.evtanix.component.wt.neeq.feature.base.data.bean.ShareHolderAccountSimple
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * context is used only to resolve string resources for tips and dialogs. transactionViewModel is
 * the source of tradeStockInfo and receives stock code changes and refresh requests.
 */
abstract class BaseTransactionViewModel(
    @ApplicationContext val context: Context,
    // 股票（买卖）信息
    private val transactionViewModel: StockInfoViewModel
) : HXBladeViewModel() {

    // region 1. 股票
    // 股票名称
    private val _stockName by lazy { MutableLiveData<String>() }
    val stockName: LiveData<String> = _stockName

    // 股东账号
    // ShareHolderAccount
    private val _stockHolder by lazy { MutableLiveData<ShareHolderAccountSimple?>() }
    val stockHolder: LiveData<ShareHolderAccountSimple?> = _stockHolder
    // endregion

    // region 2. 买卖价格
    // 买卖价格
    private val _price by lazy { MutableLiveData<String?>() }
    val price: LiveData<String?> = _price
    private val _priceLimit by lazy { MutableLiveData<String?>() }
    val priceLimit: LiveData<String?> = _priceLimit

    // 买卖价格精度(小数位数)
    private val _priceDecimals by lazy { MutableLiveData<Int>().apply { value = 3 } }
    val priceDecimals: LiveData<Int> = _priceDecimals

    // (股票信息、数量等) Wrapper
    val tradeStockInfo: LiveData<SimpleStockInfo?> =
        Transformations.map(transactionViewModel.tradeStockInfo) {
            it
        }
    /**
     * Replaced, not mutated, by updatePriceDecimals. It formats both the stepped price and the
     * band bounds, so both follow the current stock's decimals.
     */
    internal var priceDecimalFormat: DecimalFormat = DecimalFormat("0.000").apply {
        roundingMode = RoundingMode.HALF_UP
    }
    /**
     * Tick size added or subtracted by pricePlus and priceMinus, for example 0.001 for three
     * decimals.
     */
    internal var priceDecimalUnit: BigDecimal = BigDecimal("0.001")

    // endregion

    // region 数量
    // 买卖数量
    private val _quantity by lazy { MutableLiveData<String?>() }
    val quantity: LiveData<String?> = _quantity
    // 交易单位
    private val _unit by lazy {
        // Arguments are in the order step, minimum start, unit, so the form starts at 100/100/100
        // until updateUnit runs for a stock.
        MutableLiveData<Unit>().apply { value = Unit(UNIT_STEP_GU_100, UNIT_START_GU_100,UNIT_DEFAULT) }
    }
    val unit: LiveData<Unit> = _unit

    private val quantityZero: BigInteger = BigInteger("0")
    /**
     * Upper cap applied by quantityPlus; quantityMinus needs no cap because it only decreases.
     */
    private val quantityMax: BigInteger = BigInteger("99999999999")
    // endregion

    // region 委托区域价格
    // 委托区域最小价格
    private val _priceMinShow by lazy { MutableLiveData<String?>() }
    val priceMinShow: LiveData<String?> = _priceMinShow
    // 委托区域最大价格
    private val _priceMaxShow by lazy { MutableLiveData<String?>() }
    val priceMaxShow: LiveData<String?> = _priceMaxShow
    // 委托区域最小价格
    private val _priceMin by lazy { MutableLiveData<Double?>() }
    val priceMin: LiveData<Double?> = _priceMin
    // 委托区域最大价格
    private val _priceMax by lazy { MutableLiveData<Double?>() }
    val priceMax: LiveData<Double?> = _priceMax
    // 昨收
    private val _pricePreClose by lazy { MutableLiveData<Double?>() }
    val pricePreClose: LiveData<Double?> = _pricePreClose
    /**
     * Keeps at most two decimals and drops trailing zeros, so a 5.0 percent change shows as "5".
     */
    private var pricePercentDecimalFormat: DecimalFormat = DecimalFormat("0.##")
    // endregion

    // region 预期委托金额 & 涨跌幅
    // 涨跌幅
    private val _pricePercent by lazy { MutableLiveData<String?>() }
    val pricePercent: LiveData<String?> = _pricePercent
    private val _expectedMoney by lazy { MutableLiveData<String?>() }
    val expectedMoney: LiveData<String?> = _expectedMoney
    private val _orderAvailableAmount by lazy { MutableLiveData<OrderAvailableAmount?>() }
    val orderAvailableAmount: LiveData<OrderAvailableAmount?> = _orderAvailableAmount

    /**
     * Needs both price and quantity to parse as numbers, otherwise clears the amount. For example
     * "1.235" times "300" is 370.500, which is shown as "370.50" after rounding half up to two
     * places.
     */
    private fun handleExpectedMoney() {
        val priceValue = price.value?.toBigDecimalOrNull()
        if (null == priceValue) {
            _expectedMoney.postValue(null)
            return
        }
        val quantityValue =quantity.value?.toBigDecimalOrNull()
        if(null == quantityValue){
            _expectedMoney.postValue(null)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            _expectedMoney.postValue(priceValue.multiply(quantityValue).setScale(2,RoundingMode.HALF_UP).toString())
        }
    }
    /**
     * Clears the percent when the previous close or price is missing, unparsable or zero. A zero
     * previous close would otherwise divide by zero. For example price 9.5 and previous close 10.0
     * give (9.5 - 10) / 10 * 100 = -5, shown as "-5".
     */
    private fun handlePricePercent() {

        // null、无效数据、无效逻辑
        val pricePreCloseValue =pricePreClose.value?:let{
            _pricePercent.postValue(null)
            return
        }
        if (pricePreCloseValue == 0.0) {
            _pricePercent.postValue(null)
            return
        }

        // 计算
        val priceValue = price.value?.toDoubleOrNull()?.let{it}?: run{
            _pricePercent.postValue(null)
            return
        }
        if (priceValue == 0.0) {
            _pricePercent.postValue(null)
            return
        }
        viewModelScope.launch(Dispatchers.Main.immediate) {
            _pricePercent.postValue(
                pricePercentDecimalFormat.format((priceValue - pricePreCloseValue) / pricePreCloseValue * 100)
            )
        }
    }
    // endregion

    private fun queryPriceLimit() {
        // Without a stock, or with a code that is not exactly six characters, all five band values
        // are cleared and the subclass query is skipped.
        val stockInfo = tradeStockInfo.value
        if (null == stockInfo) {
            _priceMinShow.postValue(null)
            _priceMaxShow.postValue(null)
            _priceMin.postValue(null)
            _priceMax.postValue(null)
            _pricePreClose.postValue(null)
            return
        }
        val stockCode = stockInfo.stockCode
        if(stockCode.isNullOrEmpty() || stockCode.length != 6){
            _priceMinShow.postValue(null)
            _priceMaxShow.postValue(null)
            _priceMin.postValue(null)
            _priceMax.postValue(null)
            _pricePreClose.postValue(null)
            return
        }
        queryPriceLimit(stockInfo)
    }

    /**
     * Implementations are expected to report results through updatePriceMin/Max, their Show
     * variants and updatePricePreClose.
     */
    abstract fun queryPriceLimit(info: SimpleStockInfo)

    private fun updateUnit() {
        // 1. 是否为债券市场
        val isZhaiquan = tradeStockInfo.value?.let { it.isSpecialMarket } ?: run { false }

        // 2. 是否为创业板、科创板
        val isCyb = tradeStockInfo.value?.let { it.matchesMarketStrict } ?: run { false }
        // (转债市场)
        val isKzz = tradeStockInfo.value?.let { it.isMarketSupported } ?: run { false }

        // 3. 是否为转股市场
        val isZhuanGuScCh = tradeStockInfo.value?.let { it.matchesConvertedMarket } ?: run { false }

        // 4. 更新交易单位
        _unit.value = when (if (isZhaiquan) UNIT_KEY_ZHANG else UNIT_KEY_GU) {
            UNIT_KEY_GU -> {
                when {
                    // 非转股市场
                    !isZhuanGuScCh -> {
                        if (isCyb || isKzz) {
                            // For example, when either flag is set the step is 1, the start is 1 *
                            // 100 = 100 and the unit is 1.
                            Unit(UNIT_SHOU, UNIT_STEP_SHOU * UNIT_GU_100, UNIT_SHOU)
                        } else {
                            Unit(UNIT_GU_100, UNIT_GU_100, UNIT_GU_100)
                        }
                    }
                    // 转股市场
                    else -> {
                        // Converted-market stocks step by 100 but start at 200.
                        Unit(UNIT_STEP_GU_100, UNIT_START_GU_200, UNIT_SHOU)
                    }
                }
            }
            // With the first flag set, quantities step, start and count in units of 10.
            UNIT_KEY_ZHANG -> Unit(UNIT_STEP_ZHANG, UNIT_START_ZHANG, UNIT_ZHANG)
            UNIT_KEY_SHOU -> Unit(UNIT_STEP_SHOU, UNIT_START_SHOU, UNIT_SHOU)
            else -> Unit(UNIT_GU_100, UNIT_GU_100, UNIT_GU_100)
        }
    }

    // 默认清空所有（如需自定义由子类重写）
    open fun clearData() {
        // clearData mixes posted updates with direct setValue calls, so it must be called on the
        // main thread. Clearing the stock code empties the name first and then empties it again
        // through updateStockName.
        updateStockCode("", "", "")
        updateStockName("")
        updatePrice(null)
        updateQuantity(null)
        _priceMaxShow.value = null
        _priceMinShow.value = null
        _priceMax.value = null
        _priceMin.value = null
        _pricePreClose.value = null
        _orderAvailableAmount.value = null
    }
    // region 提示
    fun getPriceLimitTip(
        price: Double?,
        min: Double?,
        max: Double?,
        tipResId: Int
    ): String? {
        // A tip is returned only when both bounds are known and are not the no-limit constants,
        // and the price falls strictly outside them. A max of 99999.99 or 0.0, or a min of 0.0,
        // means no tip.
        return if (null != max && max != SANBAN_NO_UP_LIMIT_1 && max != SANBAN_NO_UP_LIMIT_2 &&
            null != min && min != SANBAN_NO_DOWN_LIMIT &&
            null != price && (price > max || price < min)
        ) {
            context.resources.getString(tipResId)
        } else {
            null
        }
    }
    // endregion

    open fun isPriceLegal(price: Double): Boolean {
        // Treats the price as legal whenever the band is unknown, the min is not above zero or the
        // max is not above zero. Otherwise bounds are inclusive: with min 9 and max 11, 11 is
        // legal and 11.01 is not.
        return try {
            val min = priceMin.value?:return true
            val max = priceMax.value?:return true
            if(SANBAN_NO_DOWN_LIMIT >= min){
                return true
            }
            if(SANBAN_NO_UP_LIMIT_2>= max){
                return true
            }
           !(price < min || price > max)
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Returns false when no stock is loaded.
     */
    fun isZhaiQuan() : Boolean {
        val stockInfo = tradeStockInfo.value ?: return false
        return stockInfo.isSpecialMarket
    }
    override fun onInit() {
        super.onInit()
        // Each stock change resets the stock holder, price, band and quantity before recomputing
        // decimals and units. The band query runs last, so its results are formatted with the new
        // decimals.
        tradeStockInfo.observe(this) {
            _stockHolder.value = null
            updatePrice(null)
            updatePriceMin(null)
            updatePriceMinShow(null)
            updatePriceMax(null)
            updatePriceMaxShow(null)
            updateQuantity(null)
            // updatePriceDecimals ignores a value of zero or less, so a non-positive result keeps
            // the previous format.
            updatePriceDecimals(StockPriceDecimalsUtil.getDecimals(it?.toBasicStockInfo()))
            updateUnit()
            queryPriceLimit()
        }
        // The available amount depends on price, so it is re-queried on every price change along
        // with the percent and money.
        price.observe(this) {
            queryAvailableAmount()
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

    abstract fun requestTransactionConfirm(checkPriceLimit: Boolean)

    abstract fun requestTransactionDirectly()

    // region 可用数量
    // 价格变动接口（call 此方法）
    open fun queryAvailableAmount() {
        // Same guards as the band query, plus a price that parses and is non-zero. Any failed
        // guard clears the available amount instead of querying.
        val stockInfo = tradeStockInfo.value
        if (null == stockInfo) {
            _orderAvailableAmount.postValue(null)
            return
        }
        val stockCode = stockInfo.stockCode
        if(stockCode.isNullOrEmpty() || stockCode.length != 6){
            _orderAvailableAmount.postValue(null)
            return
        }

        // A price like "abc" or an empty string fails parsing here and clears the amount.
        val priceValue = price.value?.toDoubleOrNull()?.let {
            it
        } ?: run {
            _orderAvailableAmount.postValue(null)
            return
        }
        if (priceValue == 0.0) {
            _orderAvailableAmount.postValue(null)
            return
        }

        // 查询接口
        queryAvailableAmount(stockInfo, priceValue)
    }

    /**
     * Implementations are expected to deliver the result through updateAvailableAmount.
     */
    abstract fun queryAvailableAmount(info: SimpleStockInfo, price: Double)

    abstract fun isLXJKTipNotPrompt(): Boolean

    abstract fun setLXJKTipPrompt(prompt: Boolean)

    /**
     * Steps down by one tick but never below zero. "1.000" becomes "0.999", while "0.001" reaches
     * 0 and is shown as "0.000". An unparsable price leaves the field unchanged.
     */
    fun priceMinus() {
        price.value?.toBigDecimalOrNull()?.run {
            val sub =if (this.subtract(priceDecimalUnit)<=BIG_DECIMAL_ZERO){
                 0
            }else{
                this.subtract(priceDecimalUnit)
            };
            updatePrice(priceDecimalFormat.format(sub))
        }
    }

    /**
     * An empty or unparsable price leaves the field unchanged. Otherwise one tick is added, so
     * "1.999" becomes "2.000".
     */
    fun pricePlus() {
        price.value?.toBigDecimalOrNull()?.run {
            val add = this.add(priceDecimalUnit)
            updatePrice(priceDecimalFormat.format(add))
        }
    }

    /**
     * Does nothing without a stock that has a code, or with a unit whose size or step is not
     * positive. An empty quantity counts as zero.
     */
    fun quantityMinus() {
        val info = tradeStockInfo.value ?: return
        if (!info.hasStockCode) return
        val step = BigInteger.valueOf(unit.value?.unit?.toLong()?:return)
        if(step <= quantityZero) return
        val minStep = BigInteger.valueOf(unit.value?.unitStep?.toLong()?:return)
        if(minStep <= quantityZero) return
        val start = BigInteger.valueOf(unit.value?.unitMinStart?.toLong()?:return)
        var quantityBigInt =quantity.value?.toBigIntegerOrNull() ?: quantityZero
        // With step 100 and start 200: 200 or less drops to 0, 250 falls below start after the
        // step and so becomes 200, and 400 becomes 300.
        quantityBigInt = if (quantityBigInt <=start){
            quantityZero
        } else if(quantityBigInt <= minStep){
            quantityZero
        }
        else if(start > quantityBigInt.subtract(minStep) ){
            start
        }else quantityBigInt.subtract(minStep)
        updateQuantity(quantityBigInt.toString())
    }

    /**
     * Uses the same guards as quantityMinus.
     */
    fun quantityPlus() {
        val info = tradeStockInfo.value ?: return
        if (!info.hasStockCode) return
        val step = BigInteger.valueOf(unit.value?.unit?.toLong()?:return)
        if(step <= quantityZero) return
        val minStep = BigInteger.valueOf(unit.value?.unitStep?.toLong()?:return)
        if(minStep <= quantityZero) return
        val start = BigInteger.valueOf(unit.value?.unitMinStart?.toLong()?:return)
        val quantityBigInt = quantity.value?.toBigIntegerOrNull() ?: quantityZero
        updateQuantity(
            if (quantityBigInt >=start){
                if(quantityBigInt.add(minStep) > quantityMax){
                    quantityMax.toString()
                }else quantityBigInt.add(minStep).toString()
            } else start.toString()
        )
    }

    fun refreshStockInfo() {
        transactionViewModel.refreshStockInfo()
    }

    fun showDialog(resId: Int) {
        showDialog(context.getString(resId))
    }

    fun updateAvailableAmount(orderAvailableAmount: OrderAvailableAmount?) {
        _orderAvailableAmount.postValue(orderAvailableAmount)
    }

    /**
     * The limit tip is computed against the band values current at call time, not against a band
     * posted later.
     */
    fun updatePrice(string: String?) {
        _price.postValue(string)
        _priceLimit.postValue(getPriceLimitTip(string?.toDoubleOrNull(), priceMin.value, priceMax.value, R.string.hx_wt_neeq_wt_price_limit_tips))// 同步修改委托区间
    }

    /**
     * Rebuilds the format and tick from the decimal count. For 2, the pattern is "0.00" and the
     * tick is format(0.1^2), which gives "0.01", so the tick is exactly 0.01 despite double
     * imprecision.
     */
    fun updatePriceDecimals(priceDecimal: Int) {
        if(priceDecimal <= 0){
            return
        }
        // Compares against the current value, which may lag a pending postValue.
        if(priceDecimals.value!= null && priceDecimals.value!! == priceDecimal){
            return
        }
        _priceDecimals.postValue(priceDecimal)
        val decimalPattern = StringBuilder("0.")
        for (i in 1..priceDecimal) {
            decimalPattern.append("0")
        }
        priceDecimalFormat = DecimalFormat(decimalPattern.toString())
        priceDecimalFormat.roundingMode = RoundingMode.HALF_UP
        // Formatting the double before building the BigDecimal avoids carrying binary rounding
        // digits such as 0.010000000000000002 into the tick.
        priceDecimalUnit = BigDecimal(
            priceDecimalFormat.format(
                0.1.pow(
                    priceDecimal.toDouble()
                )
            )
        )
    }

    fun updatePriceMax(price: Double?) {
        _priceMax.postValue(price)// 同步修改委托区间
    }
    fun updatePriceMaxShow(price: Double?) {
        // Null, zero and NaN bounds display as nothing. Other values are rounded half up to the
        // current price decimals.
        _priceMaxShow.postValue(if(null==price || price== 0.0 || price.isNaN()){
            null
        } else priceDecimalFormat.format(price))
    }

    fun updatePriceMin(price: Double?) {
        _priceMin.postValue(price)
    }

    fun updatePriceMinShow(price: Double?) {
        _priceMinShow.postValue(if(null==price || price== 0.0 || price.isNaN()){
            null
        } else priceDecimalFormat.format(price))
    }
    fun updatePricePreClose(price: Double?) {
        _pricePreClose.postValue(price)
    }

    fun updateQuantity(string: String?) {
        _quantity.postValue(string)
    }
    open fun updateStockCode(stockName: String, stockCode: String, stockMarket: String) {
        // Clears the displayed name before asking the shared stock model to change the stock.
        _stockName.postValue("")
        transactionViewModel.updateStockCode(stockName, stockCode, stockMarket)
    }

    fun updateStockHolder(stockHolder: ShareHolderAccountSimple) {
        _stockHolder.postValue(stockHolder)
    }

    fun updateStockName(name: String) {
        _stockName.postValue(name)
    }

    fun showDialog(content: String) {
        setMessage(MessageInfo.Builder().setContent(content).build())
    }

    /**
     * Posts the value, so the change is not visible through unit.value until the main thread runs
     * it.
     */
    fun updateUnit(unit: Unit) {
        _unit.postValue(unit)
    }

    companion object{
        val BIG_DECIMAL_ZERO = BigDecimal(0)
        const val MESSAGE_ID_TRANSACTION_CONFIRM: Int = 100001
        const val MESSAGE_ID_TRANSACTION_QUERY_STOCK_INFO_TIP: Int = 100002
        const val MESSAGE_ID_TRANSACTION_CONFIRM_PRICE_LIMIT_ILLEGAL: Int = 100003

        const val STOCK_PRICE_INVALID_DATA = "--"

        /**
         * Values that getPriceLimitTip and isPriceLegal treat as "no limit" for the band.
         */
        const val SANBAN_NO_UP_LIMIT_1 = 99999.99
        const val SANBAN_NO_UP_LIMIT_2 = 0.0
        const val SANBAN_NO_DOWN_LIMIT = 0.0

        // ZHANG 张 债券
        const val UNIT_KEY_ZHANG = "张"
        const val UNIT_ZHANG = 10
        const val UNIT_STEP_ZHANG = 10
        const val UNIT_START_ZHANG = 10

        // SHOU 手
        const val UNIT_KEY_SHOU = "手"
        const val UNIT_SHOU = 1
        const val UNIT_STEP_SHOU = 1
        const val UNIT_START_SHOU = 1

        // GU 股
        const val UNIT_KEY_GU = "股"
        const val UNIT_GU_1 = 1
        const val UNIT_STEP_GU_1 = 1
        const val UNIT_START_GU_200 = 200

        const val UNIT_GU_100 = 100
        const val UNIT_STEP_GU_100 = 100
        const val UNIT_START_GU_100 = 100

        const val UNIT_DEFAULT = 100
        const val UNIT_STEP_DEFAULT = 100
        const val UNIT_START_DEFAULT = 100
    }

    /**
     * Inside this class the name Unit resolves to this data class rather than Kotlin's Unit type.
     * quantityPlus and quantityMinus use unitStep as the increment and unitMinStart as the
     * smallest non-zero quantity.
     */
    data class Unit(
        /**
         * 步进步长
         */
        val unitStep: Int,
        /**
         * 最小起始数量
         */
        val unitMinStart: Int,
        /**
         * 交易单位
         */
        val unit: Int,
    )

}
