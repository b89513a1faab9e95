/*
 * Models one margin position row with Double amounts and an optional extData string map. Five
 * identity properties override AbstractInformation, and four more overrides forward the base
 * accessors onto those same backing fields. equals and hashCode are written by hand over all
 * fifteen constructor properties, so both must change together whenever a property is added or
 * removed.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.base.utils.TradeMarketType

/**
 * 持仓信息
 */
data class PositionInfo(
    override var symbolName: String,
    override var symbol: String,
    override var bigMarketId: String,
    override var smallMarketId: String,
    override var exchangeId: TradeMarketType,
    var marketCapitalisation: Double,
    var floatProfit: Double,
    var ratioProfit: Double,
    var quantityCurrent: Double,
    var quantityAvailable: Double,
    var costPrice: Double,
    var lastPrice: Double,
    var stockHolder: String,
    var fundAccount: String? = null,
    /**
     * 扩展字段
     */
    var extData: HashMap<String, String>? = null
) : AbstractInformation() {

    // The list pages read a row's name, code, market id and trade market through these.
    override var exchangeCode: String get() = symbolName; set(value) { symbolName = value }
    /**
     * None of these has storage of its own. Reading stockName returns symbol and assigning it
     * rewrites symbol. stockCode does the same with bigMarketId, and marketType with exchangeId.
     */
    override var stockName: String get() = symbol; set(value) { symbol = value }
    override var stockCode: String get() = bigMarketId; set(value) { bigMarketId = value }
    override var marketType: TradeMarketType get() = exchangeId; set(value) { exchangeId = value }

    /**
     * Doubles are compared with compareTo, which uses Double's total order, so two NaN amounts
     * count as equal while 0.0 and -0.0 do not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PositionInfo) return false

        if (symbolName != other.symbolName) return false
        if (symbol != other.symbol) return false
        if (bigMarketId != other.bigMarketId) return false
        if (smallMarketId != other.smallMarketId) return false
        if (exchangeId != other.exchangeId) return false
        if (marketCapitalisation.compareTo(other.marketCapitalisation) != 0) return false
        if (floatProfit.compareTo(other.floatProfit) != 0) return false
        if (ratioProfit.compareTo(other.ratioProfit) != 0) return false
        if (quantityCurrent.compareTo(other.quantityCurrent) != 0) return false
        if (quantityAvailable.compareTo(other.quantityAvailable) != 0) return false
        if (costPrice.compareTo(other.costPrice) != 0) return false
        if (lastPrice.compareTo(other.lastPrice) != 0) return false
        if (stockHolder != other.stockHolder) return false
        if (fundAccount != other.fundAccount) return false
        if (extData != other.extData) return false

        return true
    }

    /**
     * Folds the same fifteen properties in equals order with multiplier 31, counting a null
     * fundAccount or extData as 0. Every property is a var, so changing one after the object is
     * stored as a HashSet entry or HashMap key moves its hash and lookups miss it.
     */
    override fun hashCode(): Int {
        var result = symbolName.hashCode()
        result = 31 * result + symbol.hashCode()
        result = 31 * result + bigMarketId.hashCode()
        result = 31 * result + smallMarketId.hashCode()
        result = 31 * result + exchangeId.hashCode()
        result = 31 * result + marketCapitalisation.hashCode()
        result = 31 * result + floatProfit.hashCode()
        result = 31 * result + ratioProfit.hashCode()
        result = 31 * result + quantityCurrent.hashCode()
        result = 31 * result + quantityAvailable.hashCode()
        result = 31 * result + costPrice.hashCode()
        result = 31 * result + lastPrice.hashCode()
        result = 31 * result + stockHolder.hashCode()
        result = 31 * result + (fundAccount?.hashCode() ?: 0)
        result = 31 * result + (extData?.hashCode() ?: 0)
        return result
    }

}
