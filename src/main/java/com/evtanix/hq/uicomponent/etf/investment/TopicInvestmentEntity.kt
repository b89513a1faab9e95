package com.evtanix.hq.uicomponent.etf.investment

/**
 * ETF推荐数据
 */
data class TopicInvestmentEntity(
    // 领涨股名称
    var stockName: String?,
    // 领涨股代码
    var stockCode: String?,
    // 领涨股涨跌幅
    var stockZF: String?,
    // 领涨股近三天涨跌幅
    var stockZFThreeDay: String?,
    // 领涨股所属市场
    var stockMarket: String?,
    // ETF名称
    var etfName: String?,
    // ETF代码
    var etfCode: String?,
    // ETF当前最新涨幅
    var etfZF: String?,
    // ETF三日涨幅
    var etfZFThreeDay: String?,
    // ETF五日涨幅
    var etfZFFiveDay: String?,
    // ETF总市值
    var etfTotalValue: String?,
    // ETF成交额
    var etfAmount: String?,
    // 所属市场
    var etfMarket: String?,
    // ETF跟踪指数
    var etfDecode: String?,

    // 领涨股涨跌颜色
    var colorStockZF: Int,
    // 领涨股近三天涨跌颜色
    var colorStockZFThreeDay: Int,
    // ETF涨跌颜色
    var colorETFZF: Int?,
    // ETF三日涨跌颜色
    var colorETFZFThreeDay: Int?,
    // ETF五日涨跌颜色
    var colorETFZFFiveDay: Int?,
) {

    /**
     * 主题投资的描述数据
     */
    data class DescriptionConfig(
        var id: String?,
        var name: String?,
        var explain: String?,
        var code: String,
    )

}
