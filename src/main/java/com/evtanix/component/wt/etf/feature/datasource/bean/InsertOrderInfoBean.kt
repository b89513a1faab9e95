package com.evtanix.component.wt.etf.feature.datasource.bean

/**
 * Order input. subscribeCode and channelType may be left out and default to null.
 */
data class InsertOrderInfoBean(
    /*持有者代码*/
    val stockHolder: String,
    /*名称*/
    val stockName: String,
    /*价格*/
    val price: Double,
    /*数量*/
    val quantity: Double,
    /*市场*/
    val market: String,
    /*成分股代码*/
    val component_symbol: String,
    /*成分股市场*/
    val component_market: String,
    /*ETF的操作类型, 申购，赎回*/
    val etfActionType: EtfActionType,
    /*基金代码*/
    val subscribeCode: String? = null,
    /*渠道代码*/
    val channelType: String? = null
)
