package com.evtanix.component.wt.reitsfund.data.bean

/**
 * 购买详情页面，基金Model
 */
data class FundInfo(
    var fundCode: String = "",//基金代码
    var fundName: String = "",//基金名称
    var fundMarket: String = "",//基金交易的市场
    var price: String? = null,
    var amountName: String? = null,//金额/份额 买入的单位
    var isREITsFund: Boolean = false,//是否是 REITS 基金
    var isSZREITsFund: Boolean = false,//是否是 深圳 REITS 基金
    var available: String? = null,//还可以买入
    var isNotREITsFundTips: String? = null,//非 REITS 基金 错误提示信息
    var appropriateOrderNo: String = ""
)
