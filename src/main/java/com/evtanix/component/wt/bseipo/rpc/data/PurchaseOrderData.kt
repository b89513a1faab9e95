/*
 * Wraps one purchase order response as a row, reading each field once at construction and
 * returning it from the AbsPurchaseOrderData getters. Price and quantity are formatted and the
 * status is described as text; the names, code, date and time are copied as received.
 */
package com.evtanix.component.wt.bseipo.rpc.data

import com.evtanix.component.rpc.describeOrderStatus
import com.evtanix.component.wt.bseipo.util.Utils
import stock.bse.StockBse

class PurchaseOrderData(val response: StockBse.QueryIssuePurchaseOrderRsp) : AbsPurchaseOrderData() {

    private val symbolName: String = response.symbolName
    private val symbol: String = response.symbol
    private val insertDate: String = response.insertDate
    private val insertTime: String = response.insertTime
    private val price = Utils.formatPrice(response.price)
    private val quantity = Utils.formatNumberCompact(response.quantity)
    /**
     * Computed once here, so orderStatus() never describes the status code again.
     */
    private val orderStatus = response.orderStatus.describeOrderStatus()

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
