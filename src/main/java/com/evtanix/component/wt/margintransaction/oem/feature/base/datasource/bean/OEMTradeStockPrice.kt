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

/**
 * Quote snapshot parsed from one control struct; missing or unparseable numeric fields become NaN,
 * text fields become empty.
 */
class OEMTradeStockPrice(symbolId: String, marketLittle: String, struct: StuffCtrlStruct, val availableOrderAmount: AbsAvailableOrderAmount? = null) :
    AbsTradeStockPrice() {
    private val stockCode: String = symbolId

    private val marketCode: String = marketLittle

    val ctrlData: StuffCtrlStruct = struct

    private val stockStatusCode: String = struct.getCtrlContent(MarginOEMConstant.TEXT_10136) ?: ""
    private val stockStatus: String = struct.getCtrlContent(MarginOEMConstant.TEXT_10138) ?: ""

    /**
     * Computed from the market code on first access.
     */
    private val _tradeMarketType: TradeMarketType by lazy { StockMarketConverter.toMarketType(getMarketCode()) }

    private val _rawPriceUpper: Double by lazy {
        getLine(ctrlData.getCtrlContent(MarginOEMConstant.HIGHEST))?.toDoubleOrNull() ?: Double.NaN
    }

    /**
     * Unsynchronized, so concurrent first reads may compute the value more than once.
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

    private val openPrice: Double = getLine(struct.getCtrlContent(MarginOEMConstant.HIS_OPEN))?.toDoubleOrNull() ?: Double.NaN

    private val _defaultDisplayPrice: Double by lazy { priceSource.toDoubleOrNull() ?: Double.NaN }

    // 有价格字符串时按其小数位数，否则按代码和市场取精度
    private val _priceDecimals: Int by lazy {
        if (priceSource.isNotEmpty())
            // For example, "12.345" gives 3 decimals.
            priceSource.substringAfter(".").length
        else
            StockPriceDecimalsUtil.getPriceDecimalsByCode(getExchange(), getMarketCode())
    }

    /**
     * A literal "null" or a non-integer gives ""; parsing normalizes the value, so "02" becomes
     * "2".
     */
    private val symbol: String = getLine(struct.getCtrlContent(MarginOEMConstant.DECIMALS))?.takeIf { it != "null" }?.toIntOrNull()?.toString() ?: ""

    private val code: String = getLine(struct.getCtrlContent(MarginOEMConstant.AMOUNT_DCMLS))?.takeIf { it != "null" }?.toIntOrNull()?.toString() ?: ""

    override var latestPrice: Double = getLine(struct.getCtrlContent(MarginOEMConstant.LATEST_PRICE))?.toDoubleOrNull() ?: Double.NaN

    private val tradeDate: String = getLine(struct.getCtrlContent(MarginOEMConstant.POSITION_NAME)) ?: ""

    private val avgPrice: Double = getLine(struct.getCtrlContent(MarginOEMConstant.HIS_AVG_F))?.toDoubleOrNull() ?: Double.NaN

    /**
     * Takes the whole content with newlines removed rather than one line; unparseable text gives
     * 0.
     */
    private val volume: Double = ConvertUtils.parseDouble(struct.getCtrlContent(MarginOEMConstant.PRICE_UNIT)?.replace("\n", ""), 0.0)

    private val quantity: Long = ConvertUtils.parseLong(struct.getCtrlContent(MarginOEMConstant.ONE_HAND_AMOUNT)?.replace("\n", ""), 0L)

    /**
     * Parsed from the whole content, without line selection.
     */
    private val changeRate: Double = struct.getCtrlContent(MarginOEMConstant.UP_DOWN_RATE)?.toDoubleOrNull() ?: Double.NaN

    private val extra: String? = struct.getCtrlContent(MarginOEMConstant.COMBINATION_CODE)

    private val _isZhaiQuan: Boolean by lazy(LazyThreadSafetyMode.NONE) { StockMarketUtils.isLowNibbleThree(getMarketCode()) }

    /**
     * Declared after the lazies that read it, so those lazies must not be read until construction
     * ends, or this is still unset.
     */
    private val priceSource: String = getLine(struct.getCtrlContent(MarginOEMConstant.TEXT_10137)) ?: ""

    override fun getMarketCode(): String {
        return marketCode
    }

    override fun getMarketType(): TradeMarketType {
        return _tradeMarketType
    }

    override fun getPreClosePrice2(): Double {
        return _defaultDisplayPrice
    }

    override fun getTradeDate(): String {
        return tradeDate
    }

    override fun getAskPrice(): Double {
        return _fullPrice
    }

    override fun getBidPrice(): Double {
        return _interest
    }

    override fun getQuantity(): Long {
        return quantity
    }

    override fun getVolume(): Double {
        return volume
    }

    override fun getChangeRate(): Double {
        return changeRate
    }

    override fun getLowPrice(): Double {
        return _rawPriceLower
    }

    override fun getHighPrice(): Double {
        return _rawPriceUpper
    }

    override fun getDecimalDigits(): Int {
        return _priceDecimals
    }

    override fun getExtra(): String? {
        return extra
    }

    override fun getName(): String = stockStatusCode

    override fun getAvgPrice(): Double {
        return avgPrice
    }

    override fun getOpenPrice(): Double {
        return openPrice
    }

    override fun getDisplayName(): String = stockStatus

    override fun getSymbol(): String = symbol

    override fun getExchange(): String = stockCode

    override fun getCode(): String = code

    fun updateLatestPrice(struct: StuffCtrlStruct) {
        // Reads the pushed value whole, not through getLine; an absent control or non-numeric text
        // keeps the current price.
        struct.getCtrlContent(MarginOEMConstant.PUSH_LATEST_PRICE)?.let { this.latestPrice = it.toDoubleOrNull() ?: this.latestPrice }
    }


    fun getLine(string: String?, lineNumber: Int = 1): String? {
        if (string == null) return null
        if (lineNumber < 0) return null
        val list = string.split("\n")
        return if (list.size > lineNumber + 1) {
            list[lineNumber]
        } else {
            null
        }
    }

    @Suppress("UNUSED")
    fun isZhaiQuan() = _isZhaiQuan
}
