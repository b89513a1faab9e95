/*
 * Holds one declaration's security name, code, market code, price and quantity, plus unit, minimum
 * amount and step values, all defaulting to empty or zero.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.bean

data class ResDeclareinfo(
    /**
     * 证券名称
     */
    var stockName: String = "",
    /**
     * 证券代码
     */
    var stockCode: String = "",
    /**
     * 市场代码
     */
    var marketCode: String = "",
    //价格
    var price: String = "",
    /**
     * 数量
     */
    var amount: Int = 0,
    var unit: Int = 0,//	用于计算交易的数量步长
    var amountMin: String = "",
    var amountStep: String = ""
)
