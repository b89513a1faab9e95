package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

/**
 * 融资融券头部合约信息
 */
data class CompactInfoHead(
    // 股票代码
    val symbol: String,
    // 股票名称
    val symbolName: String,
    // 交易日期
    var tradeDate: String,
    // 还息截止日期
    var repaidEndDate: String,
    // 当前合约金额
    var currentCompactBalance: String,
    // 当前合约利息
    var currentCompactInterest: String,
    // 当前合约合计
    var currentCompactAmount: String,
    // 已还金额
    var repaidBalance: String,
    // 已还利息
    var repaidInterest: String,
    // 已还合计
    var repaidAmount: String,
    // 交易数量
    var tradeAmount: String,
    // 交易金额
    var tradeBalance: String,
    // 合约编号
    var compactNo: String,
    // 盈亏
    var profit: String,
    // 合约状态
    var compactState: String
)
