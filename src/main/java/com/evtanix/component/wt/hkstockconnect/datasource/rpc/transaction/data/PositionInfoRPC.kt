/*
 * Adapts a position response to PositionInfo. It copies every needed field into private values
 * once, at construction, and the overridden getters only return those copies. The exchange id is
 * turned into a TradeMarketType once, through ConverModelUtils. Both stockCode and exchangeName
 * return the symbol, and the quantity, value, price and profit figures are returned as the
 * response holds them, with no unit or scale conversion.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.transaction.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfo
import com.evtanix.component.wt.hkstockconnect.utils.ConverModelUtils
import stock.standard.StockStandard

class PositionInfoRPC(data: StockStandard.QueryPositionRsp) : PositionInfo() {

    private val symbolName: String = data.symbolName
    private val symbol: String = data.symbol
    /**
     * Converted once here, so the market getter never calls ConverModelUtils again.
     */
    private val marketType = ConverModelUtils.toTradeMarketType(data.exchangeId)
    private val marketCapitalisation = data.marketCapitalisation
    private val floatProfit = data.floatProfit
    private val ratioProfit = data.ratioProfit
    private val quantityCurrent = data.quantityCurrent
    private val quantityAvailable = data.quantityAvailable
    private val costPrice = data.costPrice
    private val lastPrice = data.lastPrice
    /**
     * A null stock holder is stored as an empty string.
     */
    private val holder = data.stockHolder ?: ""

    override val stockCode: String get() = symbol

    override val exchangeName: String get() = symbol

    override val stockName: String get() = symbolName

    override val market: TradeMarketType get() = marketType

    override val available: Double
        get() {
            return quantityAvailable
        }

    override val holding: Double
        get() {
            return quantityCurrent
        }

    override val marketValue: Double
        get() {
            return marketCapitalisation
        }

    override val cost: Double get() = costPrice

    override val currentPrice: Double
        get() {
            return lastPrice
        }

    override val profit: Double
        get() {
            return floatProfit
        }

    override val profitRatio: Double
        get() {
            return ratioProfit
        }

}
