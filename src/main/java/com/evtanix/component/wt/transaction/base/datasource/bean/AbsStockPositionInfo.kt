/*
 * Abstract holding record for one stock position: prices, volumes, cost, market value, ratio,
 * profit, remark and status. Subclasses supply the abstract values; volume, availableVolume,
 * averageCost and pending have defaults, and the stop loss, take profit and limit prices stay null
 * until a caller sets them. Two records are equal when code, name and market match, so volumes and
 * prices do not affect identity. EMPTY is one shared placeholder with zeros and empty strings.
 */
package com.evtanix.component.wt.transaction.base.datasource.bean

import com.evtanix.component.wt.transaction.common.market.TransactionMarket

abstract class AbsStockPositionInfo {
    companion object {
        @JvmStatic
        val EMPTY = object : AbsStockPositionInfo() {
            override val stockCode: String = ""
            override val stockName: String = ""
            override val market: TransactionMarket = TransactionMarket.Undefine
            override var holdingStatus: String = ""
            override val stockType: String = ""
            // Numbers in EMPTY default to 0.0, not NaN as in AbsHqStockInfo.EMPTY, while the
            // inherited averageCost stays NaN.
            override var positionRatio: Double = 0.0
            override var currentPrice: Double = 0.0
            override var lockedVolume: Double = 0.0
            override var marketValue: Double = 0.0
            override var costPrice: Double = 0.0
            override var profit: Double = 0.0
            override var remark: String = ""
        }
    }

    /**
     * 当前价格
     */
    abstract val currentPrice: Double

    /**
     * 数量
     */
    open var volume: Double = 0.0

    /**
     * 可卖数量
     */
    open var availableVolume: Double = 0.0

    /**
     * 平均成本
     */
    open var averageCost: Double = Double.NaN

    /**
     * 成本价格
     */
    abstract var costPrice: Double

    /**
     * 是否是撤单
     */
    open var pending: Boolean = false

    /**
     * 市值
     */
    abstract val marketValue: Double

    /**
     * 持仓比例
     */
    abstract val positionRatio: Double

    /**
     * 锁定数量
     */
    abstract val lockedVolume: Double

    /**
     * 盈亏
     */
    abstract var profit: Double

    /**
     * 备注
     */
    abstract val remark: String

    /**
     * 自定义止损价格。
     */
    var stopLossPrice: Double? = null

    /**
     * 自定义止盈价格
     */
    var takeProfitPrice: Double? = null

    /**
     * 限价价格
     */
    var limitPrice: Double? = null

    /**
     * 股票名称
     */
    abstract val stockName: String

    /**
     * 股票代码
     */
    abstract val stockCode: String

    /**
     * 股票类型
     */
    abstract val stockType: String

    /**
     * 所属市场
     */
    abstract val market: TransactionMarket

    /**
     * 持仓状态
     */
    abstract var holdingStatus:String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is-check rather than a class match, so records of different subclasses with the same
        // code, name and market are equal.
        if (other !is AbsStockPositionInfo) return false
        // Mutable fields are left out, so a record stays equal, and keeps its hash, as its volume,
        // price or status change.
        return stockCode == other.stockCode &&
                stockName == other.stockName &&
                market == other.market
    }

    override fun hashCode(): Int {
        // Market is left out of the hash; objects equal under equals still share code and name, so
        // their hashes match.
        var result = stockCode.hashCode()
        result = 31 * result + stockName.hashCode()
        return result
    }
}
