/*
 * Holds the shared state and rules of a buy or sell order-entry form as LiveData: stock identity,
 * shareholder account, price, quantity, price limits and derived figures. Input arrives through
 * the update methods and the two TextWatchers. The observers wired in onInit then chain the work:
 * a new stock resets the form and asks for price limits, a new price or account asks for the
 * available amount, and price or quantity changes refresh the percent change and the estimated
 * money. Subclasses supply the three abstract queries and the holdings list, and feed their
 * results back through the update methods. The quantity steppers depend on the unit rule built by
 * updateUnit, and the price steppers depend on the formats built by updatePriceDecimals.
 */
package com.evtanix.component.wt.afterhours.base.component

import android.app.Application
import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.afterhours.AfterHoursPropertyUtils
import com.evtanix.component.wt.afterhours.base.ActionType
import com.evtanix.component.wt.afterhours.base.component.util.StockMarketConverter
import com.evtanix.component.wt.afterhours.base.component.util.StockMarketUtils
import com.evtanix.component.wt.afterhours.base.component.util.StockPriceDecimalsUtil
import com.evtanix.component.wt.afterhours.base.data.AfterHourResult
import com.evtanix.component.wt.afterhours.base.data.trade.PositionData
import com.evtanix.component.wt.afterhours.base.data.trade.WtShareHolderAccount
import com.evtanix.component.wt.afterhours.data.repository.TradeDataRepository
import com.evtanix.component.wt.afterhours.rpc.base.data.parseMarketType
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import stock.tag.StockEnum

/**
 * Gets the stock identity from transactionViewModel. Code changes are forwarded to it and
 * tradeStockInfo mirrors its stream, so this class never sets the stock object itself; it only
 * mutates fields of the current one.
 */
abstract class BaseTransactionViewModel(
    val actionType: ActionType,
    private val transactionViewModel: StockInfoViewModel,
    val repository: TradeDataRepository,
    val context: Application
) : HXBladeViewModel() {

    // 股票信息（对标的物信息的映射）
    val tradeStockInfo: LiveData<SimpleStockInfo> = Transformations.map(transactionViewModel.tradeStockInfo) { it }

    // 股票市场缩写
    private val _marketLittle: MutableLiveData<String> by lazy { MutableLiveData() }
    /**
     * Starts empty and is reset to "-1" by updateStockCode. The market checks such as isZhaiQuan
     * and isBJS read it, so it decides which quantity unit rule applies.
     */
    val marketLittle: LiveData<String> = _marketLittle

    // 股票名称
    private val _stockName: MutableLiveData<String> by lazy { MutableLiveData() }
    val stockName: LiveData<String> = _stockName

    // 股东账号列表
    private val _stockHolders: MutableLiveData<List<WtShareHolderAccount>> by lazy { MutableLiveData() }
    val stockHolders: LiveData<List<WtShareHolderAccount>> = _stockHolders

    // 股东账号
    private val _stockHolder: MutableLiveData<WtShareHolderAccount> by lazy { MutableLiveData() }
    val stockHolder: LiveData<WtShareHolderAccount> = _stockHolder

    // 股东账号位置
    private val _stockHolderIndex: MutableLiveData<Int> by lazy { MutableLiveData<Int>().apply { value= STOCKHOLDER_INDEX_NO } }
    /**
     * STOCKHOLDER_INDEX_NO (-1) means no account is selected. updateStockHolderIndex keeps this
     * either -1 or a valid index into stockHolders.
     */
    val stockHolderIndex: LiveData<Int> = _stockHolderIndex


    // 委托价格
    private val _price: MutableLiveData<String> by lazy { MutableLiveData() }
    val price: LiveData<String> = _price


    /**
     * 委托价格小数位数
     */
    private val _priceDecimals: MutableLiveData<Int> by lazy { MutableLiveData<Int>().apply { value = 3 } }
    private val priceDecimals: LiveData<Int> = _priceDecimals

    /**
     * Upper bound on the whole formatted price text, decimal point included, checked by both price
     * steppers. With 3 decimals, "99999.999" (9 characters) is accepted and "100000.000" is
     * refused.
     */
    private val priceInputMaxLength: Int = 9

    /**
     * Total decimal places the input-box format accepts. updatePriceDecimals pads the mandatory
     * digits with optional ones up to this count.
     */
    private val priceDecimalMax: Int = 8;

    /**
     * 委托价格显示的小数位数格式化
     */
    var priceDecimalFormat = DecimalFormat("0.000")
    // 价格加减幅度
    var priceDecimalUnit: Double = 0.001

    /**
     * 委托价格输入框小数位数变化处理
     */
    var priceInputDecimalFormat = DecimalFormat("0.000#####")

    // 委托数量
    private val _quantity: MutableLiveData<String> by lazy { MutableLiveData() }
    val quantity: LiveData<String> = _quantity

    // 委托数量单位
    private val _unit: MutableLiveData<StockUnit> by lazy { MutableLiveData<StockUnit>().apply {
        // Arguments are positional in the order (unitStep, unitMinStart, unit), matching
        // StockUnit's constructor. The default rule uses 100 for all three.
        value = StockUnit(UNIT_STEP_DEFAULT,UNIT_START_DEFAULT,UNIT_DEFAULT)
    } }
    val unit: LiveData<StockUnit> = _unit

    /**
     * 委托数量最小单位
     */
    private val quantityZero = BigInteger.ZERO

    /**
     * 委托数量最大单位
     */
    private val quantityMax = BigInteger("99999999999")

    /**
     * 最低显示价格 (如果为 0 ，则显示 --)
     */
    private val _priceMinShow: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val priceMinShow: LiveData<String> = _priceMinShow

    /**
     * 最高显示价格 (如果为 0 ，则显示 --)
     */
    private val _priceMaxShow: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val priceMaxShow: LiveData<String> = _priceMaxShow

    /**
     * 最低委托价格
     */
    private val _priceMin: MutableLiveData<Double> by lazy { MutableLiveData<Double>() }
    val priceMin: LiveData<Double> = _priceMin

    /**
     * 最大委托价格
     */
    private val _priceMax: MutableLiveData<Double> by lazy { MutableLiveData<Double>() }
    val priceMax: LiveData<Double> = _priceMax

    /**
     * 昨收价格
     */
    private val _pricePreClose:MutableLiveData<Double> by lazy { MutableLiveData<Double>() }
    val pricePreClose: LiveData<Double> = _pricePreClose

    /**
     * 格式化价格涨跌百分比
     */
    val pricePercentDecimalFormat = DecimalFormat("+0.00%;-0.00%")

    /**
     * 价格涨跌百分比
     */
    private val _pricePercent: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val pricePercent: LiveData<String> = _pricePercent

    /**
     * 预计金额
     */
    private val _expectedMoney: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val expectedMoney: LiveData<String> = _expectedMoney

    /**
     * 委托可用额
     */
    private val _orderAvailableAmount: MutableLiveData<OrderAvailableAmount> by lazy { MutableLiveData<OrderAvailableAmount>() }
    val orderAvailableAmount: LiveData<OrderAvailableAmount> = _orderAvailableAmount

    /**
     * 持仓
     */
    private val _positionStock: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val positionStock: LiveData<String> = _positionStock

    /**
     * 市值
     */
    private val _positionSum: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val positionSum: LiveData<String> = _positionSum

    // 2s 价格涨跌百分比显示 job 控制
    var nullPricePercentJob: Job? = null

    /**
     * 查询委托可股额
     *
     * @param info  标的物基本信息
     * @param price 委托价格
     * */
    abstract fun queryAvailableAmount(info: SimpleStockInfo, price: Double)

    /**
     * 查询价格限制
     *
     * @param info 标的物基本信息
     * */
    abstract fun queryPriceLimit(info: SimpleStockInfo)

    /**
     * 交易请求，由子类实现
     * */
    abstract fun requestTransaction()

    // Start -------------------------------框架组件以及操作封装-----------------------------------
    override fun onInit() {
        // The observers below are attached with this view model as the owner. Nothing recalculates
        // automatically until they are registered.
        super.onInit()

        val tradeStockInfo = tradeStockInfo
        // 股东号变更-获取委托可股额
        stockHolder.observe(this) {
            // Changing the selected account re-queries the amount for the current stock and price.
            // updateStockHolderIndex only sets an account when it differs, so reselecting the same
            // one does not repeat the query.
            queryAvailableAmount()
        }

        // 标的物变更-查询价格限制数据
        tradeStockInfo.observe(this) {
            // 名称更新
            _stockName.value = null
            // 价格
            updatePrice(null)
            // 最小价格委托价格
            updatePriceMin(null)
            // 最小显示价格
            updatePriceMinShow(null)
            // 最大委托价格
            updatePriceMax(null)
            // 最大显示价格
            updatePriceMaxShow(null)
            // 委托数量
            updateQuantity(it.quantity)
            // 委托价格小数位数
            updatePriceDecimals(StockPriceDecimalsUtil.getDecimals(it.stockCode))
            // 委托数量单位
            updateUnit()
            // 查询价格限制
            queryPriceLimit()
        }

        // 委托价格变更
        // 1.获取委托可股额
        // 2.价格涨跌百分比
        // 3.预计金额
        val price = price
        // A price change drives three results. Because updatePrice posts its value, these run once
        // the main thread delivers it, and each reads price.value again.
        price.observe(this) {
            queryAvailableAmount()
            handlePricePercent()
            handleExpectedMoney()
        }

        // 昨收价格变更 - 委托价格涨跌百分比
        pricePreClose.observe(this) { handlePricePercent() }

        // 委托数量变更 - 预计金额
        val quantity = quantity
        // Only the estimated money depends on quantity; the percent change and the available
        // amount do not read it.
        quantity.observe(this) { handleExpectedMoney() }
    }

    /**
     * 清空页面数据
     * */
    open fun clearData() {
        // Empty code, name and market go through updateStockCode, which also resets the market to
        // "-1", rebuilds the unit rule and starts an account lookup. The limit fields are then
        // blanked directly, bypassing the show-price formatting.
        updateStockCode("", "", "")
        updatePrice(null)
        updateQuantity(null)
        _priceMaxShow.value = null
        _priceMinShow.value = null
        _priceMax.value = null
        _priceMin.value = null
        _pricePreClose.value = null
        _orderAvailableAmount.value = null
        _positionStock.value = null
        _positionSum.value = null
    }

    /**
     * 委托价格涨跌百分比
     * */
    fun handlePricePercent() {
        // 昨收为空、委托价格为空 -> price percent 为空
        val pricePreClose: Double? = pricePreClose.value
        // A missing or zero previous close would divide by zero, so the percent is cleared
        // instead.
        if (pricePreClose == null || pricePreClose == 0.0) {
            _pricePercent.postValue(null)
            return
        }

        val price: String? = price.value
        val priceDouble: Double? = price?.toDoubleOrNull()
        // Unparseable text such as "" or ".", and a zero price, also clear the percent.
        if (priceDouble == null || priceDouble == 0.0) {
            _pricePercent.postValue(null)
            return
        }

        // Example: previous close 10.0 and price 10.5 give (10.5-10)/10 = 0.05, which the pattern
        // renders as "+5.00%", while 9.5 gives "-5.00%". An exact zero is written "0.00%"
        // directly, since the positive subpattern would give "+0.00%".
        viewModelScope.launch {
            val percentResult =
                (priceDouble - pricePreClose) / pricePreClose
            val percentResultValidate =
                if (percentResult == 0.0) "0.00%" else pricePercentDecimalFormat.format(percentResult)
            _pricePercent.postValue(percentResultValidate)
        }

        // 涨跌百分比 2s 后消失
        nullPricePercentJob?.cancel()
        // Each call cancels the previous timer and starts a new one. The percent therefore
        // disappears 2 seconds after the last price or previous-close change, not the first.
        nullPricePercentJob = viewModelScope.launch(Dispatchers.IO) {
            delay(2000)
            _pricePercent.postValue(null)
        }
    }

    /**
     * 处理预计金额
     * */
    fun handleExpectedMoney() {
        // 委托价格为空 -> 预估不显示
        val priceDecimal = price.value?.toBigDecimalOrNull()
        // BigDecimal parsing keeps the price exact. Unparseable text, including an empty field,
        // hides the estimate.
        if (priceDecimal == null) {
            _expectedMoney.postValue(null)
            return
        }

        // 委托数量为空 -> 预估不显示
        val quantityDecimal: BigDecimal? = quantity.value?.toBigDecimalOrNull()
        if (quantityDecimal == null) {
            _expectedMoney.postValue(null)
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // When isGuoZhai holds, the entered price is ignored and a fixed 100 per unit is used.
            // Example: price 10.5 with quantity 300 gives 3150.00, and the fixed 100 with quantity
            // 10 gives 1000.00. Rounding is half-up to 2 places.
            val calculatePrice = if (isGuoZhai()) BigDecimal("100") else priceDecimal
            _expectedMoney.postValue(
                calculatePrice.multiply(quantityDecimal).setScale(2, RoundingMode.HALF_UP).toString()
            )
        }
    }

    /**
     * 委托价格
     * #1.1 委托价格 -
     * */
    fun priceMinus() {
        // With no stock selected, the stepper does nothing.
        val stockCode = tradeStockInfo.value?.stockCode
        if (stockCode == null) {
            return
        }

        val priceDouble = price.value?.toDoubleOrNull()
        // An empty or unparseable price is left unchanged here, whereas pricePlus treats it as 0.
        if (priceDouble == null) {
            return
        }

        // 价格减一个最小变动单位
        val value = priceDouble - priceDecimalUnit
        // 减后可能小于等于 0
        val finalValue =
            if (value <= 0) 0 else value
        // A result at or below zero is clamped to 0, so one step down from 0.001 at 3 decimals
        // shows "0.000" rather than a negative price.
        val newPrice = priceDecimalFormat.format(finalValue)
        // 格式化后长度超过输入最大长度时不更新
        if (newPrice.length > priceInputMaxLength) {
            return
        }
        // Posted through updatePrice, so the price observer recalculates the amount, the percent
        // and the estimate.
        updatePrice(newPrice)
    }

    /**
     * 委托价格加
     * #1.3 委托价格 +
     */
    fun pricePlus() {
        // Steps up by priceDecimalUnit from the current price, or from 0 when the field is empty
        // or unparseable, so the first press at 3 decimals gives "0.001". The display format
        // rounds the sum to the current number of decimals.
        val stockCode = tradeStockInfo.value?.stockCode
        if (stockCode == null) {
            return
        }
        // 价格加一个最小变动单位
        val newPrice = priceDecimalFormat.format((price.value?.toDoubleOrNull() ?: 0.0) + priceDecimalUnit)
        // 格式化后长度超过输入最大长度时不更新
        if (newPrice.length > priceInputMaxLength) {
            return
        }
        updatePrice(newPrice)
    }

    /**
     * #1.2 委托数量 -
     * */
    fun quantityMinus() {
        // Returns without change when no stock is selected or no unit rule is set.
        val tradeStockInfoValue = tradeStockInfo.value ?: return
        val unitValue = unit.value ?: return

        // Every value is converted to BigInteger so that quantities up to quantityMax (11 digits)
        // fit. A non-positive unit or step makes the stepper do nothing, which also keeps the
        // division below from receiving zero.
        val unitBase = BigInteger.valueOf(unitValue.unit.toLong())
        // 判断最小单位是否大于 0
        if (unitBase <= quantityZero) {
            return
        }

        val unitStepBase = BigInteger.valueOf(
            unitValue.unitStep.toLong()
        )
        // 判断粒度是否大于 0
        if (unitStepBase <= quantityZero) {
            return
        }

        // 委托数量最小开始值
        val quantityUnitStartBase = BigInteger.valueOf(
            unitValue.unitMinStart.toLong()
        )
        // Non-integer text, including an empty field or "1.5", leaves the quantity unchanged.
        val quantityBase = quantity.value?.toBigIntegerOrNull() ?: return

        // Trace with the default rule (step 100, start 100, unit 100): 100 or less becomes 0. For
        // 150, 150-100=50 is below the start, so the result is 100. 300 is a whole step, so it
        // becomes 200. 350 is off-step, so nothing is subtracted here and the rounding below snaps
        // it to 300.
        val quantityMinusBase = if (quantityBase <= quantityUnitStartBase || quantityBase <= unitStepBase) {
            quantityZero
        } else {
            val sub = quantityBase.subtract(unitStepBase)
            if (sub >= quantityUnitStartBase) {
                // An off-step quantity is reduced by a full step only when the unit is 1. With the
                // rule used when isKCB holds (step 100, start 200, unit 1), 350 becomes 250 and
                // keeps its remainder.
                val unitMinus = quantityBase.remainder(unitStepBase).let {
                    if (it == quantityZero || unitBase == BigInteger.ONE) {
                        unitStepBase
                    } else {
                        null
                    }
                }
                quantityBase.subtract(unitMinus ?: quantityZero)
            } else {
                quantityUnitStartBase
            }
        }

        // 计算是 unit 的整数倍
        val result = quantityMinusBase.divide(unitBase).multiply(unitBase).toString()
        // Integer division floors the result to a multiple of unit, so 350 with unit 100 becomes
        // 300. Posting it triggers the estimated-money observer.
        updateQuantity(result)
    }

    /**
     * #1.4 委托数量 +
     * */
    fun quantityPlus() {
        val tradeStockInfoValue = tradeStockInfo.value ?: return
        val unitValue = unit.value ?: return

        val unitBase = BigInteger.valueOf(unitValue.unit.toLong())
        // 判断最小单位是否大于 0
        if (unitBase <= quantityZero) {
            return
        }

        val unitStepBase = BigInteger.valueOf(
            unitValue.unitStep.toLong()
        )
        // 判断粒度是否大于 0
        if (unitStepBase <= quantityZero) {
            return
        }

        // 委托数量最小开始值
        val quantityUnitStartBase = BigInteger.valueOf(
            unitValue.unitMinStart.toLong()
        )

        // An empty or unparseable quantity counts as 0, so the first press jumps straight to
        // unitMinStart.
        var quantityBase = quantity.value?.toBigIntegerOrNull() ?: quantityZero

        // Trace with the default rule: 0 becomes 100, 100 becomes 200, and 350 becomes 450, which
        // the floor below turns into 400. Sums above quantityMax are clamped to it, and with unit
        // 100 the floor turns that into 99999999900.
        quantityBase = if (quantityBase >= quantityUnitStartBase) {
            val addTotal = quantityBase.add(unitStepBase)
            if (addTotal > quantityMax) {
                quantityMax
            } else {
                quantityBase.add(unitStepBase)
            }
        } else {
            quantityUnitStartBase
        }

        // 计算是 unit 的整数倍
        val result = quantityBase.divide(unitBase).multiply(unitBase).toString()
        updateQuantity(result)
    }


    /**
     * 更新可用于委托数量单位字符串
     * */
    private fun updateUnit() {
        // The first choice is two-way: when isZhaiQuan holds, the 张 rule applies; otherwise the 股
        // rule applies, which then branches on further market checks.
        val unit = if (isZhaiQuan()) UNIT_KEY_ZHANG else UNIT_KEY_GU
        _unit.postValue(
            when(unit) {
                // The 张 rule uses 10 for start, step and unit.
                UNIT_KEY_ZHANG -> {
                    StockUnit(
                        unitStep = UNIT_STEP_ZHANG,
                        unit = UNIT_ZHANG,
                        unitMinStart = UNIT_START_ZHANG
                    )
                }
                UNIT_KEY_GU -> {
                    // When isKCB holds, quantities start at 200, step by 100 and may be any
                    // multiple of 1. This test runs before the isNewSanBanAB/isBJS test, so it
                    // wins when both hold.
                    val unitStart = if (isKCB()) {
                        StockUnit(
                            unitStep = UNIT_STEP_GU_100,
                            unit = UNIT_GU_1,
                            unitMinStart = UNIT_START_GU_200,
                        )
                    } else {
                        // When isNewSanBanAB or isBJS holds, single-share steps are allowed from a
                        // start of 100. Every other stock uses 100 for start, step and unit.
                        if (isNewSanBanAB() || isBJS()) {
                            StockUnit(
                                unitStep = UNIT_STEP_GU_1,
                                unit = UNIT_GU_1,
                                unitMinStart = UNIT_START_GU_100
                            )
                        } else {
                            StockUnit(
                                unitStep = UNIT_STEP_DEFAULT,
                                unit = UNIT_DEFAULT,
                                unitMinStart = UNIT_START_DEFAULT
                            )
                        }
                    }
                    unitStart
                }
                UNIT_KEY_SHOU -> {
                    StockUnit(
                        unitStep = UNIT_STEP_SHOU,
                        unit = UNIT_SHOU,
                        unitMinStart = UNIT_START_SHOU
                    )
                }
                else -> {
                    StockUnit(
                        unitStep = UNIT_STEP_DEFAULT,
                        unit = UNIT_DEFAULT,
                        unitMinStart = UNIT_START_DEFAULT
                    )
                }
            }
        )
    }

    /**
     * 刷新页面标的物信息
     * */
    fun refreshStockInfo() {
        // Delegates to the shared stock view model. New info arrives through the mapped
        // tradeStockInfo and triggers the reset observer in onInit.
        transactionViewModel.refreshStockInfo()
    }

    /**
     * 查询委托可股额（标的物代码为 6 位且委托价格有效时）
     * */
    fun queryAvailableAmount() {
        // Clears the shown amount unless all three conditions hold: a stock is selected, its code
        // has exactly 6 characters, and the price parses to a non-zero number. Only then does the
        // subclass query run.
        val info = tradeStockInfo.value
        if (info == null) {
            _orderAvailableAmount.postValue(null)
            return
        }
        val stockCode = info.stockCode
        if (stockCode.isNullOrEmpty() || stockCode.length != 6) {
            _orderAvailableAmount.postValue(null)
            return
        }
        val priceDouble = price.value?.toDoubleOrNull()
        if (priceDouble == null || priceDouble == 0.0) {
            _orderAvailableAmount.postValue(null)
            return
        }
        queryAvailableAmount(info, priceDouble)
    }

    /**
     * 查询价格限制（标的物代码为 6 位时）
     * */
    fun queryPriceLimit() {
        // With no stock selected, all five limit fields are cleared.
        val info = tradeStockInfo.value
        if (info == null) {
            _priceMinShow.postValue(null)
            _priceMaxShow.postValue(null)
            _priceMin.postValue(null)
            _priceMax.postValue(null)
            _pricePreClose.postValue(null)
            return
        }
        val stockCode = info.stockCode
        if (!stockCode.isNullOrEmpty() && stockCode.length == 6) {
            // A 6-character code hands off to the subclass, and the current limits stay as they
            // are until updated.
            queryPriceLimit(info)
            return
        }
        // Any other code length clears the fields the same way as a missing stock.
        _priceMinShow.postValue(null)
        _priceMaxShow.postValue(null)
        _priceMin.postValue(null)
        _priceMax.postValue(null)
        _pricePreClose.postValue(null)
    }

    /**
     * The market checks read tradeStockInfo and marketLittle at call time, so their answers follow
     * the latest delivered values. isGuoZhai switches handleExpectedMoney to the fixed price of
     * 100.
     */
    fun isGuoZhai() : Boolean = StockMarketUtils.matchesMarketCode(tradeStockInfo.value, marketLittle.value)
    /**
     * isKCB selects the 200-share start rule in updateUnit.
     */
    fun isKCB():Boolean = StockMarketUtils.isMarketValid(tradeStockInfo.value)
    // 是否为新三板
    fun isNewSanBanAB():Boolean = StockMarketUtils.matchesMarketType(tradeStockInfo.value, marketLittle.value)
    // 是否为北交所
    fun isBJS():Boolean = StockMarketUtils.isMarketCode(marketLittle.value)
    // 是否为债券
    fun isZhaiQuan():Boolean = StockMarketUtils.isValidMarketCode(marketLittle.value)

    /**
     * 委托价格是否在价格限制范围内
     * */
    open fun isPriceLegal(price: Double):Boolean {
        // Returns true when either limit is missing or not positive, so an unloaded or zero limit
        // never rejects a price. Otherwise the check is inclusive: limits 9.00–11.00 accept 11.00
        // and reject 11.01.
        var isLegal = true
        try {
            val priceMin = priceMin.value
            val priceMax = priceMax.value
            if (priceMin != null && priceMax != null) {
                if (0 >= priceMin || 0 >= priceMax) {
                    return isLegal
                }
                isLegal = price >= priceMin && price <= priceMax
            }
        } catch (e: Exception) {
        }
        return isLegal
    }

    /**
     * 查询股东账号列表
     *
     * @param marketType 市场类型
     * */
    fun requestStockHolders(marketType: String?) {
        // 解析市场类型，无法解析时不请求
        val realType = marketType?.let { type ->
            if (type.contains('_')) {
                // Types containing '_' are looked up as enum constant names. An unknown name
                // becomes null and then MarketType_Undefine.
                type.let {
                    try {
                        StockEnum.MarketType.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }
            } else {
                // Other strings are converted by parseMarketType.
                parseMarketType(type)
            }
        } ?: StockEnum.MarketType.MarketType_Undefine

        // A null or undefined market type skips the request, so the current account list and
        // selection stay as they are.
        if (realType == StockEnum.MarketType.MarketType_Undefine) return
        viewModelScope.launch {
            // Runs in viewModelScope, whose default main dispatcher lets the updates below use
            // setValue. The work is cancelled if the view model is cleared.
            when (val result = repository.queryShareholderAccounts(realType.name)) {
                is AfterHourResult.Success -> {
                    val holders = result.payload
                    if (holders.isEmpty()) {
                        // An empty list resets the selection to -1, which also sets stockHolder to
                        // null.
                        updateStockHolders(emptyList())
                        updateStockHolderIndex(-1)
                    } else {
                        updateStockHolders(holders)
                        // ===== 选择默认股东号 =====
                        if (actionType.action == "S") {
                            // 卖出：优先使用当前标的物对应的股东号
                            val marketTypeName = tradeStockInfo.value?.marketTypeName
                            // For sells, the preferred account name is the stock's marketTypeName,
                            // as set by updateStockHolder(String). If that is blank, it falls back
                            // to the label of a held position with positive quantity, the same
                            // code and a matching trade market.
                            val positions = holdingList
                            val actualMarketType = marketTypeName?.takeIf { it.isNotBlank() } ?:
                                // 如果 tradeStockInfo 的股东号为空，则从持仓数据中找到对应股票的股东号
                                positions.find { position ->
                                    // 找到与当前股票匹配的持仓数据，并且有正股数
                                    position.getNumericValue() > 0 &&
                                    position.getCodeValue() == tradeStockInfo.value?.stockCode &&
                                    position.market == StockMarketConverter.toTradeMarketType(
                                        tradeStockInfo.value?.marketCode ?: ""
                                    )
                                }?.label?.takeIf { it.isNotBlank() }
                            // The loop stops at the first account whose name matches. primaryIndex
                            // only sees accounts before that point, so the last primary account
                            // seen wins. Priority is name match, then primary account, then index
                            // 0.
                            var targetIndex = -1
                            var primaryIndex = -1
                            for ((i, holder) in holders.withIndex()) {
                                if (holder.stockHolderName == actualMarketType) {
                                    targetIndex = i
                                    break
                                }
                                if (holder.isPrimaryAccount) {
                                    primaryIndex = i
                                }
                            }
                            val index = if (targetIndex >= 0) targetIndex
                            else if (primaryIndex >= 0) primaryIndex
                            else 0
                            // The index is applied through GlobalExecutor rather than directly in
                            // this coroutine.
                            GlobalExecutor.getLazyInstance().execute {
                                updateStockHolderIndex(index)
                            }
                        } else {
                            // 后端配置使用默认股东号时使用第一个，否则使用主股东
                            var primaryIndex = STOCKHOLDER_INDEX_DEFAULT
                            // With useDefaultHolder off, the last primary account in the list is
                            // chosen. With none found, or with the flag on, index 0 is used.
                            if (!AfterHoursPropertyUtils.instance.useDefaultHolder) {
                                for ((i, holder) in holders.withIndex()) {
                                    if (holder.isPrimaryAccount) {
                                        primaryIndex = i
                                    }
                                }
                            }
                            updateStockHolderIndex(primaryIndex)
                        }
                    }
                }

                is AfterHourResult.Error -> {
                    val errorCode = result.errorCode
                    val errorMsg = result.errorMsg
                    // On error, the list and selection are cleared the same way as for an empty
                    // result.
                    updateStockHolders(emptyList())
                    updateStockHolderIndex(-1)
                }
            }
        }
    }

    /**
     * 显示弹窗
     */
    fun showDialog(@StringRes msg: Int) {
        // Builds a content-only message from the string resource and passes it to setMessage.
        setMessage(
            MessageInfo.Builder().run {
                setContent(context.getString(msg))
                build()
            }
        )
    }
    // End --------------------------------框架组件以及操作封装-------------------------------------

    // Start--------------------------------UI组件代理----------------------------------------------
    /**
     * 股东账号变更
     */
    fun updateStockHolder(stockHolder: String) {
        // Writes the name onto the current stock object in place, which emits no LiveData change.
        // The sell branch of requestStockHolders reads it back as the preferred account.
        tradeStockInfo.value?.marketTypeName = stockHolder
    }

    private fun updateStockHolder(stockHolder: WtShareHolderAccount) {
        _stockHolder.value = stockHolder
    }

    private fun updateStockHolders(stockHolders: List<WtShareHolderAccount>) {
        // Uses setValue, so callers must be on the main thread.
        _stockHolders.value = stockHolders
    }

    fun updateTradeMarket(tradeMarket: TradeMarketType) {
        // Mutates the current stock object in place without notifying observers.
        tradeStockInfo.value?.marketType = tradeMarket
    }

    fun updateStockHolderIndex(index: Int) {
        // Uses setValue, so it must run on the main thread. A missing list or an out-of-range
        // index resets the selection to -1 and clears the account.
        val stockHolders = _stockHolders.value

        // 股东号列表为空或越界
        if (stockHolders == null || index < 0 || index >= stockHolders.size) {
            _stockHolderIndex.value = STOCKHOLDER_INDEX_NO
            this._stockHolder.value = null
            return
        }

        // 更新股东号
        _stockHolderIndex.value = index
        val newStockHolder = stockHolders[index]
        // The account is replaced only when it differs, so the stockHolder observer, and with it
        // the amount query, fires only on a real change.
        if (this.stockHolder.value != newStockHolder) {
            this._stockHolder.value = newStockHolder
        }
    }

    /**
     * 委托价格
     */
    fun updatePrice(price: String?) {
        // Posted rather than set, so it may be called from any thread. price.value keeps the old
        // text until the main thread delivers the new one; the observers in onInit then
        // recalculate.
        _price.postValue(price)
    }

    /**
     * 委托价格小数位数
     * */
    fun updatePriceDecimals(priceDecimals: Int) {
        // 没有请求到价格小数位数
        if (priceDecimals <= 0) return
        // 如果配置未改变，不做任何操作
        if ((_priceDecimals.value != null) && (_priceDecimals.value == priceDecimals)) return
        // Example for 2 decimals: display format "0.00", step 0.1^2 = 0.01, and input format
        // "0.00######" (mandatory digits padded with optional ones up to priceDecimalMax = 8). A
        // zero or negative count, or an unchanged count, leaves all three as they are.
        this._priceDecimals.value = priceDecimals

        // 设置价格显示的小数点格式化
        val format = StringBuilder().apply {
            append("0.")
            for (i in 1..priceDecimals) {
                append("0")
            }
        }

        priceDecimalFormat = DecimalFormat(format.toString())

        // 设置价格加减的步进
        priceDecimalUnit = 0.1.pow(priceDecimals)

        // 委托价格输入框小数位数
        for (i in priceDecimals until priceDecimalMax) {
            format.append("#")
        }
        priceInputDecimalFormat = DecimalFormat(format.toString())
    }

    fun getPriceInputDecimalFormatShow() : CharSequence? {
        // Reformats the current price for the input box: with 3 decimals, "12.5" shows as "12.500"
        // while "12.12345" keeps its five digits. Unparseable text gives null.
        val price = price.value?.toDoubleOrNull() ?: return null
        return priceInputDecimalFormat.format(price)
    }

    /**
     * 最低显示价格
     * */
    fun updatePriceMinShow(priceMinShow: Double?) {
        // Zero is treated like a missing value and posted as null. Other values use the display
        // format in effect at call time, so with 2 decimals 9.5 shows as "9.50".
        _priceMinShow.postValue(if (priceMinShow == null || priceMinShow == .0) null else priceDecimalFormat.format(priceMinShow))
    }

    /**
     * 最大显示价格
     * */
    fun updatePriceMaxShow(priceMaxShow: Double?) {
        _priceMaxShow.postValue(if (priceMaxShow == null || priceMaxShow == .0) null else priceDecimalFormat.format(priceMaxShow))
    }

    /**
     * 价格最小限制
     * */
    fun updatePriceMin(priceMin: Double?) {
        // Raw limit read by isPriceLegal; null disables the range check.
        _priceMin.postValue(priceMin)
    }

    /**
     * 价格最大限制
     * */
    fun updatePriceMax(priceMax: Double?) {
        _priceMax.postValue(priceMax)
    }

    /**
     * 昨日收盘价
     * */
    fun updatePricePreClose(pricePreClose: Double?) {
        // Triggers the percent recalculation through the observer in onInit; null or 0 clears the
        // percent.
        _pricePreClose.postValue(pricePreClose)
    }

    /**
     * 持仓
     * */
    fun updatePositionStock(positionStock: String?) {
        _positionStock.postValue(positionStock)
    }

    /**
     * 持仓金额
     * */
    fun updatePositionSum(positionSum: String?) {
        _positionSum.postValue(positionSum)
    }

    /**
     * 委托数量
     */
    fun updateQuantity(quantity: String?) {
        // Posted; the quantity observer then refreshes the estimated money.
        _quantity.postValue(quantity)
    }

    /**
     * 委托价格输入框的监听：输入的文字原样交给 updatePrice
     */
    fun getPriceTextWatcher(): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Passes the raw text, so an empty or half-typed value such as "." is stored as is,
            // and the parsers downstream treat it as no price.
            updatePrice(s?.toString())
        }
    }

    /**
     * 委托数量输入框的监听：输入的文字原样交给 updateQuantity
     */
    fun getQuantityTextWatcher(): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Raw text is stored as is; non-integer text makes the steppers ignore it, and text
            // that does not parse as a decimal hides the estimate.
            updateQuantity(s?.toString())
        }
    }

    /**
     * 可用于委托数
     * */
    fun updateAvailableAmount(quantityOrAmount: OrderAvailableAmount?) {
        // null clears the shown amount, the same as the guards in queryAvailableAmount.
        _orderAvailableAmount.postValue(quantityOrAmount)
    }

    open fun updateStockCode(
        stockName: String,
        stockCode: String,
        marketType: String,
        quantity: String? = null,
    ) {
        // Forwards the new code first. It then resets marketLittle to "-1", which reposts the
        // market to the stock view model and rebuilds the unit rule. Finally it updates the name
        // and starts the account lookup for the given market type.
        transactionViewModel.updateStockCode(stockName, stockCode, marketType, quantity)

        updateMarketLittle("-1")
        updateStockName(stockName)
        requestStockHolders(marketType)
    }

    /**
     * 股票名称
     */
    fun updateStockName(stockName: String) {
        // trimIndent drops blank leading and trailing lines and common indentation from the
        // incoming name.
        _stockName.postValue(stockName.trimIndent())
    }

    /**
     * 委托市场
     */
    fun updateMarketLittle(marketLittle: String) {
        // Both the shared stock view model and this class hold the market. The unit rule is
        // rebuilt afterwards on the main thread, since it reads this value through isZhaiQuan,
        // isKCB and the other market checks.
        transactionViewModel.updateMarketLittle(marketLittle)
        _marketLittle.postValue(marketLittle)
        viewModelScope.launch(Dispatchers.Main) {
            // 每次切换市场都需要修改
            updateUnit()
        }
    }

    // End------------------------------------UI组件代理--------------------------------------------

    // Start------------------------------------通用实体类--------------------------------------------
    /**
     * 委托数量单位规则
     *
     * @property unit 最小单位
     * @property unitMinStart 委托数量最小开始值
     * @property unitStep 委托数量递增粒度
     * */
    data class StockUnit(
        val unitStep: Int,
        val unitMinStart: Int,
        val unit: Int,
    )
    /**
     * 委托可用额
     *
     * @property availableAmount 委托可用额
     * @property quantityUnitString 委托数量单位字符串
     * */
    data class OrderAvailableAmount(
        val availableAmount: Double,
        val quantityUnitString: String
    )

    // End------------------------------------通用实体类--------------------------------------------
    abstract val holdingList: List<PositionData>

    /**
     * The unit constants feed the StockUnit rules built in updateUnit, each grouped as start, step
     * and smallest unit. STOCKHOLDER_INDEX_NO marks that no account is selected.
     */
    companion object {
        // 字段
        const val UNIT_KEY_ZHANG = "张"
        const val UNIT_KEY_GU = "股"
        const val UNIT_KEY_SHOU = "手"

        const val STOCKHOLDER_INDEX_NO = -1
        const val STOCKHOLDER_INDEX_DEFAULT = 0

        // 数字
        const val UNIT_START_SHOU = 1 // 手单位最小起步买入数量
        const val UNIT_STEP_SHOU = 1 // 手单位最小买入步长
        const val UNIT_SHOU = 1 // 手最小单位

        const val UNIT_START_DEFAULT = 100 // 默认开始委托数量
        const val UNIT_STEP_DEFAULT = 100 // 默认委托数量步长
        const val UNIT_DEFAULT = 100 // 默认委托数量最小单位

        const val UNIT_START_ZHANG = 10 // 债券开始委托数量
        const val UNIT_STEP_ZHANG = 10 // 债券委托数量步长
        const val UNIT_ZHANG = 10 // 债券委托数量最小单位

        const val UNIT_START_GU_100 = 100 // 新三板、北交所开始委托数量
        const val UNIT_STEP_GU_100 = 100 // 科创板委托数量步长
        const val UNIT_GU_100 = 100 // 股委托数量最小单位 100

        const val UNIT_START_GU_200 = 200 // 科创板开始委托数量
        const val UNIT_STEP_GU_1 = 1 // 新三板、北交所委托数量步长
        const val UNIT_GU_1 = 1 // 科创板、新三板、北交所委托数量最小单位

        const val STOCK_PRICE_INVALID_DATA = "--"  // 无效价格
    }
}
