/*
 * Describes one stock entry with its order quantity, balances, seat, account, market, and hang-out
 * and end times, every value held as a string.
 */
package com.evtanix.component.wt.bondconversionresale.model

/**
 * All twelve fields are read-only, and the times stay as text because this class never parses or
 * orders them.
 */
data class LimitStockModel(
    /**
     * 股票代码
     */
    val stockCode: String,
    /**
     * 委托数量
     */
    val wtQuantity: String,
    /**
     * 市值
     */
    val marketValue: String,
    /**
     * 股票余额
     */
    val stockBalance: String,
    /**
     * 可用数量
     */
    val availableQuantity: String,
    /**
     * 席位号
     */
    val seatNo: String,
    /**
     * 股票类型
     */
    val stockType: String,
    /**
     * 股票账户
     */
    val stockHolder: String,
    /**
     * 市场名称
     */
    val marketName: String,
    /**
     * 股票名称
     */
    val stockName: String,
    /**
     * 挂出时间
     */
    val hangOutTime: String,
    /**
     * 结束时间
     */
    val endTime: String


)
