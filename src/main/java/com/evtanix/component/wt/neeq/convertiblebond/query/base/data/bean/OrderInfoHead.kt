/*
 * Holds the same twelve private text fields and getters as OrderInfo, but as a separate type, so
 * an OrderInfoHead never equals an OrderInfo even when every value matches.
 */
package com.evtanix.component.wt.neeq.convertiblebond.query.base.data.bean

data class OrderInfoHead(
    private val symbol: String,// 证券代码
    private val symbolName: String,// 证券名称
    private val insertDate: String,//	委托日期
    private val insertTime: String,//	委托时间
    private val price: String,//	委托价格
    private val avgPrice: String,//	成交均价
    private val quantity: String,//	委托数量
    private val quantityTraded: String,//	成交数量
    private val quantityLeft: String,//	剩余数量
    private val actionName: String,//	买卖方向
    private val statusName: String,//	委托状态
    private val orderNo: String,//	委托编号
) {

    /**
     * Getters return the stored strings unchanged, with no parsing of the numeric fields; a field
     * added here is not added to OrderInfo, which declares its own list.
     */
    fun getSymbolAlt() = symbol
    fun getSymbolNameAlt() = symbolName
    fun getInsertDateAlt() = insertDate
    fun getInsertTimeAlt() = insertTime
    fun getPriceAlt() = price
    fun getAvgPriceAlt() = avgPrice
    fun getQuantityAlt() = quantity
    fun getQuantityTradedAlt() = quantityTraded
    fun getQuantityLeftAlt() = quantityLeft
    fun getActionNameAlt() = actionName
    fun getStatusNameAlt() = statusName
    fun getOrderNoAlt() = orderNo
}
