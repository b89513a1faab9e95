package com.evtanix.component.wt.neeq.feature.base.data.bean

/**
 * All fields are plain strings, so price, quantity and amount are never parsed here.
 */
data class TradeInfo(
    // 股票代码
    val symbol: String,
    // 股票名称
    val symbolName: String,
    // 成交日期
    val tradeDate: String,
    // 成交时间
    val tradeTime: String,
    // 成交价格
    val price: String,
    // 成交数量
    val quantity: String,
    // 买卖方向
    val actionName: String,
    // 成交金额
    val tradeAmount:String
)
