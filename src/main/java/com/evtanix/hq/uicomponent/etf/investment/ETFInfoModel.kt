package com.evtanix.hq.uicomponent.etf.investment

// 定义一个名为ETFInfoModel的数据类，包含十个属性
data class ETFInfoModel(
    val stockCode: String?,              // 股票代码
    val stockName: String?,              // 股票名称
    val etfRise: String?,                // ETF日涨跌幅
    val etfRiseThreeDay: String?,        // ETF三日涨跌幅
    val etfRiseFiveDay: String?,         // ETF五日涨跌幅
    val etfTotalValue: String?,          // ETF总市值
    val etfAmount: String?,              // ETF数量
    val colorEtfRise: Int?,              // ETF日涨跌幅的颜色
    val colorEtfRiseThreeDay: Int?,      // ETF三日涨跌幅的颜色
    val colorEtfRiseFiveDay: Int?        // ETF五日涨跌幅的颜色
)
