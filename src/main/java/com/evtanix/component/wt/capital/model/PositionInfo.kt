package com.evtanix.component.wt.capital.model

import com.evtanix.component.base.utils.TradeMarketType

/**
 * Numeric fields start as NaN and strings as empty. NaN never equals itself, so check with isNaN()
 * rather than ==.
 */
class PositionInfo {
    /**
     * 证券名称
     */
    var stockName: String = ""
        private set

    /**
     * 证券代码
     */
    var stockCode: String = ""
        private set

    /**
     * 市场类型
     */
    var market: TradeMarketType = TradeMarketType.UNDEFINE
        private set

    /**
     * 开盘价
     */
    var openPrice = Double.NaN
        private set

    /**
     * 成本金额
     */
    var costValue: Double = Double.NaN
        private set

    /**
     * 最新金额
     */
    var latestValue: Double = Double.NaN
        private set

    /**
     * 日盈亏
     */
    var dailyChange: Double = Double.NaN
        private set

    /**
     * 日盈亏比例
     */
    var dailyRatio: Double = Double.NaN
        private set

    /**
     * 盈亏金额
     */
    var lossValue: Double = Double.NaN
        private set

    /**
     * 市价
     */
    var marketPrice: Double = Double.NaN
        private set

    /**
     * 平均成本
     */
    var averageCost: Double = Double.NaN
        private set

    /**
     * 市值
     */
    var marketValue: Double = Double.NaN
        private set

    /**
     * 交易标签
     */
    var tradeTag: String = ""
        private set

    /**
     * 证券唯一标识
     */
    var symbolCode: String = ""
        private set

    /**
     * 资金编号
     */
    var accountNo: String = ""
        private set

    /**
     * 资金类型
     */
    var accountType: String = ""
        private set

    /**
     * 持仓数量
     */
    var positionQty: Double = Double.NaN
        private set

    /**
     * 昨收
     */
    var prevClose: Double = Double.NaN
        private set

    /**
     * 最新价
     */
    var lastValue: Double = Double.NaN
        private set

    /**
     * 今日可用
     */
    var todayAvailable: Double = Double.NaN
        private set

    /**
     * 浮动盈亏
     */
    var floatingProfit: Double = Double.NaN
        private set

    /**
     * 持仓占比
     */
    var holdRatio: Double = Double.NaN
        private set

    /**
     * 账户ID
     */
    var accountId: String = ""
        private set

    /**
     * 交易所代码
     */
    var exchangeCode: String = ""
        private set

    /**
     * 可用持仓数量
     */
    var availableQty: Double = Double.NaN
        private set

    /**
     * 冻结数量
     */
    var frozenQty: Double = Double.NaN
        private set

    /**
     * 是否选中
     */
    var selected: Boolean = false
        /**
         * Selection is stored on the model itself, so it lasts only as long as this instance.
         */
        private set

    fun setSelected(select: Boolean) {
        this.selected = select
    }

    /**
     * Copies one value into both openPrice and prevClose; call setPrevClose afterwards if they
     * must differ.
     */
    fun setOpenAndPrev(value: Double) {
        this.openPrice = value
        this.prevClose = value
    }

    /**
     * Sets costValue and lastValue together; a later setLastValue changes only lastValue.
     */
    fun setLastAndCost(value: Double) {
        this.costValue = value
        this.lastValue = value
    }

    /**
     * Writes the same number to marketValue and positionQty, e.g. 100.0 makes both 100.0; a later
     * setPositionQty changes only the quantity.
     */
    fun setPositionAndMarket(value: Double) {
        this.marketValue = value
        this.positionQty = value
    }

    /**
     * latestValue and todayAvailable receive the same value; a later setTodayAvailable changes
     * only todayAvailable.
     */
    fun setLatestAndToday(value: Double) {
        this.latestValue = value
        this.todayAvailable = value
    }

    fun setStockCode(value: String) {
        this.stockCode = value
    }

    fun setStockName(name: String) {
        this.stockName = name
    }

    fun setMarket(market: TradeMarketType) {
        this.market = market
    }

    fun setTradeTag(value: String) {
        this.tradeTag = value
    }

    fun setDailyChange(value: Double) {
        this.dailyChange = value
    }

    fun setDailyRatio(value: Double) {
        this.dailyRatio = value
    }

    fun setLossValue(value: Double) {
        this.lossValue = value
    }

    fun setMarketPrice(value: Double) {
        this.marketPrice = value
    }

    fun setAverageCost(value: Double) {
        this.averageCost = value
    }

    fun setAccountNo(accountNo: String) {
        this.accountNo = accountNo
    }

    fun setAccountType(accountType: String) {
        this.accountType = accountType
    }

    fun setSymbolCode(value: String) {
        this.symbolCode = value
    }

    fun setPositionQty(value: Double) {
        this.positionQty = value
    }

    fun setPrevClose(value: Double) {
        this.prevClose = value
    }

    fun setLastValue(value: Double) {
        this.lastValue = value
    }

    fun setHoldRatio(value: Double) {
        this.holdRatio = value
    }

    fun setFloatingProfit(value: Double) {
        this.floatingProfit = value
    }

    fun setAccountId(value: String) {
        this.accountId = value
    }

    fun setExchangeCode(value: String) {
        this.exchangeCode = value
    }

    fun setFrozenQty(value: Double) {
        this.frozenQty = value
    }

    fun setTodayAvailable(value: Double) {
        this.todayAvailable = value
    }

    fun setAvailableQty(value: Double) {
        this.availableQty = value
    }
}
