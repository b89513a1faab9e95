/*
 * Wraps an RPC order-status enum as an OrderStatus whose description is computed once by
 * ConverModelUtils when the object is built.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.rpc.data

import com.evtanix.component.wt.hkstockconnect.datasource.base.data.OrderStatus
import com.evtanix.component.wt.hkstockconnect.utils.ConverModelUtils
import stock.tag.StockEnum

class OrderStatusRPC(orderStatusType: StockEnum.OrderStatusType) : OrderStatus() {

    private val statusText = ConverModelUtils.describeOrderStatus(orderStatusType)

    override fun getDescription(): String {
        return statusText
    }
}
