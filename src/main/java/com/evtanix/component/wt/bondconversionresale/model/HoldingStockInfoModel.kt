/*
 * Carries one holding's stock identity, values, quantities and prices, all kept as unparsed
 * strings.
 */
package com.evtanix.component.wt.bondconversionresale.model

/**
 * Every field is a constructor val, so instances are immutable and equal only when all ten strings
 * match.
 */
data class HoldingStockInfoModel(
    /**
     * 股票代码
     */
    val stockCode: String,
    /**
     * 股票名称
     */
    val stockName: String,
    /**
     * 市值
     */
    val marketValue: String,
    /**
     * 盈亏金额
     */
    val profitAmount: String,
    /**
     * 盈亏比例
     */
    val profitRatio: String,
    /**
     * 现持仓
     */
    val currentQuantity: String,
    /**
     * 可用
     */
    val availableQuantity: String,
    /**
     * 成本价
     */
    val costPrice: String,
    /**
     * 当前价
     */
    val currentPrice: String,
    /**
     * 股东代码
     */
    val tradeMarket: String
)
