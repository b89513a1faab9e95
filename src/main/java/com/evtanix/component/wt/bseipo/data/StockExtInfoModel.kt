package com.evtanix.component.wt.bseipo.data

/**
 * 股票拓展信息
 *
 * @param stockCode 股票代码
 * @param issueStatus 股票可申购状态
 */
data class StockExtInfoModel(
    val stockCode: String,
    val issueStatus: String
)
