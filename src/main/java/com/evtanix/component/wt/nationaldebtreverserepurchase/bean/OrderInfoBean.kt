package com.evtanix.component.wt.nationaldebtreverserepurchase.bean

/**
 * 委托信息
 */
data class OrderInfoBean(
    var orderNo: String = "",
    var stockCode: String = "",
    var stockMarket: String = "",
    var stockName: String = "",
    var rate: Double = 0.0,
    var money: Double = 0.0,
    var tradeRate: Double = 0.0,
    var tradeMoney: Double = 0.0,
    var status: String = "",
    var orderTime: String = "",
    var actionType: String = "",
    var stockHolder: String = "",
    var cancelFlag: String = "",
    var wtNum: String = "",
    var tradeNum: String = "",
    var canCancelNum: String = "",
    var wtMoney: String = ""
)
