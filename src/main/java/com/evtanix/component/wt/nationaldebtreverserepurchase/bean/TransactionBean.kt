package com.evtanix.component.wt.nationaldebtreverserepurchase.bean

/**
 * 成交数据实体
 */
data class TransactionBean(
    var name: String = "",                  // 名称
    var tradeDate: String = "",             // 交易日期
    var tradingVolume: String = "",         // 成交数量
    var tradingAmount: String = "",         // 成交金额
    var tradingRate: String = "",           // 成交利率
    var tradeTime: String = "",             // 交易时间
    var actionType: String = "",            // 操作类型
    var income: String = "",                // 收益
    var availabilityDate:String="",         // 可用日期
    var getDate:String="",                  // 获得日期
) {
    var tradingQuantity: String = ""        // 委托数量
}
