/*
 * Holds one stock's quote snapshot: prices, change, ask and bid levels as BSNode lists, and
 * exchange details. The limit prices, trade flag, lot size and name are strings that default to
 * empty, so callers may leave them out.
 */
package com.evtanix.component.wt.afterhours.base.interfaces

data class StockPrice(
    val stockCode: String, //股票代码
    val lastPrice: Double, //最新价
    val preClosePrice: Double,//昨收
    val upDown: Double, //涨跌额
    val upDownRange: Double, //涨跌幅
    val ask: List<BSNode>,
    val bid: List<BSNode>,
    val priceDecimal: Int, //价格小数点
    val exchangeId: String, //交易所id
    val stockLevel: String, //证券等级
    val zhangTing: String = "", //涨停价
    val dieTing: String = "", //跌停价
    val canBuySell: String = "",//可做买卖
    val lotSize: String = "",//每手股数
    val stockName: String = "",//名称
) {

    companion object {
        /**
         * A zero-filled placeholder with empty strings and no ask or bid levels.
         */
        val empty = StockPrice(
            stockCode = "",
            lastPrice = 0.0,
            canBuySell = "",
            dieTing = "",
            exchangeId = "",
            lotSize = "",
            priceDecimal = 0,
            preClosePrice = 0.0,
            stockLevel = "",
            upDownRange = 0.0,
            upDown = 0.0,
            ask = listOf(),
            bid = listOf()
        )
    }

}
