package com.evtanix.component.wt.reitsfund.data.bean

/**
 * 成交查询
 */
data class TradeListModel(
    val stockCode : String,//证券代码
    val stockName : String,//证券名称
    val tradeTime : String,//成交时间
    val tradeDate : String,//成交日期
    val price : String,//成交价格
    val quantity : String,//成交数量
    val action : String, //买卖标识
    val tradeAmount : String,//成交金额
    val exchangeId : Any? = null,//交易市场
    val color : Int = -1,
)
