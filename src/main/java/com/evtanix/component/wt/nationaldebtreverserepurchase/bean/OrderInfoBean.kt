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
) {
    // 股东账号
    var stockAccount: String = ""

    // The names the OEM data source uses for the contract number and the entrusted rate.
    var orderNoText: String
        get() = orderNo
        set(value) { orderNo = value }

    var wtRate: Double
        get() = rate
        set(value) { rate = value }

    // The names the query and cancel view models read.
    val orderTimeValue: String get() = orderTime
    val rateValue: Double get() = rate
    val actionTypeValue: String get() = actionType
    val statusValue: String get() = status
    val cancelFlagValue: String get() = cancelFlag
    val stockCodeValue: String get() = stockCode
    val canCancelNumValue: String get() = canCancelNum
}
