package com.evtanix.component.wt.homepage.capital.bean

/**
 * home capital info bean
 */

class HomeMarginCapitalInfo {
    // 净资产
    var netAsset: Double = 0.0
    // 净值
    var netWorth: Double = 0.0
    // 总负债
    var totalDebt: Double = 0.0
    //风险度
    var riskRatio: Double = 0.0
    //利息负债
    var interestDebt: Double = 0.0
    //当前使用授信
    var currentCredit: Double = 0.0
    //融资余额
    var financingBalance: Double = 0.0
    //融券余额
    var lendingBalance: Double = 0.0
    //融资市值
    var financingMarket: Double = 0.0
    //%排名
    var ranking: Double? = null
    //融券市值
    var lendingMarket: Double = 0.0
    //今日融资利息
    var financingInterest: Double = 0.0
    //现金
    var cash: Double = 0.0
    //证券市值
    var securityMarket: Double = 0.0
    //基金市值
    var fundMarket: Double = 0.0
    //债券市值
    var bondMarket: Double = 0.0
    //保证金配比
    var marginRatio: Double = 0.0
    //日息率
    var dailyRate: Double = 0.0
    //融资利率
    var financingRate: Double = 0.0
    //今日出借利息
    var lendingInterest: Double = 0.0
    //已用保证金
    var usedMargin: Double = 0.0
    //风险排名
    var riskRank: Double? = null
    //最低维持担保比例
    var guaranteeRatio: Double = 0.0
    //资金冻结
    var freezeFund: Double = 0.0
    //总资产
    var totalAsset: Double? = 0.0
    // 余额
    var balance: Double? = 0.0
    //现金负债
    var cashDebt: Double? = 0.0
    // 股票负债
    var stockDebt: Double? = 0.0
    //保证金账户
    var cashAccount: Double? = 0.0
    //当前剩余授信
    var remainingCredit: Double? = 0.0
    //可取现金
    var availableCash: Double? = 0.0
    //未用资金
    var unusedFunds: Double? = 0.0
    //币种
    var currencyType: String = ""
    //当前负债合计
    var currentTotalDebt: Double? = 0.0
    //专项融资余额
    var specialFinancingBalance: Double? = 0.0
    //专项融券余额
    var specialLendingBalance: Double? = 0.0
    //实时余额
    var instantBalance: Double? = 0.0
    //净值
    var currentNetValue: Double? = 0.0
    //可用保证金
    var availableMargin: Double? = 0.0

    // Items of the configurable margin capital grid; null until a source fills them, shown as "--".
    //总金额
    var totalAmount: Double? = null
    //最大持仓集中度
    var maxStockConcentrationRatio: Double? = null
    //证券市值
    var marketCapital: Double? = null
    //当日盈亏
    var todayProfitLoss: Double? = null
    //持仓盈亏
    var calPositionProfit: Double? = null
    //可取资金
    var withdrawable: Double? = null
    //当日净资产盈亏
    var dayNetAssetProfitLoss: Double? = null
    //总授信额度
    var totalMaxQuota: Double? = null
    //持仓总盈亏
    var totalProfitLoss: Double = 0.0
}
