/*
 * Builds one position row from a map of numeric field keys to raw strings, parsing each value once
 * in init and exposing it through the PositionInfo overrides. Text fields default to an empty
 * string when their key is absent. Numeric fields become NaN when absent or unparseable, so a
 * missing value reads as NaN rather than zero. The market type is parsed through the imported
 * toTradeMarketType alias.
 */
package com.evtanix.component.wt.hkstockconnect.transaction.data

import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.hkstockconnect.datasource.base.transaction.data.PositionInfo
import com.evtanix.component.wt.hkstockconnect.toTradeMarketType as parseMarketType

class PositionInfoOEM(rowData: Map<Int, String>) : PositionInfo() {

    private val mStockCode: String
    private val mStockName: String
    private val marketType: TradeMarketType
    private val latestPrice: Double
    private val profitLoss: Double
    private val mProfitRatio: Double
    private val costPrice: Double
    private val mMarketValue: Double
    private val availableQty: Double
    private val profitLossRatio: Double
    private val extraInfo: String

    override val cost: Double get() = availableQty

    override val market: TradeMarketType get() = marketType

    override val profit: Double get() = profitLoss

    override val currentPrice: Double get() = profitLossRatio

    override val marketValue: Double get() = latestPrice

    override val available: Double get() = mMarketValue

    override val holding: Double get() = costPrice

    override val profitRatio: Double get() = mProfitRatio

    override val stockCode: String get() = extraInfo

    override val exchangeName: String get() = mStockName

    override val stockName: String get() = mStockCode

    /**
     * Each backing field is assigned exactly once here from rowData; the overridden getters only
     * return these stored values.
     */
    init {
        mStockCode = rowData[2103] ?: ""
        mStockName = rowData[2102] ?: ""
        marketType = parseMarketType(rowData[2167] ?: "")
        latestPrice = rowData[2125]?.toDoubleOrNull() ?: Double.NaN
        profitLoss = rowData[2147]?.toDoubleOrNull() ?: Double.NaN
        // A missing entry is replaced by "--", which parsePercent cannot parse and so turns into
        // NaN.
        mProfitRatio = parsePercent(rowData[3616] ?: "--")
        costPrice = rowData[2117]?.toDoubleOrNull() ?: Double.NaN
        mMarketValue = rowData[2121]?.toDoubleOrNull() ?: Double.NaN
        availableQty = rowData[2122]?.toDoubleOrNull() ?: Double.NaN
        profitLossRatio = rowData[2124]?.toDoubleOrNull() ?: Double.NaN
        extraInfo = rowData[2106] ?: ""
    }

    /**
     * Strips every percent sign before parsing, so "12.5%" gives 12.5, and an empty or non-numeric
     * string gives NaN.
     */
    fun parsePercent(data: String): Double {
        return (if (data.contains("%")) data.replace("%", "") else data).toDoubleOrNull() ?: Double.NaN
    }
}
