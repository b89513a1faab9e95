package com.evtanix.component.wt.afterhours.data.source.base.bean

/**
 * The mutable item is a constructor property, so it takes part in equals and hashCode.
 */
data class WithDrawlInfo(
    val action: Int = -1, //交易方向
    val actionName: String = "", //交易方向(中文)
    val stockName: String = "", //证券名称
    val stockCode: String = "", //证券代码
    val num: String = "", //交易数量
    val price: String = "", //交易价格
    val orderNo: String = "", //委托单号
    val stockHolder: String = "", //股东账号
    val exchangeId: String = "", //交易市场代码
    val status: Int = -1, //委托状态
    val time: String = "", //委托时间
    var item: Any? = null
)
