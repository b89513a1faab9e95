package com.evtanix.component.wt.nationaldebtreverserepurchase.bean

/**
 * 未到期信息实体
 */
data class UnexpiredInfoBean(
    var name: String = "",                  // 名称
    var code: String = "",                  // 代码
    var tradePrice: String = "",            // 成交价格
    var tradeMoney: String = "",            // 成交金额
    var repurchaseDate: String = "",        // 回购日期
    var repurchaseMoney: String = "",       // 回购金额
    var rate: String = "",                  // 利率
    var income: String = "",                // 收益
    var availabilityDate:String="",         // 可用日期
    var getDate:String="",                  // 获得日期
    var tradeDate:String=""                 // 交易日期
) {
    // The name the unexpired-list view models read.
    val tradeMoneyAlias: String get() = tradeMoney
}
