package com.evtanix.component.wt.nationaldebtreverserepurchase.bean

/**
 * 持仓数据实体
 */
data class PositionBean(
    var name: String = "",              // 名称
    var code: String = "",              // 代码
    var quantityCurrent: Double = 0.0,      // 当前券数量
    var quantityAvailable: Double = 0.0,    // 可用券数
    var floatingPL: Double = 0.0,           // 浮动盈亏
    var marketCode: String = ""             // 市场代码
)
