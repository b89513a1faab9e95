package com.evtanix.component.wt.homepage.capital.bean

/**
 * home option capital info bean
 */

data class HomeOptionCapitalInfo(
        /**
         *  总资产
         */
        var  totalAsset: String,
        /**
         * 浮动盈亏
         */
        var  floatProfit: String,
        /**
         * 保证金
         */
        var  amountAsset: String,
        /**
         * 总市值
         */
        var  totalMarketCapitalisation: String,
        /**
         * 可用余额
         */
        val  availableBalance: String,
        /**
         * 风险度
         */
        var  riskDegree: String,
        /**
         * 可取资金
         */
        val  desirableFunds: String,
        /**
         * 实时余额
         */
        var  realTimeBalance: String
)
