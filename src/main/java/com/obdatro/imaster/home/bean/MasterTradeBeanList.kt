/*
 * Groups one trade date's expert trades with that day's market average change.
 */
package com.obdatro.imaster.home.bean

/**
 * 名家交易列表
 */
class MasterTradeBeanList {
    var marketAvgPrice: String? = null
    var masterTradeList: List<MasterTradeBean>? = null
    var tradeDate: String? = null
}
