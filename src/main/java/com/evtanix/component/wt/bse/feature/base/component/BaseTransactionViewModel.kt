/*
 * Holds the order-entry state of a trading screen as LiveData: security, holder account, price,
 * quantity, quantity unit, limit prices, previous close, percent change, expected amount and
 * available amount. Subclasses supply the queries through the abstract methods. The security comes
 * from the injected StockInfoViewModel. Once onInit has wired the observers, a new security resets
 * price, limits, quantity and unit and then queries limits. A price change re-queries the
 * available amount and recomputes percent and expected amount, and a quantity change recomputes
 * the expected amount. Most setters use postValue, so observers see the new value on a later
 * main-thread pass.
 */
package com.evtanix.component.wt.bse.feature.base.component

import com.evtanix.lib.utils.Utils
import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wt.bse.feature.base.data.bean.OrderAvailableAmount
import com.evtanix.component.wt.bse.feature.base.data.bean.ShareHolderAccountSimple
import com.evtanix.plat.android.R
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 交易模块基类
 */
abstract class BaseTransactionViewModel(private val transactionViewModel: StockInfoViewModel) :
    BaseViewModel() {

    /**
     * Message ids tag the dialogs sent through setMessage; the price-limit constants are sentinels
     * read by getPriceLimitTip and isPriceLegal.
     */
    companion object {
        /**
         * 交易确认框 MESSAGEID
         */
        const val MESSAGE_ID_TRANSACTION_CONFIRM = 100001

        /**
         * 查询证券信息提示框 MESSAGEID
         */
        const val MESSAGE_ID_TRANSACTION_QUERY_STOCK_INFO_TIP = 100002

        /**
         * 价格超出涨跌限制 MESSAGEID
         */
        const val MESSAGE_ID_TRANSACTION_CONFIRM_PRICE_LIMIT_ILLEGAL = 100003

        /**
         * 股票价格默认占位字符
         */
        const val STOCK_PRICE_INVALID_DATA = "--"

        /// 三版市场上限
        const val SANBAN_NO_UP_LIMIT_1 = 99999.99
        /**
         * An upper limit equal to either of these values, or a lower limit of 0.0, makes
         * getPriceLimitTip report no tip.
         */
        const val SANBAN_NO_UP_LIMIT_2 = 0.0

        /// 不限制涨跌幅
        const val SANBAN_NO_DOWN_LIMIT = 0.0

        // 股：1手/100股
        const val UNIT_GU_1 = 1
        /**
         * These constants are passed positionally to Unit(unitStep, unitMinStart, unit), so a name
         * does not always match the field it fills; see updateUnit.
         */
        const val UNIT_GU_100 = 100
        const val UNIT_KEY_GU = "股"
        const val UNIT_STEP_GU_1 = 1
        const val UNIT_STEP_GU_100 = 100
        const val UNIT_START_GU_100 = 100
        const val UNIT_START_GU_200 = 200

        // 手：1手/1手
        const val UNIT_SHOU = 1
        const val UNIT_KEY_SHOU = "手"
        const val UNIT_STEP_SHOU = 1
        const val UNIT_START_SHOU = 1

        // 张：1张/10股
        const val UNIT_ZHANG = 10
        const val UNIT_KEY_ZHANG = "张"
        const val UNIT_STEP_ZHANG = 10
        const val UNIT_START_ZHANG = 10

        // 默认：100股
        const val UNIT_DEFAULT = 100
        const val UNIT_STEP_DEFAULT = 100
        const val UNIT_START_DEFAULT = 100
    }

    private val _stockName by lazy { MutableLiveData<String>() }
    val stockName: LiveData<String> = _stockName

    private val _stockHolder by lazy { MutableLiveData<ShareHolderAccountSimple>() }
    val stockHolder: LiveData<ShareHolderAccountSimple> = _stockHolder

    private val _price: MutableLiveData<String> by lazy { MutableLiveData() }
    val price: LiveData<String> = _price

    private val _priceLimit: MutableLiveData<String> by lazy { MutableLiveData() }
    val priceLimit: LiveData<String> = _priceLimit

    private val _priceDecimals: MutableLiveData<Int> by lazy { MutableLiveData<Int>().apply { value = 3 } }
    val priceDecimals: LiveData<Int> = _priceDecimals

    /**
     * Replaced by updatePriceDecimals and used to format stepped prices and the min/max display
     * strings.
     */
    internal var priceDecimalFormat: DecimalFormat = DecimalFormat("0.00")

    /**
     * Step used by pricePlus and priceMinus; updatePriceDecimals sets it to 0.1 raised to the
     * decimal count.
     */
    internal var priceDecimalUnit: Double = 0.01

    private val _quantity: MutableLiveData<String> by lazy { MutableLiveData() }
    val quantity: LiveData<String> = _quantity

    // 委托数量，不同品种单位不一样，股/手/张
    private val _unit: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>().apply { value = Unit(UNIT_DEFAULT, UNIT_STEP_DEFAULT, UNIT_START_DEFAULT) } }
    /**
     * Starts as step 100, minimum start 100 and rounding unit 100 until updateUnit or
     * updateUnit(unit) replaces it; inside this class Unit means the nested data class, not
     * kotlin.Unit.
     */
    val unit: LiveData<Unit> = _unit

    private val quantityZero = BigInteger("0")
    /**
     * The 11-digit cap exceeds the Int range, so quantity arithmetic is done in BigInteger.
     */
    private val quantityMax = BigInteger("99999999999")

    private val _priceMinShow: MutableLiveData<String> by lazy { MutableLiveData() }
    val priceMinShow: LiveData<String> = _priceMinShow

    private val _priceMaxShow: MutableLiveData<String> by lazy { MutableLiveData() }
    val priceMaxShow: LiveData<String> = _priceMaxShow

    private val _priceMin: MutableLiveData<Double> by lazy { MutableLiveData() }
    val priceMin: LiveData<Double> = _priceMin

    private val _priceMax: MutableLiveData<Double> by lazy { MutableLiveData() }
    val priceMax: LiveData<Double> = _priceMax

    private val _pricePreClose by lazy { MutableLiveData<Double>() }
    val pricePreClose: LiveData<Double> = _pricePreClose

    private var pricePercentDecimalFormat: DecimalFormat = DecimalFormat("0.##")

    private val _pricePercent by lazy { MutableLiveData<String>() }
    val pricePercent: LiveData<String> = _pricePercent

    // 预期金额
    private val _expectedMoney: MutableLiveData<String> by lazy { MutableLiveData() }
    val expectedMoney: LiveData<String> = _expectedMoney

    private val _orderAvailableAmount: MutableLiveData<OrderAvailableAmount> by lazy { MutableLiveData() }
    val orderAvailableAmount: LiveData<OrderAvailableAmount> = _orderAvailableAmount

    /// 证券信息
    val tradeStockInfo: LiveData<SimpleStockInfo> = Transformations.map(transactionViewModel.tradeStockInfo) { it }

    /**
     * The observers are registered with this view model as owner, so subclasses that override must
     * call super or none of the recalculation chains below will fire.
     */
    @CallSuper
    override fun onInit() {
        super.onInit()
        // A security change sets stockHolder synchronously but posts the other resets, then picks
        // the quantity unit before asking for limits for the new code.
        tradeStockInfo.observe(this) {
            _stockHolder.value = null
            updatePrice(null)
            updatePriceMin(null)
            updatePriceMinShow(null)
            updatePriceMax(null)
            updatePriceMaxShow(null)
            updateQuantity(null)
            updateUnit()
            queryPriceLimit()
        }
        // The available amount depends on the price, so every price post re-queries it along with
        // the derived percent and amount.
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

    /**
     * 清空交易数据
     */
    open fun clearData() {
        // Forwards empty code, name and market to the shared view model, then posts null price and
        // quantity; updatePrice(null) also posts a null limit tip.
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

    /**
     * 委托价格-号
     */
    fun priceMinus() {
        // A missing or unparsable price leaves the value unchanged; the result is clamped at 0,
        // e.g. 0.005 minus a step of 0.01 gives "0.00".
        price.value?.toDoubleOrNull()?.let { priceDouble ->
            val newValue = if (priceDouble - priceDecimalUnit <= 0) 0 else priceDouble - priceDecimalUnit
            updatePrice(priceDecimalFormat.format(newValue))
        }
    }

    /**
     * 委托价格+号
     */
    fun pricePlus() {
        // A null price does nothing, but non-numeric text is replaced by one step, e.g. "0.01"
        // with two decimals.
        val value = price.value ?: return
        value.toDoubleOrNull()?.let { priceDouble ->
            val newValue = priceDouble + priceDecimalUnit
            updatePrice(priceDecimalFormat.format(newValue))
        } ?: run {
            updatePrice(priceDecimalFormat.format(priceDecimalUnit))
        }
    }

    /**
     * 委托数量-号
     */
    fun quantityMinus() {
        // Does nothing without a security code or a positive unit and step.
        val stockInfo = tradeStockInfo.value ?: return
        if (!stockInfo.hasStockCode()) return
        val unitValue = unit.value ?: return
        val unitDivisor = BigInteger.valueOf(unitValue.unit.toLong())
        if (unitDivisor <= quantityZero) return
        val unitIncrement = BigInteger.valueOf(unitValue.unitStep.toLong())
        if (unitIncrement <= quantityZero) return
        var unitMinimum = BigInteger.valueOf(unitValue.unitMinStart.toLong())
        val quantity = this.quantity.value?.toBigIntegerOrNull() ?: quantityZero
        // At or below the minimum start, or at or below one step, the quantity drops to 0.
        // Otherwise it goes down one step if that stays at or above the minimum. Example with step
        // 100, minimum 100 and unit 100: 350 becomes 250 and is floored to 200. With step 100,
        // minimum 200 and unit 1: 250 minus 100 is below 200, so the result is 200.
        if (quantity <= unitMinimum) {
            unitMinimum = quantityZero
        } else if (quantity <= unitIncrement) {
            unitMinimum = quantityZero
        } else if (quantity - unitIncrement >= unitMinimum) {
            unitMinimum = quantity - unitIncrement
        }
        // 按数量单位向下取整
        val newValue = ((unitMinimum / unitDivisor) * unitDivisor).toString()
        updateQuantity(newValue)
    }

    /**
     * 委托数量+号
     */
    fun quantityPlus() {
        val stockInfo = tradeStockInfo.value ?: return
        if (!stockInfo.hasStockCode()) return
        val unitValue = unit.value ?: return
        val unitDivisor = BigInteger.valueOf(unitValue.unit.toLong())
        if (unitDivisor <= quantityZero) return
        val unitIncrement = BigInteger.valueOf(unitValue.unitStep.toLong())
        if (unitIncrement <= quantityZero) return
        var unitMinimum = BigInteger.valueOf(unitValue.unitMinStart.toLong())
        val quantity = this.quantity.value?.toBigIntegerOrNull() ?: quantityZero
        // Below the minimum start, including an empty field read as 0, the quantity jumps to the
        // minimum. Otherwise it adds one step, capped at quantityMax. The result is then floored
        // to the unit, so with unit 100 the cap becomes 99999999900.
        if (quantity >= unitMinimum) {
            if (quantity + unitIncrement > quantityMax) {
                unitMinimum = quantityMax
            } else {
                unitMinimum = quantity + unitIncrement
            }
        }
        // 按数量单位向下取整
        val newValue = ((unitMinimum / unitDivisor) * unitDivisor).toString()
        updateQuantity(newValue)
    }

    /**
     * 查询可买、可卖数量
     */
    @CallSuper
    open fun queryAvailableAmount() {
        // Posts null instead of querying when there is no security, the code is not exactly six
        // characters, or the price is missing, unparsable or zero.
        val simpleStockInfo = tradeStockInfo.value ?: run {
            _orderAvailableAmount.postValue(null)
            return
        }
        val stockCode = simpleStockInfo.code
        if (stockCode.isNullOrEmpty() || stockCode.length != 6) {
            _orderAvailableAmount.postValue(null)
            return
        }
        val price = price.value?.toDoubleOrNull()
        if (price == null || price == 0.0) {
            _orderAvailableAmount.postValue(null)
            return
        }
        queryAvailableAmount(simpleStockInfo, price)
    }

    /**
     * 刷新证券信息
     */
    fun refreshStockInfo() {
        transactionViewModel.refreshStockInfo()
    }

    /**
     * Resolves the text through the application context and reuses the string overload.
     */
    fun showDialog(resId: Int) {
        val value = Utils.getContext().getString(resId)
        showDialog(value)
    }

    fun updateAvailableAmount(orderAvailableAmount: OrderAvailableAmount?) {
        _orderAvailableAmount.postValue(orderAvailableAmount)
    }

    fun updatePrice(price: String?) {
        _price.postValue(price)
        // The tip is computed from priceMin and priceMax as they stand at call time, not from any
        // values still pending from postValue.
        _priceLimit.postValue(
            getPriceLimitTip(
                price?.toDoubleOrNull(),
                priceMin.value,
                priceMax.value,
                R.string.hx_wt_bse_wt_price_limit_tips
            )
        )
    }

    /**
     * Non-positive counts and the currently stored count are ignored, so the format and step
     * change only when the count changes.
     */
    fun updatePriceDecimals(priceDecimal: Int) {
        if (priceDecimal <= 0) return
        val value = _priceDecimals.value
        if (value == null || value != priceDecimal) {
            _priceDecimals.postValue(priceDecimal)
            // Example: 3 builds "0.000", and the step becomes 0.1^3, about 0.001 as a Double.
            val sBuilder = StringBuilder("0.")
            for (i in 1..priceDecimal) {
                sBuilder.append("0")
            }
            priceDecimalFormat = DecimalFormat(sBuilder.toString())
            priceDecimalUnit = 0.1.pow(priceDecimal)
        }
    }

    fun updatePriceMax(price: Double?) {
        _priceMax.postValue(price)
    }

    fun updatePriceMaxShow(price: Double?) {
        // Formats with the current priceDecimalFormat, so the decimal count should be set before
        // the limits are posted.
        _priceMaxShow.postValue(if (price != null) priceDecimalFormat.format(price) else null)
    }

    fun updatePriceMin(price: Double?) {
        _priceMin.postValue(price)
    }

    fun updatePriceMinShow(price: Double?) {
        _priceMinShow.postValue(if (price != null) priceDecimalFormat.format(price) else null)
    }

    fun updatePricePreClose(price: Double?) {
        _pricePreClose.postValue(price)
    }

    fun updateQuantity(quantity: String?) {
        this._quantity.postValue(quantity)
    }

    /**
     * 更新证券代码
     */
    @CallSuper
    open fun updateStockCode(stockName: String, stockCode: String, stockMarket: String) {
        // Blanks the displayed name first; the shared view model then publishes the new security,
        // which triggers the onInit reset.
        _stockName.postValue("")
        transactionViewModel.updateStockCode(stockName, stockCode, stockMarket)
    }

    fun updateStockHolder(stockHolder: ShareHolderAccountSimple) {
        _stockHolder.postValue(stockHolder)
    }

    fun updateStockName(stockName: String?) {
        _stockName.postValue(stockName)
    }

    fun showDialog(content: String) {
        setMessage(
            MessageInfo.Builder().apply {
                setContent(content)
            }.build()
        )
    }

    /**
     * 刷新委托数量单位
     */
    private fun updateUnit() {
        // 1张 10股
        val zhaiQuan = tradeStockInfo.value?.run {
            this.isHkMarketSupported()
        } ?: false
        val chuangXin = tradeStockInfo.value?.run {
            this.isStockMarketMatched()
        } ?: false
        val defaultUnit = tradeStockInfo.value?.run {
            this.isSupportedMarket()
        } ?: false
        val qianZhuan = tradeStockInfo.value?.run {
            this.isConvertedMarketMatched()
        } ?: false
        // Only 张 or 股 can be chosen here: 张 when isHkMarketSupported is true, giving step 10,
        // minimum start 10 and rounding unit 10.
        val unitKey = if (zhaiQuan) UNIT_KEY_ZHANG else UNIT_KEY_GU
        val unitValue = when (unitKey) {
            UNIT_KEY_ZHANG -> Unit(UNIT_ZHANG, UNIT_STEP_ZHANG, UNIT_START_ZHANG)
            UNIT_KEY_SHOU -> Unit(UNIT_SHOU, UNIT_STEP_SHOU, UNIT_START_SHOU)
            UNIT_KEY_GU -> {
                // isConvertedMarketMatched wins over the other checks: step 100, minimum start
                // 200, rounding unit 1. isStockMarketMatched or isSupportedMarket gives step 1,
                // minimum start 100, unit 1. Anything else gives step, minimum and unit all 100.
                if (qianZhuan) {
                    Unit(UNIT_GU_100, UNIT_START_GU_200, UNIT_GU_1)
                } else if (chuangXin || defaultUnit) {
                    Unit(UNIT_GU_1, UNIT_START_GU_100, UNIT_GU_1)
                } else {
                    Unit(UNIT_GU_100, UNIT_START_GU_100, UNIT_STEP_GU_100)
                }
            }
            else -> Unit(UNIT_GU_100, UNIT_START_GU_100, UNIT_STEP_GU_100)
        }
        // Set synchronously, unlike most fields, so quantity stepping sees the new unit straight
        // away; this requires the main thread, where the onInit observer runs.
        _unit.value = unitValue
    }

    fun updateUnit(unit: Unit) {
        _unit.postValue(unit)
    }

    /**
     * 证券代码有效时查询价格限制，否则清空价格限制
     */
    private fun queryPriceLimit() {
        // Clears all five limit-related fields unless a six-character code is present, in which
        // case the subclass query fills them.
        val simpleStockInfo = tradeStockInfo.value
        if (simpleStockInfo == null) {
            _priceMinShow.postValue(null)
            _priceMaxShow.postValue(null)
            _priceMin.postValue(null)
            _priceMax.postValue(null)
            _pricePreClose.postValue(null)
            return
        }
        val stockCode = simpleStockInfo.code
        if (!stockCode.isNullOrEmpty() && stockCode.length == 6) {
            queryPriceLimit(simpleStockInfo)
            return
        }
        _priceMinShow.postValue(null)
        _priceMaxShow.postValue(null)
        _priceMin.postValue(null)
        _priceMax.postValue(null)
        _pricePreClose.postValue(null)
    }

    /**
     * 查询价格限制
     */
    abstract fun queryPriceLimit(simpleStockInfo: SimpleStockInfo)

    /**
     * 价格限制检查
     */
    fun getPriceLimitTip(price: Double?, min: Double?, max: Double?, tipResId: Int): String? {
        // A tip is returned only when both limits are real (neither sentinel) and the price falls
        // outside them. Example: min 9.0, max 11.0, price 11.5 gives the tip string; max 99999.99
        // gives null.
        var priceLimitTips: String? = null
        if (max != null
            && max != SANBAN_NO_UP_LIMIT_1
            && max != SANBAN_NO_UP_LIMIT_2
            && min != null
            && min != SANBAN_NO_DOWN_LIMIT
            && price != null
            && (price > max || price < min)
        ) {
            priceLimitTips = Utils.getContext().resources.getString(tipResId)
        }
        return priceLimitTips
    }

    /**
     * 判断提交的限价委托单价是否超出涨停价格与跌停价格范围，
     *
     * @return true:未超出，false:超出
     */
    @CallSuper
    open fun isPriceLegal(price: Double): Boolean {
        // Missing limits, or a lower or upper limit at or below 0.0, count as legal. Unlike
        // getPriceLimitTip, an upper limit of 99999.99 is still enforced.
        try {
            val priceMin = _priceMin.value
            val priceMax = _priceMax.value
            if (priceMin == null || priceMax == null) {
                return true
            }
            if (SANBAN_NO_DOWN_LIMIT >= priceMin || SANBAN_NO_DOWN_LIMIT >= priceMax) {
                return true
            }
            if (price < priceMin || price > priceMax) {
                return false
            }
        } catch (e: Exception) {
        }
        // Any exception raised above also ends here, so the price is treated as legal.
        return true
    }

    /**
     * 是否为债券
     */
    fun isZhaiQuan(): Boolean {
        // Uses the same isHkMarketSupported test that makes updateUnit choose the 张 unit.
        tradeStockInfo.value?.let {
            return it.isHkMarketSupported()
        } ?: run {
            return false
        }
    }

    /**
     * A missing or zero previous close or price posts null, which also prevents division by zero.
     * Example: close 10, price 10.5 posts "5"; price 10.123 posts "1.23" under "0.##".
     */
    private fun handlePricePercent() {
        val pricePreClose = pricePreClose.value
        if (pricePreClose == null || pricePreClose == 0.0) {
            _pricePercent.postValue(null)
            return
        }
        val price = price.value?.toDoubleOrNull()
        if (price == null || price == 0.0) {
            _pricePercent.postValue(null)
            return
        }
        viewModelScope.launch(Dispatchers.Main.immediate) {
            _pricePercent.postValue(pricePercentDecimalFormat.format((price - pricePreClose) / pricePreClose * 100))
        }
    }

    /**
     * 提交确认框中是否不再提示
     */
    abstract fun isLXJKTipNotPrompt(): Boolean

    /**
     * 设置不再提示
     */
    abstract fun setLXJKTipPrompt(prompt: Boolean)

    /**
     * Any unparsable price or quantity posts null. Otherwise the product is rounded half-up to two
     * places off the main thread, e.g. "10.5" × "200" gives "2100.00".
     */
    private fun handleExpectedMoney() {
        val price = price.value?.toBigDecimalOrNull() ?: run {
            _expectedMoney.postValue(null)
            return
        }
        val quantity = quantity.value?.toBigDecimalOrNull() ?: run {
            _expectedMoney.postValue(null)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            _expectedMoney.postValue(price.multiply(quantity).setScale(2, RoundingMode.HALF_UP).toString())
        }
    }

    /**
     * 请求交易前查询证券信息
     */
    abstract fun requestTransactionConfirm(checkPriceLimit: Boolean)

    /**
     * 请求查询可买、可卖数量
     */
    abstract fun queryAvailableAmount(simpleStockInfo: SimpleStockInfo, price: Double)

    /**
     * 交易前二次检查信息
     */
    abstract fun requestTransactionDirectly()

    /**
     * Every quantity is floored to a multiple of unit. unitStep is the amount added or removed per
     * tap, and unitMinStart is the smallest non-zero quantity the buttons produce.
     */
    data class Unit(
            // 数量加减步长
            val unitStep: Int,
            // 最小起始数量
            val unitMinStart: Int,
            // 数量取整单位
            val unit: Int
    )

}
