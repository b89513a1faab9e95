/*
 * Builds a quote snapshot for one security from a control reply and exposes it through the
 * AbsTradeStockPrice properties. Most fields are parsed at construction. High, low, ask, bid,
 * display price and decimals are parsed lazily on first read. Most numeric controls go through
 * getLine, which takes the second line, and a missing or non-numeric value becomes NaN. Only
 * latestPrice changes afterwards, through updateLatestPrice.
 */
package com.evtanix.component.wt.margintransaction.oem.feature.base.datasource.bean

import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.StockMarketUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.margintransaction.base.component.util.StockPriceDecimalsUtil
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsAvailableOrderAmount
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbsTradeStockPrice
import com.evtanix.component.wt.margintransaction.oem.MarginOEMConstant
import com.evtanix.lib.utils.ConvertUtils
import com.evtanix.middleware.data.mobile.StuffCtrlStruct

class OEMTradeStockPrice(symbolId: String, marketLittle: String, struct: StuffCtrlStruct, val availableOrderAmount: AbsAvailableOrderAmount? = null) :
    AbsTradeStockPrice() {
    private val stockCode: String = symbolId

    private val _marketCode: String = marketLittle

    val ctrlData: StuffCtrlStruct = struct

    private val stockStatusCode: String = struct.getCtrlContent(MarginOEMConstant.TEXT_10136) ?: ""
    private val stockStatus: String = struct.getCtrlContent(MarginOEMConstant.TEXT_10138) ?: ""

    private val _tradeMarketType: TradeMarketType by lazy { StockMarketConverter.toMarketType(marketCode) }

    private val _rawPriceUpper: Double by lazy {
        getLine(ctrlData.getCtrlContent(MarginOEMConstant.HIGHEST))?.toDoubleOrNull() ?: Double.NaN
    }

    /**
     * The NONE-mode lazies are not synchronized. If several threads read one at the same moment,
     * its block may run more than once.
     */
    private val _rawPriceLower: Double by lazy(LazyThreadSafetyMode.NONE) {
        getLine(ctrlData.getCtrlContent(MarginOEMConstant.LOWEST))?.toDoubleOrNull() ?: Double.NaN
    }

    private val _fullPrice: Double by lazy(LazyThreadSafetyMode.NONE) {
        getLine(ctrlData.getCtrlContent(MarginOEMConstant.OFFER_PRICE))?.toDoubleOrNull() ?: Double.NaN
    }

    private val _interest: Double by lazy {
        getLine(ctrlData.getCtrlContent(MarginOEMConstant.BID_PRICE))?.toDoubleOrNull() ?: Double.NaN
    }

    /**
     * Unlike the lazy prices, this is parsed during construction. That works because getLine reads
     * no instance state.
     */
    private val _openPrice: Double = getLine(struct.getCtrlContent(MarginOEMConstant.HIS_OPEN))?.toDoubleOrNull() ?: Double.NaN

    /**
     * This reads priceSource, which is declared further down. Forcing this value or _priceDecimals
     * before that initializer runs would find priceSource null, and no construction step does
     * that.
     */
    private val _defaultDisplayPrice: Double by lazy { priceSource.toDoubleOrNull() ?: Double.NaN }

    // 有价格字符串时按其小数位数，否则按代码和市场取精度
    private val _priceDecimals: Int by lazy {
        // "10.350" gives 3 and "10" gives 0. The lookup is used only when priceSource is empty,
        // and it receives exchange (the symbolId argument) and marketCode.
        if (priceSource.isNotEmpty())
            priceSource.substringAfter(".", "").length
        else
            StockPriceDecimalsUtil.getPriceDecimalsByCode(exchange, marketCode)
    }

    /**
     * A literal "null" or a non-integer becomes "". An integer is reprinted, so "02" becomes "2".
     * symbol and code return these strings.
     */
    private val _symbol: String = getLine(struct.getCtrlContent(MarginOEMConstant.DECIMALS))?.takeIf { it != "null" }?.toIntOrNull()?.toString() ?: ""

    private val _code: String = getLine(struct.getCtrlContent(MarginOEMConstant.AMOUNT_DCMLS))?.takeIf { it != "null" }?.toIntOrNull()?.toString() ?: ""

    override var latestPrice: Double = getLine(struct.getCtrlContent(MarginOEMConstant.LATEST_PRICE))?.toDoubleOrNull() ?: Double.NaN

    private val _tradeDate: String = getLine(struct.getCtrlContent(MarginOEMConstant.POSITION_NAME)) ?: ""

    private val _avgPrice: Double = getLine(struct.getCtrlContent(MarginOEMConstant.HIS_AVG_F))?.toDoubleOrNull() ?: Double.NaN

    /**
     * Volume and quantity remove every newline and parse the whole text, so "a\n5" is read as
     * "a5". The fallbacks passed are 0.0 and 0L.
     */
    private val _volume: Double = ConvertUtils.parseDouble(struct.getCtrlContent(MarginOEMConstant.PRICE_UNIT)?.replace("\n", ""), 0.0)

    private val _quantity: Long = ConvertUtils.parseLong(struct.getCtrlContent(MarginOEMConstant.ONE_HAND_AMOUNT)?.replace("\n", ""), 0L)

    /**
     * This parses the whole control text rather than its second line, so a multi-line value yields
     * NaN.
     */
    private val _changeRate: Double = struct.getCtrlContent(MarginOEMConstant.UP_DOWN_RATE)?.toDoubleOrNull() ?: Double.NaN

    private val extra: String? = struct.getCtrlContent(MarginOEMConstant.COMBINATION_CODE)

    /**
     * 负债数量，买券还券时随行情控件返回；控件缺失时为 null
     */
    val debetNumber: String? = struct.getCtrlContent(MarginOEMConstant.DEBET_NUMBER)

    private val _isZhaiQuan: Boolean by lazy(LazyThreadSafetyMode.NONE) { StockMarketUtils.isLowNibbleThree(marketCode) }

    /**
     * Holds the second line of TEXT_10137, or "" when that control is absent. It feeds both
     * preClosePrice2 and the decimal count.
     */
    private val priceSource: String = getLine(struct.getCtrlContent(MarginOEMConstant.TEXT_10137)) ?: ""

    override val marketCode: String get() {
        return _marketCode
    }

    override val marketType: TradeMarketType get() {
        return _tradeMarketType
    }

    override val preClosePrice2: Double get() {
        return _defaultDisplayPrice
    }

    override val tradeDate: String get() {
        return _tradeDate
    }

    override val askPrice: Double get() {
        return _fullPrice
    }

    override val bidPrice: Double get() {
        return _interest
    }

    override val quantity: Long get() {
        return _quantity
    }

    override val volume: Double get() {
        return _volume
    }

    override val changeRate: Double get() {
        return _changeRate
    }

    override val lowPrice: Double get() {
        return _rawPriceLower
    }

    override val highPrice: Double get() {
        return _rawPriceUpper
    }

    override val decimalDigits: Int get() {
        return _priceDecimals
    }

    override fun getReserved(): String? {
        return extra
    }

    override val name: String get() = stockStatusCode

    override val avgPrice: Double get() {
        return _avgPrice
    }

    override val openPrice: Double get() {
        return _openPrice
    }

    override val displayName: String get() = stockStatus

    override val symbol: String get() = _symbol

    override val exchange: String get() = stockCode

    override val code: String get() = _code

    /**
     * Reads only PUSH_LATEST_PRICE, as whole text. A missing control changes nothing, and a value
     * that is not a number keeps the current price.
     */
    fun updateLatestPrice(struct: StuffCtrlStruct) {
        struct.getCtrlContent(MarginOEMConstant.PUSH_LATEST_PRICE)?.let { this.latestPrice = it.toDoubleOrNull() ?: this.latestPrice }
    }


    /**
     * lineNumber is zero-based and defaults to 1, so "head\n12.5" gives "12.5". A one-line text, a
     * null text or a negative index gives null.
     */
    fun getLine(string: String?, lineNumber: Int = 1): String? {
        if (string == null) return null
        if (lineNumber < 0) return null
        val list = string.split("\n")
        return if (list.size > lineNumber) {
            list[lineNumber]
        } else {
            null
        }
    }

    @Suppress("UNUSED")
    fun isZhaiQuan() = _isZhaiQuan
}
