/*
 * Wraps one inquiry order response as a table row, reading every field once at construction and
 * returning the stored strings from the AbsInquiryOrderData getters. Price and quantity pass
 * through the shared formatters and the status through describeOrderStatus; the other fields are
 * copied unchanged.
 */
package com.evtanix.component.wt.bseipo.rpc.data

import com.evtanix.component.rpc.describeOrderStatus
import com.evtanix.component.wt.bseipo.util.Utils
import stock.bse.StockBse

class InquiryOrderData(val response: StockBse.QueryIssueInquiryOrderRsp) : AbsInquiryOrderData() {

    private val symbolName: String = response.symbolName // 证券名称
    private val symbol: String = response.symbol // 证券代码
    private val insertDate: String = response.insertDate // 委托日期
    private val insertTime: String = response.insertTime // 委托时间
    /**
     * Formatting happens once here, so each getter call returns the same string without formatting
     * again.
     */
    private val price = Utils.formatPrice(response.price) // 委托价格
    private val quantity = Utils.formatNumberCompact(response.quantity) // 委托数量
    private val orderStatus = response.orderStatus.describeOrderStatus() // 委托状态

    override fun insertDate(): String {
        return insertDate
    }

    override fun insertTime(): String {
        return insertTime
    }

    override fun orderStatus(): String {
        return orderStatus
    }

    override fun price(): String {
        return price
    }

    override fun quantity(): String {
        return quantity
    }

    override fun symbol(): String {
        return symbol
    }

    override fun symbolName(): String {
        return symbolName
    }
}
