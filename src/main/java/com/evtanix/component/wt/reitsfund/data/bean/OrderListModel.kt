package com.evtanix.component.wt.reitsfund.data.bean

/**
 * REITs 基金 »»交易记录
 */
data class OrderListModel(
    val stockCode: String, // 股票代码
    val stockName: String, // 股票名称
    val insertTime: String, // 委托时间
    val insertDate: String, // 委托日期
    val avgPrice: String, // 成交价格
    val price: String, // 委托价格
    val quantity: String, // 委托数量
    val quantityTraded: String, // 成交数量
    val quantityLeft: String = "0", // 剩余数量
    val action: String, // 买卖方向
    val orderStatus: String, // 委托状态
    val exchangeId: Any? = null,// 交易市场代码
    val orderNo: String? = null,// 委托编号
    val isSzReits: Boolean = false,
    val isShowPrice: Boolean = false,
    val isEQ: Boolean = false,
    val color: Int = -1,
)
