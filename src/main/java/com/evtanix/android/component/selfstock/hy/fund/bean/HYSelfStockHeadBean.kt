package com.evtanix.android.component.selfstock.hy.fund.bean

/**
 * 自选基金列表头部实体类
 */
data class HYSelfStockHeadBean(
    var headName: String? = null,
    var sortId: Int = 0,
    var sortOrder: Int = 2
)
