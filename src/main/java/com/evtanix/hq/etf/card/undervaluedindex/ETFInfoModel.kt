package com.evtanix.hq.etf.card.undervaluedindex

/**
 * ETF卡片展示模型
 *
 */
data class ETFInfoModel(
    val stockCode: String?,
    val stockName: String?,
    val stockRise: String?,
    val etfRise: String?,
    val etfSize: String?,
    val etfVolume: String?
)
