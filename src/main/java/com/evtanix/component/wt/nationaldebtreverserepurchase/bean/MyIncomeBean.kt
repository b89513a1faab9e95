package com.evtanix.component.wt.nationaldebtreverserepurchase.bean

/**
 * 我的收益数据bean
 */
data class MyIncomeBean(
    val accumulatedIncome: String,
    val earnOfMonth: String
)
