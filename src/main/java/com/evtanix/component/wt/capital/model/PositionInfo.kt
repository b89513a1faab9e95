/*
 * Mutable record of one holding. Numbers start as NaN, strings as empty and market as UNDEFINE, so
 * an unfilled number reads NaN rather than 0. The four combined properties at the end each read
 * one field but write two. After a combined setter runs, a direct set of either field makes the
 * pair diverge, and the getter then reports only its own field.
 */
package com.evtanix.component.wt.capital.model

import com.evtanix.component.base.utils.TradeMarketType

class PositionInfo {
    /**
     * 证券名称
     */
    var stockName: String = ""

    /**
     * 证券代码
     */
    var stockCode: String = ""

    /**
     * 市场类型
     */
    var market: TradeMarketType = TradeMarketType.UNDEFINE

    /**
     * 开盘价
     */
    var openPrice = Double.NaN

    /**
     * 成本金额
     */
    var costValue: Double = Double.NaN

    /**
     * 最新金额
     */
    var latestValue: Double = Double.NaN

    /**
     * 日盈亏
     */
    var dailyChange: Double = Double.NaN

    /**
     * 持仓数量
     */
    var dailyChange2: Double = Double.NaN

    /**
     * 日盈亏比例
     */
    var dailyRatio: Double = Double.NaN

    /**
     * 盈亏金额
     */
    var lossValue: Double = Double.NaN

    /**
     * 市价
     */
    var marketPrice: Double = Double.NaN

    /**
     * 平均成本
     */
    var averageCost: Double = Double.NaN

    /**
     * 市值
     */
    var marketValue: Double = Double.NaN

    /**
     * 交易标签
     */
    var tradeTag: String = ""

    /**
     * 证券唯一标识
     */
    var symbolCode: String = ""

    /**
     * 资金编号
     */
    var accountNo: String = ""

    /**
     * 资金类型
     */
    var accountType: String = ""

    /**
     * 持仓数量
     */
    var positionQty: Double = Double.NaN

    /**
     * 昨收
     */
    var prevClose: Double = Double.NaN

    /**
     * 最新价
     */
    var lastValue: Double = Double.NaN

    /**
     * 今日可用
     */
    var todayAvailable: Double = Double.NaN

    /**
     * 浮动盈亏
     */
    var floatingProfit: Double = Double.NaN

    /**
     * 持仓占比
     */
    var holdRatio: Double = Double.NaN

    /**
     * 账户ID
     */
    var accountId: String = ""

    /**
     * 交易所代码
     */
    var exchangeCode: String = ""

    /**
     * 可用持仓数量
     */
    var availableQty: Double = Double.NaN

    /**
     * 冻结数量
     */
    var frozenQty: Double = Double.NaN

    /**
     * 是否选中 (stored on the model itself, so it lasts only as long as this instance)
     */
    var selected: Boolean = false

    /**
     * The getter returns only openPrice. Setting openAndPrev = 10.5 puts 10.5 in both openPrice
     * and prevClose, while a later prevClose = 10.0 changes prevClose alone.
     */
    var openAndPrev: Double
        get() = openPrice
        set(value) {
            this.openPrice = value
            this.prevClose = value
        }

    /**
     * The getter reads costValue, and the setter also copies the value into lastValue.
     */
    var lastAndCost: Double
        get() = costValue
        set(value) {
            this.costValue = value
            this.lastValue = value
        }

    /**
     * The setter writes one value to both marketValue and positionQty, and the getter returns
     * marketValue.
     */
    var positionAndMarket: Double
        get() = marketValue
        set(value) {
            this.marketValue = value
            this.positionQty = value
        }

    /**
     * The getter returns latestValue, and the setter mirrors the value into todayAvailable.
     */
    var latestAndToday: Double
        get() = latestValue
        set(value) {
            this.latestValue = value
            this.todayAvailable = value
        }
}
