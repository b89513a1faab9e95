package com.evtanix.component.wt.hkstockconnect.transaction.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfo
import com.evtanix.component.wt.hkstockconnect.parseMarketType

class PositionInfoOEM(rowData: Map<Int, String>) : PositionInfo() {

    private val stockCode: String
    private val stockName: String
    private val marketType: TradeMarketType
    private val latestPrice: Double
    private val profitLoss: Double
    private val profitRatio: Double
    private val costPrice: Double
    private val marketValue: Double
    private val availableQty: Double
    private val profitLossRatio: Double
    private val extraInfo: String

    override fun getCost(): Double = availableQty

    override fun getMarket(): TradeMarketType = marketType

    override fun getProfit(): Double = profitLoss

    override fun getCurrentPrice(): Double = profitLossRatio

    override fun getMarketValue(): Double = latestPrice

    override fun getAvailable(): Double = marketValue

    override fun getHolding(): Double = costPrice

    override fun getProfitRatio(): Double = profitRatio

    override fun getStockCode(): String = extraInfo

    override fun getExchangeName(): String = stockName

    override fun getStockName(): String = stockCode

    /**
     * Missing or unparsable numeric columns become NaN rather than 0, so zero always comes from
     * the data. Missing text columns fall back to "".
     */
    init {
        stockCode = rowData[2103] ?: ""
        stockName = rowData[2102] ?: ""
        // An absent market column is passed on as "" rather than skipped.
        marketType = parseMarketType(rowData[2167] ?: "")
        latestPrice = rowData[2125]?.toDoubleOrNull() ?: Double.NaN
        profitLoss = rowData[2147]?.toDoubleOrNull() ?: Double.NaN
        profitRatio = parsePercent(rowData[3616] ?: "--")
        costPrice = rowData[2117]?.toDoubleOrNull() ?: Double.NaN
        marketValue = rowData[2121]?.toDoubleOrNull() ?: Double.NaN
        availableQty = rowData[2122]?.toDoubleOrNull() ?: Double.NaN
        profitLossRatio = rowData[2124]?.toDoubleOrNull() ?: Double.NaN
        extraInfo = rowData[2106] ?: ""
    }

    /**
     * Strips every "%" before parsing, so "12.5%" gives 12.5, not 0.125. The "--" placeholder and
     * other non-numbers give NaN.
     */
    fun parsePercent(data: String): Double {
        return (if (data.contains("%")) data.replace("%", "") else data).toDoubleOrNull() ?: Double.NaN
    }
}
